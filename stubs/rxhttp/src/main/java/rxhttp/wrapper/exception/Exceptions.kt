// Stand-in for the unserved RxHttp library: only the members this app calls.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

/** The server answered, but its envelope reported an error [errorCode]. */
class ParseException(val errorCode: String, message: String?, val response: Response?) : IOException(message)

/** The server answered with a non-2xx HTTP status; [result] is the response body text. */
class HttpStatusCodeException(val statusCode: String, val result: String) : IOException("HTTP $statusCode $result")
