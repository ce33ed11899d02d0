// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.utils

import okhttp3.Response
import rxhttp.RxHttpPlugins
import java.io.IOException
import java.lang.reflect.Type

object Converter {
    /** Reads the response body as [type] with the converter given to RxHttpPlugins. */
    @JvmStatic
    @Throws(IOException::class)
    fun convert(response: Response, type: Type): Any =
        RxHttpPlugins.converter.convert(response.body() ?: throw IOException("no response body"), type)
}
