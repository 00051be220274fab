/*
 * Holds the state of a short-video player screen for one book and publishes it to observers
 * through LiveData: playback position, media, the episode list, loading, collect count and
 * advertiser. A fetchData call loads the book info, play source id and advertiser in parallel
 * coroutines, then calls initWithBookInfo and initLoading. Most other methods read the lateinit
 * book info and chapter manager, so they need initWithBookInfo to have run first. The videoItems
 * list keeps every item published so far, so pager positions map to chapter indexes through it.
 * Progress events pass through a throttled subject that records read progress, and the play and
 * watch timestamps feed the ReaderState reports.
 */
package com.sollalix.zhuishushenqi.shortvideo.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.android.zhuishushenqi.model.event.BookSyncEvent
import com.bytedance.volc.vod.scenekit.data.model.VideoItem
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.sollalix.zhuishushenqi.model.AdvertBuyKeyBean
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.sollalix.zhuishushenqi.shortvideo.data.PlayIndex
import com.sollalix.zhuishushenqi.shortvideo.data.ShortPlayMedia
import com.sollalix.zhuishushenqi.shortvideo.data.VideoSelectItem
import com.sollalix.zhuishushenqi.shortvideo.model.AbTestGroup
import com.sollalix.zhuishushenqi.shortvideo.model.VideoCollectModel
import com.ixlefen.ApiError
import com.ixlefen.BusProvider
import com.ixlefen.BookRecordConverter
import com.ixlefen.CloseableDisposable
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DateTimeUtil
import com.ixlefen.ReadRecordManager
import com.ixlefen.ReadRecordUploader
import com.ixlefen.ReaderState
import com.ixlefen.RequestResult
import com.ixlefen.ResponseCallback
import com.ixlefen.SensorsBookInfoHelper
import com.ixlefen.VideoChapterManager
import com.ixlefen.VideoOpenListener
import com.ixlefen.createJob
import com.ixlefen.fetchBookInfo
import com.ixlefen.fetchFirstAdvertiser
import com.ixlefen.fetchVipSourceId
import com.ixlefen.log
import com.ixlefen.orZero
import com.ixlefen.safeText
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler

class VideoViewModel : ViewModel() {

    /**
     * Created in initWithBookInfo; reading it earlier throws, which is why isReady and isLocked
     * check isInitialized first.
     */
    private lateinit var videoHelperManager: VideoChapterManager

    private val collectModel = VideoCollectModel()

    /**
     * A job, the default dispatcher context and CoroutineErrorHandler registered under
     * CoroutineExceptionHandler's key, so uncaught failures in launched jobs reach that handler;
     * onCleared cancels the scope.
     */
    private val scope = CoroutineScopeFactory.startWith(
        createJob()
            .plus(CoroutineDispatchers.defaultContext())
            .plus(CoroutineErrorHandler(CoroutineExceptionHandler))
    )
    /**
     * Pager position plus the force flag and restart offset; null until the first playVideo, and
     * getCurrentIndex reads null as 0.
     */
    private val playIndexLiveData = MutableLiveData<PlayIndex>()
    private val videoListLiveData = MutableLiveData<List<VideoItem>>()
    /**
     * Receives only the items appended after an unlock, while videoListLiveData receives the
     * initial list.
     */
    private val pagedVideoListLiveData = MutableLiveData<List<VideoItem>>()
    private val mediaLiveData = MutableLiveData<ShortPlayMedia>()
    /**
     * Only failure paths in this class set it, each to true: an open error, an empty source id,
     * missing book info or an exception.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val collectNumLiveData = MutableLiveData<Int>()
    private val collectingLiveData = MutableLiveData<Boolean>()
    private val advertiserLiveData = MutableLiveData<AdListBean.DataBean.AdvertsBean.Advertiser>()

    /**
     * Replaced each time subscribeProgress runs and closed in onCleared.
     */
    private var subscription: CloseableDisposable? = null

    /**
     * Every item published by buildVideoItems and appendVideoItems, in order and including ad
     * placeholders; pager positions index into this list, while VideoItem.index holds the chapter
     * index.
     */
    private val videoItems = ArrayList<VideoItem>()

    fun getCollectNumLiveData(): LiveData<Int> = collectNumLiveData

    fun getAdvertiserLiveData(): LiveData<AdListBean.DataBean.AdvertsBean.Advertiser> = advertiserLiveData

    fun getCollectingLiveData(): LiveData<Boolean> = collectingLiveData

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    /**
     * This is a pager position, not a chapter index.
     */
    fun getCurrentIndex(): Int {
        return playIndexLiveData.value?.index ?: 0
    }
    fun getBookInfoDecorator(): BookInfoDecorator? = bookInfoDecorator
    /**
     * Maps a pager position to the chapter index stored on that item; a position out of range
     * gives 0.
     */
    fun getChapterIndexAt(index: Int): Int {
        return videoItems.getOrNull(index)?.index ?: 0
    }
    /**
     * The reverse of getChapterIndexAt: a linear scan that returns the first position whose item
     * has this chapter index, or -1 when no item does.
     */
    fun indexOfVideo(chapterIndex: Int): Int {
        videoItems.forEachIndexed { index, videoItem ->
            if (videoItem.index == chapterIndex) {
                return index
            }
        }
        return -1
    }
    /**
     * Example: with an ad placeholder at position 3, position 4 holds chapter 3, so this returns
     * 3; a position out of range gives 0.
     */
    fun getCurrentChapterIndex(): Int {
        val index = playIndexLiveData.value?.index ?: 0
        return videoItems.getOrNull(index)?.index ?: 0
    }
    fun getPlayIndexLiveData(): LiveData<PlayIndex> = playIndexLiveData
    fun getReaderIntentBookInfo(): ReaderIntentBookInfo {
        return readerIntentBookInfo
    }
    fun getMediaLiveData(): LiveData<ShortPlayMedia> = mediaLiveData
    /**
     * Builds a new mutable list from the manager's select items on each call.
     */
    fun getSelectItems(): MutableList<VideoSelectItem> {
        return videoHelperManager.buildSelectItems().toMutableList()
    }

    fun getVideoListLiveData(): LiveData<List<VideoItem>> = videoListLiveData
    fun getPagedVideoListLiveData(): LiveData<List<VideoItem>> = pagedVideoListLiveData

    private lateinit var readerIntentBookInfo: ReaderIntentBookInfo

    private var bookInfoDecorator: BookInfoDecorator? = null

    /**
     * Stores the book and creates the chapter manager, then sets up the state that later calls
     * rely on. It reads the shelf state into collected and builds the analytics decorator. It then
     * adds a read record if the book has none and reports start-read from the saved history.
     */
    fun initWithBookInfo(bookInfo: ReaderIntentBookInfo) {
        this.readerIntentBookInfo = bookInfo
        videoHelperManager = VideoChapterManager(bookInfo)
        // Collected is true when the shelf helper returns any record for this book id.
        collected = BookReadRecordHelper.getInstance().getOnShelf(bookInfo.bookId)!=null
        // The decorator has to exist before updateReadHistory below, which passes it to
        // reportStartRead.
        bindSensorsBean(bookInfo)
        saveReadRecord()
        updateReadHistory(true)
    }

    /**
     * Checks the lateinit state, so callers can avoid the exception that an early access would
     * throw.
     */
    fun isReady() = ::videoHelperManager.isInitialized && ::readerIntentBookInfo.isInitialized

    /**
     * Example: a chapter count of 10 with chapterIndex 10 gives true.
     */
    fun isBeyondLoaded(chapterIndex:Int):Boolean {
        return chapterIndex >= videoHelperManager.getChapterCount()
    }
    /**
     * Returns false instead of throwing when called before initialization.
     */
    fun isLocked(chapterIndex: Int) = ::videoHelperManager.isInitialized && videoHelperManager.isChapterVip(chapterIndex)

    /**
     * Fetches the media for one chapter and publishes it. Failures are ignored, so observers see
     * only successes.
     */
    fun preloadMedia(targetIndex: Int) {
        videoHelperManager.fetchPlayMedia(targetIndex, object :ResponseCallback<ShortPlayMedia>{
            override fun onSuccess(media: ShortPlayMedia) {
                mediaLiveData.setValue(media)
                Log.d("VideoViewModel", "url is $media")
            }
            override fun onFailure(error: ApiError?) {

            }
        })
    }

    /**
     * Opens the video through the manager, then fetches the media for the chapter saved in read
     * history and publishes the full item list built around that chapter. An open error sets
     * loading to true and logs the message.
     */
    fun loadCurrentMedia() {
        videoHelperManager.openVideo(object : VideoOpenListener{
            override fun onError(code: Int, msg: String) {
                loadingLiveData.setValue(true)
                log(msg)
            }
            override fun success() {
                val startChapter = (ReadHistoryInfoHelper.getInstance().findReadHistory(readerIntentBookInfo.bookId)?.last_Chapter).orZero()
                videoHelperManager.fetchPlayMedia(index = startChapter, callback = object :ResponseCallback<ShortPlayMedia>{
                    override fun onSuccess(media: ShortPlayMedia) {
                        videoListLiveData.setValue(buildVideoItems(startChapter, media))
                        Log.d("VideoViewModel", "url is $media")
                    }
                    override fun onFailure(error: ApiError?) {
                        log(error?.message.safeText())
                        // A media fetch failure still publishes the list, using placeholder media
                        // with a blank url and an empty cover for startChapter.
                        videoListLiveData.setValue(buildVideoItems(startChapter, ShortPlayMedia(startChapter, " ", "") ))
                    }
                })
            }
        })
    }
    /**
     * The latest startTimeDp seen in onPlayProgress; finishUpdate records it.
     */
    private var playProgress = 0

    fun getPlayProgress() = playProgress
    fun getPlayRange() = videoHelperManager.getChapterKeyRange()

    /**
     * Set by setStartTime; reportPlayDuration measures whole seconds since this value.
     */
    private var startTime = 0L
    /**
     * Start of the current timed span; 0 means no span is running, and reportWatchTime and
     * reportElapsedTime check that before reporting.
     */
    private var playStartTime = 0L

    /**
     * Copied onto each item built afterwards; items built earlier keep the value they had.
     */
    private var collected = false

    /**
     * Reports the whole seconds since startTime together with the sum of the second values in
     * playSegments. Example: 90,500 ms elapsed gives use 90.
     */
    fun reportPlayDuration(finish:Boolean) {
        val use = (System.currentTimeMillis() - startTime) / 1000
        ReaderState.reportFinishRead(bookInfoDecorator, getCurrentChapterIndex(), finish, 0,
            use.toInt(),playSegments.sumOf { segment-> segment.second }, isLocked(getCurrentChapterIndex()))
    }
    /**
     * At init the chapter comes from saved history, because nothing has played yet; later it is
     * the chapter at the current pager position.
     */
    fun updateReadHistory(isInit: Boolean = false) {
        val chapterIndex = if (isInit) {
            (ReadHistoryInfoHelper.getInstance().findReadHistory(readerIntentBookInfo.bookId)?.last_Chapter).orZero()
        } else {
            getCurrentChapterIndex()
        }
        ReaderState.reportStartRead(bookInfoDecorator, chapterIndex)
    }

    /**
     * Closes the progress subscription and cancels the scope, so pending jobs stop with the view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        subscription?.close()
        CoroutineScopeFactory.cancelScope(scope)
    }

    /**
     * Reports the whole seconds since playStartTime for the current chapter, skipping spans
     * shorter than a second and ad items. Example: 2,400 ms gives dt 2. It then restarts the span
     * at now, or clears it to 0 when next is true, so nothing is reported until a new start is
     * set.
     */
    fun reportWatchTime(next: Boolean = false) {
        val now = System.currentTimeMillis()
        if (0L != playStartTime) {
            val dt = ((now - playStartTime)/1000)
            if(dt > 0 && !isAdItem()) {
                ReaderState.reportContinueRead(bookInfoDecorator, getCurrentChapterIndex(), dt, isLocked(getCurrentChapterIndex()))
            }
        }
        playStartTime = if (!next) now else 0L
    }


    /**
     * Preloads up to three chapters; -1 in a slot skips that slot.
     */
    fun preloadByTriple(preloadIndexPair: Triple<Int, Int, Int>) {
        if (preloadIndexPair.first != -1) {
            preloadMedia(preloadIndexPair.first)
        }
        if (preloadIndexPair.second != -1) {
            preloadMedia(preloadIndexPair.second)
        }
        if (preloadIndexPair.third != -1) {
            preloadMedia(preloadIndexPair.third)
        }
    }

    /**
     * One pair per chapter switch: the chapter index and the currentTime given when that chapter
     * first reported progress. Further reports for the same chapter add nothing.
     */
    private val playSegments = ArrayList<Pair<Int, Int>>()

    fun onPlayProgress(chapterIndex: Int, startTimeDp:Int, currentTime:Int) {
        if (chapterIndex < 0) {
            return
        }
        // A new chapter, or the first report, starts a new segment and clears
        // ReaderState.videoPlayOpened.
        if (playSegments.lastOrNull()?.first != chapterIndex) {
            ReaderState.videoPlayOpened = false
            playSegments.add(Pair(chapterIndex, currentTime))
        }
        // Once startTimeDp reaches 5, the play-open report goes out on each such call.
        if (startTimeDp >= 5 && getCurrentChapterIndex()>=0) {
            ReaderState.reportVideoPlayOpen(bookInfoDecorator, getCurrentChapterIndex(), isLocked(getCurrentChapterIndex()))
        }
        playProgress = startTimeDp
        // Feeds the subject that subscribeProgress subscribes to; a PublishSubject does not
        // replay, so events sent before subscribing are lost.
        pageSubject.onNext(Pair(chapterIndex, startTimeDp))
    }
    fun setCollected(isCollected:Boolean) {
        collected = isCollected
    }

    /**
     * Acts only when nothing has played yet or the position changes. It closes the timing span of
     * the item being left, through reportElapsedTime for ad items and reportWatchTime for the
     * others, then publishes the new position.
     */
    fun playVideo(playIndex: Int, force: Boolean, restartDp: Int = 0) {
        if (getPlayIndexLiveData().value == null || getCurrentIndex()!= playIndex) {
            if (isAdItem()) {
                reportElapsedTime()
            } else {
                reportWatchTime()
            }
            // Set after the reports, so that isAdItem and getCurrentChapterIndex above still refer
            // to the old position.
            playIndexLiveData.setValue(PlayIndex(playIndex, force, restartDp))
        }
    }
    /**
     * The last flag is true when the current chapter is the manager's final chapter, for example
     * chapter 9 of a count of 10.
     */
    fun reportVideoShown() {
        ReaderState.reportVideoPlayOver(bookInfoDecorator, getCurrentChapterIndex(), isLocked(getCurrentChapterIndex()), getCurrentChapterIndex() == videoHelperManager.getChapterCount()-1)
    }

    fun setStartTime(duration: Long) {
        this.startTime = duration
    }

    fun setPlayStartTime(start: Long) {
        this.playStartTime = start
    }

    /**
     * Carries (chapter index, startTimeDp) pairs from onPlayProgress.
     */
    private val pageSubject = PublishSubject.create<Pair<Int, Int>>()

    /**
     * Closes any earlier subscription first, so only one recorder runs. throttleLast keeps the
     * last pair in each 5-second window, and that pair is recorded on the io scheduler.
     */
    fun subscribeProgress() {
        subscription?.close()
        pageSubject
            .throttleLast(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Pair<Int, Int>> {
                override fun onSubscribe(d: Disposable) {
                    // Keeps the handle as soon as the subscription starts, so onCleared or a later
                    // subscribeProgress can close it.
                    this@VideoViewModel.subscription = CloseableDisposable(d)
                }

                override fun onNext(pair:  Pair<Int, Int>) {
                    videoHelperManager.recordReadProgress(
                        readerIntentBookInfo,
                        pair.first,
                        pair.second
                    )
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sets collecting to true, then requests an advert buy key for chapterIndex together with a
     * list of the numbers that follow it up to end. On success it appends items and reports the
     * unlock with one of two fixed labels chosen by isVideo.
     */
    fun unlockVideos(chapterIndex: Int, end: Int, isVideo: Boolean) {
        collectingLiveData.setValue(true)
        var buyKeyLists = ""
        // Example: chapterIndex 4 and end 6 give "[5,6]"; when end is not greater than
        // chapterIndex the list stays empty.
        if (end - chapterIndex > 0) {
            buyKeyLists = "[${TextUtils.join(",", Array(end - chapterIndex) { chapterIndex + it + 1 })}]"
        }
        videoHelperManager.requestAdvertBuyKey("video", chapterIndex, buyKeyLists, object : ResponseCallback<AdvertBuyKeyBean>{
            override fun onSuccess(obj: AdvertBuyKeyBean) {
                collectingLiveData.setValue(false)
                // appendVideoItems covers chapterIndex through end inclusive and shifts each by
                // one, so 4 through 6 appends chapters 3, 4 and 5.
                pagedVideoListLiveData.setValue(appendVideoItems(chapterIndex, end))
                ReaderState.reportClearSuccess(bookInfoDecorator,  getCurrentChapterIndex(), isLocked(getCurrentChapterIndex()), if (isVideo) "看视频解锁" else "广告播放失败赠送")
            }

            override fun onFailure(error: ApiError?) {
                // A failure only clears the collecting flag and logs the message.
                collectingLiveData.setValue(false)
                log(error?.message.safeText())
            }

        })

    }
    /**
     * Does nothing before initialization. It uploads the current chapter with its title and zero
     * in the three numeric fields, then updates the read time.
     */
    fun reportPlayRecord() {
        if (isReady()) {
            ReadRecordManager.getInstance().uploadReadRecord(
                readerIntentBookInfo.bookId,
                readerIntentBookInfo.tocId,
                getCurrentChapterIndex(),
                0,
                0,
                0,
                videoHelperManager.getChapterTitle(getCurrentChapterIndex())
            )
            ReadRecordManager.getInstance().updateReadTime(readerIntentBookInfo.bookId)
        }
    }

    /**
     * Counterpart of reportWatchTime used for ad items. It reports the whole seconds of the span
     * without a chapter, and it restarts the span at now whether or not anything was reported.
     */
    fun reportElapsedTime() {
        val now = System.currentTimeMillis()
        if (0L != playStartTime) {
            val dt = (now - playStartTime) / 1000
            if (dt > 0) {
                ReaderState.reportDrawPlayDuration(dt)
            }
        }
        playStartTime = now
    }

    // Adds a local read record for this book if it has none yet
    fun saveReadRecord() {
        if (!ReadRecordUploader.hasRecord(readerIntentBookInfo.bookId)) {
            // The progress label is built from bookChapterCount, and the date field is the current
            // time formatted by DateTimeUtil.
            ReadRecordUploader.addRecord(
                readerIntentBookInfo.bookId,
                readerIntentBookInfo.bookTitle,
                readerIntentBookInfo.fullCoverUrl,
                "",
                readerIntentBookInfo.author,
                "播到：1集/${readerIntentBookInfo.bookChapterCount}集",
                0,
                0,
                DateTimeUtil.formatDate(Date(System.currentTimeMillis())),
                (SystemClock.currentThreadTimeMillis() + 3600000).toInt(),
                readerIntentBookInfo.contentType
            )
        }
    }

    /**
     * Runs in the scope; only a Success result updates the count, and any other result leaves it
     * unchanged.
     */
    fun fetchCollectNum() {
        CoroutineLauncher.startJobWithDefaults(scope) {
            val value = collectModel.queryCollectNum(readerIntentBookInfo.bookId)
            if (value is RequestResult.Success) {
                collectNumLiveData.setValue(value.data?.num.orZero())
            }
        }
    }

    /**
     * Does nothing before initialization or for a negative chapter. On the background context it
     * records the current chapter and the last progress, then posts a BookSyncEvent on the bus.
     */
    fun finishUpdate() {
        if (isReady() && getCurrentChapterIndex()>=0) {
            CoroutineLauncher.startJobWithDefaults(scope = scope, context = CoroutineDispatchers.backgroundContext()) {
                videoHelperManager.recordReadProgress(
                    readerIntentBookInfo,
                    getCurrentChapterIndex(),
                    getPlayProgress()
                )
                BusProvider.getStore().post(BookSyncEvent())
            }
        }
    }

    /**
     * Fetches the source id and the first advertiser concurrently and publishes the advertiser.
     * Only a non-empty source id sets the given info to mode 9 with that tocId, initializes and
     * starts loading. An empty id or any exception sets loading to true.
     */
    fun fetchData(intentBookInfo: ReaderIntentBookInfo) {
        CoroutineLauncher.startJobWithDefaults(scope = scope) {
            try {
                val tocIdDeferred = CoroutineLauncher.startAsyncWithDefaults(this) {
                    fetchVipSourceId(intentBookInfo.bookId)
                }

                val advertiserDeferred = CoroutineLauncher.startAsyncWithDefaults(this) {
                    fetchFirstAdvertiser()
                }
                // Both awaits finish before the branch, so the advertiser is published even when
                // the source id turns out to be empty.
                val sourceIdValue = tocIdDeferred.await()
                val advertiser = advertiserDeferred.await()
                advertiserLiveData.setValue(advertiser)
                if (sourceIdValue.isNotEmpty()) {
                    intentBookInfo.mode = 9
                    intentBookInfo.tocId = sourceIdValue
                    initWithBookInfo(intentBookInfo)
                    initLoading()
                } else {
                    loadingLiveData.postValue(true)
                }
            } catch (e: Exception) {
                loadingLiveData.postValue(true)
            }
        }
    }
    /**
     * The same flow, starting from a book id: the book info is fetched alongside the source id and
     * advertiser. It goes ahead only when the book info is not null and the source id is not
     * empty, converting the book info to a ReaderIntentBookInfo first.
     */
    fun fetchData(bookId:String) {
        CoroutineLauncher.startJobWithDefaults(scope = scope) {
            try {
                val bookInfoDeferred = CoroutineLauncher.startAsyncWithDefaults(this) {
                    fetchBookInfo(bookId)
                }

                val tocIdDeferred = CoroutineLauncher.startAsyncWithDefaults(this) {
                    fetchVipSourceId(bookId)
                }
                val advertiserDeferred = CoroutineLauncher.startAsyncWithDefaults(this) {
                    fetchFirstAdvertiser()
                }
                val bookInfo = bookInfoDeferred.await()
                val sourceIdValue = tocIdDeferred.await()
                val advertiser = advertiserDeferred.await()
                advertiserLiveData.setValue(advertiser)
                if (bookInfo != null && sourceIdValue.isNotEmpty()) {

                    val readerIntentBookInfo = BookRecordConverter.toReaderIntentBookInfo(bookInfo)
                    readerIntentBookInfo.mode=9
                    readerIntentBookInfo.tocId=sourceIdValue
                    initWithBookInfo(readerIntentBookInfo)
                    initLoading()
                } else {
                    loadingLiveData.postValue(true)
                }
            } catch (e: Exception) {
                loadingLiveData.postValue(true)
            }
        }
    }

    /**
     * Wraps the stored analytics book info for this id and fills it from the intent info; the last
     * flag passed is the negation of isSerial.
     */
    private fun bindSensorsBean(bookInfo: ReaderIntentBookInfo) {
        val novelBookInfo = SensorsBookInfoHelper.getBookInfo(bookInfo.bookId)
        this.bookInfoDecorator =
            BookInfoDecorator(novelBookInfo).fillBookData(
                bookInfo.bookId, bookInfo.bookTitle,
                bookInfo.bookIsMonthly, bookInfo.isAllowFree, !bookInfo.isSerial
            )
    }

    /**
     * Builds one item per free chapter, and only playIndex gets the real url and cover. When draw
     * ads are enabled, it inserts an ad placeholder before chapters from vipStart up to, but not
     * including, prefetchCount, at every batchSize step. Example: vipStart 3, batchSize 2 and
     * prefetchCount 8 put ads before chapters 3, 5 and 7. The result is also appended to
     * videoItems.
     */
    fun buildVideoItems(
        playIndex: Int,
        media: ShortPlayMedia
    ): List<VideoItem> {
        val videoItems = ArrayList<VideoItem>(videoHelperManager.countFreeChapters())
        for (i in 0 until videoHelperManager.countFreeChapters()) {
            if (AbTestGroup.isDrawAdEnabled()) {
                // A vipStart of -1 means no ad placeholders are inserted.
                if (videoHelperManager.getVipStart() != -1 ) {
                    if (i >= videoHelperManager.getVipStart()) {
                        if (i < videoHelperManager.getPrefetchCount()) {
                            val adsIdx = i - videoHelperManager.getVipStart()
                            if (adsIdx % videoHelperManager.getBatchSize() == 0) {
                                val drawAdVideo = VideoItem.createDrawAD()
                                drawAdVideo.sumNumber = readerIntentBookInfo.bookChapterCount
                                videoItems.add(drawAdVideo)
                            }
                        }
                    }
                }
            }
            val chapterIdx = i
            val videoURL = if (chapterIdx == playIndex) media.url else " "
            val coverURL = if (chapterIdx == playIndex) media.cover else ""
            VideoItem.createUrlItem(videoURL, coverURL,i).apply {
                title = readerIntentBookInfo.bookTitle
                number =videoHelperManager.getChapterTitle(i)
                sumNumber = readerIntentBookInfo.bookChapterCount
                collect = collected
                // Reads the current LiveData value, which stays null until fetchCollectNum
                // succeeds.
                collectNumber = getCollectNumLiveData().value.orZero()
                videoItems.add(this)
            }
        }
        this.videoItems.addAll(videoItems)
        return videoItems
    }

    /**
     * Builds items for chapterIndex through end inclusive, each for chapter i-1, with a blank url
     * and no ad placeholders, and appends them to videoItems.
     */
    fun appendVideoItems(chapterIndex: Int, end: Int):List<VideoItem> {
        val videoItems = ArrayList<VideoItem>()
        for (i in chapterIndex..end) {
            VideoItem.createUrlItem(" ",  "",i-1).apply {
                title = readerIntentBookInfo.bookTitle
                number =videoHelperManager.getChapterTitle(i-1)
                sumNumber = readerIntentBookInfo.bookChapterCount
                collect = collected
                collectNumber = getCollectNumLiveData().value.orZero()
                videoItems.add(this)
            }
        }
        this.videoItems.addAll(videoItems)
        return videoItems
    }

    /**
     * Looks up the item at the current pager position; a position out of range gives null, which
     * is not equal to 3, so the result is false.
     */
    fun isAdItem() = videoItems.getOrNull(getCurrentIndex())?.sourceType==3 //广告

    /**
     * Sends the update in the scope without waiting for it and sets collected at once, so items
     * built afterwards carry the new value even if the request fails.
     */
    fun collectVideo(collect: Boolean) {
        CoroutineLauncher.startJobWithDefaults(scope) {
            collectModel.updateCollect(readerIntentBookInfo.bookId, collect)
        }
        collected = collect
    }

    /**
     * Starts progress recording, opens and loads the media, then fetches the collect count; all
     * three need initWithBookInfo to have run.
     */
    fun initLoading() {
        subscribeProgress()
        loadCurrentMedia()
        fetchCollectNum()
    }
}
