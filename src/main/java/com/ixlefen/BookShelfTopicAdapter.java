/*
 * Adapts book topics to a list with one extra header row at position 0, inflated as a TextView
 * labelled "书籍社区", followed by one row per topic. Every adapter position above 0 maps to item
 * position - 1, and the count adds one for the header only when items exist. Each topic row shows
 * its cover and title, records an exposure when the parent fragment is visible, and asks
 * PostCountManager for the book's post count. That count arrives later on the UI thread. The row's
 * count view is tagged with the book id, so a callback meant for a recycled row is ignored. The
 * unread number is the post count minus the recorded visit count.
 */
package com.ixlefen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.zhuishushenqi.model.db.dbhelper.BookTopicEnterRecordHelper;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookShelfTopic;
import com.sollalix.zhuishushenqi.ui.SmartImageView;
import com.zhuishushenqi.R;

public class BookShelfTopicAdapter extends ListBaseAdapter<BookShelfTopic> {

    public LayoutInflater inflater;
    public FragmentActivity activity;
    public boolean pendingFlag = false;
    public Fragment parentFragment;
    public Fragment homeFragment;

    public BookShelfTopicAdapter(FragmentActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public BookShelfTopic getItem(int position) {
        //position中已经包含了header的位置
        if (position == 0)
            return null;
        // Position 0 is the header, so the data index is shifted down by one: position 3 returns
        // item 2.
        return super.getItem(position - 1);
    }

    public void bindParentFragment(Fragment fragment){
        this.parentFragment = fragment;
        // Stores the fragment found under the tag "homeTag2" in the parent's fragment manager.
        homeFragment = fragment.getFragmentManager().findFragmentByTag("homeTag2");
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With no items the header is hidden too, so the list is empty rather than showing a lone
        // label.
        if (getItems().size() == 0)//如果没有数据，则不需要占位符
            return 0;
        // One extra row for the header placed at position 0.
        return count + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItems().size() != 0) {
            // Posts a PlaceholderHolder event on every getView call while the list has items.
            EventBus.getStore().post(new PlaceholderHolder());
        }
        int itemViewType = this.getItemViewType(position);
        // Views are inflated only when nothing is recycled; binding below runs on every call, so
        // recycled topic rows still get fresh data.
        if (convertView == null) {
            if (itemViewType == 0) {
                convertView = inflater.inflate(R.layout.home_topic_labe_newl, parent, false);
                ((TextView)convertView).setText("书籍社区");
            } else if (itemViewType == 1) {
                convertView = inflater.inflate(R.layout.list_item_home_topic, parent, false);

                TopicViewHolder topicViewHolder = new TopicViewHolder(convertView);
                convertView.setTag(topicViewHolder);
            }
        }
        if (itemViewType == 1) {
            final BookShelfTopic topic = getItem(position);
            // Exposures are recorded only when a parent fragment is bound and visible; before
            // bindParentFragment nothing is reported.
            if (parentFragment!=null && parentFragment.getUserVisibleHint()){
                BookExposureBean bean = new BookExposureBean("1007", "Q", topic.getBookId(), topic.getTitle(), "书籍社区", "0", position);
                ExposureManager.getInstance().addExposure(bean);
            }
            final TopicViewHolder holder = (TopicViewHolder)convertView.getTag();
            holder.title.setText(topic.getTitle());
            holder.cover.setImageUrl(topic.getFullCover(), R.drawable.cover_default);
            final TextView messageCountView = holder.messageCount;
            String bookId = topic.getBookId();
            // Resets the count view before the asynchronous load so a recycled row doesn't keep
            // the previous book's count, and tags it with this book id for the check in the
            // callback.
            messageCountView.setVisibility(View.GONE);
            messageCountView.setText("");
            messageCountView.setTag(bookId);
            PostCountManager.getInstance().loadPostCount(activity, bookId, new PostCountManager.PostCountListener() {
                @Override
                public void onPostCountLoaded(String bookId, int count) {
                    // The callback can arrive after this view was rebound to another book; a tag
                    // mismatch drops the stale result.
                    if (((String)messageCountView.getTag()).equals(bookId)) {
                        topic.setPostCount(count);
                        // Example: 12 posts and 9 recorded visits gives 3, shown as "3 条更新"; zero
                        // or negative hides the view.
                        int unreadCount = count - BookTopicEnterRecordHelper.getInstance().get(bookId).getVisitCount();
                        if (unreadCount > 0) {
                            messageCountView.setVisibility(View.VISIBLE);
                            messageCountView.setText(String.valueOf(unreadCount) + " 条更新");
                        } else {
                            messageCountView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type (0); every other position is a topic row (1), matching
        // getViewTypeCount's two types.
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Caches the cover, title and count views of a topic row in the row's tag so they aren't
     * looked up again on each bind.
     */
    public static class TopicViewHolder {
        public SmartImageView cover;
        public TextView title;
        public TextView messageCount;

        public TopicViewHolder(View convertView) {
            this.cover = (SmartImageView)convertView.findViewById(R.id.cover);
            this.title = (TextView)convertView.findViewById(R.id.title);
            this.messageCount = (TextView)convertView.findViewById(R.id.message_count);
        }
    }
}
