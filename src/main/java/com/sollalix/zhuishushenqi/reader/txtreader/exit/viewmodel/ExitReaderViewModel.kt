/*
 * Loads pages of ten books for a given book id and publishes them to the UI through LiveData.
 * fetchBooks runs the repository call on the IO dispatcher, then switches to the main dispatcher
 * to publish the result and advance page. Because of this, page and both LiveData values are
 * written only from the main-dispatcher block. The first non-empty page goes to books and every
 * later one goes to moreBooks. The scope is cancelled in onCleared.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.exit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollalix.zhuishushenqi.reader.txtreader.exit.data.ExitReaderBook
import com.ixlefen.BookRepository
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineLauncher
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.DensityUtil2
import com.ixlefen.JobFactory
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExitReaderViewModel : ViewModel() {
    private val scope = CoroutineScopeFactory.createScope(CoroutineDispatchers.io().plus(ErrorHandler()))
    private val repository: BookRepository = BookRepository()
    private val books: MutableLiveData<List<ExitReaderBook>> = MutableLiveData()
    private val moreBooks: MutableLiveData<List<ExitReaderBook>> = MutableLiveData()

    // Offset of the next page; advanced by the number of books already loaded
    private var page: Int = 0

    override fun onCleared() {
        super.onCleared()
        CoroutineScopeFactory.cancelScope(scope)
    }

    fun fetchBooks(bookId: String) {
        CoroutineLauncher.startJob(scope, JobFactory.newJob()) {
            val bean = repository.fetchBooks(page, 10, bookId)
            CoroutineLauncher.runWithContext(CoroutineDispatchers.main()) {
                // A failed or empty response changes nothing, so page stays where it was and the
                // next call asks for the same offset again.
                if (bean.ok && bean.books.isNotEmpty()) {
                    // page is still 0 only until a page has arrived, so this check separates the
                    // first list from later ones. For example, a first result of 10 books sets
                    // page to 10, and the next call requests offset 10 and posts to moreBooks.
                    if (page == 0) {
                        books.value = bean.books
                    } else {
                        moreBooks.value = bean.books
                    }
                    page += bean.books.size
                }
            }
        }
    }

    fun getBooks(): LiveData<List<ExitReaderBook>> = books
    fun getMoreBooks(): LiveData<List<ExitReaderBook>> = moreBooks

    /**
     * This handler is added to the scope's context and only prints the stack trace. A failure that
     * reaches it leaves page and both LiveData values unchanged.
     */
    private class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }

    }

}
