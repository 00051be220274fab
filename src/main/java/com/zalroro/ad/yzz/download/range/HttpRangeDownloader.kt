/*
 * Runs as an AbstractDownloadTask for one URL string, with an optional referer. Progress is kept
 * in RangeState objects that pair a target file with a temp file and an Int position. These
 * objects are passed to updateState and downloadChunk. Two private lock objects are kept apart,
 * and the referer is stored as a non-null header string. Other members take and return File, URL
 * and HttpURLConnection values or answer status questions. Every member body goes through the SDK,
 * so the order of steps rests with run and prepare.
 */
package com.zalroro.ad.yzz.download.range

import android.content.Context
import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.zalroro.ad.yzz.download.DownloadListener2
import java.io.File
import java.io.FileFilter
import java.net.HttpURLConnection
import java.net.URL

// Member bodies are dispatched through the protection SDK.
class HttpRangeDownloader(context: Context, url: String, referer: String?) :
    AbstractDownloadTask(context, url) {

    /**
     * Holds the state of one download. position is its only mutable constructor field, and as an
     * Int it cannot exceed Int.MAX_VALUE, about 2 GiB.
     */
    class RangeState(
        private val targetFile: File, private val tempFile: File, private var position: Int
    ) {

        fun isComplete(): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-14059, this, null)

        fun withPosition(position: Int): RangeState {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14060, this, position) as RangeState
        }

        fun setRetryLimit(retryLimit: Int) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14054, this, retryLimit)
        }

        fun canRetry(): Boolean {
            return Abeea493da710e86f057a62a687a9b222071bade0.z(-14053, this, null)
        }

        fun reset() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14056, this, null)
        }

        fun getTargetFile(): File {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14051, this, null) as File
        }

        fun getTempFile(): File {
            return Abeea493da710e86f057a62a687a9b222071bade0.l(-14078, this, null) as File
        }

        fun getPosition(): Int {
            return Abeea493da710e86f057a62a687a9b222071bade0.i(-14055, this, null)
        }

        fun getRetryCount(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14050, this, null)

        fun getChunkSize(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14049, this, null)

        fun getBytesDone(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14052, this, null)

        /**
         * Starts at 5 for each new RangeState.
         */
        private var retryLimit = 5

        fun release() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-14077, this, null)
        }
    }

    /**
     * Holds a Long cutoff and implements java.io.FileFilter, so it can be passed to
     * File.listFiles. The decision in accept is dispatched.
     */
    class CutoffFileFilter(val cutoff: Long) : FileFilter {
        override fun accept(file: File): Boolean =
            Abeea493da710e86f057a62a687a9b222071bade0.z(-14080, this, file)
    }

    /**
     * Two distinct private monitor objects for synchronized blocks. Having two lets pause state
     * and writes be guarded separately.
     */
    private val pauseLock = Any()
    private val writeLock = Any()
    /**
     * A null referer becomes an empty string, so header is never null.
     */
    private val header = referer ?: ""

    private val tag = "HttpRangeDownload"

    /**
     * The nullable Long cast passes a null return through, but a non-Long result throws
     * ClassCastException.
     */
    override fun getTaskId(): Long? = Abeea493da710e86f057a62a687a9b222071bade0.l(-14079, this, null) as Long?

    override fun getPriority(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14070, this, null)

    override fun onStatusChanged(status: Int) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14066, this, status)
    }

    override fun run() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14028, this, null)
    }

    fun prepare() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14031, this, null)
    }

    /**
     * The cast to File is non-null, so a null result from the dispatched call throws instead of
     * being returned.
     */
    fun createTemp(target: File): File =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-14068, this, target) as File

    fun resolveTarget(target: File): File =
        Abeea493da710e86f057a62a687a9b222071bade0.l(-14030, this, target) as File

    fun removeFile(file: File): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-14075, this, file)

    fun cleanupTemp(file: File) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14065, this, file)
    }

    override fun getStatus(): Int = Abeea493da710e86f057a62a687a9b222071bade0.i(-14029, this, null)

    fun buildUrl(raw: String): URL = Abeea493da710e86f057a62a687a9b222071bade0.l(-14069, this, raw) as URL

    /**
     * Receives both the current URL and its connection, and always returns a non-null URL, or the
     * cast throws.
     */
    fun followRedirect(url: URL, connection: HttpURLConnection): URL {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14074, this, url, connection) as URL
    }

    fun isPaused(): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-14026, this, null)

    fun isCanceled(): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-14025, this, null)

    /**
     * Judges an Int status. RangeState separately keeps its own retry limit and retry count.
     */
    fun isRetryable(status: Int): Boolean = Abeea493da710e86f057a62a687a9b222071bade0.z(-14067, this, status)

    override fun removeObserver(listener: DownloadListener2) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14072, this, listener)
    }

    fun updateState(state: RangeState) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14073, this, state)
    }

    /**
     * Takes the URL together with a RangeState, which carries the target file, the temp file and
     * the position for this step.
     */
    fun downloadChunk(url: URL, state: RangeState) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14076, this, url, state)
    }

    fun verifyFile(file: File): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14071, this, file)
    }

    fun renameTemp(file: File): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14032, this, file)
    }
}
