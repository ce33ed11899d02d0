/*
 * Specializes ResponseParser so the star-mark request's result is read as a String.
 */
package com.zl.module.todo.functions.add

import com.zl.module.common.network.ResponseParser

class MarkResponseParser : ResponseParser<String>() {
}
