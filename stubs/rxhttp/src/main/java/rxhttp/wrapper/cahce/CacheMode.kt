// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.cahce

enum class CacheMode {
    /** Always the network; the disk cache is neither read nor written. */
    ONLY_NETWORK,

    /** The network first; when it fails, a stored successful answer that is still valid. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
