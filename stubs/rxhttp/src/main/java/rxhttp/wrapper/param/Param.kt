// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.param

import com.alibaba.fastjson.JSON
import com.zl.module.common.constant.Url
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.entity.Progress
import java.io.File
import java.net.URLConnection

/** One request being built: method, url, headers, fields (query, JSON or form) and per-request settings. */
@Suppress("UNCHECKED_CAST")
open class Param<P : Param<P>> internal constructor(val method: String, val url: String, internal val kind: Int) {
    internal val headers = Headers.Builder()
    internal val fields = ArrayList<Pair<String, Any?>>()
    internal val json = LinkedHashMap<String, Any?>()
    internal val jsonArray = ArrayList<Any?>()
    internal val files = ArrayList<Pair<String, File>>()
    internal var assemblyEnabled = true
    internal var cacheMode: CacheMode? = null
    internal var rangeStart = 0L
    internal val timeouts = IntArray(3) // connect, read, write in ms; 0 = the client's own
    internal var uploadListener: Pair<Scheduler, Consumer<Progress>>? = null

    private inline fun self(block: () -> Unit): P {
        block()
        return this as P
    }

    fun add(key: String, value: Any?): P = self {
        when (kind) {
            JSON_OBJECT -> json[key] = value
            JSON_ARRAY -> jsonArray.add(mapOf(key to value))
            else -> fields.add(key to value)
        }
    }

    /** Adds one element to a JSON array body. */
    fun add(value: Any?): P = self { jsonArray.add(value) }

    /** A JSON object (or, for a JSON array body, a JSON array) given as text. */
    fun addAll(jsonText: String): P = self {
        if (kind == JSON_ARRAY) JSON.parseArray(jsonText)?.let { jsonArray.addAll(it) }
        else JSON.parseObject(jsonText)?.let { addAll(it) }
    }

    fun addAll(map: Map<String, *>): P = self { map.forEach { (k, v) -> add(k, v) } }

    fun addAll(list: List<*>): P = self { jsonArray.addAll(list) }

    fun addFile(key: String, file: File): P = self { files.add(key to file) }

    fun addHeader(key: String, value: String?): P = self { if (value != null) headers.add(key, value) }

    fun setHeader(key: String, value: String?): P = self { if (value != null) headers.set(key, value) }

    fun setAssemblyEnabled(enabled: Boolean): P = self { assemblyEnabled = enabled }

    fun setCacheMode(mode: CacheMode): P = self { cacheMode = mode }

    /** Asks for the bytes from [startIndex] on (resuming a download). */
    fun setRangeHeader(startIndex: Long): P = self { rangeStart = startIndex }

    fun connectTimeout(millis: Int): P = self { timeouts[0] = millis }

    fun readTimeout(millis: Int): P = self { timeouts[1] = millis }

    fun writeTimeout(millis: Int): P = self { timeouts[2] = millis }

    /** Reports how much of the request body was sent, on [scheduler]. */
    fun upload(scheduler: Scheduler, progress: Consumer<Progress>): P = self { uploadListener = scheduler to progress }

    /** Builds the OkHttp request; a relative url is resolved against the current Url.OFFICIAL_URL. */
    fun buildRequest(): Request {
        val full = if (url.startsWith("http://") || url.startsWith("https://")) url
        else Url.OFFICIAL_URL.trimEnd('/') + "/" + url.trimStart('/')
        var httpUrl = HttpUrl.get(full)
        val body: RequestBody? = when (kind) {
            NO_BODY -> {
                httpUrl = httpUrl.newBuilder().apply {
                    fields.forEach { (k, v) -> if (v != null) addQueryParameter(k, v.toString()) }
                }.build()
                null
            }
            JSON_OBJECT -> RequestBody.create(JSON_TYPE, JSON.toJSONString(json))
            JSON_ARRAY -> RequestBody.create(JSON_TYPE, JSON.toJSONString(jsonArray))
            else -> if (files.isEmpty()) {
                FormBody.Builder().apply { fields.forEach { (k, v) -> if (v != null) add(k, v.toString()) } }.build()
            } else {
                MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    fields.forEach { (k, v) -> if (v != null) addFormDataPart(k, v.toString()) }
                    files.forEach { (k, f) ->
                        val type = URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream"
                        addFormDataPart(k, f.name, RequestBody.create(MediaType.parse(type), f))
                    }
                }.build()
            }
        }
        if (rangeStart > 0) headers.set("Range", "bytes=$rangeStart-")
        val listener = uploadListener
        val sent = if (body != null && listener != null) ProgressBody(body, listener.first, listener.second) else body
        return Request.Builder().url(httpUrl).headers(headers.build()).method(method, sent).build()
    }

    private class ProgressBody(val body: RequestBody, val scheduler: Scheduler, val consumer: Consumer<Progress>) :
        RequestBody() {
        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var done = 0L
            var last = -1
            val counting = Okio.buffer(object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    done += byteCount
                    val percent = if (total > 0) (done * 100 / total).toInt().coerceAtMost(100) else 0
                    if (percent != last) {
                        last = percent
                        val p = Progress(percent, done, total)
                        scheduler.scheduleDirect { consumer.accept(p) }
                    }
                }
            })
            body.writeTo(counting)
            counting.flush()
        }
    }

    internal companion object {
        const val NO_BODY = 0
        const val JSON_OBJECT = 1
        const val JSON_ARRAY = 2
        const val FORM = 3
        val JSON_TYPE: MediaType = MediaType.get("application/json; charset=utf-8")
    }
}
