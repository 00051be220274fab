/*
 * Shows one user's bookshelf as a vertical list. initAllWidget reads the user id, user name and
 * source position from the launching intent, titles the toolbar by whether that id is the
 * signed-in account's, attaches an empty adapter and a loading overlay, then calls initData.
 * initData shows the loading state and requests the shelf. On success it hides the overlay and
 * hands the books to the adapter. On failure it toasts the message and switches to the retry
 * state, and a click there calls initData again.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.community.BookShelfModel;
import com.ixlefen.AccountManager;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.CommunityBookShelfAdapter;
import com.ixlefen.ExposureReporter;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class CommunityBookShelfActivity extends BaseActivity implements LoadingView.OnClickRealodListener {
    private CommunityBookShelfAdapter mBookShelfDetailAdapter;
    private LoadingView mLoadingView;
    private RecyclerView mRecycleView;
    public String mSourcePositionId;
    private String mUserId;
    private String mUserName;

    public int getLayoutId() {
        return R.layout.activity_book_shelf;
    }

    public void initAllWidget() {
        this.mUserId = getIntent().getStringExtra("user_id");
        this.mUserName = getIntent().getStringExtra("user_name");
        this.mSourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
        this.mRecycleView = (RecyclerView) findViewById(R.id.pull_recycle);
        YJToolBar toolbar = (YJToolBar) findViewById(R.id.bookshelf_toolbar);
        // The own-shelf title is used only when a current user id exists and equals the requested
        // id; a signed-out viewer, or any other id, gets the user name followed by the shelf
        // suffix.
        if (!TextUtils.isEmpty(AccountManager.getCurrentUserId()) && AccountManager.getCurrentUserId().equals(this.mUserId)) {
            toolbar.setGravityTitle("我的书架");
        } else {
            toolbar.setGravityTitle(this.mUserName + "的书架");
        }
        // The adapter starts with an empty list and gets the books later through setBooks in the
        // success callback; its source page is set before it is attached.
        this.mBookShelfDetailAdapter = new CommunityBookShelfAdapter(this, new ArrayList());
        this.mBookShelfDetailAdapter.setSourcePage(this.mSourcePositionId);
        this.mRecycleView.setAdapter(this.mBookShelfDetailAdapter);
        this.mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The overlay is added into the fl_root container with this activity as its reload
        // listener. It must exist before initData, which calls showLoading on it.
        this.mLoadingView = LoadingView.addTo((ViewGroup) findViewById(R.id.fl_root), this).setErrorStyle0();
        setBarColor();
        initData();
    }

    public void initData() {
        this.mLoadingView.showLoading(true);
        BookCommunityApi.getBookShelf(this.mUserId, new CommunityApiCallback<BookShelfModel>() {

            @Override
            public void onSuccess(BookShelfModel bookShelfModel) {
                CommunityBookShelfActivity.this.mLoadingView.showLoading(false);
                CommunityBookShelfActivity.this.mBookShelfDetailAdapter.setBooks(bookShelfModel.books);
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.show(CommunityBookShelfActivity.this, str);
                CommunityBookShelfActivity.this.mLoadingView.showRetry();
            }
        });
    }

    public void onClickReaload() {
        initData();
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the exposures kept under this instance's hashCode when the screen is destroyed.
        ExposureReporter.getInstance().clearExposures(hashCode());
    }

    public void setBarColor() {
        this.mTintManager.setStatusBarTintEnabled(true);
        StatusBarUtils.applyStatusBarStyle(this, this.mTintManager);
    }

    /**
     * Only replaces the field; the adapter keeps the source page it was given in initAllWidget.
     */
    public void setSourcePositionId(String str) {
        this.mSourcePositionId = str;
    }
}
