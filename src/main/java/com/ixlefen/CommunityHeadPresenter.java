/*
 * Header setup for a single community tab. It pairs one BookHelpIndexFragment with one title,
 * starts at index 0 and reports itself disabled. It also hides the category and tag layouts and
 * the header's dynamic views.
 */
package com.ixlefen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.sollalix.zhuishushenqi.community.widget.PerHeadView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityHeadPresenter implements
		CommunityHeadContract {

	public CommunityHeadPresenter() {
	}

	@Override
	public List<Fragment> getFragments() {
		List<Fragment> list = new ArrayList<>(1);
		list.add(BookHelpIndexFragment.newInstance("", "", ""));
		return list;
	}

	@Override
	public String[] getTabTitles() {
		//社区只配置展示“书荒互助”
		String[] strings = {"书荒互助"};
		return strings;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public int getDefaultIndex() {
		return 0;
	}

	@Override
	public void hideLayouts(LinearLayout categoryLayout, LinearLayout tagLayout) {
		// The category and tag layouts get INVISIBLE, which in Android keeps their space. The
		// dynamic views below get GONE, which removes theirs.
		BitmapTransformer.setViewVisibility(categoryLayout, View.INVISIBLE);
		BitmapTransformer.setViewVisibility(tagLayout, View.INVISIBLE);
	}

	@Override
	public void hideDynamicViews(PerHeadView header) {
		BitmapTransformer.setVisibilities(View.GONE,
				header.findViewById(R.id.rl_dynamic),
				header.findViewById(R.id.fl_dynamic),
				header.findViewById(R.id.v_divider_dynamic));
	}
}
