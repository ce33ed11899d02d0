/*
 * A string-taking function object; invoking it currently has no effect.
 */
package com.zl.module.mail.functions.newmail

internal object  SendAction : (String) -> Unit {

    override fun invoke(it: String) {
        // Intentionally empty
    }

}
