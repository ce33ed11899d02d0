// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.converter

import com.alibaba.fastjson.JSON
import okhttp3.ResponseBody
import java.io.IOException
import java.lang.reflect.Type

/** Turns a response body into an object of the given type with fastjson. */
class FastJsonConverter private constructor() {
    fun convert(body: ResponseBody, type: Type): Any =
        body.use { JSON.parseObject<Any>(it.string(), type) } ?: throw IOException("empty response body")

    companion object {
        @JvmStatic
        fun create() = FastJsonConverter()
    }
}
