/*
 * Inflates a rating layout, gives its score text a font loaded from the app's assets, and shows a
 * float score with one decimal place, clamped to the range 0.0 to 10. Each constructor calls
 * initView, so the text view exists before setScore runs.
 */
package com.sollalix.zhuishushenqi.ui.newuserwelfare.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhuishushenqi.R;

import java.text.DecimalFormat;

/**
 * Description: 新用户书籍推送，评分控件
 */
public class NewUserPushBookScoreView extends FrameLayout {
    public TextView scoreText;

    public NewUserPushBookScoreView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewUserPushBookScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewUserPushBookScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. It inflates into this FrameLayout itself, then looks up
     * tv_score and reads the font from assets again on each inflation.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.new_user_push_book_score_view, this);
        scoreText = (TextView) findViewById(R.id.tv_score);
        Typeface fnt = Typeface.createFromAsset(context.getAssets(), "fonts/BEBAS_.TTF");
        scoreText.setTypeface(fnt);
    }

    public void setScore(float score) {
        if (scoreText == null) {
            return;
        }
        // Zero and negative scores show "0.0". Scores of 10 or more show "10", with no decimal.
        if (score <= 0) {
            scoreText.setText("0.0");
            return;
        }
        if (score >= 10) {
            scoreText.setText(String.valueOf(10));
            return;
        }
        try {
            // "##.#" keeps at most one fraction digit and drops a zero fraction. For example, 8.5
            // formats as "8.5" and 7.0 as "7".
            DecimalFormat fDecimalFormat = new DecimalFormat("##.#");
            String text = fDecimalFormat.format(score);
            // A one-character result such as "7" becomes "7.0". A result that rounds up to two
            // digits, such as 9.96 giving "10", stays as "10".
            if (text.length() == 1) {
                text += ".0";
            }
            scoreText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            scoreText.setText("0.0");
        }
    }
}
