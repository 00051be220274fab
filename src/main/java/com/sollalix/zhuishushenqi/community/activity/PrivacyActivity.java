/*
 * Shows three privacy toggles (bookshelf, book list and book aid) whose selected state mirrors the
 * privacy settings held on the server. Once the widgets are bound, a loading overlay is shown and
 * initData fetches the settings. On success, the overlay is hidden and each ImageView's selected
 * state is copied from the model. A tap sends all three values to updateData with only the tapped
 * one inverted, but leaves the images unchanged. A successful update triggers initData again, so
 * the images change only through a fetched model. A failed fetch shows a retry view, and its
 * callback repeats the load.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.community.widget.YJToolBar;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.community.PrivacyModel;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener, LoadingView.OnClickRealodListener {
    /**
     * The selected state of each image means that setting is enabled. It is written only in
     * initData's success callback.
     */
    private ImageView mImgBookList;
    private ImageView mImgBookShelf;
    private ImageView mImgFindBook;
    /**
     * Created in initAllWidget before the first fetch, because both fetch callbacks use it.
     */
    private LoadingView mLoadingView;
  
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each toggle flips only its own setting and sends all three to the server
        if (view.getId() == R.id.img_book_shelf) {
            ImageView imageView = this.mImgBookShelf;
            // Worked example: with shelf selected, list unselected and find-book selected, a tap
            // here sends (false, false, true). The shelf image stays selected until the reload
            // returns.
            boolean z = !imageView.isSelected();
            ImageView imageView2 = this.mImgBookList;
            boolean isSelected = imageView2.isSelected();
            ImageView imageView3 = this.mImgFindBook;
            updateData(z, isSelected, imageView3.isSelected());
        } else if (view.getId() == R.id.img_book_list) {
            ImageView imageView4 = this.mImgBookShelf;
            boolean isSelected2 = imageView4.isSelected();
            ImageView imageView5 = this.mImgBookList;
            boolean z2 = !imageView5.isSelected();
            ImageView imageView6 = this.mImgFindBook;
            updateData(isSelected2, z2, imageView6.isSelected());
        } else if (view.getId() == R.id.img_find_book) {
            ImageView imageView7 = this.mImgBookShelf;
            boolean isSelected3 = imageView7.isSelected();
            ImageView imageView8 = this.mImgBookList;
            boolean isSelected4 = imageView8.isSelected();
            ImageView imageView9 = this.mImgFindBook;
            updateData(isSelected3, isSelected4, !imageView9.isSelected());
        }
        // Tracking runs for every click, including ids that match no branch above and send no
        // update.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called by the LoadingView's retry action after a failed fetch. It puts the overlay back into
     * loading before fetching again.
     */
    @Override
    public void onClickReaload() {
        LoadingView loadingView = this.mLoadingView;
        loadingView.showLoading(true);
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initAllWidget() {
        // setBarColor uses mTintManager, which BaseActivity.onCreate creates before it calls
        // initAllWidget.
        setBarColor();
        View findViewById = findViewById(R.id.tool_bar);
        ((YJToolBar) findViewById).setGravityTitle("隐私设置");
        View findViewById2 = findViewById(R.id.img_book_shelf);
        this.mImgBookShelf = (ImageView) findViewById2;
        ImageView imageView = this.mImgBookShelf;
        PrivacyActivity privacyActivity = this;
        imageView.setOnClickListener(privacyActivity);
        View findViewById3 = findViewById(R.id.img_book_list);
        this.mImgBookList = (ImageView) findViewById3;
        ImageView imageView2 = this.mImgBookList;
        imageView2.setOnClickListener(privacyActivity);
        View findViewById4 = findViewById(R.id.img_find_book);
        this.mImgFindBook = (ImageView) findViewById4;
        ImageView imageView3 = this.mImgFindBook;
        imageView3.setOnClickListener(privacyActivity);
        // The overlay is attached to fl_root with this activity as its reload listener, which
        // routes retry back to onClickReaload.
        LoadingView addTo = LoadingView.addTo((ViewGroup) findViewById(R.id.fl_root), this);
        addTo = addTo.setErrorStyle0();
        this.mLoadingView = addTo;
        LoadingView loadingView = this.mLoadingView;
        loadingView.showLoading(true);
        // The fetch starts only after all three image fields are assigned, because onSuccess
        // writes to them.
        initData();
    }

    public void initData() {
        BookCommunityApi.getPrivacy(new CommunityApiCallback<PrivacyModel>() {
            @Override
            public void onFailure(String s) {
                ToastUtil.showToast(PrivacyActivity.this, s);
                PrivacyActivity.this.mLoadingView.showRetry();
            }

            @Override
            public void onSuccess(PrivacyModel model) {
                PrivacyActivity.this.mLoadingView.showLoading(false);
                // The model's fields map in the same order as updateData's parameters: shelf,
                // list, then aid.
                PrivacyActivity.this.mImgBookShelf.setSelected(model.privacy.bookshelfEnabled);
                PrivacyActivity.this.mImgBookList.setSelected(model.privacy.booklistEnabled);
                PrivacyActivity.this.mImgFindBook.setSelected(model.privacy.bookaidEnabled);
            }
        });
    }

    public void setBarColor() {
        this.mTintManager.setTintEnabled(true);
        StatusBarUtils.applyStatusBarStyle(this, this.mTintManager);
    }

    /**
     * The parameters are shelf, list and aid, in the order onClick builds them. A failure only
     * shows a toast, and the images were never changed, so nothing needs to be reverted.
     */
    public void updateData(boolean z, boolean z2, boolean z3) {
        BookCommunityApi.updatePrivacy(z, z2, z3, new CommunityApiCallback<BaseModel>() {
            @Override
            public void onFailure(String s) {
                ToastUtil.showToast(PrivacyActivity.this, s);
            }

            @Override
            public void onSuccess(BaseModel model) {
                // Reload so the toggles reflect the server state
                PrivacyActivity.this.initData();
            }
        });
    }
}
