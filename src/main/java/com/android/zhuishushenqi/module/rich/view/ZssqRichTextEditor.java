/*
 * Hosts a vertical list of text inputs, image blocks (RelativeLayouts holding a DataImageView) and
 * BookSpanView book cards inside a scrolling container, and keeps them editable as one document.
 * Backspace at the start of an input removes the block before it or joins the two texts. Removing
 * an image or book records its child index in removeIndex, and mergeAdjacentEditTexts then joins
 * the two inputs left side by side. That lookup depends on getContentItems returning one item per
 * child, in child order. Structural edits switch the container's LayoutTransition off so they
 * happen without animation, and focusedEditText marks where new books are inserted.
 */
package com.android.zhuishushenqi.module.rich.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;
import com.ixlefen.BitmapUtils3;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "InflateParams"})
public class ZssqRichTextEditor extends ScrollView {

    public int imagePadding = BitmapUtils3.dpToPixels(10);
    // Each created input and book card takes the current value as its Integer tag, then the
    // counter moves on, so tags start at 1 and never repeat.
    public int tagCounter = 1; // 记录当前标签计数
    public LayoutInflater inflater;
    public View.OnKeyListener keyListener;
    public View.OnClickListener clickListener;
    public View.OnFocusChangeListener focusListener;
    public EditText defaultEditText; // 默认输入框
    public EditText focusedEditText; // 当前焦点输入框
    public LinearLayout container; // RichEditText 内部容器
    public Context context;
    public LayoutTransition transition; // 布局动画
    // Holds the child index the removed view had. After removal, the views that were on either
    // side of it sit at removeIndex - 1 and removeIndex.
    public int removeIndex = 0; // 即将删除的融合布局索引
    // Applied in sp units by createEditText.
    public int textSize = 13;
    public int textColor = 0xff000000;
    public String textHint = "请输入内容";
    // Passed in pixels as the extra line spacing of each created input.
    public int lineSpacingAdd = BitmapUtils3.dpToPixels(3);
    public float lineSpacingMult = 1.1f;
    public ArrayList<String> imagePaths; // 图片路径集合
    // Filled by insertBookSpan in insertion order, not container order; removeBookSpanView drops
    // the first equal entry.
    public ArrayList<ZssqBookSpan> bookSpans; // 书籍集合
    public ImageClickListener imageClickListener;
    public ImageDeleteListener imageDeleteListener;
    public BookDeletedListener bookDeletedListener;
    public EditFocusListener editFocusListener;
    // When non-empty, insertEditText colours every regex match of this string in the text it
    // inserts.
    public String keywords;

    public ZssqRichTextEditor(Context context) {
        this(context, null);
    }

    public ZssqRichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Listeners must exist before createEditText runs, because it attaches keyListener and
    // focusListener to each new input; created later, the default input would get null listeners.
    public ZssqRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZssqRichTextEditor);
        // Read as a plain integer, so unlike the line-spacing attribute it is not scaled by screen
        // density.
        imagePadding =
                ta.getInteger(R.styleable.ZssqRichTextEditor_rt_image_padding, imagePadding);
        textSize = ta.getInt(R.styleable.ZssqRichTextEditor_rt_text_size, textSize);
        lineSpacingAdd = ta.getDimensionPixelSize(
                R.styleable.ZssqRichTextEditor_rt_line_spacing_add, lineSpacingAdd);
        textColor = ta.getColor(R.styleable.ZssqRichTextEditor_rt_text_color, textColor);
        // TypedArray.getString returns null when the attribute is absent, so in that case the
        // built-in default hint is replaced by null.
        textHint = ta.getString(R.styleable.ZssqRichTextEditor_rt_text_hint);
        lineSpacingMult = ta.getFloat(R.styleable.ZssqRichTextEditor_rt_line_spacing_mult,
                lineSpacingMult);

        ta.recycle();

        imagePaths = new ArrayList<>();
        bookSpans= new ArrayList<>();
        inflater = LayoutInflater.from(context);

        // 1. 初始化容器，文本输入框，设置点击事件。
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Needs container to exist already, since it installs the transition on it.
        initLayoutTransition();
        FrameLayout.LayoutParams containerParams =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Raw pixel values, not converted from dp.
        container.setPadding(25, 10, 25, 10);
        addView(container, containerParams);

        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key down, so one press triggers one removal or merge. Returning
                // false lets the input still handle the delete key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                        handleBackspace((EditText) v);
                    }
                }
                return false;
            }
        };

        clickListener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Other ImageViews act as delete buttons. One whose parent is a RelativeLayout
                // removes that image block; otherwise one whose grandparent is a BookSpanView
                // removes that book card.
                if (v instanceof DataImageView) {
                    DataImageView image = (DataImageView) v;
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(image, image.getAbsolutePath());
                    }
                } else if (v instanceof ImageView) {
                    ViewParent parent = v.getParent();
                    if (parent instanceof RelativeLayout) {
                        RelativeLayout parentView = (RelativeLayout) parent;
                        removeImageView(parentView);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // Returns early so the click is tracked only once.
                        return;
                    }
                    ViewParent parent2 = parent.getParent();
                    if (parent2 instanceof BookSpanView) {
                        BookSpanView bookSpanView = (BookSpanView) parent2;
                        removeBookSpanView(bookSpanView);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Updated only when focus is gained, so after focus is lost the last focused input
                // remains the insertion target.
                if (hasFocus) {
                    focusedEditText = (EditText) v;
                }
                if (editFocusListener != null) {
                    editFocusListener.onEditFocusChanged(hasFocus);
                }
            }
        };

        // EditText默认布局
        LinearLayout.LayoutParams editParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // dpToPx turns 3 dp into pixels for the top and bottom padding.
        defaultEditText = createEditText(textHint, dpToPx(context, 3));
        // Only the default input has this watcher. Its first edit clears the hint, and the hint
        // stays cleared even if the text is later emptied.
        defaultEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (defaultEditText.getHint() != null
                        && !TextUtils.isEmpty(defaultEditText.getHint().toString().trim())) {
                    defaultEditText.setHint("");
                }
            }
        });
        container.addView(defaultEditText, editParams);
        // Set here so insertion methods have a target before any focus event fires.
        focusedEditText=defaultEditText;
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    public final void handleBackspace(EditText editTxt) {
        try {
            int selectionStart;
            selectionStart = editTxt.getSelectionStart();
            // Acts only when the cursor is at position 0. For the first child, getChildAt(-1)
            // returns null and nothing happens.
            if (selectionStart == 0) {
                int editIndex = container.indexOfChild(editTxt);
                View preView = container.getChildAt(editIndex - 1); // 获取EditText的前一个view
                if (null != preView) {
                    if (preView instanceof RelativeLayout) { // 图片
                        removeImageView(preView);
                    } else if (preView instanceof EditText) { // 前一个EditText
                        String str1 = editTxt.getText().toString();
                        EditText preEdit = (EditText) preView;
                        String str2 = preEdit.getText().toString();

                        // 合并文本
                        container.setLayoutTransition(null);
                        container.removeView(editTxt);
                        container.setLayoutTransition(transition);
                        // Joins without a newline. For example, previous "ab" and current "cd"
                        // give "abcd", with the cursor placed at 2, between b and c.
                        preEdit.setText(String.valueOf(str2 + str1));
                        preEdit.requestFocus();
                        preEdit.setSelection(str2.length(), str2.length());
                        focusedEditText = preEdit;
                    } else if (preView instanceof BookSpanView) {
                        BookSpanView bookSpanView = (BookSpanView) preView;
                        removeBookSpanView(bookSpanView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeImageView(View parent) {
        try {
            // Deletes are ignored while the 300 ms animation runs. The index is read before
            // removeView, so it matches the item position in getContentItems.
            if (!transition.isRunning()) {
                removeIndex = container.indexOfChild(parent);
                ContentItem removeItem = getContentItems().get(removeIndex);
                if (null != removeItem) {
                    if (removeItem.imagePath != null) {
                        // Removes the first entry equal to this path.
                        imagePaths.remove(removeItem.imagePath);
                    }
                }
                container.removeView(parent);
                // Merges right away. The transition listener may call the merge again once the
                // change animation ends.
                mergeAdjacentEditTexts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeBookSpanView(BookSpanView parent) {
        try {
            if (!transition.isRunning()) {
                removeIndex = container.indexOfChild(parent);
                ContentItem removeItem = getContentItems().get(removeIndex);
                if (null != removeItem) {
                    if (removeItem.bookSpan != null) {
                        bookSpans.remove(removeItem.bookSpan);
                        if (bookDeletedListener != null) {
                            bookDeletedListener.onBookDeleted(removeItem.bookSpan.getBookId());
                        }
                    }
                }
                container.removeView(parent);
                mergeAdjacentEditTexts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除图片或者书籍后合并相邻的EditText
     */
    public final void mergeAdjacentEditTexts() {
        try {
            // Example: children [Edit "ab", Image, Edit "cd"] with removeIndex 1 become [Edit
            // "ab", Edit "cd"] after removal. They merge into "ab\ncd" with the cursor at 2. If
            // the second text is empty, the first keeps "ab" and the empty input is dropped. With
            // removeIndex 0 there is no view before it, so nothing merges.
            View preView = container.getChildAt(removeIndex - 1);
            View nextView = container.getChildAt(removeIndex);
            if (preView instanceof EditText && nextView instanceof EditText) {
                EditText preEdit = (EditText) preView;
                EditText nextEdit = (EditText) nextView;
                String str1 = preEdit.getText().toString();
                String str2 = nextEdit.getText().toString();
                String str3 = "";
                if (str2.length() > 0) {
                    str3 = str1 + "\n" + str2;
                } else {
                    str3 = str1;
                }
                // The transition is off so the second input disappears without animation.
                container.setLayoutTransition(null);
                container.removeView(nextEdit);
                preEdit.setText(str3);
                preEdit.requestFocus();
                preEdit.setSelection(str1.length(), str1.length());
                container.setLayoutTransition(transition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化LayoutTransition布局动画，并在移除view的动画结束后合并相邻的EditText
     */
    public final void initLayoutTransition() {
        transition = new LayoutTransition();
        container.setLayoutTransition(transition);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container,
                    View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view,
                    int transitionType) {
                // After a change animation caused by a removal ends, with no other animation
                // running, this repeats the merge at the removeIndex recorded by the last removal.
                if (!transition.isRunning()
                        && transitionType == LayoutTransition.CHANGE_DISAPPEARING) {
                    mergeAdjacentEditTexts();
                }
            }
        });
        // The 300 ms duration applies to every transition type.
        transition.setDuration(300);
    }

    public final int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public EditText createEditText(String hint, int paddingTop) {
        // With no parent passed, the layout's root LayoutParams are not applied. Callers supply
        // params or take the container's defaults when they add the input.
        EditText editText = (EditText) inflater.inflate(R.layout.rich_edittext, null);
        editText.setGravity(Gravity.START | Gravity.TOP);
        editText.setOnKeyListener(keyListener);
        editText.setTag(tagCounter++);
        editText.setPadding(0, paddingTop, 0, paddingTop);
        editText.setHint(hint);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editText.setTextColor(textColor);
        editText.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index    位置
     * @param editStr editText显示的文字
     */
    public void insertEditText(int index, CharSequence editStr) {
        try {
            EditText editText = createEditText("插入文字", 3);
            // With keywords set, the text always goes through highlightKeywords, even when it is
            // empty.
            if (!TextUtils.isEmpty(keywords)) {
                SpannableStringBuilder style = highlightKeywords(editStr.toString(), keywords);
                editText.setText(style);
            } else if (!TextUtils.isEmpty(editStr)) {
                editText.setText(editStr);
            }
            editText.setOnFocusChangeListener(focusListener);
            // The transition is off so the new input appears without animation.
            container.setLayoutTransition(null);
            container.addView(editText, index);
            container.setLayoutTransition(transition);
            focusedEditText = editText;
            focusedEditText.requestFocus();
            // Puts the cursor at the end of the inserted text. Highlighting adds only spans, so
            // the text length is unchanged.
            focusedEditText.setSelection(editStr.length(), editStr.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关键字高亮变色
    public static SpannableStringBuilder highlightKeywords(String fullText, String keyword) {
        SpannableStringBuilder styled = new SpannableStringBuilder(fullText);
        try {
            // The keyword is compiled as a regex, so metacharacters keep their regex meaning. An
            // invalid pattern throws, the exception is caught, and the text comes back unstyled.
            Pattern pattern = Pattern.compile(keyword);
            Matcher matcher = pattern.matcher(fullText);
            // Each match gets its own span. For example, "abcab" with "ab" is coloured at [0,2)
            // and [3,5).
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                styled.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5C42")), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return styled;
    }

    public void insertBookSpan(int index, ZssqBookSpan bookSpan) {
        if (bookSpan == null) {
            return;
        }
        try {
            // Added with the transition still on, so the card animates in.
            bookSpans.add(bookSpan);
            BookSpanView bookSpanView = createBookSpanView(bookSpan);
            container.addView(bookSpanView, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertBookSpanAtCursor(ZssqBookSpan bookSpan) {
        if (bookSpan == null) {
            return;
        }
        try {
            String text = focusedEditText.getText().toString();
            int cursorIndex = focusedEditText.getSelectionStart();
            // Trimming means whitespace-only text before or after the cursor counts as none. In a
            // split, whitespace at the cut is dropped.
            String preCursor = text.substring(0, cursorIndex).trim();
            String nextCursor = text.substring(cursorIndex).trim();
            int focusIndex = container.indexOfChild(focusedEditText);
            // Inserting twice at the same index pushes the earlier view down, so views go in
            // reverse order. With focus at index i, the result is [input, book, new empty input];
            // a cursor at the start gives [book, new empty input, input]; a cursor at the end
            // gives [input, book, new empty input].
            if (text.length() == 0) {
                // 当前EditText内容为空，直接添加在其后
                if (defaultEditText != null && TextUtils.isEmpty(
                        defaultEditText.getText().toString())) {
                    // Setting the empty default input's text fires its TextWatcher, which clears
                    // its hint.
                    defaultEditText.setText("");
                }
                insertEditText(focusIndex + 1, "");
                insertBookSpan(focusIndex + 1, bookSpan);
            } else if (preCursor.length() == 0) {
                // 当前光标在最前面，则在前面插入书籍,并且EditText下移
                insertBookSpan(focusIndex, bookSpan);
                insertEditText(focusIndex + 1, "");
            } else if (nextCursor.length() == 0) {
                // 当前光标在最末尾，直接添加空EditText和书籍
                insertEditText(focusIndex + 1, "");
                insertBookSpan(focusIndex + 1, bookSpan);
            } else {
                // 切割
                focusedEditText.setText(preCursor);
                insertEditText(focusIndex + 1, nextCursor);
                insertEditText(focusIndex + 1, "");
                insertBookSpan(focusIndex + 1, bookSpan);
            }
            // focusedEditText now refers to the last input inserted, whose window token is used.
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BookSpanView createBookSpanView(ZssqBookSpan bookSpan) {
        // Receives clickListener, whose ImageView branch removes the BookSpanView found two
        // parents up.
        BookSpanView bookSpanView = new BookSpanView(context);
        bookSpanView.setTag(tagCounter++);
        bookSpanView.setData(bookSpan, clickListener);
        return bookSpanView;
    }

    /**
     * 获取编辑数据集合
     *
     * @return 每个子view对应的内容项
     */

    public List<ContentItem> getContentItems() {
        // Produces exactly one item per child, in child order. Children of other types give an
        // item with all fields null. If an exception is thrown partway, the items collected so far
        // are returned.
        List<ContentItem> dataList = new ArrayList<>();
        try {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = container.getChildAt(i);
                ContentItem item = new ContentItem();
                if (itemView instanceof EditText) {
                    EditText itemEdit = (EditText) itemView;
                    item.text = itemEdit.getText().toString();
                } else if (itemView instanceof RelativeLayout) {
                    // Image blocks are RelativeLayouts whose R.id.edit_imageView child is a
                    // DataImageView.
                    View itemImageView = itemView.findViewById(R.id.edit_imageView);
                    item.imagePath = ((DataImageView) itemImageView).getAbsolutePath();
                } else if (itemView instanceof BookSpanView) {
                    BookSpanView bookSpanView = (BookSpanView) itemView;
                    item.bookSpan = bookSpanView.bookSpan;
                }
                dataList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    // Only the field matching the child's type is set; the others stay null.
    public class ContentItem {

        public String text;
        public ZssqBookSpan bookSpan;
        public String imagePath;
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the input service is unavailable or no input is focused.
        if (imm != null && focusedEditText != null) {
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(),
                    0);
        }
    }

    /**
     * 清除所有Views
     */
    public void clearAll() {
        // The default input is removed too, but defaultEditText and focusedEditText still point to
        // it. getInsertPosition then finds no index and returns the end.
        container.removeAllViews();
    }

    /** Where new content goes: right after the focused input, else at the end. */
    public int getInsertPosition() {
        // Example: focus at index 2 among 5 children gives 3. A detached or missing focus gives -1
        // from indexOfChild, which falls back to 5.
        int focused = focusedEditText != null ? container.indexOfChild(focusedEditText) : -1;
        return focused >= 0 ? focused + 1 : container.getChildCount();
    }

    public int getContentChildCount() {
        return container.getChildCount();
    }

    public void setRtImagePadding(int rtImagePadding) {
        this.imagePadding = rtImagePadding;
    }

    // Like the colour and line-spacing setters, this affects only inputs created later by
    // createEditText. Existing inputs keep their values.
    public void setRtTextSize(int rtTextSize) {
        this.textSize = rtTextSize;
    }

    public void setRtTextColor(int rtTextColor) {
        this.textColor = rtTextColor;
    }

    public void setRtTextInitHint(String rtTextInitHint) {
        this.textHint = rtTextInitHint;
    }

    public void setRtTextLineSpace(int rtTextLineSpace) {
        this.lineSpacingAdd = rtTextLineSpace;
    }

    public interface BookDeletedListener {
        /**
         * Called with the book ID of the card just removed.
         */
        void onBookDeleted(String bookId);
    }

    public void setOnBookDeletedListener(BookDeletedListener bookDeletedListener) {
        this.bookDeletedListener = bookDeletedListener;
    }

    public interface EditFocusListener {
        /**
         * Called with true when any input gains focus and false when one loses it.
         */
        void onEditFocusChanged(boolean boo);
    }

    public void setOnEditFocusChangeListener(EditFocusListener editFocusListener) {
        this.editFocusListener = editFocusListener;
    }

    public interface ImageClickListener {
        void onImageClick(View imageView, String imagePath);
    }

    public void setOnRtImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageDeleteListener {
    }

    public void setOnRtImageDeleteListener(ImageDeleteListener imageDeleteListener) {
        this.imageDeleteListener = imageDeleteListener;
    }

    // Affects only text inserted by later insertEditText calls.
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
