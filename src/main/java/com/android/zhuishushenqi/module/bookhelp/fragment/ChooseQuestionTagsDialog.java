/*
 * Lets the user pick at most three question tags from a list passed in the arguments, shown in a
 * `TagFlowLayout` with a "selected/3" counter. The adapter marks tags selected either from their
 * own flag or, when present, from a list of selected ids. `onTagClick` keeps the tag flags, the
 * selected-id list and the counter in step with the layout and sets `tagsChanged`. Confirm sorts
 * the tags and passes them to the listener only if something changed; otherwise, and on cancel,
 * the dialog just dismisses. `show` replaces any fragment already under the same tag.
 */
package com.android.zhuishushenqi.module.bookhelp.fragment;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.DXFlowlayout;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.TagFlowLayout;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.TagView;
import com.ixlefen.DensityUtil2;
import com.ixlefen.TagAdapter;
import com.ixlefen.ToastUtil;
import com.ixlefen.CollectionUtils;
import com.ixlefen.EventTrackUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseQuestionTagsDialog extends BaseDialogFragment implements View.OnClickListener,
        TagFlowLayout.OnTagClickListener {

    /**
     * Tags read from the arguments; their select flags are changed in place by clicks, and the
     * list is sorted on confirm.
     */
    public ArrayList<QuestionTag.Tag> tags;
    /**
     * Ids of selected tags. `newInstance` stores no "selected_tags" entry, so this stays null
     * unless the arguments carry one some other way; while null, each tag's own flag decides.
     */
    public ArrayList<String> selectedTags;
    public TagFlowLayout tagsLayout;
    public TextView selectNumView;
    public TextView confirmView;

    /**
     * Set by every accepted tag click and never reset, so confirm notifies the listener only after
     * at least one change.
     */
    public boolean tagsChanged;

    public OnTagsConfirmListener tagsConfirmListener;

    /**
     * `height` becomes the window height in `getWindowSize`.
     */
    public static ChooseQuestionTagsDialog newInstance(ArrayList<QuestionTag.Tag> tags,
                                                       int height) {
        ChooseQuestionTagsDialog dialog = new ChooseQuestionTagsDialog();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("question_tags", tags);
        arg.putInt("dialog_height", height);
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.task_dialog_animation;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_tags;
    }

    @Override
    public int[] getWindowSize() {
        // Falls back to 560dp, converted to pixels, when there are no arguments or no stored
        // height.
        int height = DensityUtil2.dp2px(560.0F);
        if (getArguments() != null) {
            height = getArguments().getInt("dialog_height", height);
        }
        return new int[]{ViewGroup.LayoutParams.MATCH_PARENT,
                height};
    }

    @Override
    public void initViews(View view) {
        selectNumView = view.findViewById(R.id.tv_tag_select_num);
        tagsLayout = view.findViewById(R.id.tags_layout);
        TextView cancel = view.findViewById(R.id.tv_tag_cancel);
        confirmView = view.findViewById(R.id.tv_tag_confirm);
        cancel.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // Matches the "/3" counter text and the limit check in `onTagClick`.
        tagsLayout.setMaxSelectCount(3);
        tagsLayout.setOnTagClickListener(this);
        // Without arguments the buttons still work, but no adapter is set and `tags` stays null.
        if (getArguments() == null){
            return;
        }
        tags = getArguments().getParcelableArrayList("question_tags");
        selectedTags = getArguments().getStringArrayList("selected_tags");
        // A null or empty tag list leaves the layout empty and the counter showing its layout
        // text.
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        tagsLayout.setAdapter(new TagAdapter<QuestionTag.Tag>(tags) {

            @Override
            public View getView(DXFlowlayout parent, int
                    tpos, QuestionTag.Tag item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout
                        .book_help_tags_dialog_item, tagsLayout, false);
                // A null item returns the inflated view with only its layout defaults.
                if (item != null) {
                    tv.setText(item.getName());
                    if (item.isSelect()) {
                        tv.setBackgroundResource(R.drawable.bg_book_help_tag_select);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_book_help_tag_normal);
                        tv.setTextColor(Color.parseColor("#879099"));
                    }
                }
                return tv;
            }

            @Override
            public boolean isSelected(int position, QuestionTag.Tag data) {
                // When selectedTags is given it overwrites any isSelect flag the tags arrived with;
                // a null selectedTags keeps each tag's own isSelect flag.
                if (selectedTags != null) {
                    data.setSelect(selectedTags.contains(data.getId()));
                }
                return data.isSelect();
            }
        });
        // The counter is written here only when some tags start selected; otherwise it keeps its
        // layout text until the first click.
        int selectedNum = tagsLayout.getSelectedList().size();
        if (selectedNum > 0) {
            selectNumView.setText("选择标签 (".concat(String.valueOf(selectedNum)).concat
                    ("/3)"));
        }
    }

    @Override
    public boolean onTagClick(View view, int position, DXFlowlayout parent) {

        // `selectedNum` is read from the layout when the click arrives and is used both for the
        // limit check and for the counter text.
        int selectedNum = tagsLayout.getSelectedList().size();
        TagView child = (TagView) tagsLayout.getChildAt(position);
        TextView tv = (TextView) child.getTagView();
        // A checked tag gets the selected look, and its id is added to `selectedTags` only if not
        // already present, so ids are never duplicated.
        if (child.isChecked()) {
            tv.setBackgroundResource(R.drawable.bg_book_help_tag_select);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            String id = tags.get(position).getId();
            if (selectedTags != null && !selectedTags.contains(id)) {
                selectedTags.add(id);
            }

        } else {
            // In the unchecked branch, three or more selected counts as going past the limit: a
            // toast is shown and false is returned. Flags, `selectedTags` and `tagsChanged` are
            // left as they were.
            if (selectedNum >= 3) {
                ToastUtil.show("最多选择3个标签");
                return false;
            }
            tv.setBackgroundResource(R.drawable.bg_book_help_tag_normal);
            tv.setTextColor(Color.parseColor("#879099"));
            if (selectedTags != null){
                selectedTags.remove(tags.get(position).getId());
            }
        }
        // Keeps each tag's own flag equal to the view's checked state, so the list sent on confirm
        // carries the choices.
        tags.get(position).setSelect(child.isChecked());
        // For example, with two tags selected the counter reads "选择标签 (2/3)".
        selectNumView.setText("选择标签 (".concat(String.valueOf(selectedNum))
                .concat("/3)"));
        tagsChanged = true;
        return true;
    }

    public void setOnTagsConfirmListener(OnTagsConfirmListener tagsConfirmListener) {
        this.tagsConfirmListener = tagsConfirmListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // All three conditions are needed. Without a listener or without changes, confirm behaves
        // like cancel and only dismisses.
        if (v == confirmView && tagsConfirmListener != null && tagsChanged) {
            Collections.sort(tags, QuestionTag.Tag.COMPARATOR);
            tagsConfirmListener.onTagsConfirmed(tags);
            EventTrackUtil.report(null, "发现", "书荒互助首页", "标签选择-确定");
        }
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Receives the whole sorted tag list with each tag's select flag set, not just the selected
     * tags.
     */
    public interface OnTagsConfirmListener {
        void onTagsConfirmed(ArrayList<QuestionTag.Tag> tags);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {// 先移除标签相同的旧弹窗，再显示
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            // Any exception from the removal or from showing is printed and swallowed, so the
            // dialog is simply not shown.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
