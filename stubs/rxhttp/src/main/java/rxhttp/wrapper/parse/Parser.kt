// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.parse

import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Turns an OkHttp response into a result. */
interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

/** A parser that knows the type T it produces. */
abstract class AbstractParser<T> : Parser<T> {
    protected val mType: Type

    /** Takes T from the type argument a subclass gives, e.g. object : ResponseParser<Foo>() {}. */
    protected constructor() {
        var c: Class<*> = javaClass
        while (c.genericSuperclass !is ParameterizedType) c = c.superclass
        mType = (c.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    constructor(type: Type) {
        mType = type
    }
}
