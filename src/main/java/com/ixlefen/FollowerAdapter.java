/*
 * Binds a list of Follower models to rows on top of BaseLoadMoreAdapter. Each row shows an avatar,
 * a nickname, an optional source line, counts of posts, followings and fans, a level icon and an
 * author-status icon. In mode 1 with showSource set, unfollowed users get a follow button that
 * calls followUser, and the result is written back into that same Follower. updateFollowState lets
 * callers apply, by user id, a follow change made elsewhere. Tapping a row opens
 * PersonalMesActivity for that user.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.Follower;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.zhuishushenqi.R;

import java.util.List;

public class FollowerAdapter extends BaseLoadMoreAdapter<Follower, FollowerAdapter.FollowerViewHolder> {
    /** Mode in which unfollowed users get a follow button. */
    private static final int MODE_WHO_SHOULD_FOLLOW =1;
    /**
     * When true, rows show the source line and, in mode 1, follow buttons.
     */
    public boolean showSource;
    public Context context;
    /**
     * Defaults to 0, so follow buttons stay hidden until setMode(MODE_WHO_SHOULD_FOLLOW).
     */
    public int mode;
    public FollowerAdapter(Context context, List<Follower> followers, boolean showSource) {
        super(followers);
        this.context = context;
        this.showSource = showSource;
    }
    /**
     * Changes only the first follower with a matching id, then redraws the whole list. An unknown
     * id changes nothing and triggers no refresh.
     */
    public void updateFollowState(String userId, boolean followed){
        for(Follower follower: getItems()) {
            if(follower.get_id().equals(userId)) {
                follower.setFollowed(followed);
                notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * On success the button is hidden at once and the model is marked as followed, so a rebind
     * keeps it hidden. FollowUserEvent informs other listeners. A failed result or a failure shows
     * only a toast.
     */
    public void followUser(final View view, final Follower follower) {
        BookCommunityApi.postLike(follower.get_id(), new CommunityApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if (result.ok) {
                    ToastUtil.show("关注成功");
                    view.setVisibility(View.GONE);
                    follower.setFollowed(true);
                    BusProvider.getInstance().post(new FollowUserEvent(follower.get_id(), true));
                } else {
                    ToastUtil.show(result.error);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
    @Override
    public void bindItem(FollowerViewHolder holder, int position) {
        // Every branch below sets visibility and listeners explicitly, because the holder may
        // still carry state from a row bound earlier. Any exception is caught and printed, which
        // can leave a row partly bound.
        final Follower follower = getItem(position);
        try {
            holder.avatarView.setImageUrl(follower.getFullAvatar(), R.drawable.avatar_default);
            holder.nameView.setText(follower.getNickname());

            // The source line shows only when showSource is set and the follower has a non-empty
            // source; the source is shown after a fixed label.
            if (showSource) {
                if (TextUtils.isEmpty(follower.getSource())) {
                    holder.sourceView.setVisibility(View.GONE);
                } else {
                    holder.sourceView.setVisibility(View.VISIBLE);
                    holder.sourceView.setText("通讯录:" + follower.getSource());
                }
            } else {
                holder.sourceView.setVisibility(View.GONE);
            }
            // The description sits below the source line when that line shows, and is otherwise
            // aligned to the avatar's bottom. Passing 0 removes the other rule, which a recycled
            // holder may still carry.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.descView.getLayoutParams();
            if (holder.sourceView.getVisibility() == View.VISIBLE) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.BELOW, holder.sourceView.getId());
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, holder.avatarView.getId());
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            }
            holder.descView.setLayoutParams(layoutParams);

            holder.descView.setText(String.format("动态 %d   关注 %d   粉丝 %d", follower.getTweets(), follower.getFollowings(), follower.getFollowers()));
            // Levels map to index level minus 1, so level 3 uses levelIcons[2]. Level 0, negative
            // levels and levels past the array fall back to levelIcons[0].
            if (follower.getLv() - 1 >= 0 && follower.getLv() - 1 < ForumConstants.levelIcons.length) {
                holder.levelIcon.setImageResource(ForumConstants.levelIcons[follower.getLv() - 1]);
            } else {
                holder.levelIcon.setImageResource(ForumConstants.levelIcons[0]);
            }

            // An empty type, or a state of 0 from UserInfo.getStateType, hides the status icon;
            // other states index authorIcons.
            if (!TextUtils.isEmpty(follower.getType())) {
                int state = UserInfo.getStateType(follower.getType());
                if (state != 0) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(ForumConstants.authorIcons[state]);
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                }
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }

            // The button shows only in mode 1 with showSource set, and only for followers not yet
            // followed. The listener is rebound each time, so it acts on this row's follower.
            if (mode ==MODE_WHO_SHOULD_FOLLOW && showSource) {
                if (!follower.isFollowed()) {
                    holder.followButton.setVisibility(View.VISIBLE);
                    holder.followButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            followUser(v, follower);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    holder.followButton.setVisibility(View.GONE);
                }
            } else {
                holder.followButton.setVisibility(View.GONE);
            }

            // Opens the profile screen with the user id under "user_id" and a fixed position id
            // set through PostSourceHelper.
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(context, PersonalMesActivity.class);
                    intent.putExtra("user_id", follower.get_id());
                    PostSourceHelper.putPositionId(intent, "70");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FollowerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_follower, parent, false);
        return new FollowerViewHolder(view);
    }

    /**
     * Affects only rows bound afterwards; it does not refresh the list.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up the row's views once, so bindItem only has to fill them.
     */
    public static class FollowerViewHolder extends RecyclerView.ViewHolder {

        public NewCoverView avatarView;
        public TextView nameView;
        public TextView sourceView;
        public TextView descView;
        public ImageView levelIcon;
        public RelativeLayout itemContainer;
        public ImageView statusIcon;
        public TextView followButton;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            avatarView = (NewCoverView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status_icon);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_leval_icon);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            followButton = (TextView) itemView.findViewById(R.id.tv_follow);
        }

    }

}
