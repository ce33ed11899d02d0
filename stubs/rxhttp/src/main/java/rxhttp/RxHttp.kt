// Stand-in for the unserved RxHttp library (its generated RxHttp class): only the members this app calls.
package rxhttp

import com.zl.module.common.network.ResponseParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.Call
import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.Converter
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

/**
 * A request sent with OkHttp. Each as...() returns an Observable that sends the request on Schedulers.io()
 * when subscribed; disposing it cancels the call.
 */
class RxHttp private constructor(method: String, url: String, kind: Int) : Param<RxHttp>(method, url, kind) {
    private var assembled = false

    fun asString(): Observable<String> = asParser(object : Parser<String> {
        override fun onParse(response: Response) = response.body()?.string() ?: ""
    })

    /** The body converted straight to [type], without the app's envelope. */
    fun <T> asClass(type: Class<T>): Observable<T> = asParser(object : Parser<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onParse(response: Response) = Converter.convert(response, type) as T
    })

    /** The envelope's data as a list of [type], checked by the app's ResponseParser. */
    fun <T> asRespList(type: Class<T>): Observable<MutableList<T>> =
        asParser(ResponseParser(ParameterizedTypeImpl[List::class.java, type]))

    inline fun <reified T> asRespList(): Observable<MutableList<T>> = asRespList(T::class.java)

    /** The parsed answer; after an upload with progress it arrives on the progress scheduler, as the progress does. */
    fun <T> asParser(parser: Parser<out T?>): Observable<T> =
        observe { call -> fetch(call).use { parser.onParse(it) } ?: throw NullPointerException("the parser returned null") }
            .let { o -> uploadListener?.let { o.observeOn(it.first) } ?: o }

    /** Saves the body to [destPath]; progress and the result (the path) arrive on [scheduler]. */
    fun asDownload(destPath: String, scheduler: Scheduler, progress: Consumer<Progress>): Observable<String> =
        observe { download(it, destPath) { p -> scheduler.scheduleDirect { progress.accept(p) } } }.observeOn(scheduler)

    internal fun downloadNow(destPath: String): String = download(newCall(), destPath, null)

    private fun newCall(): Call {
        if (assemblyEnabled && !assembled) {
            assembled = true
            RxHttpPlugins.onParamAssembly?.apply(this)
        }
        var client = RxHttpPlugins.okClient
        if (timeouts.any { it > 0 }) client = client.newBuilder().apply {
            if (timeouts[0] > 0) connectTimeout(timeouts[0].toLong(), TimeUnit.MILLISECONDS)
            if (timeouts[1] > 0) readTimeout(timeouts[1].toLong(), TimeUnit.MILLISECONDS)
            if (timeouts[2] > 0) writeTimeout(timeouts[2].toLong(), TimeUnit.MILLISECONDS)
        }.build()
        val request = buildRequest()
        RxHttpPlugins.log("${request.method()} ${request.url()}")
        return client.newCall(request)
    }

    private fun <T> observe(block: (Call) -> T): Observable<T> = Observable.create<T> { emitter ->
        try {
            val call = newCall()
            emitter.setCancellable { call.cancel() }
            val result = block(call)
            emitter.onNext(result)
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())

    /** Runs the call; a 2xx answer is stored in and, when the network fails, read from the disk cache. */
    private fun fetch(call: Call): Response {
        // Only REQUEST_NETWORK_FAILED_READ_CACHE uses the cache here. The library also serves
        // ONLY_CACHE and READ_CACHE_FAILED_REQUEST_NETWORK from it, and here those modes just use
        // the network.
        val useCache = (cacheMode ?: RxHttpPlugins.cacheMode) == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        val cacheFile = if (useCache) RxHttpPlugins.cacheFile(call.request()) else null
        val response = try {
            call.execute()
        } catch (e: IOException) {
            if (cacheFile == null || call.isCanceled) throw e
            return RxHttpPlugins.readCache(cacheFile, call.request()) ?: throw e
        }
        checkStatus(response)
        if (cacheFile == null) return response
        val type = response.body()?.contentType()
        val bytes = response.body()?.bytes() ?: ByteArray(0)
        RxHttpPlugins.writeCache(cacheFile, type, bytes)
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build()
    }

    private fun checkStatus(response: Response) {
        if (response.isSuccessful) return
        val text = response.use { it.body()?.string() ?: "" }
        throw HttpStatusCodeException(response.code().toString(), text)
    }

    /** Writes the body to [destPath]; a 206 answer to a Range request continues the file at the range start. */
    private fun download(call: Call, destPath: String, onProgress: ((Progress) -> Unit)?): String {
        val response = call.execute()
        if (response.code() == 416 && rangeStart > 0) { // nothing left to fetch: the file is complete
            response.close()
            return destPath
        }
        checkStatus(response)
        response.use {
            val body = it.body() ?: throw IOException("no response body")
            val offset = if (it.code() == 206) rangeStart else 0L
            val total = if (body.contentLength() < 0) -1L else offset + body.contentLength()
            var done = offset
            var last = -2
            File(destPath).absoluteFile.parentFile?.mkdirs()
            RandomAccessFile(destPath, "rw").use { file ->
                file.setLength(offset)
                file.seek(offset)
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    file.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    if (percent != last) {
                        last = percent
                        onProgress?.invoke(Progress(percent, done, total))
                    }
                }
            }
            onProgress?.invoke(Progress(-1, done, if (total > 0) total else done))
        }
        return destPath
    }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttp("GET", url, NO_BODY)

        @JvmStatic
        fun postForm(url: String) = RxHttp("POST", url, FORM)

        @JvmStatic
        fun postJson(url: String) = RxHttp("POST", url, JSON_OBJECT)

        @JvmStatic
        fun postJsonArray(url: String) = RxHttp("POST", url, JSON_ARRAY)

        @JvmStatic
        fun putJson(url: String) = RxHttp("PUT", url, JSON_OBJECT)
    }
}

/** A result to wait for from a coroutine. */
class Await<T> internal constructor(private val block: () -> T) {
    /** Runs the request on Dispatchers.IO; cancelling the coroutine interrupts it. */
    suspend fun await(): T = runInterruptible(Dispatchers.IO) { block() }
}

/** Downloads to [destPath], continuing an existing file there (Range from its length); await() gives the path. */
fun RxHttp.toAppendDownload(destPath: String): Await<String> = Await {
    setRangeHeader(File(destPath).length())
    downloadNow(destPath)
}
