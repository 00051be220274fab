package com.sollalix.zhuishushenqi.shortvideo.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper
import com.bytedance.playerkit.player.playback.PlaybackController
import com.bytedance.playerkit.player.source.MediaSource
import com.bytedance.volc.vod.scenekit.data.model.VideoItem
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoAdapter
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.ShortVideoStrategy
import com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.listener.ShortVideoListener
import com.ixlefen.orZero
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.sollalix.zhuishushenqi.shortvideo.dialog.ExitShortVideoDialog
import com.sollalix.zhuishushenqi.shortvideo.dialog.UnlockEpisodesDialog
import com.sollalix.zhuishushenqi.shortvideo.dialog.VideoSelectDialog
import com.sollalix.zhuishushenqi.shortvideo.viewmodel.VideoViewModel
import com.zhuishushenqi.R
import org.json.JSONObject

/**
 * The short-drama player screen: opened with a book id ("book_id") or a book ("book_info"), it
 * has the view model load the book's episodes, shows them one a page and plays the current one.
 */
class VideoActivity : AppCompatActivity(), ShortVideoListener {

    private lateinit var viewModel: VideoViewModel
    private var bookId: String? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var errorView: View
    private val adapter = ShortVideoAdapter()
    private val controller = PlaybackController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        viewPager = findViewById(R.id.view_pager)
        errorView = findViewById(R.id.tv_error)
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter.setShortVideoListener(this)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.playVideo(position, false)
            }
        })
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        observe()
        val bookInfo = intent.getSerializableExtra("book_info") as? ReaderIntentBookInfo
        if (bookInfo != null) {
            bookId = bookInfo.bookId
            viewModel.fetchData(bookInfo)
        } else {
            val id = intent.getStringExtra("book_id")
            if (id.isNullOrEmpty()) {
                finish()
                return
            }
            bookId = id
            viewModel.fetchData(id)
        }
    }

    private fun observe() {
        // The episodes: play from the one last watched.
        viewModel.getVideoListLiveData().observe(this, Observer { items ->
            adapter.setItems(items)
            ShortVideoStrategy.setItems(items)
            val last = ReadHistoryInfoHelper.getInstance().findReadHistory(bookId)?.last_Chapter.orZero()
            viewModel.playVideo(viewModel.indexOfVideo(last).coerceAtLeast(0), true)
        })
        // Episodes unlocked by an ad join the list.
        viewModel.getPagedVideoListLiveData().observe(this, Observer { items ->
            adapter.appendItems(items)
            ShortVideoStrategy.appendItems(items)
        })
        // The episode to play: shown (when chosen, not swiped to), played, and its media asked for.
        viewModel.getPlayIndexLiveData().observe(this, Observer { playIndex ->
            if (playIndex.scroll) {
                viewPager.setCurrentItem(playIndex.index, false)
            }
            viewPager.post { play(playIndex.index, null) }
            if (!viewModel.isAdItem()) {
                viewModel.preloadMedia(viewModel.getChapterIndexAt(playIndex.index))
            }
        })
        viewModel.getMediaLiveData().observe(this, Observer { media ->
            if (viewModel.getCurrentChapterIndex() == media.position && !viewModel.isAdItem()) {
                play(viewModel.getCurrentIndex(), VideoItem.toMediaSource(VideoItem.createUrlItem(media.url, media.cover, media.position), true))
            }
        })
        // True when the episodes could not be loaded.
        viewModel.getLoadingLiveData().observe(this, Observer { failed ->
            errorView.visibility = if (failed) View.VISIBLE else View.GONE
        })
    }

    /** Plays the page's episode in its video view, from the media given or the source the view holds. */
    private fun play(position: Int, source: MediaSource?) {
        val list = viewPager.getChildAt(0) as RecyclerView
        val holder = list.findViewHolderForAdapterPosition(position) as? ShortVideoAdapter.VideoViewHolder ?: return
        if (source != null) {
            holder.videoView.stopPlayback()
            holder.videoView.bindDataSource(source)
        }
        controller.bind(holder.videoView)
        controller.startPlayback()
    }

    override fun onResume() {
        super.onResume()
        controller.startPlayback()
    }

    override fun onPause() {
        super.onPause()
        controller.pausePlayback()
    }

    override fun onBackPressed() {
        ExitShortVideoDialog.show(this, null, null)
    }

    /** Offers the episodes after the unlocked ones for an ad; unlocked, they join the list. */
    fun showUnlockDialog() {
        val book = viewModel.getReaderIntentBookInfo()
        UnlockEpisodesDialog.show(this, viewModel.getPlayRange(), book.bookTitle.orEmpty(), book.fullCoverUrl) { start, end, unlocked ->
            if (unlocked) {
                viewModel.unlockVideos(start, end, true)
            }
        }
    }

    override fun openSelect() {
        VideoSelectDialog.show2(this)
    }

    override fun collect(collect: Boolean) {
        viewModel.collectVideo(collect)
        adapter.updateCollect(collect)
        adapter.notifyItemChanged(viewModel.getCurrentIndex())
    }

    override fun retryLoadChapter() {
        viewModel.preloadMedia(viewModel.getCurrentChapterIndex())
    }

    override fun buriedPoint(event: String?, params: Map<*, *>?) {
        SensorsDataAPI.sharedInstance().track(event, JSONObject(params.orEmpty()))
    }

    fun getBookId(): String? = bookId

    /** Leaves the player, keeping what was watched in the read history. */
    fun exitToHistory() {
        if (viewModel.isReady()) {
            viewModel.updateReadHistory()
            viewModel.finishUpdate()
        }
        finish()
    }
}
