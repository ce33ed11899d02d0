package com.zl.module.common.utils

class FileSingleton private constructor(path: String) {

    /**
     * Instances come only through the companion, which receives the private constructor.
     */
    companion object : SingletonHolder<FileSingleton, String>(::FileSingleton)
}
