/*
 * Pairs an optional scene tag with an Activity and holds the Activity only weakly. Its methods
 * take an Activity or a tag and answer Boolean matches, liveness, or a nullable Activity.
 */
package com.zalroro.ad.yzz.download.scene

import android.app.Activity
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import java.lang.ref.WeakReference

// Member bodies are dispatched through the protection SDK.
class ActivityScene(sceneTag: String?, context: Activity) {

    /**
     * A WeakReference, so this object does not keep the Activity from being garbage-collected
     * after it is destroyed. Later reads can therefore yield null.
     */
    private val activityRef = WeakReference(context)

    /**
     * A null tag is stored as an empty string, so the field is never null.
     */
    private val sceneTag: String = sceneTag ?: ""

    fun matchesActivity(context: Activity?): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13923, this, context)
    }

    fun matchesScene(sceneTag: String?): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13950, this, sceneTag)
    }

    fun isActive(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13949, this, null)
    }

    fun getContext(): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13952, this, null) as Activity?
    }

    fun getActivity(): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13924, this, null) as Activity?
    }
}
