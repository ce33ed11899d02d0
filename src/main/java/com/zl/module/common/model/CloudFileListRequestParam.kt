/*
 * Holds a search name and a parent directory path, both defaulting to empty.
 */
package com.zl.module.common.model

data class CloudFileListRequestParam(var findName:String?="" ,var parentDirPath:String?="")
