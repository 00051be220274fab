/*
 * Appends the audit mode's short-video-hidden flag to a URL as showPlaylet.
 */
package com.ixlefen

import com.sollalix.zhuishushenqi.config.AuditMode

object PlayletUrlBuilder {

    @JvmStatic
    fun appendShowPlaylet(url: String): String {
        val hidden = AuditMode.instance.isShortVideoHidden()
        // For example "a?b=1" becomes "a?b=1&showPlaylet=true", while "a" becomes
        // "a?showPlaylet=true".
        return if (url.contains("?")) "$url&showPlaylet=$hidden" else "$url?showPlaylet=$hidden"
    }
}
