/*
 * Binds each ShortComment.DocsBean to a row inflated from list_item_book_short2, and update
 * reaches the row's child views by their index in the getViewIds array. update fills in the
 * author's avatar, name and level, then either a post flag or a relative time, then the text and
 * the like count. The liked state comes from the local PostUsefulRecord store, followed by a badge
 * and the rating, and then the like and report buttons are wired. A like click runs LikeTask,
 * which calls the API off the main thread. Back on the main thread it marks the row liked, records
 * the like locally and posts a result code on the event bus.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.PostUsefulRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.ShortComment;
import com.sollalix.zhuishushenqi.model.ShortCommentLike;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.sollalix.zhuishushenqi.util.PostHelper;
import com.sollalix.zhuishushenqi.widget.PostFlag;
import com.sollalix.zhuishushenqi.widget.RatingView;
import com.zhuishushenqi.R;

import java.io.IOException;

public class BookShortAdapter extends SingleLayoutAdapter<ShortComment.DocsBean> {

    /**
     * Read once in the constructor; when true, update shows the default avatar drawable instead of
     * loading the author's image URL.
     */
    public boolean noAvatarMode;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Set from the community_user_gender_icon_toggle config flag; when true the avatar_verify
     * badge shows gender, otherwise it shows the author's type.
     */
    public boolean showGenderIcon = false;

    /**
     * Both flags are read only here, so a later change to no-image mode or the config flag reaches
     * only adapters built afterwards.
     */
    public BookShortAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.list_item_book_short2);
        context = inflater.getContext();
        this.inflater = inflater;
        noAvatarMode = AccountManager.isNoImageMode(context);

        showGenderIcon = AppConfigUtil.isConfigEnabled(context, "community_user_gender_icon_toggle");
    }

    /**
     * Order matters: update addresses each view by its index here, so 0 is the avatar, 7 the like
     * count, 10 the like button and 11 the report button; inserting an id shifts every later
     * index.
     */
    @Override
    public int[] getViewIds() {
        return new int[]{
                R.id.avatar,
                R.id.user,
                R.id.lv,
                R.id.time,
                R.id.post_flag,
                R.id.title,
                R.id.content,
                R.id.helpful_count,
                R.id.avatar_verify,
                R.id.rating,
                R.id.book_short_like,
                R.id.book_short_jubao};
    }

    @Override
    public void update(int position, final ShortComment.DocsBean doc) {
        ShortComment.DocsBean.AuthorBean author = doc.getAuthor();
        // A doc without an author returns before any view is bound.
        if (author == null)
            return;

        if (noAvatarMode) {
            findView(0, SmartImageView.class).setImageResource(R.drawable.avatar_default);
        } else {
            findView(0, SmartImageView.class).setImageUrl(author.getScaleAvatar(1), R.drawable.avatar_default);
        }
        setText(1, author.getNickname());
        setText(2, "lv." + author.getLv());

        TextView tv_time = findView(3, TextView.class);
        PostFlag postFlag = findView(4, PostFlag.class);
        // setFlag's result decides which view fills the slot: when it returns true the flag
        // replaces the time, otherwise the time shows as a relative string built from the updated
        // field.
        if (postFlag.setFlag(doc.getState())) {
            tv_time.setVisibility(View.GONE);
            postFlag.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(DateTimeUtil.formatRelativeTime(doc.getUpdated()));
            postFlag.setVisibility(View.GONE);
        }

        setText(6, doc.getContent());

        // Final because the like listener and LikeTask both keep this view so they can update it
        // after the request.
        final TextView likeCountView = findView(7, TextView.class);
        likeCountView.setText(doc.getLikeCount() + "");
        // The row's original text colors are kept so a reused row can drop the liked state.
        if (likeCountView.getTag(R.id.helpful_count) == null) {
            likeCountView.setTag(R.id.helpful_count, likeCountView.getTextColors());
        }
        // Restoring the saved colors and clearing selected on every bind stops a recycled row from
        // keeping another comment's liked look.
        likeCountView.setTextColor((ColorStateList) likeCountView.getTag(R.id.helpful_count));
        likeCountView.setSelected(false);
        // check like stat
        if (AccountManager.isLoggedIn() && AccountManager.getAccount() != null) {
            PostUsefulRecord record = PostUsefulRecordHelper.getInstance().get(
                    AccountManager.getAccount().getUser().getId(),
                    doc.get_id());
            if (record != null && record.type != 0) {
                likeCountView.setTextColor(0xffff0000);
                likeCountView.setSelected(true);
            }
        }
        ImageView avatarVerify = findView(8, ImageView.class);
        // Gender mode always shows the badge: level 2 for male, 3 for female and 4 for anything
        // else, including null.
        if (showGenderIcon) {
            String gender = author.getGender();
            if ("male".equals(gender)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(2);
            } else if ("female".equals(gender)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(3);
            } else {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(4);
            }
        } else {
            // Type mode shows levels 5, 6, 7, 0 and 1 for author, moderator, commentator, official
            // and doyen, and hides the badge for any other or null type.
            String type = author.getType();
            if ("author".equals(type)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(5);
            } else if ("moderator".equals(type)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(6);
            } else if ("commentator".equals(type)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(7);
            } else if ("official".equals(type)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(0);
            } else if ("doyen".equals(type)) {
                avatarVerify.setVisibility(View.VISIBLE);
                avatarVerify.setImageLevel(1);
            } else {
                avatarVerify.setVisibility(View.GONE);
            }
        }

        RatingView rating = findView(9, RatingView.class);
        rating.setValue(doc.getRating());


        LinearLayout like = findView(10, LinearLayout.class);
        // A new listener is set on each bind, so the click acts on the doc currently shown in this
        // row.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String id = doc.get_id();
                // start passes the comment id and then the token, the order
                // LikeTask.doInBackground reads them in; without an account only a toast asking
                // the user to log in appears, and the adapter's context must be an Activity for
                // that cast.
                if (AccountManager.getAccount() != null) {
                    String token = AccountManager.getAccount().getToken();
                    new LikeTask(doc, likeCountView).start(id, token);
                } else {
                    ToastUtil.show((Activity) getContext(BookShortAdapter.this), "点赞需要先登录哦~~");
                }
                // Reports the click to the Sensors Analytics SDK after handling it, as each
                // listener here does.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageView jubao = findView(11, ImageView.class);
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                View contentView = getInflater(BookShortAdapter.this).inflate(R.layout.short_jubao_popupwindow_layout, null);
                final PopupWindow window = new PopupWindow(
                        contentView,
                        DensityUtil2.dp2px(getContext(BookShortAdapter.this), 80.0F),
                        DensityUtil2.dp2px(getContext(BookShortAdapter.this), 25.0F));

                window.setFocusable(true);// 设置popwindow如果点击外面区域，便关闭。
                window.setOutsideTouchable(true);
                window.getContentView().setFocusableInTouchMode(true);
                window.getContentView().setFocusable(true);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Places the popup's left edge one popup width left of the button, at the button's
                // top; for a button at screen x 600 and a 240 px wide popup (80 dp at density 3)
                // it opens at x 360.
                window.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - window.getWidth(), location[1]);
                // Choosing menu_item_2 closes the popup first, then files a report for this
                // comment through PostHelper.
                View item1 = contentView.findViewById(R.id.menu_item_2);
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        window.dismiss();
                        new PostHelper((Activity) getContext(BookShortAdapter.this)).reportPost(doc.get_id(), null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Holds the bound comment and its like count view so the result is drawn on that row.
     */
    public class LikeTask extends BaseAsyncTask<String, Void, ShortCommentLike> {

        public ShortComment.DocsBean comment;
        public TextView likeText;

        public LikeTask(ShortComment.DocsBean comment, TextView likeText) {
            this.comment = comment;
            this.likeText = likeText;
        }


        /**
         * params[0] is the comment id and params[1] the account token; an IOException is printed
         * and becomes a null result.
         */
        @Override
        public ShortCommentLike doInBackground(String... params) {
            try {
                return ApiManager.getInstance().getApi().likeShortComment(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ShortCommentLike shortCommentLike) {
            super.onPostExecute(shortCommentLike);
            // On success the shown count is the doc's count plus one, so 41 becomes 42, and a
            // local record of type 1 is saved so later binds draw this row as liked.
            if (shortCommentLike != null && shortCommentLike.isOk()) {
                likeText.setText((comment.getLikeCount() + 1) + "");
                likeText.setTextColor(0xffff0000);
                likeText.setSelected(true);
                PostUsefulRecordHelper.getInstance()
                        .create(AccountManager.getAccount().getUser().getId(), comment.get_id(), 1);
                // Bus code 0 means the like succeeded, 1 that the server answered ALREADY_LIKED,
                // and 2 any other failure message; a null result posts nothing.
                BusProvider.getInstance().post(new IntValueHolder(0));
            } else if (shortCommentLike != null) {
                if ("ALREADY_LIKED".equals(shortCommentLike.getMsg())) {
                    BusProvider.getInstance().post(new IntValueHolder(1));
                } else {
                    BusProvider.getInstance().post(new IntValueHolder(2));
                }
            }
        }
    }

    /**
     * These static getters let the anonymous listeners reach the adapter's inflater and context
     * through BookShortAdapter.this.
     */
    public static LayoutInflater getInflater(BookShortAdapter adapter){
        return adapter.inflater;
    }

    public static Context getContext(BookShortAdapter adapter){
        return adapter.context;
    }
}
