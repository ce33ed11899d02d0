/*
 * Parses free-form recipient strings such as "Name <a@x>, b@y" into display names and bare
 * addresses. getFirstEmailAddr and getName each handle a single entry, and when handed a list they
 * recurse onto the first comma-separated piece. The map, formatting and joining functions split a
 * list first and then run every piece through those two. No state is kept, so the functions can be
 * called in any order.
 */
package com.zl.module.common.utils

import android.text.TextUtils

/**
 * Description:邮箱工具
 */
object EmailAddrUtil {
    /**
     * 获取邮箱地址
     * 筛除 < >
     * 支持多个
     */
    fun getFirstEmailAddr(emailAddr: String): String {
        // Empty input returns an empty string at once, which also ends the recursion below.
        if (TextUtils.isEmpty(emailAddr)) return ""
        return when {
            emailAddr.contains(",") -> {
                // Only the first comma piece is kept, so "A <a@x>, B <b@y>" resolves to "a@x".
                getFirstEmailAddr(emailAddr.split(",")[0])
            }
            emailAddr.contains("<") -> {
                // Takes the text between the first "<" and the next ">". If ">" is missing,
                // substringBefore returns the rest, so "A <a@x" still gives "a@x".
                emailAddr.substringAfter("<").substringBefore(">").trim()
            }
            else -> {
                // With no brackets the input is returned as is, untrimmed.
                emailAddr
            }
        }
    }

    /**
     * Returns the text before the first "<", "(" or "@", checked in that order, on the first comma
     * piece. The result is not trimmed, so "Bob <b@y>" gives "Bob " with a trailing space, while a
     * bare "b@y" gives "b".
     */
    fun getName(emailName: String): String {
        if (TextUtils.isEmpty(emailName)) return ""
        return when {
            emailName.contains(",") -> {
                getName(emailName.split(",")[0])
            }
            emailName.contains("<") -> {
                emailName.substring(0, emailName.indexOf("<"))
            }
            emailName.contains("(") -> {
                emailName.substring(0, emailName.indexOf("("))
            }
            emailName.contains("@") -> {
                emailName.substring(0, emailName.indexOf("@"))
            }
            else -> {
                emailName
            }
        }
    }

    /**
     * 根据分隔符 进行分割地址 并且格式化 得到邮箱信息集合
     */
    fun getFormattedEmailMap(emails: String?): MutableMap<Int, Map<String, String>> {
        // Keys are each piece's zero-based position, and each value holds a "name" and an "addr"
        // entry. Null or empty input returns the empty map.
        val emailsMap = mutableMapOf<Int, Map<String, String>>()
        if (emails.isNullOrEmpty()) return emailsMap
        // Only one separator kind is used, tried in this order: ASCII comma, full-width comma,
        // ASCII semicolon, full-width semicolon. A string mixing "," and ";" is therefore split on
        // commas only.
        return when {
            emails.contains(",") -> {
                emails.split(",").forEachIndexed { index, s ->
                    val name = getName(s)
                    val addr = getFirstEmailAddr(s)
                    emailsMap[index] = hashMapOf("name" to name, "addr" to addr)
                }
                emailsMap
            }
            emails.contains("，") -> {
                emails.split("，").forEachIndexed { index, s ->
                    val name = getName(s)
                    val addr = getFirstEmailAddr(s)
                    emailsMap[index] = hashMapOf("name" to name, "addr" to addr)
                }
                emailsMap
            }
            emails.contains(";") -> {
                emails.split(";").forEachIndexed { index, s ->
                    val name = getName(s)
                    val addr = getFirstEmailAddr(s)
                    emailsMap[index] = hashMapOf("name" to name, "addr" to addr)
                }
                emailsMap
            }
            emails.contains("；") -> {
                emails.split("；").forEachIndexed { index, s ->
                    val name = getName(s)
                    val addr = getFirstEmailAddr(s)
                    emailsMap[index] = hashMapOf("name" to name, "addr" to addr)
                }
                emailsMap
            }
            else -> {
                // With no separator, the whole string becomes entry 0.
                val name = getName(emails)
                val addr = getFirstEmailAddr(emails)
                emailsMap[0] = hashMapOf("name" to name, "addr" to addr)
                emailsMap
            }
        }
    }

    /**
     * 格式化邮箱，格式为 名称 ( 地址 )
     */
    fun getFormattedEmail(emails: String): String {
        // Only ASCII commas split the input. A single "A <a@x>" gives "A  ( a@x ) ", doubling the
        // space because the name keeps its trailing one.
        return when {
            emails.contains(",") -> {
                getFormattedEmail(emails.split(","))
            }
            else -> {
                getName(emails) + " ( " + getFirstEmailAddr(emails) + " ) "
            }
        }
    }

    private fun getFormattedEmail(emails: List<String>): String {
        val sb = StringBuilder()
        emails.forEach {
            // Each entry becomes "name ( addr )" followed by " ; \n".
            sb.append(getName(it) + " ( " + getFirstEmailAddr(it) + " )")
            sb.append(" ; \n")
        }
        var res = sb.toString()
        // Dropping the last three characters removes "; \n" but leaves one trailing space after
        // the final ")".
        if (res.endsWith(" ; \n")) {
            res = res.substring(0, res.length - 3)
        }
        return res
    }

    /**
     * 获取多个邮箱地址，分隔符切割再次拼接
     */
    fun getEmailsAddr(emails: String, split: String = ",", infix: String = ";"): String {
        // The split string is matched literally, and getFirstEmailAddr still truncates each piece
        // at any ASCII comma.
        if (TextUtils.isEmpty(emails)) return ""
        val sb = StringBuilder()
        var res = emails
        when {
            // "A <a@x>,b@y" gives "a@x;b@y". A single address gives its bare address: "A <a@x>"
            // gives "a@x".
            emails.contains(split) -> {
                // Every piece, empty ones included, is reduced to its address and followed by
                // infix. The final infix is then cut by its own length, so longer infixes work
                // too; for example, "a@x," gives "a@x;".
                emails.split(split).forEachIndexed { index, s ->
                    sb.append(getFirstEmailAddr(s))
                    sb.append(infix)
                }
                res = sb.toString()
                if (res.endsWith(infix)) {
                    res = res.substring(0, res.length - infix.length)
                }
            }
            else -> res = getFirstEmailAddr(emails)
        }
        return res
    }

}
