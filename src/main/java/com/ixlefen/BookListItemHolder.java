/*
 * Binds one book row of an editable book list and lets the user edit that book's recommendation or
 * remove it. update fills the cover, title, author, category, word count and star rating, then
 * wires the edit, shade and delete clicks. The list itself lives in the BookListCache singleton:
 * delete and the dialog's confirm both change that shared list and pass it back to setData, so the
 * cache and the shown rows change together. showCommentEditDialog finds the book by row position
 * in the cache list, so adapter positions and cache positions must match.
 */
package com.ixlefen;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.view.StarBar;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.zhuishushenqi.R;

import java.util.Date;
import java.util.List;

public class BookListItemHolder extends SingleLayoutAdapter<BookListDetailModel.DataBean.BooksBean> {
    /**
     * Host activity, used to inflate and build the edit dialog and to hide the soft keyboard.
     */
    public Activity activity;

    public BookListItemHolder(Activity activity, int layoutResId) {
        super(activity, layoutResId);
        this.activity = activity;
    }

    @Override
    public int[] getViewIds() {
        // update reads views by index, and the types it asks for line up with positions here: 1 is
        // cover, 7 is sb_recommend as a StarBar, 10 is edit_recommend, 12 is fm_shade. Reordering
        // this array changes what each index means.
        return new int[]{R.id.cancel, R.id.cover, R.id.title, R.id.author, R.id.major_cate, R.id.word_count, R.id.recommend_container, R.id.sb_recommend, R.id.iv_recommend, R.id.iv_main_content, R.id.edit_recommend, R.id.desc_arrow, R.id.fm_shade};
    }

    @Override
    public void update(final int position, final BookListDetailModel.DataBean.BooksBean entry) {
        // Rows whose entry or book is null are left as they were, with no listeners attached.
        if (entry != null && entry.getBook() != null) {
            findView(1, CoverView.class).setImageUrl(entry.getBook());
            findView(2, TextView.class).setText(entry.getBook().getTitle());
            findView(3, TextView.class).setText(entry.getBook().getAuthor());
            findView(4, TextView.class).setText(entry.getBook().getMajorCate());
            int wordsCount = entry.getBook().getWordCount();
            // Only a positive count goes through the compact formatter; zero or negative takes the
            // other visibility branch and sets no text.
            if (wordsCount > 0) {
                setViewVisible(5, false);
                findView(5, TextView.class).setText(ContentTypeUtils.formatCompact(wordsCount));
            } else {
                setViewVisible(5, true);
            }
            StarBar starBar = findView(7, StarBar.class);
            starBar.setIntegerMark(true);
            starBar.setStarMark(entry.getRecommendIndex());
            bindRecommendComment(entry, findView(8, ImageView.class), findView(9, TextView.class), findView(11, FrameLayout.class));
            TextView editBtn = findView(10, TextView.class);
            // The label depends only on whether the comment is null or empty: one text for no
            // comment, another for an existing one.
            editBtn.setText(TextUtils.isEmpty(entry.getComment()) ? "添加推荐语" : "编辑");
            editBtn.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                public void onClick(View v) {
                    BookListItemHolder.this.showCommentEditDialog(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The shade overlay opens the same dialog for the same position as the edit label.
            findView(12, FrameLayout.class).setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                public void onClick(View v) {
                    BookListItemHolder.this.showCommentEditDialog(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            findView(0, ImageView.class).setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Removes the entry from the shared cache, then rebinds with the cache's list
                    // so the row disappears at once.
                    BookListCache.getInstance().removeBook(entry);
                    BookListItemHolder.this.setData(BookListCache.getInstance().getBooks());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * With a comment, hides the recommend image (8 is GONE), shows the text and collapses it after
     * layout if long. With none, shows the image (0 is VISIBLE) and a prompt text instead.
     */
    public final void bindRecommendComment(final BookListDetailModel.DataBean.BooksBean item, ImageView recommendImage, final TextView recommendComment, final FrameLayout descArrow) {
        if (!TextUtils.isEmpty(item.getComment())) {
            recommendImage.setVisibility(8);
            recommendComment.setText(item.getComment());
            // Posted so the line count is read after the text is laid out; before layout
            // getLineCount returns 0 and the collapse would not trigger.
            recommendComment.post(new Runnable() {

                public void run() {
                    // Four or more lines collapse to four with the arrow shown; a six-line comment
                    // shows four lines plus the arrow.
                    if (recommendComment.getLineCount() >= 4) {
                        recommendComment.setMaxLines(4);
                        descArrow.setVisibility(0);
                        recommendComment.setOnClickListener(new View.OnClickListener() {
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Arrow visibility holds the state. GONE means expanded, so a
                                // click collapses to four lines and shows the arrow; visible means
                                // collapsed, so a click hides it and removes the line limit.
                                if (descArrow.getVisibility() == 8) {
                                    recommendComment.setMaxLines(4);
                                    descArrow.setVisibility(0);
                                } else {
                                    descArrow.setVisibility(8);
                                    recommendComment.setMaxLines(Integer.MAX_VALUE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            });
            return;
        }
        recommendImage.setVisibility(0);
        recommendComment.setText("填写推荐理由，帮助读者了解书籍");
    }

    /**
     * Edits the comment and star rating of the book at position in the cache list. Does nothing
     * when that list is null or empty; position must be a valid index into it.
     */
    public final void showCommentEditDialog(int position) {
        final List<BookListDetailModel.DataBean.BooksBean> data = BookListCache.getInstance().getBooks();
        if (data != null && data.size() != 0) {
            View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.book_list_edit_comment, null, false);
            final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            // Color 0 is fully transparent, so the inflated layout's own background shows through.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Insets the dialog content 70 px on the left and right, none on top and bottom.
            dialog.setView(dialogView, 70, 0, 70, 0);
            dialog.show();
            CoverView cover = (CoverView) dialogView.findViewById(R.id.cover);
            final StarBar starBar = (StarBar) dialogView.findViewById(R.id.sb_recommend);
            final EditText commentField = (EditText) dialogView.findViewById(R.id.comment_field);
            TextView cancelBtn = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
            TextView confirmBtn = (TextView) dialogView.findViewById(R.id.tv_dialog_confirm);
            final TextView editLimit = (TextView) dialogView.findViewById(R.id.tv_edit_limit);
            final BookListDetailModel.DataBean.BooksBean item = data.get(position);
            // A null item leaves the dialog fields unfilled.
            if (item != null) {
                if (item.getBook() != null) {
                    cover.setImageUrl(item.getBook());
                }
                starBar.setStarMark(item.getRecommendIndex());
                starBar.setIntegerMark(true);
                // This initial text is set before the watcher below is attached, so it does not
                // update the counter.
                commentField.setText(item.getComment());
            }
            commentField.addTextChangedListener(new TextWatcher() {
                // Latest text seen by onTextChanged, read by afterTextChanged for the counter.
                CharSequence text;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    this.text = s;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the current length against 200, so 37 characters gives 37/200. Any
                    // exception is printed and the counter stays as it was.
                    try {
                        editLimit.setText(this.text.length() + "/200");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Cancel writes nothing to the item; it only hides the keyboard and closes the
                    // dialog.
                    KeyboardUtils.hideSoftInput(BookListItemHolder.this.activity, commentField);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Writes the trimmed comment, the star mark cast to int (3.5 becomes 3) and
                    // the current time into the item, which is an element of the cached list
                    // itself.
                    item.setComment(commentField.getText().toString().trim());
                    item.setRecommendIndex((int) starBar.getStarMark());
                    item.setCreated(new Date());
                    // The same edited list is given to the adapter to redraw and stored back into
                    // the cache.
                    BookListItemHolder.this.setData(data);
                    BookListCache.getInstance().setBooks(data);
                    KeyboardUtils.hideSoftInput(BookListItemHolder.this.activity, commentField);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
