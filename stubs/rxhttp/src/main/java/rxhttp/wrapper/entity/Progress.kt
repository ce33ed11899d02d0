// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.entity

/** Transfer progress: [progress] in percent, -1 once a download is complete; sizes in bytes (-1 if unknown). */
class Progress(val progress: Int, val currentSize: Long, val totalSize: Long) {
    override fun toString() = "Progress(progress=$progress, currentSize=$currentSize, totalSize=$totalSize)"
}
