/*
 * Binds PostComment items into the list_item_topic_comment layout. getViewIds lists view ids in a
 * fixed order, and update finds views by their position in that list. Each bind sets compact mode,
 * hides one view, and wires the avatar to open the author's page tagged with sourcePage. It then
 * resets and fills the CommentItemView.
 */
package com.ixlefen;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.PostComment;
import com.sollalix.zhuishushenqi.widget.CommentItemView;
import com.zhuishushenqi.R;

public class PostCommentAdapter extends SingleLayoutAdapter<PostComment> {
    public String sourcePage;
    public boolean compactMode;

    public PostCommentAdapter(LayoutInflater inflater) {
        super(inflater, R.layout.list_item_topic_comment);
    }

    @Override
    public int[] getViewIds() {
        // Order matters: update reads index 0 as the avatar, 3 as the time view and 10 as the
        // container. Inserting an id before these shifts what those indexes find.
        return new int[]{
                R.id.post_comment_item_avatar,
                R.id.post_comment_item_name,
                R.id.post_comment_item_lv,
                R.id.post_comment_item_time,
                R.id.post_comment_item_content,
                R.id.post_comment_item_floor,
                R.id.post_comment_item_reply,
                R.id.visible_item,
                R.id.like,
                R.id.post_comment_item_avatar_verify,

                R.id.container,
                R.id.more,

                R.id.more_divider
        };
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public void update(final int position, final PostComment post) {
        try {
            // The CommentItemView is taken as the parent of the container view; it is not one of
            // the listed views.
            CommentItemView commentItemView = (CommentItemView) findView(10, View.class).getParent();
            commentItemView.setType(compactMode);
            setViewVisible(3, false);
            findView(0, ImageView.class).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    Intent intent = ApiTasks.createAuthorIntent(v.getContext(), post.getAuthor());
                    // sourcePage is read when the click happens, so a later setSourcePage also
                    // affects listeners that are already bound.
                    PostSourceHelper.putPositionId(intent, sourcePage);
                    v.getContext().startActivity(intent);


                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            commentItemView.resetViews();
            commentItemView.bindComment(post, position);
        } catch (Exception e) {
            // Any exception during binding is caught and printed, which can leave the row partly
            // bound.
            e.printStackTrace();
        }
    }
}
