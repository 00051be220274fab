/*
 * Pages one CategoryFragment per FirstTag in list order, and the page count follows the list size.
 */
package com.ixlefen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sollalix.zhuishushenqi.ui.category.bean.FirstTag
import com.sollalix.zhuishushenqi.ui.category.fragment.CategoryFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible fragment reach RESUMED, while the
 * others stop at STARTED.
 */
class CategoryPagerAdapter(
    fm: FragmentManager,
    private val firstTags: List<FirstTag>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return firstTags.size
    }

    override fun getItem(position: Int): Fragment {
        return CategoryFragment.Companion.newInstance(firstTags[position])
    }
}
