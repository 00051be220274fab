package com.sollalix.zhuishushenqi.ui.category.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlefen.CategoryTagAdapter
import com.ixlefen.CategoryViewModel
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity
import com.sollalix.zhuishushenqi.ui.category.bean.FirstTag
import com.sollalix.zhuishushenqi.ui.category.bean.ThirdTag

/**
 * One page of the category home: the second tags of a first tag, each a title row and its third tags; a tap on a
 * third tag opens its book list.
 */
class CategoryFragment : Fragment(), CategoryTagAdapter.OnItemClickListener {

    private lateinit var firstTag: FirstTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        firstTag = requireArguments().getSerializable(ARG_FIRST_TAG) as FirstTag
        val adapter = CategoryTagAdapter(this)
        adapter.setCategories(ViewModelProvider(this).get(CategoryViewModel::class.java).buildThirdTagList(firstTag))
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    override fun onItemClick(position: Int, category: ThirdTag) {
        startActivity(
            CategoryTagDetailListActivity.newIntentWithFirstTag(
                requireContext(), category.name, "", category.gender, category.secondTag, category.alias,
                firstTag.firstTagName
            )
        )
    }

    companion object {
        private const val ARG_FIRST_TAG = "first_tag"

        fun newInstance(firstTag: FirstTag): CategoryFragment {
            return CategoryFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_FIRST_TAG, firstTag) }
            }
        }
    }
}
