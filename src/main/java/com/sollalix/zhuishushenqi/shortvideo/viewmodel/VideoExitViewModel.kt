/*
 * Loads the list of videos to show when leaving video playback and publishes it to observers.
 * fetchData launches a coroutine in a private scope that combines a job, the main dispatcher and a
 * handler that prints stack traces. It asks the repository through fetchZsData and writes the
 * result into a private MutableLiveData, which is read through exitVideos. onCleared cancels that
 * scope.
 */
package com.sollalix.zhuishushenqi.shortvideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollalix.zhuishushenqi.bean.fetchZsData
import com.sollalix.zhuishushenqi.shortvideo.model.ExitVideoInfo
import com.ixlefen.RequestResult
import com.ixlefen.ExitVideoRepository
import com.ixlefen.CoroutineDispatchers
import com.ixlefen.CoroutineScopeFactory
import com.ixlefen.JobFactory
import com.ixlefen.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// 视频退出时的视频列表数据
class VideoExitViewModel : ViewModel() {

    /**
     * The handler is built with CoroutineExceptionHandler's key, so the scope's context treats it
     * as its exception handler.
     */
    private val scope = CoroutineScopeFactory.createScope(JobFactory.createJob() + CoroutineDispatchers.main() + VideoExitExceptionHandler(CoroutineExceptionHandler))

    private val repository = ExitVideoRepository()

    private val _exitVideos: MutableLiveData<List<ExitVideoInfo>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        CoroutineScopeFactory.cancel(scope)
    }

    fun fetchData() {
        scope.launch {
            val result = fetchZsData {
                repository.fetchExitVideoList()
            }

            // A failed request or null data yields an empty list, so observers get a list rather
            // than null.
            _exitVideos.value = if (result is RequestResult.Success && result.data != null) {
                result.data
            } else {
                emptyList()
            }
        }
    }

    val exitVideos: LiveData<List<ExitVideoInfo>>
        get() = _exitVideos

    class VideoExitExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
