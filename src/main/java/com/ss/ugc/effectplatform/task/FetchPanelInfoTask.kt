/*
 * Wraps a kept data class with a nullable version string that defaults to "0".
 */
package com.ss.ugc.effectplatform.task

import androidx.annotation.Keep

class FetchPanelInfoTask {

    @Keep
    data class Version(
            var version: String? = "0"
    )
}
