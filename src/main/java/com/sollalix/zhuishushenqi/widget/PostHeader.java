/*
 * Header view for a post detail page. It inflates the header layout and lets the host wire its
 * follow, share and more buttons, and show or hide its rating, useful, agree, share and vote
 * parts. The more button opens a popup that createMenu builds on first use and that is reused
 * afterwards. Each time the popup is shown, updateMenuVisibility picks its entries from the post
 * type, isSelf and the logged-in user's rights. Menu actions hand off to PostHelper with the post
 * id from the host AbsPostActivity's getPlaceholder. isSelf, fromDongtai and twitterId are read
 * when delete is tapped, so they must be set before then.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.ui.post.AbsPostActivity;
import com.sollalix.zhuishushenqi.util.PostHelper;
import com.peltario.epubreader.util.ScreenUtils;
import com.ixlefen.AccountManager;
import com.ixlefen.CommunityApiCallback;
import com.ixlefen.BookCommunityApi;
import com.ixlefen.BusProvider;
import com.ixlefen.CommonUtils;
import com.ixlefen.FollowUserEvent;
import com.ixlefen.WechatShareDialog;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class PostHeader extends LinearLayout {
    public Context context;
    public View followView;

    public View menuView;
    public PopupWindow menuPopup;

    /**
     * These are read when the menu is shown and when delete is tapped, so a setter takes effect on
     * the next use of the menu.
     */
    public boolean isSelf;
    public boolean fromDongtai;
    public String twitterId;

    public PostHeader(Context context, boolean isUserSelf) {
        super(context);
        this.context = context;
        this.isSelf = isUserSelf;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.post_header, this);
        // Uses AbsListView params because the header sits inside a list; -1 is MATCH_PARENT for
        // both width and height.
        setLayoutParams(new AbsListView.LayoutParams(-1, -1));

    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public void setFromDongtai(boolean fromDongtai) {
        this.fromDongtai = fromDongtai;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setReadNum(long read) {
        ((TextView) findViewById(R.id.read_count)).setText(CommonUtils.formatReadCount(read));
    }

    // Moderators and officials get the pin/distillate/delete entries; the author only gets delete.
    public final void updateMenuVisibility(View view, String type, String type2) {
        // Visibility 0 is VISIBLE and 8 is GONE. Any exception is printed and leaves the entries
        // as they were.
        try {
            if (type != null && type.equals("book")) {
                // For book posts nothing changes unless someone is logged in. A book or block
                // manager who is not official sees all three entries; everyone else sees delete
                // only when isSelf.
                if (AccountManager.isLoggedIn()) {
                    if (AccountManager.getAccount().getUser().canManagerBook(type2) && !AccountManager.getAccount().getUser().isOfficial()) {
                        view.findViewById(R.id.game_post_menu_3).setVisibility(0);
                        view.findViewById(R.id.game_post_menu_4).setVisibility(0);
                        view.findViewById(R.id.game_post_menu_5).setVisibility(0);
                    } else if (AccountManager.getAccount().getUser().canManagerBlock(type) && !AccountManager.getAccount().getUser()
                            .isOfficial()) {
                        view.findViewById(R.id.game_post_menu_3).setVisibility(0);
                        view.findViewById(R.id.game_post_menu_4).setVisibility(0);
                        view.findViewById(R.id.game_post_menu_5).setVisibility(0);
                    } else {
                        view.findViewById(R.id.game_post_menu_3).setVisibility(8);
                        view.findViewById(R.id.game_post_menu_4).setVisibility(8);
                        int i = R.id.game_post_menu_5;
                        int i2 = 0;
                        if (!this.isSelf) {
                            i2 = 8;
                        }
                        view.findViewById(i).setVisibility(i2);
                    }
                }
            } else if (type == null || !(type.equals("review") || type.equals("girl") || type.equals("help") ||
                    type.equals("yingxiong") || type.equals("erciyuan") || type.equals("dahua") || type.equals
                    ("original") || type.equals("ramble") || type.equals("wangwen") || type.equals("book"))) {
                // Types outside the listed sections, including null, only ever reveal delete for
                // the poster. Entries are never hidden on this path, so they keep whatever state
                // the layout or an earlier call left.
                if (this.isSelf) {
                    view.findViewById(R.id.game_post_menu_5).setVisibility(0);
                }
            } else if (AccountManager.isLoggedIn() && (AccountManager.getAccount().getUser().canManagerBlock(type) || AccountManager.getAccount
                    ().getUser().canManagerBook(type2) || AccountManager.getAccount().getUser().isOfficial())) {
                // For the listed section types, block managers, book managers and official
                // accounts all get every entry, unlike the book branch, where official accounts do
                // not.
                view.findViewById(R.id.game_post_menu_3).setVisibility(0);
                view.findViewById(R.id.game_post_menu_4).setVisibility(0);
                view.findViewById(R.id.game_post_menu_5).setVisibility(0);
            } else {
                // Everyone else on a listed section loses pin and distillate, and keeps delete
                // only if they are the poster.
                view.findViewById(R.id.game_post_menu_3).setVisibility(8);
                view.findViewById(R.id.game_post_menu_4).setVisibility(8);
                int i2 = R.id.game_post_menu_5;
                int i3 = 0;
                if (!this.isSelf) {
                    i3 = 8;
                }
                view.findViewById(i2).setVisibility(i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * showMenu calls this only while menuPopup is null, so the listeners keep the activity and
     * type values of that first call even if later calls pass different ones.
     */
    public final void createMenu(final AbsPostActivity activity, final String type, final String type2) {
        this.menuView = LayoutInflater.from(this.context).inflate(R.layout.menu_popup_window, null);
        // -2 is WRAP_CONTENT. The true flag makes the popup focusable, and with a transparent
        // background plus outside touch enabled, a tap outside closes it.
        this.menuPopup = new PopupWindow(this.menuView, -2, -2, true);
        this.menuPopup.setTouchable(true);
        this.menuPopup.setOutsideTouchable(true);
        this.menuPopup.setBackgroundDrawable(new ColorDrawable(0));
        // Undoes the dimming that showMenu applies: alpha goes back to 1.0, flag 2
        // (FLAG_DIM_BEHIND) is added, and the window attributes are reapplied.
        this.menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                activity.getWindow().addFlags(2);
                activity.getWindow().setAttributes(attributes);
            }
        });
        // Entries 1 and 2 load page 0 and page 1 of the host activity. The post actions below do
        // nothing when getPlaceholder() returns null.
        this.menuView.findViewById(R.id.game_post_menu_1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PostHeader.this.menuPopup.dismiss();
                activity.loadPage(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.menuView.findViewById(R.id.game_post_menu_2).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PostHeader.this.menuPopup.dismiss();
                activity.loadPage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.menuView.findViewById(R.id.game_post_menu_3).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PostHeader.this.menuPopup.dismiss();
                String placeholder = activity.getPlaceholder();
                if (placeholder != null) {
                    new PostHelper(activity, type, type2).setTop(placeholder);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.menuView.findViewById(R.id.game_post_menu_4).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PostHeader.this.menuPopup.dismiss();
                String placeholder = activity.getPlaceholder();
                if (placeholder != null) {
                    new PostHelper(activity, type, type2).setDistillate(placeholder);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Delete takes one of three paths. The poster on a dongtai or twitter post gets
        // confirmDelete mode 3, the poster anywhere else gets mode 2, and anyone else goes through
        // confirmDeletePost.
        this.menuView.findViewById(R.id.game_post_menu_5).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PostHeader.this.menuPopup.dismiss();
                String placeholder = activity.getPlaceholder();
                if (placeholder != null) {
                    if (PostHeader.this.isSelf) {
                        if (PostHeader.this.fromDongtai || (type != null && type.equals("twitter"))) {
                            String str = type;
                            // For a review reached this way, the id to delete is twitterId instead
                            // of the page placeholder.
                            if (str != null && str.equals("review")) {
                                placeholder = PostHeader.this.twitterId;
                            }
                            new PostHelper(activity, type, type2).confirmDelete(3, placeholder, null, null);
                        } else {
                            new PostHelper(activity, type, type2).confirmDelete(2, placeholder, null, null);
                            // Tracks the click and returns here, so the shared tracking call at
                            // the end runs only once per click.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    } else {
                        new PostHelper(activity, type, type2).confirmDeletePost(placeholder);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void bindMoreButton(final String type, final String type2) {
        findViewById(R.id.post_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Context context = PostHeader.this.getContext();
                // The menu needs an AbsPostActivity; in any other context the tap is only tracked.
                if (context instanceof AbsPostActivity) {
                    PostHeader.this.showMenu((AbsPostActivity) context, type, type2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void bindShareButton() {
        findViewById(R.id.post_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Context context = PostHeader.this.getContext();
                if (context instanceof AbsPostActivity) {
                    final AbsPostActivity absPostActivity = (AbsPostActivity) context;
                    // onPostReset runs before the dialog opens. The index chosen in the dialog is
                    // passed straight to scrollToPosition.
                    absPostActivity.onPostReset();
                    new WechatShareDialog(absPostActivity, new WechatShareDialog.ShareListener() {
                        @Override
                        public void onShareSelected(int i) {
                            absPostActivity.scrollToPosition(i);
                        }
                    }).buildDialog().show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setAgreeVisible(boolean z) {
        findViewById(R.id.post_agree_view).setVisibility(z ? 0 : 8);
    }

    public void bindFollow(boolean z, final String str) {
        this.followView = findViewById(R.id.tv_follow);
        // When z is true the follow view is hidden and gets no listener; otherwise it is shown and
        // wired up below.
        this.followView.setVisibility(z ? 8 : 0);
        if (!z) {
            this.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (AccountManager.getAccount() == null) {
                        // With no account, the login screen opens and no request is sent.
                        PostHeader.this.getContext().startActivity(ZssqLoginActivity.createIntent(PostHeader.this.getContext()));
                    } else {
                        // The view is hidden as soon as the request starts. onFailure is empty, so
                        // the view stays hidden whatever the outcome.
                        PostHeader.this.followView.setVisibility(8);
                        BookCommunityApi.postLike(str, new CommunityApiCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                // A reply with ok set to false still arrives in onSuccess; its
                                // error text is shown as a toast and no follow event is posted.
                                if (baseModel.ok) {
                                    BusProvider.getStore().post(new FollowUserEvent(str, true));
                                    ToastUtil.showToast("关注成功");
                                    return;
                                }
                                ToastUtil.showToast(baseModel.error);
                            }

                            @Override
                            public void onFailure(String str) {
                            }
                        });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public final void showMenu(AbsPostActivity absPostActivity, String str, String str2) {
        if (this.menuPopup == null) {
            createMenu(absPostActivity, str, str2);
        }
        updateMenuVisibility(this.menuView, str, str2);
        this.menuPopup.setAnimationStyle(R.style.home_menu_anim);
        int i = R.id.post_detail_more;
        // isOutOfScreen decides placement from the more button and the menu view. When it is true,
        // the popup is shown with gravity 48 (TOP) at the button's x, using the screen height as
        // y; otherwise it drops down below the button.
        boolean d1 = AccountManager.isOutOfScreen(findViewById(i), this.menuView);
        View findViewById = findViewById(i);
        if (d1) {
            this.menuPopup.showAtLocation(findViewById, 48, (int) findViewById.getX(), ScreenUtils.getScreenHeight(this.context));
        } else {
            this.menuPopup.showAsDropDown(findViewById);
        }
        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // from createMenu restores it.
        WindowManager.LayoutParams attributes = absPostActivity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        absPostActivity.getWindow().addFlags(2);
        absPostActivity.getWindow().setAttributes(attributes);
    }

    public void setRatingVisible(boolean z) {
        findViewById(R.id.review_rating_container).setVisibility(z ? 0 : 8);
    }

    public void setUsefulVisible(boolean z) {
        findViewById(R.id.review_useful_container).setVisibility(z ? 0 : 8);
    }

    public void setShareVisible(boolean z) {
        findViewById(R.id.post_detail_share).setVisibility(z ? 0 : 8);
    }

    public void setVoteCount(int i) {
        // Fewer than two options shows nothing, and counts above seven are clamped to the seven
        // item views. For example, 3 shows items 1 to 3 and hides the divider inside item 3, while
        // 10 behaves like 7.
        if (i < 2) {
            return;
        }
        int[] iArr = {R.id.vote_item_1, R.id.vote_item_2, R.id.vote_item_3, R.id.vote_item_4, R.id.vote_item_5, R.id.vote_item_6, R.id.vote_item_7};
        if (i >= 7) {
            i = 7;
        }
        for (int i2 = 0; i2 < i; i2++) {
            findViewById(iArr[i2]).setVisibility(0);
        }
        // The last shown item's own divider is hidden, so no divider follows the last visible
        // option.
        findViewById(iArr[i - 1]).findViewById(R.id.divider).setVisibility(8);
        findViewById(R.id.vote_total_layout).setVisibility(0);
        findViewById(R.id.vote_divider).setVisibility(0);
    }
}
