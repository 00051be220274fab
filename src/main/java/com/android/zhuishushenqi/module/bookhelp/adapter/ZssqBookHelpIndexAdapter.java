/*
 * Drives the book-help home feed, which mixes question rows (view type 1) with a row of two banner
 * images (view type 3). onCreateDefViewHolder picks the holder class by view type, and convert
 * dispatches on that class. Question rows receive the activity, the tracking params, the shared
 * cachedIds list and the current limit. A question row shows its title, counts and best answer and
 * caches an exposure record. When it sits inside the first limit positions, it also records its
 * question ID in cachedIds and through BookHelpQuestionIdsHelper. resetState clears that list and
 * restores the limit to 20.
 */
package com.android.zhuishushenqi.module.bookhelp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.zhuishushenqi.model.db.dbhelper.BookHelpQuestionIdsHelper;
import com.android.zhuishushenqi.module.advert.ui.CustomRoundImageView;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpAnswerDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.android.zhuishushenqi.module.bookhelp.helper.BookHelpBannerJumpTypeHandler;
import com.android.zhuishushenqi.module.rich.view.BookHelpItemSpanView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.community.widget.NewCoverView;
import com.sollalix.zhuishushenqi.model.bookhelp.IndexBannerBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.rich.BookHelpExpModel;
import com.ixlefen.BookHelpParams;
import com.ixlefen.ClickBehaviorFactory;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.DrawableSpan;
import com.ixlefen.ExposureTracker;
import com.ixlefen.ForumConstants;
import com.ixlefen.ImageLoader;
import com.ixlefen.Logger2;
import com.ixlefen.CollectionUtils;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.RichTextRenderer;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;

import java.util.ArrayList;
import java.util.List;

public class ZssqBookHelpIndexAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Exclusive upper bound on the adapter positions whose question IDs get recorded as seen. It
     * starts at 20.
     */
    public int limit = 20;

    public BookHelpParams trackInfo;

    public Activity activity;

    /**
     * Question IDs already recorded. Holders mutate this list in place, and bindItem checks it
     * before saving, so an ID is saved once until resetState clears the list.
     */
    public List<String> cachedIds;

    public ZssqBookHelpIndexAdapter(List<MultiItemEntity> data, Fragment fragment,
            BookHelpParams trackInfo) {
        super(data);
        // The activity is read once here and then reused for inflating rows and starting every
        // screen from this adapter.
        this.activity = fragment.getActivity();
        this.trackInfo = trackInfo;
        cachedIds = new ArrayList<>();
    }

    /**
     * Widens the recorded range by one position per call, but only while the limit is above 2.
     * From the default of 20 it becomes 21. A limit set to 2 or less through setLimit stays where
     * it is.
     */
    public void increaseLimit() {
        if (this.limit > 2) {
            limit++;
        }
    }

    /**
     * Appends IDs loaded from local storage so that their rows are not saved again. Duplicates are
     * not filtered here, unlike the contains check in bindItem.
     */
    public void addCachedIds(List<String> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            Logger2.error("ZssqBookHelpIndexFragment", "本地记录：" + ids.size());
            cachedIds.addAll(ids);
        }
    }

    public void resetState() {
        cachedIds.clear();
        this.limit = 20;
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity data) {
        if (holder == null) {
            return;
        }
        if (holder instanceof BannerDataViewHolder) {
            ((BannerDataViewHolder) holder).bindBanner(data, activity);
        } else if (holder instanceof DefaultDataViewHolder) {
            DefaultDataViewHolder holder1 = (DefaultDataViewHolder) holder;

            // A failure while binding one question row is printed and swallowed so that it does
            // not escape convert. The row may be left partly bound.
            try {
                holder1.bindItem(data, trackInfo, activity, cachedIds, limit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1 and 3 get a holder here. The holder class chosen here is what convert
        // later dispatches on.
        BaseViewHolder holder = null;
        if (viewType == 1) {
            View itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_book_help_normal_list, parent, false);
            holder = new DefaultDataViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_book_help_banner, parent, false);
            holder = new BannerDataViewHolder(itemView);
        }
        return holder;
    }

    public static class DefaultDataViewHolder extends BaseViewHolder {

        public View mainContainer;

        public TextView titleView;

        public NewCoverView avatarView;

        public TextView levelView;

        public ImageView userTypeView;

        public TextView nickNameView;

        public BookHelpItemSpanView descView;

        public TextView answerReadNumView;

        public DefaultDataViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_post_title);
            avatarView = view.findViewById(R.id.item_post_avatar);
            nickNameView = view.findViewById(R.id.item_post_nick_name);
            userTypeView = view.findViewById(R.id.item_user_type);
            levelView = view.findViewById(R.id.item_user_level);
            descView = view.findViewById(R.id.desc);
            answerReadNumView = view.findViewById(R.id.tv_answer_read_num);
            mainContainer = view.findViewById(R.id.main_container);
        }

        /**
         * Binds one question row and may record it as seen as a side effect. Items that are not
         * questions are ignored. datas is the adapter's cachedIds list and limit is its current
         * limit.
         */
        public void bindItem(MultiItemEntity item, BookHelpParams trackInfo, Activity activity,
                List<String> datas, int limit) {
            if (!(item instanceof NewBookHelpQuestionBean.QuestionsBean)) {
                return;
            }
            // The position is read once at bind time and used for both the exposure model and the
            // seen-range check. It is -1 (RecyclerView.NO_POSITION) when the holder has no
            // position, which the later pos >= 0 check rejects.
            int pos = getAdapterPosition();
            NewBookHelpQuestionBean.QuestionsBean questionsBean = (NewBookHelpQuestionBean.QuestionsBean) item;
            String questionId = questionsBean.getId();
            // For 3 answers and 120 reads, this yields "3回答 · 120阅读".
            String answerReadStr = String.format("%1$d回答 · %2$d阅读",
                    questionsBean.getAnswerCount(), questionsBean.getReadCount());

            String title = questionsBean.getTitle();
            // Pinned questions get a two-character prefix, and the span over characters 0 to 2
            // draws the top icon there. The log line further down prints this prefixed title.
            if (questionsBean.isTop()) {
                title = "置顶  ".concat(title);
                SpannableString spannableString = new SpannableString(title);
                DrawableSpan imageSpan = new DrawableSpan(activity, R.drawable.ic_book_help_top, 1);
                spannableString.setSpan(imageSpan, 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
            } else {
                titleView.setText(title);
            }

            answerReadNumView.setText(answerReadStr);

            // The listener is replaced on every bind, so a recycled row opens its current
            // question, passing the ID, answer count and tracking position and path.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ZssqBookHelpQuestionDetailActivity.class);
                    intent.putExtra("questionId", questionId);
                    intent.putExtra("answerCount", questionsBean.getAnswerCount());

                    PostSourceHelper
                            .putPositionAndPath(intent, trackInfo.getPositionId(), trackInfo.getPath());

                    activity.startActivity(intent);
                }
            });

            // Every branch below sets the visibility of the description and author views
            // explicitly, because a recycled holder may still show the previous question's state.
            if (questionsBean.getBestAnswer() != null) {
                descView.setVisibility(View.VISIBLE);
                NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswerBean = questionsBean.getBestAnswer();
                BookHelpExpModel expModel = BookHelpExpModel
                        .createModel(questionsBean, bestAnswerBean, trackInfo, activity.hashCode(),
                                pos);
                // The exposure record is keyed by the activity's hashCode, the same value given to
                // the exposure model, together with the question ID.
                SensorsBookExposureBean bean = new SensorsBookExposureBean()
                        .fillCommunityBean("发现",
                                "书荒互助",
                                "书荒互助首页", -1, bestAnswerBean.getId(), null,
                                bestAnswerBean.getId(), expModel.answerUser);
                ExposureTracker.cacheExposure(activity.hashCode(), questionId, bean);
                RichTextRenderer richTextRenderer = ClickBehaviorFactory
                        .createRenderer(expModel);
                // Whitespace is stripped from the answer content before book references are
                // marked. The rich text and the added book view both come from the same exposure
                // model.
                descView.setRichText(richTextRenderer
                        .markBookSpans(NumberFormatUtil.removeWhitespaceRegex(bestAnswerBean.getContent())));
                descView.addBookView(expModel);
                descView.setOnTextClickListener(new BookHelpItemSpanView.OnTextClickListener() {
                    @Override
                    public void onTextClick() {
                        jumpToAnswerDetail(DefaultDataViewHolder.this, questionsBean,
                                bestAnswerBean, trackInfo,
                                activity);
                    }
                });

                if (bestAnswerBean.getAuthor() != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    nickNameView.setVisibility(View.VISIBLE);
                    // userTypeView is made visible here and hidden again below when the author's
                    // state type is 0.
                    userTypeView.setVisibility(View.VISIBLE);
                    levelView.setVisibility(View.VISIBLE);
                    NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean.AuthorBeanX author = bestAnswerBean
                            .getAuthor();
                    // The avatar path is appended to the static image base URL, with
                    // avatar_default passed as the fallback image.
                    avatarView.setImageUrl(ApiService.staticsImageBase.concat(author.getAvatar()),
                            R.drawable.avatar_default);
                    int userType = author.getStateType();
                    if (userType != 0) {
                        userTypeView.setVisibility(View.VISIBLE);
                        // A nonzero state type is used directly as the index into bookHelpIcons.
                        userTypeView.setImageResource(ForumConstants.bookHelpIcons[userType]);
                    } else {
                        userTypeView.setVisibility(View.GONE);
                    }
                    nickNameView.setText(author.getNickname());
                    levelView.setText("Lv." + author.getLv());

                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without an author ID, tapping the avatar does nothing.
                            if (!TextUtils.isEmpty(author.get_id())) {
                                Intent intent = PersonalMesActivity
                                        .createIntent(activity, author.get_id());
                                PostSourceHelper
                                        .putPositionId(intent, trackInfo.getPositionId());
                                activity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    avatarView.setVisibility(View.GONE);
                    nickNameView.setVisibility(View.GONE);
                    userTypeView.setVisibility(View.GONE);
                    levelView.setVisibility(View.GONE);
                }
            } else {
                descView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                nickNameView.setVisibility(View.GONE);
                userTypeView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            }

            // A pinned question in the first position is never recorded as seen.
            if (pos == 0 && questionsBean.isTop()) {
                return;
            }
            // Example with limit 20: a new ID at position 5 is added to datas and persisted. An ID
            // at position 25, or one already in datas, is skipped.
            if (pos >= 0 && pos < limit && !datas.contains(questionId)) {
                // The cap is checked before adding, so a list holding 500 entries still takes one
                // more and then stops at 501.
                if (datas.size() > 500) {
                    return;
                }
                datas.add(questionId);
                Logger2.error("ZssqBookHelpIndexFragment", "保存显示过的:" + pos + ",,," + title);

                // The ID is also handed to BookHelpQuestionIdsHelper, so storing it does not rely
                // on this in-memory list alone.
                BookHelpQuestionIdsHelper.getInstance().cacheQuestionIds(questionId);
            }
        }

        /**
         * Static bridge that lets the anonymous text-click listener call openAnswerDetail on the
         * holder it belongs to.
         */
        public static void jumpToAnswerDetail(DefaultDataViewHolder holder,
                NewBookHelpQuestionBean.QuestionsBean questionsBean,
                NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswerBean,
                BookHelpParams trackInfo, Activity activity) {
            holder.openAnswerDetail(questionsBean, bestAnswerBean, trackInfo, activity);
        }

        public final void openAnswerDetail(
                NewBookHelpQuestionBean.QuestionsBean questionsBean,
                NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswerBean,
                BookHelpParams trackInfo, Activity activity) {
            // The question author's ID is added only when the question has an author. The title
            // extra is the bean's title, without the pinned prefix added during binding.
            Intent intent = new Intent(activity, ZssqBookHelpAnswerDetailActivity.class);
            intent.putExtra("answerId", bestAnswerBean.getId());
            intent.putExtra("answerCount", questionsBean.getAnswerCount());
            if (questionsBean.getAuthor() != null) {
                intent.putExtra("questionUser", questionsBean.getAuthor().get_id());
            }
            intent.putExtra("questionId", questionsBean.getId());
            intent.putExtra("question_title", questionsBean.getTitle());
            PostSourceHelper.putPositionAndPath(intent, trackInfo.getPositionId(), trackInfo.getPath());
            activity.startActivity(intent);
        }
    }

    /**
     * Holder for the banner row, which has exactly two image slots.
     */
    public static class BannerDataViewHolder extends BaseViewHolder {

        public CustomRoundImageView bannerImage1;

        public CustomRoundImageView bannerImage2;

        public BannerDataViewHolder(View view) {
            super(view);
            bannerImage1 = view.findViewById(R.id.banner_1);
            bannerImage2 = view.findViewById(R.id.banner_2);
        }

        public void bindBanner(MultiItemEntity item, Activity activity) {
            if (!(item instanceof IndexBannerBean)) {
                return;
            }
            IndexBannerBean indexBannerBean = (IndexBannerBean) item;
            // With fewer than two banners the row is left untouched, so a recycled holder keeps
            // its earlier images and listeners. Entries beyond the second are ignored.
            if (indexBannerBean.getData().size() < 2) {
                return;
            }
            IndexBannerBean.BannerData banner1 = indexBannerBean.getData().get(0);
            IndexBannerBean.BannerData banner2 = indexBannerBean.getData().get(1);

            ImageLoader.getInstance().display(bannerImage1, banner1.getImg());
            ImageLoader.getInstance().display(bannerImage2, banner2.getImg());

            // Each banner's values are captured at bind time. A click passes the banner's target
            // type, target value and title to BookHelpBannerJumpTypeHandler.
            bannerImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String title = banner1.getTitle();
                    String targetType = banner1.getTargetType();
                    String targetValue = banner1.getTargetValue();
                    BookHelpBannerJumpTypeHandler
                            .handleRedirect(activity, targetType, targetValue, title);
                }
            });

            bannerImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String title = banner2.getTitle();
                    String targetType = banner2.getTargetType();
                    String targetValue = banner2.getTargetValue();
                    BookHelpBannerJumpTypeHandler
                            .handleRedirect(activity, targetType, targetValue, title);
                }
            });
        }
    }
}
