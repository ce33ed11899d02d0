/*
 * Specializes ResponseParser so the submit request's result is read as a String.
 */
package com.zl.module.todo.functions.add

import com.zl.module.common.network.ResponseParser

class SubmitResponseParser : ResponseParser<String>() {
}
