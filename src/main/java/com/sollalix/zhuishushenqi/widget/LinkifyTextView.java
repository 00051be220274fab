/*
 * Renders text through one of two span builders and shows it with a link-aware movement method, so
 * spans inside the text handle taps while the view itself stays non-clickable. Text carrying image
 * tags also gets a load callback that rebuilds the image spans once every card has reported in.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlefen.LinkMovementUtil;
import com.ixlefen.LinkSpannableText;
import com.ixlefen.SpannableAnswerBuilder;

public class LinkifyTextView extends TextView {

    public SpannableAnswerBuilder linkify;
    public int clickCount;
    public String questionUserName;
    public String answerUserName;

    public LinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkifyText(final String text, final boolean isLinkText, final boolean linkify) {
        setLinkifyText(text, isLinkText, linkify, null, null, null, null);
    }

    /**
     * Must be called before setLinkifyText, which reads these names when it builds the answer
     * builder; the link-text path ignores them.
     */
    public void setQuestionUserAndAnswerUser(String questionUserName,String answerUserName){
        this.questionUserName = questionUserName;
        this.answerUserName = answerUserName;
    }
    public void setLinkifyText(final String text, final boolean isLinkText, final boolean linkify, String sourcePositionId, String pageName, String pageId, String refPage) {
        if (isLinkText) {
            this.linkify = new LinkSpannableText(getContext(), text, linkify);
        } else {
            this.linkify = new SpannableAnswerBuilder(getContext(), text, linkify,questionUserName,answerUserName,sourcePositionId,pageName,pageId,refPage);
        }
        if (this.linkify.imageTags == null || this.linkify.imageTags.size() <= 0) {
            setText(this.linkify.getText());
            setMovementMethod(LinkMovementUtil.getInstance());
            // The click, focus and long-click flags are cleared after setMovementMethod because
            // TextView can turn them on when a movement method is installed.
            setClickable(false);
            setFocusable(false);
            setLongClickable(false);
            if (linkify) {
                setMovementMethod(LinkMovementUtil.getInstance());
            }
        } else {
            setText(this.linkify.getText());
            setMovementMethod(LinkMovementUtil.getInstance());
            setClickable(false);
            setFocusable(false);
            setLongClickable(false);
            this.linkify.setListener(new SpannableAnswerBuilder.LoadCallback() {
                @Override
                public void onCardLoaded(final int count) {
                    // Re-apply the image spans once every card has loaded
                    if (++LinkifyTextView.this.clickCount == count) {
                        // clickCount counts callbacks across calls and is reset only when it
                        // reaches count. With count 3, the first two calls only increment it, and
                        // the third rebuilds the spans and sets it back to 0.
                        LinkifyTextView.this.linkify.setImageSpans(LinkifyTextView.this.linkify.imageTags);
                        setText(LinkifyTextView.this.linkify.getText());
                        setMovementMethod(LinkMovementUtil.getInstance());
                        clickCount = 0;
                    }
                }
            });
        }

    }

}
