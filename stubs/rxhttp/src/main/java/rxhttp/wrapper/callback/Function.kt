// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.callback

fun interface Function<T, R> {
    fun apply(t: T): R
}
