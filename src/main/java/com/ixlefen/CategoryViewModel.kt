/*
 * Loads the book category tree over the network, publishes it through LiveData and turns one
 * first-level tag into a flat list for display. loadBookCategory picks a sex value, requests the
 * categories and sets the bundle, status and message LiveData. Its subscription is held in a
 * CompositeDisposable that onCleared disposes. buildThirdTagList flattens a FirstTag into rows
 * where type 0 is a group header, 1 and 2 are tags, and 3 is a trailing row. collectGroupIndexes,
 * findNearestIndex and findThirdTagIndex map between header positions in that list and group
 * numbers.
 */
package com.ixlefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper
import com.android.zhuishushenqi.model.http.response.NormalSubscriber
import com.sollalix.zhuishushenqi.model.NewUserAttribute
import com.sollalix.zhuishushenqi.ui.category.bean.CategoryBundle
import com.sollalix.zhuishushenqi.ui.category.bean.FirstTag
import com.sollalix.zhuishushenqi.ui.category.bean.ThirdTag
import com.zhuishushenqi.R
import io.reactivex.disposables.CompositeDisposable

class CategoryViewModel : ViewModel() {
    private val categoryHelper = CategoryRetrofitHelper()

    /**
     * tag 选中位置
     */
    private var selectedTagIndex = -1

    private val bundleLiveData = MutableLiveData<CategoryBundle>()

    private val disposables = CompositeDisposable()

    /**
     * 1 空数据 2 完成 3 错误页面
     */
    private val statusLiveData = MutableLiveData<Int>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Names come out in the same order as firstTags, and an empty list gives an empty array.
     */
    fun extractFirstTagNames(categoryBundle: CategoryBundle): Array<String> {
        val firstTags = categoryBundle.firstTags
        return Array(categoryBundle.firstTags.size) { index ->
            firstTags[index].firstTagName
        }
    }

    /**
     * Holds string resource ids for messages, such as the failure toast text.
     */
    private val messageLiveData = MutableLiveData<Int>()

    fun getCategoryLiveData(): LiveData<CategoryBundle> = bundleLiveData

    fun getStatusLiveData(): LiveData<Int> = statusLiveData

    fun getMessageLiveData(): LiveData<Int> = messageLiveData

    fun getSelectedIndex() = selectedTagIndex

    fun setSelectedIndex(index: Int) {
        selectedTagIndex = index
    }

    /**
     * Returns the positions of the type-0 header rows in ascending order; for example, [H, a, b,
     * H, c] gives [0, 3].
     */
    fun collectGroupIndexes(bottomCategoryList: List<ThirdTag>): List<Int> {
        val startPosition = mutableListOf<Int>()
        bottomCategoryList.forEachIndexed { index, thirdTag ->
            if (thirdTag.type == 0) {
                startPosition.add(index)
            }
        }
        return startPosition
    }

    /**
     * Scans from the end and returns the index in starts, not the position itself, of the last
     * start that is at or before first. For example, starts [0, 3, 7] with first 5 gives 1. It
     * gives 0 when starts is empty or no start is at or before first. It relies on starts being
     * ascending, as collectGroupIndexes produces.
     */
    fun findNearestIndex(starts: List<Int>, first: Int): Int {
        // 找到最近的 start
        var nearest = 0
        for (i in starts.indices.reversed()) {
            if (starts[i] <= first) {
                nearest = i
                break
            }
        }
        return nearest
    }

    fun loadBookCategory() {
        val serializable = DiskCacheUtil.readFromFile("new_user_attribute")
        val attribute = serializable as? NewUserAttribute
        // A sex on the logged-in account wins and is mapped to male or female. Otherwise the value
        // comes from the disk-cached attribute, which is null when the cached object is missing or
        // of another type.
        val sex = when (AccountManager.getCurrentAccount()?.user?.userSex) {
            "男" -> "male"
            "女" -> "female"
            else -> DensityUtils3.normalizeSex(attribute?.sex)
        }
        val subscriber =
            categoryHelper.getBookCategory("com.sollalix.zhuishushenqi.newadfree2", "main_free", sex)
                .subscribeWith(object : NormalSubscriber<CategoryBundle>() {
                    override fun onSuccess(categoryBundle: CategoryBundle) {
                        // On a response that is not ok, the bundle is left unchanged and only the
                        // message and, unless selectedTagIndex is 2, the empty status are posted.
                        if (!categoryBundle.ok) {
                            messageLiveData.value = R.string.request_remote_date_failed_toast

                            if (selectedTagIndex != 2) {
                                statusLiveData.value = 1
                            }
                            return
                        } else {
                            if (categoryBundle.firstTags.isEmpty()) {
                                statusLiveData.value = 1
                            } else {
                                // The bundle is posted before status 2, so an observer reacting to
                                // the status already finds the data set.
                                bundleLiveData.value = categoryBundle
                                statusLiveData.value = 2
                            }

                        }
                    }

                    // Any request failure shows the error page (status 3) and the load-failed
                    // message.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        messageLiveData.value = R.string.load_failed_tips
                        statusLiveData.value = 3
                    }
                })
        // Tracked so that onCleared cancels a request still in flight.
        disposables.add(subscriber)
    }

    /**
     * Each secondTag becomes a type-0 header row carrying its name, followed by its own thirdTags.
     * Those tags are changed in place: type 1 under "热门", type 2 otherwise, and secondTag is set
     * to the group name. For example, two groups with 2 and 1 tags give [H, t, t, H, t, end], six
     * rows. With no secondTags, only the type-3 row is returned.
     */
    fun buildThirdTagList(firstTag: FirstTag): List<ThirdTag> {
        val thirdTagList = mutableListOf<ThirdTag>()
        firstTag.secondTags.forEach {
            thirdTagList.add(ThirdTag(name = it.secondTagName).apply {
                type = 0
            })
            if (it.secondTagName == "热门") {
                it.thirdTags.forEach { tag ->
                    tag.type = 1
                    tag.secondTag = it.secondTagName
                }
            } else {
                it.thirdTags.forEach { tag ->
                    tag.type = 2
                    tag.secondTag = it.secondTagName
                }
            }
            thirdTagList.addAll(it.thirdTags)
        }
        val ex = 3
        thirdTagList.add(ThirdTag().apply { type = ex })
        return thirdTagList
    }

    /**
     * Returns the position of the i-th header row, counting from zero, by decrementing group at
     * each header passed. For example, [H, a, b, H, c] with i 1 gives 3. A negative i, or an i at
     * or beyond the header count, gives 0.
     */
    fun findThirdTagIndex(bottomCategoryList: List<ThirdTag>, i: Int): Int {
        var group = i
        var newIndex = 0

        for ((i, thirdTag) in bottomCategoryList.withIndex()) {
            if (group == 0 && thirdTag.type == 0) {
                newIndex = i
                break
            }
            if (thirdTag.type == 0) {
                group--
            }
        }
        return newIndex
    }
}
