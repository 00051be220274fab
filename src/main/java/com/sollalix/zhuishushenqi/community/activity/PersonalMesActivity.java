/*
 * Shows the profile page of one community user: a header with counts and a follow button, plus a
 * fragment listing the user's posts. Loading is chained. initAllData fetches the header and stores
 * it in mHeaderModel with isOwnPage set. requestListData then fetches the posts, attaches the
 * stored header and either creates the fragment or feeds the existing one. Only after that does it
 * fill the header view and hide the loading overlay. The two count requests run alongside the list
 * request and update their own views. Follow, unfollow, login and user-info events run this chain
 * again, or only its header part.
 */
package com.sollalix.zhuishushenqi.community.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;
import com.android.zhuishushenqi.httpcore.api.community.TopicApis;
import com.sollalix.zhuishushenqi.community.base.BaseActivity;
import com.sollalix.zhuishushenqi.community.fragment.PersonalFragment;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.community.widget.PerCoordinatorLayout;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.community.PersonListModel;
import com.sollalix.zhuishushenqi.model.community.PersonalHeaderModel;
import com.sollalix.zhuishushenqi.model.starcircle.SubscribedCountResult;
import com.ixlefen.AccountManager;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.ApiError;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.CriticUserManager;
import com.ixlefen.EventBus;
import com.ixlefen.ExposureTracker;
import com.ixlefen.ExposureReporter;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.IntentBuilder;
import com.ixlefen.LoginEvent;
import com.ixlefen.ApiResultCallback;
import com.ixlefen.StatusBarUtils;
import com.ixlefen.Subscribe;
import com.ixlefen.TopicRequestClient;
import com.ixlefen.ToastUtil;
import com.ixlefen.UserInfoChangedEvent;
import com.zhuishushenqi.R;

public class PersonalMesActivity extends BaseActivity implements LoadingView.OnClickRealodListener {
    private PersonalHeaderModel mHeaderModel;
    /**
     * Nickname-update time read from the intent in initAllWidget, or -1 when the extra is absent;
     * each header fill passes it to putDataIntoView.
     */
    private long mLastTime;
    private LoadingView mLoadingView;
    private PerCoordinatorLayout mPerCl;
    private PersonalFragment mPersonalFragment;
    public String mSourcePositionId;
    private String mUserId;

    /**
     * Builds a launch intent carrying only user_id, so the source position stays null on a page
     * opened this way.
     */
    public static Intent createIntent(Context context, String str) {
        return new IntentBuilder().setTarget(context, PersonalMesActivity.class).withString("user_id", str).build();
    }

    public void followUser() {
        // Any non-null reply redraws the header, but a FollowUserEvent is broadcast only when the
        // reply is ok; a null reply does neither.
        BookCommunityApi.postLike(this.mUserId, new CommunityApiCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel baseModel) {
                if (baseModel != null) {
                    PersonalMesActivity.this.initHeadData();
                    if (baseModel.ok) {
                        EventBus.getStore().post(new FollowUserEvent(PersonalMesActivity.this.mUserId, true));
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_community_person_mes;
    }

    /**
     * refreshData is passed on to requestListData. It decides whether a list failure keeps the
     * current content or switches to the retry view.
     */
    public void initAllData(final boolean refreshData) {
        BookCommunityApi.getPersonalHeader(this.mUserId, new CommunityApiCallback<PersonalHeaderModel>() {

            @Override
            public void onFailure(String str) {
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
                // A header failure always ends in the retry view, because the list request that
                // would hide the overlay is never made.
                PersonalMesActivity.this.mLoadingView.showRetry();
            }

            @Override
            public void onSuccess(PersonalHeaderModel personalHeaderModel) {
                if (personalHeaderModel != null) {
                    // isOwnPage is set by comparing mUserId with the signed-in account before the
                    // model is stored for the list step.
                    personalHeaderModel.isOwnPage = AccountManager.isCurrentUser(PersonalMesActivity.this.mUserId);
                    PersonalMesActivity.this.mHeaderModel = personalHeaderModel;
                    // The list callback reads mHeaderModel when it succeeds, so the header must be
                    // stored before the list request starts.
                    PersonalMesActivity.this.requestListData(refreshData);
                    PersonalMesActivity.this.loadDaShenSubscribedData();
                    PersonalMesActivity.this.loadDaShenTopicCollectedData();
                }
            }
        });
    }

    public void initAllWidget() {
        // The status bar style is applied before the id check, so it is set even when an empty id
        // closes the screen at once.
        setBarColor();
        this.mUserId = getIntent().getStringExtra("user_id");
        this.mSourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
        if (TextUtils.isEmpty(this.mUserId)) {
            finish();
            return;
        }
        this.mPerCl = (PerCoordinatorLayout) findViewById(R.id.community_coordinatorlayout);
        // The button style is chosen once here, from whether the viewed id belongs to the
        // signed-in user.
        this.mPerCl.setBtnStyle(AccountManager.isCurrentUser(this.mUserId));
        Intent intent = getIntent();
        if (intent != null) {
            this.mLastTime = intent.getLongExtra("nickname_updated_time", -1);
        }
        // The overlay must exist before initData, which shows it; the callbacks later hide it or
        // switch it to retry.
        this.mLoadingView = LoadingView.addTo((ViewGroup) findViewById(R.id.fl_root), this).setErrorStyle0();
        initData();
    }

    public void initData() {
        this.mLoadingView.showLoading(true);
        initAllData(false);
    }

    public void initHeadData() {
        // Header-only reload used after follow or unfollow. It redraws the header view, leaves
        // mHeaderModel and the post list unchanged, and on failure only shows a toast.
        BookCommunityApi.getPersonalHeader(this.mUserId, new CommunityApiCallback<PersonalHeaderModel>() {

            @Override
            public void onFailure(String str) {
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
            }

            @Override
            public void onSuccess(PersonalHeaderModel personalHeaderModel) {
                if (personalHeaderModel != null) {
                    PersonalMesActivity.this.mPerCl.putDataIntoView(personalHeaderModel, PersonalMesActivity.this.mLastTime);
                }
            }
        });
    }

    public void loadDaShenSubscribedData() {
        String str = this.mUserId;
        // A null id skips the request. A failed request is ignored, so the view keeps its last
        // count.
        if (str != null) {
            CriticUserManager.getInstance().getApi().getCriticUserSubscribedCount(str).enqueue(new ApiResultCallback<SubscribedCountResult>() {

                @Override
                public void onFailed(ApiError apiError) {
                }

                @Override
                public void onSuccess(SubscribedCountResult subscribedCountResult) {
                    PersonalMesActivity.this.mPerCl.updateDaShenSubscribedView(subscribedCountResult);
                }
            });
        }
    }

    public void loadDaShenTopicCollectedData() {
        String str = this.mUserId;
        // Follows the same pattern as the subscribed count, but goes through TopicRequestClient
        // and updates the collected-topic view.
        if (str != null) {
            TopicRequestClient.getInstance().getApi().getTopicCollectedCount(str).enqueue(new ApiResultCallback<SubscribedCountResult>() {

                @Override
                public void onFailed(ApiError apiError) {
                }

                @Override
                public void onSuccess(SubscribedCountResult subscribedCountResult) {
                    PersonalMesActivity.this.mPerCl.updateDaShenTopicCollectedView(subscribedCountResult);
                }
            });
        }
    }

    @Override
    public void onClickReaload() {
        initData();
    }

    public void onDestroy() {
        super.onDestroy();
        ExposureReporter.getInstance().clearExposures(hashCode());
        ExposureTracker.removeCachedExposures(hashCode());
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // After a login the page switches to the newly signed-in user's id, shows the loading
        // overlay and reloads header and list in refresh mode. Events without an account or user
        // are ignored.
        if (loginEvent != null) {
            Account account = loginEvent.getAccount();
            if (!(account == null || account.getUser() == null)) {
                this.mUserId = account.getUser().getId();
                LoadingView loadingView = this.mLoadingView;
                if (loadingView != null) {
                    loadingView.showLoading(true);
                }
                initAllData(true);
            }
        }
    }

    public void onRestart() {
        // When the activity restarts, only the two counts are fetched again; the header and post
        // list keep their data.
        super.onRestart();
        loadDaShenSubscribedData();
        loadDaShenTopicCollectedData();
    }

    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent userInfoChangedEvent) {
        refreshData();
    }

    public void openFragment(PersonListModel personListModel) {
        this.mPersonalFragment = PersonalFragment.newInstance(personListModel, this.mUserId, this.mSourcePositionId);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_content, this.mPersonalFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, but then the change may be lost if the state is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    /** A successful header reply is stored, as initAllData() does, and the list reloads with it. */
    public void refreshData() {
        BookCommunityApi.getPersonalHeader(this.mUserId, new CommunityApiCallback<PersonalHeaderModel>() {

            // Unlike initAllData, a failure here leaves the current content in place and shows no
            // retry view.
            @Override
            public void onFailure(String str) {
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
            }

            @Override
            public void onSuccess(PersonalHeaderModel personalHeaderModel) {
                if (personalHeaderModel != null) {
                    personalHeaderModel.isOwnPage = AccountManager.isCurrentUser(PersonalMesActivity.this.mUserId);
                    PersonalMesActivity.this.mHeaderModel = personalHeaderModel;
                    PersonalMesActivity.this.requestListData(true);
                    PersonalMesActivity.this.loadDaShenSubscribedData();
                    PersonalMesActivity.this.loadDaShenTopicCollectedData();
                }
            }
        });
    }

    public void requestListData(final boolean isRefreshData) {
        // Both modes show a toast on failure. Only the first load (isRefreshData false) switches
        // to the retry view; a refresh keeps what is already shown.
        BookCommunityApi.getUserPosts(this.mUserId, 0, new CommunityApiCallback<PersonListModel>() {

            @Override
            public void onFailure(String str) {
                if (isRefreshData) {
                    ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
                    return;
                }
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
                PersonalMesActivity.this.mLoadingView.showRetry();
            }

            @Override
            public void onSuccess(PersonListModel personListModel) {
                if (personListModel != null) {
                    personListModel.headerModel = PersonalMesActivity.this.mHeaderModel;
                    // The first successful list creates the fragment. Later ones reuse it through
                    // putPersonListModel, so a refresh does not rebuild it.
                    if (PersonalMesActivity.this.mPersonalFragment == null) {
                        PersonalMesActivity.this.openFragment(personListModel);
                    } else {
                        PersonalMesActivity.this.mPersonalFragment.putPersonListModel(personListModel);
                    }
                    // The header view is filled only after the list arrives, so header and list
                    // appear together when the overlay hides.
                    PersonalMesActivity.this.mPerCl.putDataIntoView(PersonalMesActivity.this.mHeaderModel, PersonalMesActivity.this.mLastTime);
                    PersonalMesActivity.this.mLoadingView.showLoading(false);
                }
            }
        });
    }

    public void setBarColor() {
        StatusBarUtils.setLightStatusBar(this);
    }

    public void unfollowUser() {
        // Mirrors followUser, but goes through BookCommunityApi.postReport and broadcasts
        // FollowUserEvent with false on an ok reply.
        BookCommunityApi.postReport(this.mUserId, new CommunityApiCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel baseModel) {
                if (baseModel != null) {
                    PersonalMesActivity.this.initHeadData();
                    if (baseModel.ok) {
                        EventBus.getStore().post(new FollowUserEvent(PersonalMesActivity.this.mUserId, false));
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.show(PersonalMesActivity.this, PersonalMesActivity.this.getString(R.string.intent_fail_str));
            }
        });
    }
}
