/*
 * Declares an empty interface, so implementing it requires no members.
 */
package com.zl.module.mail.model

interface BaseMailModel {
}
