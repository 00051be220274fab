package com.ixlefen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.model.Follower;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a user's follow lists: position 0 lists whom the user follows, position 1 the user's
 * followers.
 */
public class TabFragment extends BasePresenterFragment<FollowListPresenter> implements FollowerCallback {
    public String userId;
    public int position;
    public boolean showThirdTab;
    public FollowerAdapter adapter;

    public static TabFragment newInstance(String userId, int position, boolean showThirdTab) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putInt("position", position);
        args.putBoolean("show_third_tab", showThirdTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        processBeforeAnything();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    /** The list is made in onCreateView; there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getQtService().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString("user_id");
            position = args.getInt("position");
            showThirdTab = args.getBoolean("show_third_tab");
        }
        adapter = new FollowerAdapter(getContext(), new ArrayList<Follower>(), false);
        ((RecyclerView) view).setAdapter(adapter);
        if (position == 0) {
            mPresenter.loadFollowings(userId, 0);
        } else {
            mPresenter.loadFollowers(userId, 0);
        }
    }

    @Override
    public void onFollowersLoaded(List<Follower> followers) {
        adapter.setItems(followers);
    }
}
