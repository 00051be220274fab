/*
 * Feeds a RecyclerView of recommended users: an optional header row, one row per model and an
 * optional load-more footer. Row positions come from headerCount, recommendCount and footerCount
 * rather than from the list size. appendModels raises the model count and clearData resets it.
 * Binding an item row fills the avatar, nickname, role and level icons, a contact-book name
 * matched from the shared TopicHomeFragment.contactList, the follow counts and the follow button
 * state. Tapping follow posts through BookCommunityApi when an account exists and opens login
 * otherwise; tapping the avatar or the row opens the user's profile.
 */
package com.ixlefen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.BigVRecommendActivity;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.model.BigVRecommendModel;
import com.sollalix.zhuishushenqi.model.UserInfo;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.mine.ContactBean;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.zhuishushenqi.R;

import java.util.List;

public class BigVRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BigVRecommendModel> models;
    /**
     * Read only when the footer is bound: true shows the progress bar, false shows the bottom
     * layout.
     */
    public boolean loading = false;
    /**
     * Counts the model rows used for layout. It starts at 0 whatever the constructor's list holds,
     * and only appendModels and clearData change it.
     */
    public int recommendCount = 0;
    public int headerCount = 0;
    /**
     * The footer is shown from the start; setFooterVisible toggles it.
     */
    public int footerCount = 1;
    public Context context;
    public BigVRecommendActivity activity;
    /**
     * Reference to the shared contact list, re-read in the constructor and in appendModels.
     */
    public List<ContactBean> contacts;

    public BigVRecommendAdapter(Context context, BigVRecommendActivity activity, List<BigVRecommendModel> list) {
        this.context = context;
        this.activity = activity;
        models = list;
        contacts = TopicHomeFragment.contactList;
        recommendCount = 0;
    }

    public void clearData() {
        // With no list there is nothing to clear; otherwise the list, the count and the view are
        // emptied together.
        if (models == null) {
            return;
        }
        models.clear();
        recommendCount = 0;
        notifyDataSetChanged();
    }

    public BigVRecommendModel getItem(int position) {
        // Positions past the end give null, and onBindViewHolder then skips the row.
        if (position > models.size() - 1) {
            return null;
        }
        return models.get(position);
    }

    public int getTotalCount() {
        // For example, a header, ten models and the footer give 12 rows.
        return headerCount + recommendCount + footerCount;
    }

    public void setFooterVisible(boolean visiable) {
        footerCount = visiable ? 1 : 0;
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean visiable) {
        headerCount = visiable ? 1 : 0;
        notifyDataSetChanged();
    }

    public final String formatCount(int fansCount, String fansDefaultCount) {
        String fansCountStr;
        // Counts of zero or less show the caller's default text. Below 10000 the number is shown
        // whole. Below 100000000 it is shown in units of 10000 with one decimal, so 12345 gives
        // 1.2万. Larger counts are shown in units of 100000000 with two decimals, so 123456789
        // gives 1.23亿. String.format uses the default locale for the decimal mark.
        if (fansCount <= 0) {
            return fansDefaultCount;
        }
        if (fansCount < 10000) {
            fansCountStr = String.valueOf(fansCount);
        } else if (fansCount < 100000000) {
            fansCountStr = String.format("%.1f万", fansCount / 10000f);
        } else {
            fansCountStr = String.format("%.2f亿", fansCount / 10000f / 10000f);
        }
        return fansCountStr;
    }

    /**
     * On success, the tapped button is hidden and the tapped model is marked as
     * followed. A false result or a failed request only shows a toast.
     */
    public void followUser(final View view, final BigVRecommendModel model, final int position) {
        // The request uses the model's id, and the callback later changes the tapped view and the
        // model.
        BookCommunityApi.postLike(model.get_id(), new CommunityApiCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if (result.ok) {
                    ToastUtil.show("关注成功");
                    view.setVisibility(View.INVISIBLE);
                    // Marking the model keeps the follow button invisible when the row is bound
                    // again.
                    model.setFollowStatus(true);
                } else {
                    ToastUtil.show("关注失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show("关注失败");
            }
        });
    }

    public void appendModels(List<BigVRecommendModel> list) {
        // Re-reads the shared contact list so that new rows are matched against its current
        // contents.
        contacts = TopicHomeFragment.contactList;
        // recommendCount grows by the size of this batch, as models keeps every batch appended so
        // far.
        recommendCount += list.size();
        models.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 根据手机号匹配通讯录姓名.
     */
    public final BigVRecommendModel fillMobileNick(BigVRecommendModel data) {
        try {
            // The model's mobile is Base64-decoded and read with the platform default charset,
            // then compared with each contact's mobile as stored.
            byte[] decodeByte = Base64.decode(data.getMobile(), Base64.DEFAULT);
            String mMobile = new String(decodeByte);
            if (contacts != null && contacts.size() > 0) {
                for (ContactBean bean : contacts) {
                    if (TextUtils.equals(bean.getMobile(), mMobile)) {
                        data.setMobileNick(bean.getName());
                        // The first matching contact wins.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public int getItemCount() {
        return getTotalCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and three models, position 0 is the header (-1), positions 1 to 3 are
        // items (0) and position 4 is the footer (-2).
        boolean isHeader = headerCount != 0 && position == 0;
        boolean isFooter = footerCount != 0 && position == headerCount + recommendCount;
        if (isHeader) {
            return -1;
        } else if (isFooter) {
            return -2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        // The casts rely on onCreateViewHolder having made a LoadingViewHolder for type -2. Header
        // rows of type -1 are left unbound.
        if (viewType == -2) {
            if (loading) {
                ((BaseLoadMoreAdapter.LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((BaseLoadMoreAdapter.LoadingViewHolder) holder).bottomLayout.setVisibility(View.GONE);
            } else {
                ((BaseLoadMoreAdapter.LoadingViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((BaseLoadMoreAdapter.LoadingViewHolder) holder).bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (viewType == 0) {
            // Item positions are shifted back by the header count to index into models.
            final BigVRecommendModel model = getItem(position - headerCount);
            if (! (holder instanceof BigVHolder)) {
                return;
            }
            if (model == null) {
                return;
            }
            ((BigVHolder) holder).avatarView.setImageUrl(ApiService.staticsImageBase + model.getAvatar(), R.drawable.cover_default);
            ((BigVHolder) holder).nickView.setText(model.getNickname() + "");

            // 标识用户角色UI
            if (!TextUtils.isEmpty(model.getType())) {
                // A non-zero state type is used directly as an index into
                // ForumConstants.authorIcons.
                int stateType = UserInfo.getStateType(model.getType());
                if (stateType != 0) {
                    ((BigVHolder) holder).honorView.setVisibility(View.VISIBLE);
                    ((BigVHolder) holder).honorView.setImageResource(ForumConstants.authorIcons[stateType]);
                } else {
                    ((BigVHolder) holder).honorView.setVisibility(View.GONE);
                }
            } else {
                ((BigVHolder) holder).honorView.setVisibility(View.GONE);
            }

            // 显示通讯录名称
            if (! TextUtils.isEmpty(model.getMobile())) {
                // Sets the model's mobile nick in place when a contact matches.
                fillMobileNick(model);
                if (! TextUtils.isEmpty(model.getMobileNick())) {
                    ((BigVHolder) holder).mailListView.setVisibility(View.VISIBLE);
                    ((BigVHolder) holder).mailListView.setText("通讯录:" + model.getMobileNick());
                } else {
                    ((BigVHolder) holder).mailListView.setVisibility(View.GONE);
                }
            } else {
                ((BigVHolder) holder).mailListView.setVisibility(View.GONE);
            }

            // Levels start at 1; a level outside the icon table, such as 0, falls back to the
            // first icon.
            int mLevel = model.getLv() - 1;
            if (mLevel >= 0 && mLevel < ForumConstants.levelIcons.length) {
                ((BigVHolder) holder).levelView.setImageResource(ForumConstants.levelIcons[mLevel]);
            } else {
                ((BigVHolder) holder).levelView.setImageResource(ForumConstants.levelIcons[0]);
            }

            // INVISIBLE keeps the button's space, so the row layout does not shift after
            // following.
            if (model.getFollowStatus()) {
                ((BigVHolder) holder).followView.setVisibility(View.INVISIBLE);
            } else {
                ((BigVHolder) holder).followView.setVisibility(View.VISIBLE);
            }

            // Counts of zero or less show as 0.
            String desc = String.format("关注 %s   粉丝 %s", formatCount(model.getFollowing(), "0"), formatCount(model.getFollower(), "0"));
            ((BigVHolder) holder).descView.setText(desc);

            ((BigVHolder) holder).followView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // 校验登录
                    if (AccountManager.getAccount() != null) {
                        // The view passed on is the follow button, which followUser hides on
                        // success.
                        followUser(v, model, position);
                    } else {
                        // Without an account the tap opens login instead; the click is tracked
                        // either way.
                        activity.startActivity(ZssqLoginActivity.createIntent(activity));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ((BigVHolder) holder).avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalMesActivity.class);
                    // The profile screen gets the model id as user_id, and a tap on the row builds
                    // the same intent.
                    intent.putExtra("user_id", model.get_id());
                    // 埋点
                    PostSourceHelper.putPositionId(intent, "Q");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ((BigVHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalMesActivity.class);
                    intent.putExtra("user_id", model.get_id());
                    // 埋点
                    PostSourceHelper.putPositionId(intent, "Q");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type -1 gets a FooterHolder over the community_attion_recommend_foot layout, and any
        // type other than -1 and -2 gets an item holder.
        if (viewType == -2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_loading_item, parent, false);
            holder = new BaseLoadMoreAdapter.LoadingViewHolder(view);
        } else if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_attion_recommend_foot, parent, false);
            holder = new FooterHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.big_v_recommend_item, parent, false);
            holder = new BigVHolder(view);
        }
        return holder;
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BigVHolder extends RecyclerView.ViewHolder {
        public CircularSmartImageView avatarView;
        public TextView nickView;
        public ImageView honorView;
        public ImageView levelView;
        public TextView mailListView;
        public TextView descView;
        public TextView followView;
        public LinearLayout itemLayout;

        public BigVHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once here, so binding does not search the view tree
            // again.
            itemLayout = itemView.findViewById(R.id.big_v_item);
            avatarView = itemView.findViewById(R.id.big_v_avatar_iv);
            nickView = itemView.findViewById(R.id.big_v_nick_tv);
            honorView = itemView.findViewById(R.id.big_v_honor_iv);
            levelView = itemView.findViewById(R.id.big_v_level_iv);
            mailListView = itemView.findViewById(R.id.big_v_mail_list_tv);
            descView = itemView.findViewById(R.id.tv_desc);
            followView = itemView.findViewById(R.id.big_v_attion_text);
        }
    }
}
