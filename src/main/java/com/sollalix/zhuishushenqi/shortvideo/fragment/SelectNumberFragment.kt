package com.sollalix.zhuishushenqi.shortvideo.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity
import com.sollalix.zhuishushenqi.shortvideo.data.VideoSelectItem
import com.sollalix.zhuishushenqi.shortvideo.data.VideoStatus
import com.sollalix.zhuishushenqi.shortvideo.viewmodel.VideoViewModel

/**
 * One page of the episode picker: the episode numbers (1-based) of the page in a grid; tapping
 * one plays it, or offers a locked one for unlocking, and the playing one is drawn selected.
 */
class SelectNumberFragment : Fragment() {

    private var items: List<VideoSelectItem> = emptyList()
    private var pageIndex = 0
    private var recyclerView: RecyclerView? = null

    private val viewModel: VideoViewModel
        get() = ViewModelProvider(requireActivity())[VideoViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageIndex = it.getInt(KEY_PAGE)
            items = it.getParcelableArrayList<VideoSelectItem>(KEY_ITEMS) ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 5)
        list.adapter = NumberAdapter()
        recyclerView = list
        return list
    }

    fun getPageIndex(): Int = pageIndex

    /** Shows the playing episode, when it is on this page. */
    fun scrollToSelected() {
        val list = recyclerView ?: return
        list.adapter?.notifyDataSetChanged()
        val selected = items.indexOfFirst { it.position - 1 == viewModel.getCurrentChapterIndex() }
        if (selected >= 0) {
            list.scrollToPosition(selected)
        }
    }

    private inner class NumberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            text.minHeight = (parent.resources.displayMetrics.density * 48).toInt()
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val text = holder.itemView as TextView
            text.text = item.position.toString()
            text.isSelected = item.position - 1 == viewModel.getCurrentChapterIndex()
            text.setOnClickListener {
                if (item.status == VideoStatus.LOCK) {
                    (activity as? VideoActivity)?.showUnlockDialog()
                } else {
                    viewModel.playVideo(viewModel.indexOfVideo(item.position - 1), true)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    object SelectNumberLauncher {
        fun newInstance(items: List<VideoSelectItem>, pageIndex: Int): SelectNumberFragment {
            val fragment = SelectNumberFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_PAGE, pageIndex)
                putParcelableArrayList(KEY_ITEMS, ArrayList(items))
            }
            return fragment
        }
    }

    companion object {
        private const val KEY_PAGE = "page_index"
        private const val KEY_ITEMS = "select_items"
    }
}
