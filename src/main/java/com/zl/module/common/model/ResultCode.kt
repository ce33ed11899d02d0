/*
 * Integer result codes kept as compile-time constants; 200 through 500 reuse the HTTP status
 * numbers with matching meanings.
 */
package com.zl.module.common.model

object ResultCode {

    const val RESULT_OK = 200
    const val RESULT_CREATED = 201
    const val RESULT_BUSINESS_ERROR = 400
    const val RESULT_UNAUTHORIZED = 401
    const val RESULT_REQ_REJECT = 403
    const val RESULT_NOT_FOUND = 404
    const val RESULT_SERVE_ERROR = 500
    /**
     * 600 is not an HTTP status number, so it never collides with the codes above.
     */
    const val RESULT_LOGOUT = 600

}
