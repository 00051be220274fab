/*
 * Holds one download task's data in public @JvmField fields, from package name and link to url,
 * md5, sign, save path, type, status and retry count. Every getter and setter routes instead
 * through Abeea493da710e86f057a62a687a9b222071bade0 with this and a fixed negative key, and none
 * touches a field in its Kotlin body. So direct field access and accessor calls are two separate
 * paths.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.network.model.Labels

/**
 * 下载任务bean
 */
class DownloadTask2 {

    @JvmField var packageName: String? = null//包名
    @JvmField var link: Link? = null//点击链接
    @JvmField var requestInfo: Labels? = null
    @JvmField var url: String? = null
    @JvmField var md5: String? = null
    @JvmField var appName: String? = null
    @JvmField var sign: String? = null
    @JvmField var versionName: String? = null
    @JvmField var mimeType: String? = null
    @JvmField var iconUrl: String? = null
    /**
     * Starts at 0 rather than null, unlike the other nullable fields, so a fresh task reads as
     * zero retries through the field.
     */
    @JvmField var retryCount: Int? = 0
    @JvmField var savePath: String? = null
    /**
     * Defaults to null, so code that reads the field must handle an unset type.
     */
    @JvmField var type: Int? = null

    //下载状态
    @JvmField var status: Int = 0

    /**
     * A per-instance val, so each task keeps one fixed object for its whole life, which callers
     * can use as a monitor.
     */
    @JvmField val lock: Any = Any()

    /**
     * Returns a primitive Int from the dispatch rather than reading the status field directly.
     */
    fun getStatus(): Int =
        Abeea493da710e86f057a62a687a9b222071bade0.i(-14977, this, null)

    /**
     * Passes status to the dispatch; this body never assigns the status field.
     */
    fun setStatus(status: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14980, this, status)
    }

    fun setLink(link: Link?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14979, this, link)
    }

    fun setRequestInfo(requestInfo: Labels?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15006, this, requestInfo)
    }

    fun setType(type: Int?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15005, this, type)
    }

    fun setPackageName(packageName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15008, this, packageName)
    }

    /**
     * The cast is nullable, so a null result passes through and missing data comes back as null.
     */
    fun getPackageName(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15007, this, null) as String?

    fun setRetryCount(retryCount: Int?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15002, this, retryCount)
    }

    fun setUrl(url: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15001, this, url)
    }

    fun getRequestInfo(): Labels? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15004, this, null) as Labels?

    fun setMd5(md5: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15003, this, md5)
    }

    fun getUrl(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-14998, this, null) as String?

    fun setDetails(details: String?) {
        // There is no matching field in this class, so the value is visible only through the
        // dispatch call and not through any @JvmField.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14997, this, details)
    }

    fun getMd5(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15000, this, null) as String?

    fun setAppName(appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14999, this, appName)
    }

    fun getAppName(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-14994, this, null) as String?

    fun setSign(sign: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14993, this, sign)
    }

    fun getLink(): Link? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-14996, this, null) as Link?

    fun setVersionName(versionName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14995, this, versionName)
    }

    /**
     * Boxed Int? cast: a null result stays null, and a non-Int result throws ClassCastException.
     */
    fun getType(): Int? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15086, this, null) as Int?

    fun getSign(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15085, this, null) as String?

    fun setMimeType(mimeType: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15088, this, mimeType)
    }

    fun getVersionName(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15087, this, null) as String?

    fun setIconUrl(iconUrl: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15082, this, iconUrl)
    }

    fun getMimeType(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15081, this, null) as String?

    fun setSavePath(savePath: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15084, this, savePath)
    }

    fun getIconUrl(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15083, this, null) as String?

    fun setFileName(fileName: String?) {
        // There is also no matching field here; fileName is passed only to the dispatch.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15078, this, fileName)
    }

    fun getSavePath(): String? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15077, this, null) as String?

    fun getRetryCount(): Int? =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-15080, this, null) as Int?
}
