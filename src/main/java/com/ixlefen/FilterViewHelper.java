/*
 * Builds and restyles TextViews for category filter conditions, coloring each one by its selection
 * state. createFilterView makes one view with fixed margins, padding and 14sp text, and
 * bindFilterViews later restyles an existing list of views in place when states change. Both
 * methods use the same three-way rule: selected is red and bold, selectable is black (or gray when
 * hidePublishStatus is true), and any other state gets the cannot-select color. Sizes and colors
 * are resolved with the global context, not the context argument.
 */
package com.ixlefen;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sollalix.zhuishushenqi.ui.category.FilterCondition;
import com.zhuishushenqi.R;

import java.util.List;

public class FilterViewHelper {

    public static TextView createFilterView(Context context, boolean hidePublishStatus, FilterCondition filterCondition) {
        TextView textView = new TextView(context);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Pixel sizes for 3, 4, 6 and 8 dp, in that order, computed from the global context rather
        // than the context passed in.
        int px0 = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 3);
        int px6 = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 4);
        int px12 = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 6);
        int px16 = DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 8);
        // Margins are 4dp left and right and 6dp top and bottom, and the padding below is 8dp
        // horizontal and 3dp vertical.
        params.leftMargin = px6;
        params.rightMargin = px6;
        params.topMargin = px12;
        params.bottomMargin = px12;
        textView.setPadding(px16, px0, px16, px0);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // This is the default color, which the state branches below overwrite.
        textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_black_61));

        textView.setText(filterCondition.getTitle());

        // The selected branch keeps whatever background the view has, while the other two branches
        // clear it.
        if (filterCondition.getState() == FilterCondition.State.SELECTED) {
            textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (filterCondition.getState() == FilterCondition.State.CANSELECTED) {
            // With hidePublishStatus true, selectable items are shown in the gray color instead of
            // black.
            if (!hidePublishStatus) {
                textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_black_61));
            } else {
                textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_gray_85));
            }
            textView.setBackground(null);
        } else {
            textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.search_filter_text_state_cannot_selected));
            textView.setBackground(null);
        }
        return textView;
    }

    /**
     * 绑定查询分类的的TextView
     */
    public static void bindFilterViews(boolean hidePublishStatus, List<FilterCondition> list, List<TextView> textViews) {
        // Views are matched to conditions by index, so textViews needs at least list.size()
        // entries or get throws IndexOutOfBoundsException; any extra views are left as they are.
        int count = list.size();
        for (int index = 0; index < count; index++) {
            FilterCondition condition = list.get(index);
            TextView textView = textViews.get(index);
            // The normal typeface is reset first so that a view made bold by an earlier selected
            // state goes back to normal once it is no longer selected.
            textView.setTypeface(Typeface.DEFAULT);
            if (condition.getState() == FilterCondition.State.SELECTED) {
                textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (condition.getState() == FilterCondition.State.CANSELECTED) {
                // The condition is inverted compared with createFilterView, but it maps each case
                // to the same color.
                if (hidePublishStatus) {
                    textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_gray_85));
                } else {
                    textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_black_61));
                }
                textView.setBackground(null);
            } else {
                textView.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.search_filter_text_state_cannot_selected));
                textView.setBackground(null);
            }
        }
    }
}
