// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp

import android.util.Log
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.OkHttpClient
import okio.Buffer
import okio.ByteString
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.callback.Function
import rxhttp.wrapper.converter.FastJsonConverter
import rxhttp.wrapper.param.Param
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

/** Global settings: the OkHttp client, the disk cache, the hook run on every request, the converter. */
object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private val defaultClient by lazy { OkHttpClient() }
    internal val okClient get() = client ?: defaultClient
    internal var onParamAssembly: Function<Param<*>?, Param<*>?>? = null
    internal var converter: FastJsonConverter = FastJsonConverter.create()
    internal var debug = false
    internal var cacheMode = CacheMode.ONLY_NETWORK
    private var cacheDir: File? = null
    private var cacheMaxSize = 0L
    private var cacheValidMillis = 0L

    @JvmStatic
    fun isInit() = client != null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins = apply { client = okHttpClient }

    fun setCache(dir: File, maxSize: Long, mode: CacheMode, validMillis: Long) = apply {
        cacheDir = dir
        cacheMaxSize = maxSize
        cacheMode = mode
        cacheValidMillis = validMillis
    }

    fun setOnParamAssembly(function: Function<Param<*>?, Param<*>?>?) = apply { onParamAssembly = function }

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setConverter(converter: FastJsonConverter) = apply { this.converter = converter }

    internal fun log(message: String) {
        if (debug) Log.d("RxHttp", message)
    }

    /** The cache file for a request (method + url + body), or null when there is no cache or the body is a file upload. */
    internal fun cacheFile(request: Request): File? {
        val dir = cacheDir ?: return null
        val body = request.body()
        if (body is MultipartBody) return null
        val text = Buffer().also { body?.writeTo(it) }.readUtf8()
        return File(dir, ByteString.encodeUtf8("${request.method()} ${request.url()} $text").md5().hex())
    }

    internal fun writeCache(file: File, type: MediaType?, bytes: ByteArray) = synchronized(this) {
        runCatching {
            file.parentFile?.mkdirs()
            DataOutputStream(file.outputStream()).use { it.writeUTF(type?.toString() ?: ""); it.write(bytes) }
            val files = file.parentFile?.listFiles()?.sortedBy { it.lastModified() } ?: return@runCatching
            var total = files.sumOf { it.length() }
            for (f in files) {
                if (total <= cacheMaxSize) break
                total -= f.length()
                f.delete()
            }
        }
    }

    /** A stored answer for [request] no older than the validity time, or null. */
    internal fun readCache(file: File, request: Request): Response? = synchronized(this) {
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > cacheValidMillis) return null
        runCatching {
            DataInputStream(file.inputStream()).use {
                val type = MediaType.parse(it.readUTF())
                val body = ResponseBody.create(type, it.readBytes())
                // Only the content type and body are stored, so an answer read back here always
                // has code 200, message "OK (cache)" and HTTP/1.1 and none of the server's
                // headers; RxHttp's own cache, modelled on OkHttp's, keeps the stored status line
                // and headers.
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK (cache)")
                    .body(body).build()
            }
        }.getOrNull()
    }
}
