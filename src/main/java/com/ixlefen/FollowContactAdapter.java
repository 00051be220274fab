/*
 * Backs a friend list built from the address book in a RecyclerView, mixing four row types chosen
 * by each AnyItem's type. Type 0 is a count header, 1 a user with follow counts who can be
 * followed, 2 an address-book contact who can be invited by SMS, and 3 a "more" row that opens an
 * InviteFragment. createItemViewHolder picks the layout by type, and bindItem casts the item
 * payload and holder to match. follow calls the community API and then posts a bus event, while
 * updateFollowState lets outside code sync a follower's state back into the list. The host must
 * call setFragmentManager and setInviteListener before the more row does anything.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.AnyItem;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.mine.ContactBean;
import com.sollalix.zhuishushenqi.model.mine.ContactFollower;
import com.zhuishushenqi.R;

import java.util.List;

public class FollowContactAdapter extends BaseLoadMoreAdapter<AnyItem, RecyclerView.ViewHolder> {
    /**
     * Used to start the profile and SMS activities and to read the invite message template.
     */
    public Context context;
    /**
     * Needed to show the InviteFragment from the more row; whether it is null also decides which
     * bus event follow posts.
     */
    public FragmentManager fragmentManager;
    /**
     * Handed to each InviteFragment that the more row creates; while it is null, that row ignores
     * clicks.
     */
    public FollowContactFragment inviteListener;

    @Override
    public int getItemType(int i) {
        return getItem(i).getType();
    }

    public FollowContactAdapter(Context context2, List<AnyItem> list) {
        super(list);
        this.context = context2;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        final AnyItem item = getItem(i);
        try {
            int type = item.getType();
            if (type == 0) {
                // A header's payload is the Integer count shown in its caption.
                int intValue = ((Integer) item.get()).intValue();
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                View childAt = ((ViewGroup) headerViewHolder.itemView).getChildAt(0);
                // The first header hides its first child (visibility 8 is GONE) and words its
                // caption by the row below it. If that row is a follower, the count is of friends
                // already using the app; otherwise it is of friends who can be invited. A header
                // further down shows that child (0 is VISIBLE) and uses the invite caption.
                if (i == 0) {
                    int type2 = getItem(i + 1).getType();
                    childAt.setVisibility(8);
                    if (type2 == 1) {
                        HeaderViewHolder.getCountView(headerViewHolder).setText(intValue + "个好友也在用追书");
                    } else {
                        HeaderViewHolder.getCountView(headerViewHolder).setText(intValue + "个好友可邀请");
                    }
                } else {
                    childAt.setVisibility(0);
                    HeaderViewHolder.getCountView(headerViewHolder).setText(intValue + "个好友可邀请");
                }
            } else if (type == 1) {
                final FollowerViewHolder followerViewHolder = (FollowerViewHolder) viewHolder;
                final ContactFollower contactFollower = (ContactFollower) item.get();
                followerViewHolder.avatarView.setImageUrl(contactFollower.getFullAvatar(), R.drawable.avatar_default);
                followerViewHolder.nameView.setText(contactFollower.getNickname());
                if (TextUtils.isEmpty(contactFollower.getSource())) {
                    followerViewHolder.sourceView.setVisibility(8);
                } else {
                    followerViewHolder.sourceView.setVisibility(0);
                    followerViewHolder.sourceView.setText("通讯录:" + contactFollower.getSource());
                }
                // Shows following and follower counts; for example, 12 and 3 give "关注 12   粉丝 3".
                followerViewHolder.descView.setText(String.format("关注 %d   粉丝 %d", new Object[]{Integer.valueOf(contactFollower.getFollowings()), Integer.valueOf(contactFollower.getFollowers())}));
                // Levels are 1-based while levelIcons is 0-based: level 1 uses icon 0 and level 5
                // uses icon 4. Level 0 or below, or a level past the end of the table, falls back
                // to icon 0.
                int lv = contactFollower.getLv() - 1;
                if (lv < 0 || lv >= ForumConstants.levelIcons.length) {
                    followerViewHolder.levelIconView.setImageResource(ForumConstants.levelIcons[0]);
                } else {
                    followerViewHolder.levelIconView.setImageResource(ForumConstants.levelIcons[lv]);
                }
                // An empty type string, or one that UserInfo maps to state 0, hides the status
                // icon; any other state picks that index in authorIcons.
                if (!TextUtils.isEmpty(contactFollower.getType())) {
                    int stateType = UserInfo.getStateType(contactFollower.getType());
                    if (stateType != 0) {
                        followerViewHolder.statusIconView.setVisibility(0);
                        followerViewHolder.statusIconView.setImageResource(ForumConstants.authorIcons[stateType]);
                    } else {
                        followerViewHolder.statusIconView.setVisibility(8);
                    }
                } else {
                    followerViewHolder.statusIconView.setVisibility(8);
                }
                // The follow button appears only for users not yet followed; a successful follow
                // hides it again from within follow.
                if (!contactFollower.isFollowed()) {
                    followerViewHolder.followButton.setVisibility(0);
                    followerViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            FollowContactAdapter.this.follow(followerViewHolder.followButton, contactFollower);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    followerViewHolder.followButton.setVisibility(8);
                }
                // Tapping the avatar opens that user's profile activity and tags the launch with
                // position id 70.
                followerViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = new Intent(FollowContactAdapter.this.context, PersonalMesActivity.class);
                        intent.putExtra("user_id", contactFollower.get_id());
                        PostSourceHelper.putPositionId(intent, "70");
                        FollowContactAdapter.this.context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else if (type != 2) {
                if (type == 3) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Does nothing until both setFragmentManager and setInviteListener
                            // have been called.
                            if (FollowContactAdapter.this.fragmentManager != null && FollowContactAdapter.this.inviteListener != null) {
                                try {
                                    FragmentTransaction beginTransaction = FollowContactAdapter.this.fragmentManager.beginTransaction();
                                    InviteFragment inviteFragment = InviteFragment.newInstance();
                                    inviteFragment.setInviteListener(FollowContactAdapter.this.inviteListener);
                                    // The fragment is layered over the activity's content view and
                                    // added to the back stack, so Back removes it.
                                    // commitAllowingStateLoss avoids the exception a plain commit
                                    // throws after the host's state has been saved.
                                    beginTransaction.add(android.R.id.content, inviteFragment).addToBackStack(null).commitAllowingStateLoss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            } else {
                // Contact rows show the contact's name. Tapping the invite button opens the SMS
                // app addressed to the contact's mobile number.
                ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
                final ContactBean contactBean = (ContactBean) item.get();
                ContactViewHolder.getNameView(contactViewHolder).setText(contactBean.getName());
                ContactViewHolder.getInviteButton(contactViewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        String str = TextUtils.isEmpty("") ? FollowContactFragment.APP_STORE_URL : "";
                        // The message is the sms_invite_friends template with the user's nickname
                        // and then the link filled in.
                        FollowContactAdapter.this.sendSms(contactBean.getMobile(), String.format(FollowContactAdapter.this.context.getString(R.string.sms_invite_friends), new Object[]{AccountManager.getNickname(), str}));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_follow_contact_header, viewGroup, false));
        } else if (i == 1) {
            return new FollowerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_item_follower_contact, viewGroup, false));
        } else if (i != 3) {
            return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_follow_contact, viewGroup, false));
        } else {
            return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_follow_contact_more, viewGroup, false));
        }
    }

    /**
     * Follows the given user through BookCommunityApi.postLike. view is the button to hide on
     * success, and contactFollower is the item to mark as followed.
     */
    public void follow(final View view, final ContactFollower contactFollower) {
        BookCommunityApi.postLike(contactFollower.get_id(), new CommunityApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // An ok response updates both the view and the model, so a later rebind keeps the
                // button hidden. A response that is not ok shows the server's error text.
                if (baseModel.ok) {
                    ToastUtil.show("关注成功");
                    view.setVisibility(8);
                    contactFollower.setFollowed(true);
                    // Both events carry the followed id and true. Without a FragmentManager the
                    // event is a LabeledFlag; with one it is a TagState.
                    if (FollowContactAdapter.this.fragmentManager == null) {
                        BusProvider.getStore().post(new LabeledFlag(contactFollower.get_id(), true));
                    } else {
                        BusProvider.getStore().post(new TagState(contactFollower.get_id(), true));
                    }
                } else {
                    ToastUtil.show(baseModel.error);
                }
            }

            @Override
            public void onFailure(String str) {
                ToastUtil.show(str);
            }
        });
    }

    /**
     * Sets the follow state of the first follower whose id equals str, then redraws the whole
     * list. The search stops at that match and does nothing if no follower has the id.
     */
    public void updateFollowState(String str, boolean z) {
        for (AnyItem anyItem : getItems()) {
            if (anyItem.getType() == 1) {
                ContactFollower contactFollower = (ContactFollower) anyItem.get();
                if (contactFollower.get_id().equals(str)) {
                    contactFollower.setFollowed(z);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Opens the SMS composer for number str with body str2 through an ACTION_SENDTO smsto: intent.
     * If no activity handles the intent, the exception is printed and nothing else happens.
     */
    public final void sendSms(String str, String str2) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + str));
            intent.putExtra("sms_body", str2);
            this.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInviteListener(FollowContactFragment followContactFragment) {
        this.inviteListener = followContactFragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager2) {
        this.fragmentManager = fragmentManager2;
    }

    /**
     * Holder for type 0; countView holds the caption that bindItem sets.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;

        public HeaderViewHolder(View view) {
            super(view);
            this.countView = (TextView) view.findViewById(R.id.tv_num);
        }

        public static TextView getCountView(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.countView;
        }
    }

    /**
     * Holder for type 3; bindItem only attaches a click handler to its root view.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for contact rows, read by bindItem through the static getters.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView inviteButton;
        public TextView nameView;

        public ContactViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_contact_name);
            this.inviteButton = (TextView) view.findViewById(R.id.btn_invite);
        }

        public static TextView getNameView(ContactViewHolder contactViewHolder) {
            return contactViewHolder.nameView;
        }

        public static TextView getInviteButton(ContactViewHolder contactViewHolder) {
            return contactViewHolder.inviteButton;
        }
    }

    /**
     * Holder for follower rows; each view is looked up once here so bindItem can reuse it on every
     * rebind.
     */
    public static class FollowerViewHolder extends RecyclerView.ViewHolder {
        public NewCoverView avatarView;
        public TextView descView;
        public TextView followButton;
        public ImageView levelIconView;
        public TextView nameView;
        public RelativeLayout rlSourceCertify;
        public TextView sourceView;
        public ImageView statusIconView;

        public FollowerViewHolder(View view) {
            super(view);
            this.rlSourceCertify = (RelativeLayout) view.findViewById(R.id.item_container);
            this.avatarView = (NewCoverView) view.findViewById(R.id.avatar);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.statusIconView = (ImageView) view.findViewById(R.id.item_status_icon);
            this.levelIconView = (ImageView) view.findViewById(R.id.item_leval_icon);
            this.sourceView = (TextView) view.findViewById(R.id.tv_source);
            this.descView = (TextView) view.findViewById(R.id.tv_desc);
            this.followButton = (TextView) view.findViewById(R.id.btn_follow);
        }
    }
}
