/*
 * Receives index bar events: back for each newly touched letter, upEnd on release.
 */
package com.zl.module.common.widget

interface IMyCustomIndexCallback {
    fun back(index: Int, word: String)
    fun upEnd()
}
