/*
 * Tracks SceneListener objects alongside the ActivityScene each was registered with. Methods take
 * a listener or a scene tag and return an Activity, the listener list or a Boolean. The
 * constructor's package name is not stored in a field.
 */
package com.zalroro.ad.yzz.download.scene

import android.app.Activity
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.download.DownloadListener2
import com.zalroro.ad.yzz.download.FileEntry

// Member bodies are dispatched through the protection SDK.
class SceneRegistry(packageName: String?) {

    /**
     * A HashMap keyed by listener, so lookups use the listener's equals and hashCode, and a second
     * put for the same listener replaces its scene.
     */
    private val listenerScenes = HashMap<FileEntry.SceneListener, ActivityScene>()
    /**
     * A list beside the map: it keeps insertion order and allows duplicates.
     */
    private val listeners = mutableListOf<FileEntry.SceneListener>()

    fun register(listener: FileEntry.SceneListener, sceneTag: String, activity: Activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13947, this, listener, sceneTag, activity)
    }

    private fun getActivity(): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13951, this, null) as Activity?
    }

    fun findActivity(listener: FileEntry.SceneListener): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13946, this, listener) as Activity?
    }

    fun findActivityByScene(sceneTag: String): Activity? {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13945, this, sceneTag) as Activity?
    }

    fun getListeners(): List<FileEntry.SceneListener> {
        // An unchecked generic cast: at runtime only the List type is checked, not its elements.
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-13948, this, null) as List<FileEntry.SceneListener>
    }

    fun isIdle(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-13944, this, null)
    }

    fun addListener(listener: DownloadListener2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13942, this, listener)
    }

    fun removeScene(sceneTag: String) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-13941, this, sceneTag)
    }
}
