/*
 * Declares an empty plain class, not a data class, so instances compare by identity.
 */
package com.zl.module.mail.model

class EmailDetailAttachment{
}
