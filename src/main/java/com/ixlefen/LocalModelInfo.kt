package com.ixlefen

/** What is known locally of an algorithm model: its name, file, type, version and whether it is on disk. */
class LocalModelInfo private constructor(private var name: String) {
    private var fileUrl = ""
    private var type = 0
    private var version = ""
    private var downloaded = false

    fun setName(name: String) {
        this.name = name
    }

    fun setFileUrl(fileUrl: String) {
        this.fileUrl = fileUrl
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setVersion(version: String) {
        this.version = version
    }

    fun setDownloaded(downloaded: Boolean) {
        this.downloaded = downloaded
    }

    companion object {
        @JvmStatic
        fun create(name: String) = LocalModelInfo(name)
    }
}
