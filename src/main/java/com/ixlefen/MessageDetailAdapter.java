/*
 * RecyclerView adapter for a message-detail list whose layout and behavior depend on a fixed
 * message type string. Binding fills the author row, date, text and either a tip block or a large
 * image. It also wires click targets that resolve the item's jump string through a JumpTarget
 * chain, and a follow or reply action on the right-hand text. A long press offers to clear the
 * message via MesDetailActivity. The static getters let the anonymous listeners reach the
 * adapter's context and type.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.message.activity.MesDetailActivity;
import com.sollalix.zhuishushenqi.message.activity.ReplyActivity;
import com.sollalix.zhuishushenqi.model.community.BaseModel;
import com.sollalix.zhuishushenqi.model.message.DetailMesListModel;
import com.sollalix.zhuishushenqi.model.message.JumpModel;
import com.zhuishushenqi.R;

import java.util.List;

public class MessageDetailAdapter extends BaseLoadMoreAdapter<DetailMesListModel.Data, MessageDetailAdapter.MessageViewHolder> {
    /**
     * Chooses the item layout in createItemViewHolder and every type-specific branch in bindItem;
     * it is set once in the constructor.
     */
    public String messageType;
    public Context context;
    /**
     * Used to size large images; stays at 690 if reading the display metrics fails.
     */
    public int screenWidth = 690;

    public MessageDetailAdapter(Context context, List<DetailMesListModel.Data> items, String type) {
        super(items);
        messageType = type;
        this.context = context;
        try {
            screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            // keep the default width
        }
    }

    /**
     * Walks the JumpTarget chain until a target's prefix matches the item's jump string, then
     * calls that target's trackJump with the parsed parameters and the message as title. With no
     * match and no next target, nothing happens.
     */
    public void trackJump(final DetailMesListModel.Data jumpUrl, JumpTarget jumpTarget) {
        try {
            String str = jumpUrl.jump;
            if (str.startsWith(jumpTarget.getPrefix())) {
                // Only the first ":" becomes "#", so "post:abc" yields params "abc". Because split
                // keeps only the part before any later "#", "post:a#b" yields just "a".
                String string = str.replaceFirst(":", "#");
                JumpModel jumpModel = new JumpModel();
                String params = string.contains("#") ? string.split("#")[1] : "";
                jumpModel.jumpParams = params;
                jumpModel.jumpTitle = jumpUrl.message;
                // The context is cast to Activity here; a non-Activity context throws and is
                // caught below.
                jumpTarget.trackJump((Activity) this.context, jumpModel);
            } else if (jumpTarget.getNext() != null) {
                trackJump(jumpUrl, jumpTarget.getNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the three characters after "/w/" as a width. For example, ".../w/750/..." gives 750,
     * which is above 600, so the big placeholder is chosen; 300 gives the small one. When those
     * characters do not parse, the exception is printed and 0 is returned, as it is for a null
     * URL.
     */
    public int getDefaultImageResource(String str) {
        if (str != null) {
            try {
                int indexOf = str.indexOf("/w/");
                if (Integer.valueOf(str.substring(indexOf + 3, indexOf + 6)).intValue() > 600) {
                    return R.drawable.ic_default_big_img;
                }
                return R.drawable.ic_default_small_img;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public final ImageSize computeImageSize(int defaultImageResource) {
        // With screenWidth 1080, the big size is 1020 by 408; the small size is 378 high and 491
        // wide, a 1.3 aspect.
        float bigHeight = (this.screenWidth - 60) / 2.5f;
        float smallHeight = bigHeight - 30.0f;
        ImageSize imageSize = new ImageSize((int) (1.3f * smallHeight), (int) smallHeight);
        // Only the big placeholder id selects the full-width size; 0 or the small id get the
        // smaller box.
        if (defaultImageResource == R.drawable.ic_default_big_img) {
            return new ImageSize(this.screenWidth - 60, (int) bigHeight);
        }
        return imageSize;
    }

    /**
     * Same chain walk and parameter parsing as trackJump, but the matching target's openJump is
     * called, so the row actually navigates.
     */
    public void openJumpAlt(final DetailMesListModel.Data jumpUrl, JumpTarget jumpTarget) {
        try {
            String str = jumpUrl.jump;
            if (str.startsWith(jumpTarget.getPrefix())) {
                String string = str.replaceFirst(":", "#");
                JumpModel jumpModel = new JumpModel();
                String params = string.contains("#") ? string.split("#")[1] : "";
                jumpModel.jumpParams = params;
                jumpModel.jumpTitle = jumpUrl.message;
                jumpTarget.openJump((Activity) this.context, jumpModel);
            } else if (jumpTarget.getNext() != null) {
                openJumpAlt(jumpUrl, jumpTarget.getNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindItem(MessageViewHolder messageViewHolder, final int i) {
        try {
            final DetailMesListModel.Data item = getItem(i);
            if (item != null) {
                // Without triggerEx the avatar, name and tip views keep whatever the recycled
                // holder last showed.
                if (item.triggerEx != null) {
                    messageViewHolder.getAvatarImage(messageViewHolder).setImageUrl(item.triggerEx.getAvatar(), R.drawable.avatar_default);
                    messageViewHolder.getNameText(messageViewHolder).setText(item.triggerEx.nickname);
                    if (!TextUtils.isEmpty(item.triggerEx.tip)) {
                        messageViewHolder.getTipsNameText(messageViewHolder).setText(item.triggerEx.tip);
                        messageViewHolder.getTipsNameText(messageViewHolder).setVisibility(0);
                    } else {
                        messageViewHolder.getTipsNameText(messageViewHolder).setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(item.triggerEx._id)) {
                        messageViewHolder.getAvatarImage(messageViewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                Intent intent = new Intent(MessageDetailAdapter.getContext(MessageDetailAdapter.this), PersonalMesActivity.class);
                                intent.putExtra("user_id", item.triggerEx._id);
                                MessageDetailAdapter.getContext(MessageDetailAdapter.this).startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    } else {
                        // Clearing the listener stops a recycled avatar from opening the previous
                        // user's page.
                        messageViewHolder.getAvatarImage(messageViewHolder).setOnClickListener(null);
                    }
                }
                messageViewHolder.getDateText(messageViewHolder).setText(DateTimeUtil.formatRelativeTime(item.created));
                if (!TextUtils.isEmpty(item.message)) {
                    messageViewHolder.getContentText(messageViewHolder).setText(item.message);
                    messageViewHolder.getContentText(messageViewHolder).setVisibility(0);
                } else {
                    messageViewHolder.getContentText(messageViewHolder).setVisibility(8);
                }
                if (!TextUtils.isEmpty(item.subTitle)) {
                    messageViewHolder.getTipsTitleText(messageViewHolder).setText(item.subTitle);
                    messageViewHolder.getTipsTitleText(messageViewHolder).setVisibility(0);
                } else {
                    messageViewHolder.getTipsTitleText(messageViewHolder).setVisibility(8);
                }
                // For these two types subContent is an image URL, never text. The text view is
                // always hidden, and the image shows only when a URL exists.
                if (this.messageType.equals("recommend") || this.messageType.equals("activity")) {
                    int defaultImageResource;
                    if (!TextUtils.isEmpty(item.subContent)) {
                        messageViewHolder.getTipsContentText(messageViewHolder).setVisibility(8);
                        messageViewHolder.getLargeImage(messageViewHolder).setVisibility(0);
                        defaultImageResource = getDefaultImageResource(item.subContent);
                        // The placeholder chosen from the URL's width also picks the requested
                        // image size.
                        messageViewHolder.getLargeImage(messageViewHolder).setImageUrlWithSize(item.subContent, defaultImageResource, computeImageSize(defaultImageResource));
                    } else {
                        messageViewHolder.getTipsContentText(messageViewHolder).setVisibility(8);
                        messageViewHolder.getLargeImage(messageViewHolder).setVisibility(8);
                    }
                } else if (!TextUtils.isEmpty(item.subContent)) {
                    messageViewHolder.getTipsContentText(messageViewHolder).setText(item.subContent);
                    messageViewHolder.getTipLayout(messageViewHolder).setVisibility(0);
                    messageViewHolder.getLargeImage(messageViewHolder).setVisibility(8);
                    messageViewHolder.getTipsContentText(messageViewHolder).setVisibility(0);
                } else {
                    messageViewHolder.getTipLayout(messageViewHolder).setVisibility(TextUtils.isEmpty(item.subTitle) ? 8 : 0);
                    messageViewHolder.getTipsContentText(messageViewHolder).setVisibility(8);
                    messageViewHolder.getLargeImage(messageViewHolder).setVisibility(8);
                }
                // The right-hand text appears only for follow and comment. Its selected state
                // mirrors whether the author is already followed, and only follow rows change its
                // label.
                if (this.messageType.equals("follow") || this.messageType.equals("comment")) {
                    messageViewHolder.getRightItemText(messageViewHolder).setVisibility(0);
                    TextView rightItemText = messageViewHolder.getRightItemText(messageViewHolder);
                    boolean z = false;
                    if (item.triggerEx.isFollowing) {
                        z = true;
                    }
                    rightItemText.setSelected(z);
                    if (this.messageType.equals("follow")) {
                        messageViewHolder.getRightItemText(messageViewHolder).setText(item.triggerEx.isFollowing ? "已关注" : "+关注");
                    }
                } else {
                    messageViewHolder.getRightItemText(messageViewHolder).setVisibility(8);
                }
                boolean equals = this.messageType.equals("mentor");
                // These three types make only the tip block clickable; every other type makes the
                // whole message row open the item's jump through the POST chain.
                if ((equals || this.messageType.equals("tips")) || this.messageType.equals("red_packet")) {
                    messageViewHolder.getTipLayout(messageViewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MessageDetailAdapter.this.openJumpAlt(item, JumpTarget.POST);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    messageViewHolder.getMessageLayout(messageViewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MessageDetailAdapter.this.openJumpAlt(item, JumpTarget.POST);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                if (this.messageType.equals("follow")) {
                    messageViewHolder.getRightItemText(messageViewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            try {
                                // The request is sent only when neither the model nor the view
                                // says the author is followed, so repeated taps after success do
                                // nothing.
                                if (!item.triggerEx.isFollowing && !messageViewHolder.getRightItemText(messageViewHolder).isSelected()) {
                                    BookCommunityApi.postLike(item.triggerEx._id, new CommunityApiCallback<BaseModel>() {
                                        @Override
                                        public void onSuccess(BaseModel baseModel) {
                                            if (baseModel.ok) {
                                                // The model flag is updated along with the view, so
                                                // later rebinds keep the followed label and
                                                // selection.
                                                item.triggerEx.isFollowing = true;
                                                messageViewHolder.getRightItemText(messageViewHolder).setText("已关注");
                                                ToastUtil.show("关注成功");
                                                messageViewHolder.getRightItemText(messageViewHolder).setSelected(true);
                                                return;
                                            }
                                            // When the server answers but ok is false, its error
                                            // text is shown.
                                            ToastUtil.show(baseModel.error);
                                        }

                                        @Override
                                        public void onFailure(String str) {
                                            ToastUtil.show(str);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                if (this.messageType.equals("comment")) {
                    messageViewHolder.getRightItemText(messageViewHolder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            String str = item.jump;
                            // Jumps naming a topic comment go through the jump chain starting at
                            // C_TOPIC_COMMENT_ARTICLE. Anything else, including a null jump, opens
                            // ReplyActivity with the item's id, subId and kind.
                            if (str == null || !str.contains("c-topic-comment")) {
                                Intent intent = new Intent(MessageDetailAdapter.getContext(MessageDetailAdapter.this), ReplyActivity.class);
                                intent.putExtra("id", item.extraId);
                                intent.putExtra("subId", item.subId);
                                intent.putExtra("kind", item.kind);
                                MessageDetailAdapter.getContext(MessageDetailAdapter.this).startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            MessageDetailAdapter.this.openJumpAlt(item, JumpTarget.C_TOPIC_COMMENT_ARTICLE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
                // Returning true consumes the long press, so no click follows it. This holds even
                // when no dialog is shown.
                messageViewHolder.getMessageLayout(messageViewHolder).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (MessageDetailAdapter.getContext(MessageDetailAdapter.this) instanceof MesDetailActivity) {
                            // Clearing is offered only for comment, like, follow and tips, and
                            // only when the adapter lives in a MesDetailActivity, which performs
                            // the removal.
                            if (MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("comment") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("like") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("follow") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("tips")) {
                                new ConfirmDialog((Activity) MessageDetailAdapter.getContext(MessageDetailAdapter.this), "", "确定清除此消息么？", "确定", "取消", new ConfirmDialog.OnPositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The checks are repeated at confirm time before casting
                                        // and calling sendAction with the type and item id.
                                        if (MessageDetailAdapter.getContext(MessageDetailAdapter.this) instanceof MesDetailActivity) {
                                            if (MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("comment") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("like") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("follow") || MessageDetailAdapter.getMessageType(MessageDetailAdapter.this).equals("tips")) {
                                                ((MesDetailActivity) MessageDetailAdapter.getContext(MessageDetailAdapter.this)).sendAction(MessageDetailAdapter.getMessageType(MessageDetailAdapter.this), item._id);
                                            }
                                        }
                                    }
                                }).create().show();
                            }
                        }
                        return true;
                    }
                });
                // Runs on every bind, so trackJump fires each time the row is rebound, not once
                // per item.
                trackJump(item, JumpTarget.POST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MessageViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // One layout per adapter, looked up from the message type, so every row shares the same
        // view ids.
        return new MessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(MessageTypeConfig.getLayoutResId(this.messageType), viewGroup, false));
    }

    /**
     * Caches the row's views by id. A layout that lacks one of these ids leaves that field null.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final NewCoverView avatarImage;
        public final TextView contentText;
        public final TextView dateText;
        public final NewCoverView largeImage;
        public final RelativeLayout messageLayout;
        public final TextView nameText;
        public final TextView rightItemText;
        public final TextView tipsContentText;
        public final LinearLayout tipLayout;
        public final TextView tipsNameText;
        public final TextView tipsTitleText;
        public final RelativeLayout titleLayout;

        /**
         * Static accessors take the holder explicitly so the adapter and its anonymous listeners
         * reach the fields in one style.
         */
        public static NewCoverView getAvatarImage(MessageViewHolder messageViewHolder) {
            return messageViewHolder.avatarImage;
        }

        public static TextView getNameText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.nameText;
        }

        public static TextView getRightItemText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.rightItemText;
        }

        public static RelativeLayout getMessageLayout(MessageViewHolder messageViewHolder) {
            return messageViewHolder.messageLayout;
        }

        public static TextView getTipsNameText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.tipsNameText;
        }

        public static TextView getDateText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.dateText;
        }

        public static TextView getContentText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.contentText;
        }

        public static TextView getTipsTitleText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.tipsTitleText;
        }

        public static TextView getTipsContentText(MessageViewHolder messageViewHolder) {
            return messageViewHolder.tipsContentText;
        }

        public static NewCoverView getLargeImage(MessageViewHolder messageViewHolder) {
            return messageViewHolder.largeImage;
        }

        public static LinearLayout getTipLayout(MessageViewHolder messageViewHolder) {
            return messageViewHolder.tipLayout;
        }

        public MessageViewHolder(View view) {
            super(view);
            this.avatarImage = view.findViewById(R.id.item_img);
            this.nameText = view.findViewById(R.id.item_name_icon);
            this.dateText = view.findViewById(R.id.item_date);
            this.contentText = view.findViewById(R.id.tx_conent);
            this.tipsContentText = view.findViewById(R.id.tx_tips_content);
            this.tipsTitleText = view.findViewById(R.id.tx_tips_title);
            this.largeImage = view.findViewById(R.id.item_large_img);
            this.tipsNameText = view.findViewById(R.id.item_name_tips);
            this.rightItemText = view.findViewById(R.id.tx_right_item);
            this.messageLayout = view.findViewById(R.id.rl_mes);
            this.titleLayout = view.findViewById(R.id.rl_title);
            this.tipLayout = view.findViewById(R.id.tip_ll);
        }
    }

    /**
     * Used by the long-click listener and dialog callback to read the adapter's type.
     */
    public static String getMessageType(MessageDetailAdapter messageAdapter) {
        return messageAdapter.messageType;
    }

    public static Context getContext(MessageDetailAdapter messageAdapter) {
        return messageAdapter.context;
    }
}
