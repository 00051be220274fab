/*
 * Shows which phone contacts already use the app and which can be invited. initViewAndData binds
 * views and starts loading when contact permission is already granted. checkPermissionAndLoad
 * either sends the user to a permission screen or shows the list, and with network calls
 * loadContactList, which uploads contacts once and then asks the presenter for followers, waiting
 * one second after a fresh upload. showFollowers rebuilds the adapter rows from the followers and
 * the still-unmatched contacts, and event handlers later patch follow states in that adapter.
 */
package com.ixlefen;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.widget.LoadingView;
import com.sollalix.zhuishushenqi.model.AnyItem;
import com.sollalix.zhuishushenqi.model.mine.ContactBean;
import com.sollalix.zhuishushenqi.model.mine.ContactFollower;
import com.sollalix.zhuishushenqi.ui.PermissionActivity;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowContactFragment extends BasePresenterFragment<PrimitiveReader> implements FollowContactView, LoadingView.OnClickRealodListener, View.OnClickListener, InviteFragment.InviteListener {
    public static String APP_STORE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.sollalix.zhuishushenqi&ckey=YOUR_CKEY";
    public FollowContactAdapter adapter;
    public List<ContactBean> contactBeans = new ArrayList();
    public List<ContactFollower> contactFollowers = new ArrayList();
    public LinearLayout contactLayout;
    public List<AnyItem> items = new ArrayList();
    public LoadingView loadingView;
    public Handler mHandler;
    public Runnable mRunnableWaiting;
    public Button openContactButton;
    public PullLoadMoreRecyclerView recyclerView;

    public static FollowContactFragment newInstance() {
        return new FollowContactFragment();
    }

    /**
     * The upload runs only while contactBeans is empty. onComplete refills the list from
     * ContactManager and passes its boolean on to requestFollowers, where true delays the request.
     */
    public final void loadContactList() {
        if (this.contactBeans.isEmpty()) {
            ContactManager.getInstance().uploadContacts(getContext(), new ContactManager.UploadCallback() {
                @Override
                public void onComplete(boolean z) {
                    FollowContactFragment.this.contactBeans.addAll(ContactManager.getInstance().getContacts());
                    FollowContactFragment.this.requestFollowers(z);
                }

                @Override
                public void onUploadFail(String str) {
                    // An invalid token is handed to AccountManager; any other failure text
                    // replaces the list with an empty-state message.
                    if ("TOKEN_INVALID".equals(str)) {
                        AccountManager.handleTokenInvalid(FollowContactFragment.this.getActivity());
                    } else {
                        FollowContactFragment.this.showErrorMsg(str);
                    }
                }
            });
        } else {
            requestFollowers(false);
        }
    }

    public void checkPermissionAndLoad(boolean z) {
        // Passing true skips the permission check. Passing false on API 23+ without READ_CONTACTS
        // opens PermissionActivity instead of loading; onContactPermissionGetEvent later calls
        // this with true.
        if (!z && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") != 0) {
            Intent intent = new Intent(getActivity(), PermissionActivity.class);
            intent.putExtra("Permission", "CONTACTS");
            intent.putExtra(PermissionActivity.isForceKey, false);
            startActivity(intent);
            return;
        }
        // Hides the open-contacts prompt and shows the list in a loading state before any request
        // starts.
        this.contactLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.loadingView.showLoading(true);
        if (NetworkUtils4.isNetworkAvailable()) {
            loadContactList();
        } else {
            this.loadingView.showRetry();
        }
    }

    public final void requestFollowers(boolean z) {
        // The runnable is kept in mRunnableWaiting so onDestroyView can cancel it; both paths send
        // the same request (0, 100).
        if (z) {
            // wait a second after a fresh upload before asking for the followers
            this.mRunnableWaiting = new Runnable() {
                @Override
                public void run() {
                    FollowContactFragment.this.mPresenter.loadFollowers(0, 100);
                }
            };
            this.mHandler.postDelayed(this.mRunnableWaiting, 1000);
            return;
        }
        this.mPresenter.loadFollowers(0, 100);
    }

    @Override
    public void showFollowers(List<ContactFollower> list) {
        this.loadingView.showLoading(false);
        // A non-empty items list means a refresh, so rows, overflow followers and contacts are
        // reset. Contacts are reloaded from ContactManager so ones matched last time count again.
        if (!this.items.isEmpty()) {
            this.items.clear();
            this.contactFollowers.clear();
            this.contactBeans.clear();
            this.contactBeans.addAll(ContactManager.getInstance().getContacts());
        }
        int size = list.size();
        if (size > 0) {
            // The caller's list is cut to its first five followers in place, and the rest go to
            // contactFollowers. size keeps the original count for the header: 7 followers give a
            // header of 7, five type-1 rows, and a type-3 row holding all 7 once the first five
            // are put back in front.
            if (size > 5) {
                this.contactFollowers.addAll(list.subList(5, size));
                list.subList(5, size).clear();
            }
            this.items.add(0, new AnyItem(0, Integer.valueOf(size)));
            for (ContactFollower contactFollower : list) {
                Iterator<ContactBean> it = this.contactBeans.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ContactBean contactBean = it.next();
                    String mobile = contactFollower.getMobile();
                    // A matched contact lends its name as the follower's source and is removed so
                    // it is not listed again as an invitee. The break right after remove stops the
                    // iterator from being used on the changed list, which would throw
                    // ConcurrentModificationException.
                    if (TextUtils.equals(contactBean.getMobile(), mobile)) {
                        contactFollower.setSource(contactBean.getName());
                        this.contactBeans.remove(contactBean);
                        break;
                    }
                }
                this.items.add(new AnyItem(1, contactFollower));
            }
            // With five or fewer followers, contactFollowers stays empty and no type-3 row is
            // added.
            if (!this.contactFollowers.isEmpty()) {
                this.contactFollowers.addAll(0, list);
                this.items.add(new AnyItem(3, this.contactFollowers));
            }
        }
        int size2 = this.contactBeans.size();
        // Unmatched contacts follow under their own type-0 header with their count, one type-2 row
        // each.
        if (size2 > 0) {
            this.items.add(new AnyItem(0, Integer.valueOf(size2)));
            for (ContactBean anyItem : this.contactBeans) {
                this.items.add(new AnyItem(2, anyItem));
            }
        }
        // A new adapter is built on every call, and pull-to-refresh re-requests followers without
        // the delay. With no followers and no contacts an empty message is shown instead.
        if (size != 0 || size2 != 0) {
            this.adapter = new FollowContactAdapter(getActivity(), this.items);
            this.adapter.setFragmentManager(getFragmentManager());
            this.adapter.setInviteListener(this);
            this.recyclerView.setLinearLayout(this.adapter);
            this.recyclerView.finishLoading(false);
            this.recyclerView.setPullLoadMoreListener(new BookHelpAnswerView() {
                @Override
                public void onLoadData() {
                }

                @Override
                public void onLoadMore() {
                }

                @Override
                public void onRefresh() {
                    FollowContactFragment.this.requestFollowers(false);
                }
            });
            return;
        }
        this.loadingView.showEmpty("暂无好友可邀请");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_concact;
    }

    @Override
    public void initInject() {
        AppComponentHolder.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void initViewAndData(View view) {
        this.recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.pull_recycle);
        this.openContactButton = (Button) view.findViewById(R.id.btn_open_contact);
        // contactLayout is the button's parent, hidden once loading starts.
        this.contactLayout = (LinearLayout) this.openContactButton.getParent();
        this.openContactButton.setOnClickListener(this);
        this.loadingView = LoadingView.addTo(this.recyclerView.rootLayout, this).setErrorStyle0();
        this.mHandler = new Handler();
        // Seeds contactBeans from ContactManager, so loadContactList skips the upload when
        // contacts are already known.
        this.contactBeans.addAll(ContactManager.getInstance().getContacts());
        // Below API 23 permission is granted at install, so loading starts right away. On newer
        // versions it starts only if permission is already granted; otherwise it waits for the
        // button.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_CONTACTS") == 0) {
                checkPermissionAndLoad(true);
            }
        } else {
            checkPermissionAndLoad(true);
        }
    }

    @Override
    public List<ContactBean> getContactBeanList() {
        return this.contactBeans;
    }

    @Override
    public List<ContactFollower> getFollowers() {
        return this.contactFollowers;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_open_contact) {
            checkPermissionAndLoad(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClickReaload() {
        // Without network, a toast and the retry view are shown. Otherwise loading restarts as if
        // permission were granted.
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.show("网络请求异常");
            this.loadingView.showRetry();
            return;
        }
        checkPermissionAndLoad(true);
    }

    @OnEvent
    public void onContactPermissionGetEvent(ContactPermissionEvent event) {
        try {
            checkPermissionAndLoad(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Runnable runnable = this.mRunnableWaiting;
        if (runnable != null) {
            // Drops a pending delayed follower request so it cannot reach the presenter after the
            // view is gone.
            this.mHandler.removeCallbacks(runnable);
        }
    }

    @OnEvent
    public void onFansFollowEvent(SelectableItem selectableItem) {
        if (selectableItem != null) {
            try {
                // Follow-state events are ignored until showFollowers has built an adapter. The
                // three handlers differ only in which event fields carry the name and flag.
                if (this.adapter != null) {
                    this.adapter.updateFollowState(selectableItem.name, selectableItem.selected);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnEvent
    public void onFollowEvent(FollowUserEvent followUserEvent) {
        if (followUserEvent != null) {
            try {
                if (this.adapter != null) {
                    this.adapter.updateFollowState(followUserEvent.name, followUserEvent.flag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnEvent
    public void onMoreFriendsFollowEvent(LabeledFlag labeledFlag) {
        if (labeledFlag != null) {
            try {
                if (this.adapter != null) {
                    this.adapter.updateFollowState(labeledFlag.name, labeledFlag.enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showErrorMsg(String str) {
        this.loadingView.showEmpty(str);
    }

    @Override
    public void showErrorMsg(int i, String str) {
    }
}
