package com.sollalix.zhuishushenqi.shortvideo.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo
import com.sollalix.zhuishushenqi.shortvideo.viewmodel.VideoViewModel

/**
 * The short-drama player screen: opened with a book id ("book_id") or a book ("book_info"), it
 * has the view model load the book's episodes.
 */
class VideoActivity : AppCompatActivity() {

    private lateinit var viewModel: VideoViewModel
    private var bookId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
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

    fun getBookId(): String? = bookId

    /** Leaves the player, keeping what was watched in the read history. */
    fun exitToHistory() {
        if (viewModel.isReady()) {
            viewModel.updateReadHistory()
        }
        finish()
    }
}
