/*
 * Specializes ResponseParser so the remind-date request's result is read as a String.
 */
package com.zl.module.todo.functions.add

import com.zl.module.common.network.ResponseParser

class RemindDateResponseParser : ResponseParser<String>() {

}
