/*
 * Keeps at most one pending JavaScript callback for each known URL prefix. registerCallback stores
 * the callback, and takeCallback hands it out once and removes it.
 */
package com.ixlefen

object JsCallbackBridge {
    private val urlPrefixes = listOf(
        "jsbridge://recharge?",
        "jsbridge://openRewardInformation?"
    )

    private val pendingCallbacks = HashMap<String, JsCallback>()

    data class JsCallback(val method: String, val param: String)

    fun registerCallback(url: String, jsCallbackMethod: String, jsCallbackParam: String) {
        val qIndex = url.indexOf('?')
        val urlPrefix = if (qIndex != -1) url.substring(0, qIndex + 1) else ""
        if (urlPrefixes.contains(urlPrefix)) {
            pendingCallbacks[urlPrefix] = JsCallback(jsCallbackMethod, jsCallbackParam)
        }
    }

    /**
     * The key must be the full prefix with its '?'. A second call for the same key returns null.
     */
    fun takeCallback(jsMethod: String): JsCallback? {
        var callback: JsCallback? = null
        if (pendingCallbacks.containsKey(jsMethod)) {
            callback = pendingCallbacks[jsMethod]
            pendingCallbacks.remove(jsMethod)
        }
        return callback
    }
}
