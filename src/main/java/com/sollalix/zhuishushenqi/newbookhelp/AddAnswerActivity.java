/*
 * Lets the user write or edit an answer to a book-request question, where each recommended book
 * sits in the text as {{...}} markup that is shown as a card image. onCreate reads the question
 * and any earlier answer from the intent, turns the earlier answer's book segments into image
 * spans through parseBookRanges and insertBookCards, and then wires the listeners. The add-book
 * button opens AddBookActivity; a BookInfoHolder that reaches the @Subscribe method is drawn by
 * createBookCardBitmap and handed to the edit text. The title bar action runs postAnswer, which
 * checks the content, login and phone binding before PostAnswerTask sends the answer.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookDetailRange;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.view.BookAndTextEditText;
import com.sollalix.zhuishushenqi.widget.CoverView;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.Logger2;
import com.ixlefen.AnswerPostedEvent;
import com.ixlefen.AsyncTaskBase;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.BookApiProvider;
import com.ixlefen.BookInfoHolder;
import com.ixlefen.DensityUtil2;
import com.ixlefen.EventBus;
import com.ixlefen.EventStore;
import com.ixlefen.LoginChecker;
import com.ixlefen.SoftKeyboardDetector;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fields are filled in onCreate before initListeners runs, so the listeners can rely on the
 * views being set.
 */
public class AddAnswerActivity extends BaseActivity {

    public ImageButton visibilityButton;// 可见度设置
    public TextView addBookButton;// 添加书籍
    public BookAndTextEditText editText;
    public RelativeLayout bookContainer;// 添加书籍控件
    public InputMethodManager inputMethodManager;
    public SoftKeyboardDetector keyboardWatcher;// 软键盘管理类
    /**
     * Each added book id is followed by "|", so adding books "a" and then "b" gives "a|b|".
     */
    public StringBuilder bookIds = new StringBuilder();// 添加的书籍的ID拼接
    public String questionId;
    public String token;
    public String myAnswer;// 回显之前的回答
    public String myAnswerId;// 之前回答的ID

    // 生成书籍引用卡片

    public final Bitmap createBookCardBitmap(BookInfo bookInfo) {
        // Builds the card for a freshly picked book from a full BookInfo. insertBookCards builds
        // cards for saved answers from parsed markup instead, using a different layout and width.
        View bookView = View.inflate(this, R.layout.answer_detail_bookview2, null);
        CoverView cover = (CoverView) bookView.findViewById(R.id.cover);
        cover.setImageUrl(bookInfo);
        TextView title = (TextView) bookView.findViewById(R.id.title);
        TextView author = (TextView) bookView.findViewById(R.id.author);
        TextView followCount = (TextView) bookView.findViewById(R.id.followcount);
        TextView wordcount = (TextView) bookView.findViewById(R.id.book_count);
        TextView remain = (TextView) bookView.findViewById(R.id.remain);

        title.setText(bookInfo.getTitle());
        author.setText(bookInfo.getAuthor());
        followCount.setText(String.format("%s人气", ContentTypeUtils.formatWan(bookInfo.getLatelyFollower())));
        wordcount.setText(String.format("%s字", ContentTypeUtils.formatCompact(bookInfo.getWordCount())));
        // The ".00" pattern forces two decimals and has no required integer digit, so 45.678
        // prints as "45.68" and 0.5 prints as ".50".
        remain.setText(new DecimalFormat(".00").format(bookInfo.getRetentionRatio()) + "%留存");


        // Multiplying before dividing keeps integer precision. On a 1080 px wide screen, 1080 * 10
        // / 11 = 981 px.
        return BitmapUtils3.createBitmapFromView(bookView, BitmapUtils3.getScreenSize(this)[0] * 10 / 11, DensityUtil2.dp2px(this, 130f));// 宽度为屏幕宽度的十一分之十，高度为130dp

    }

    /**
     * Keeps the add-book bar (bookContainer) visible only while the keyboard is up or the editor
     * has focus, and routes the add-book button to AddBookActivity.
     */
    public final void initListeners() {
        // 可见度设置
        visibilityButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hiding the keyboard together with the bar gives the visibility button a way to
                // clear the editing chrome without leaving the screen.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);// 隐藏掉键盘
                bookContainer.setVisibility(View.GONE);
            }
        });

        // 控制键盘弹出和掩藏的逻辑
        if (null != editText) {
            // The detector reports keyboard show and hide events for the edit text, so the bar
            // follows the keyboard even when focus does not change.
            keyboardWatcher = new SoftKeyboardDetector(editText);
            keyboardWatcher.addListener(new SoftKeyboardDetector.KeyboardListener() {

                @Override
                public void onKeyboardShown(int keyboardSize) {
                    // 处理软件盘打开时的行为
                    Logger2.error("Quinlan", "软件盘打开");
                    bookContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onKeyboardHidden() {
                    // 处理软键盘关闭时的行为
                    Logger2.error("Quinlan", "软件盘关闭");
                    bookContainer.setVisibility(View.GONE);

                }
            });
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Logger2.error("Quinlan", "获取焦点》》》》》》");
                    // On gaining focus the bar is shown only if the input method is already
                    // active; otherwise the keyboard listener shows it when the keyboard opens.
                    if (inputMethodManager.isActive()) {
                        bookContainer.setVisibility(View.VISIBLE);
                    }
                    // 弹出
                } else {
                    // 收起
                    Logger2.error("Quinlan", "失去焦点》》》》》》");
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);// 隐藏掉键盘
                    bookContainer.setVisibility(View.GONE);
                }
            }
        });

        // 添加书籍
        addBookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked book comes back as a BookInfoHolder event handled in addBooktoShelf,
                // not as an activity result.
                Intent intent = new Intent(AddAnswerActivity.this, AddBookActivity.class);
                startActivity(intent);

            }
        });

    }

    // 判断输入框中是否有内容
    public final boolean isInputEmpty() {
        // 判断是否有文字或者是添加图片
        return !ContentTypeUtils.isBlank(editText.getText().toString());
    }

    /**
     * The checks run in this order: non-empty trimmed text, at least one "type:book" segment,
     * login, phone binding, then LoginChecker. Failing any of the first two shows a toast, and
     * failing login or binding opens the matching flow and returns without posting.
     */
    public final void postAnswer() {
        // 发布回答
        final String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The image spans only change how the text is drawn; the underlying string still holds
            // the {{type:book,...}} markup, which is what this check looks for.
            if (content.contains("type:book")) {
                // 检查登录状态
                if (AccountUtils.launchLoginIfNeeded(this)) {
                    return;
                }
                // The token is re-read here because launchLoginIfNeeded has just confirmed a
                // logged-in account, which may differ from the one seen in onCreate.
                token = AccountManager.getAccount().getToken();
                if (!AccountManager.isPhoneBound()) {
                    DialogUtil.showBindPhoneDialog(this);
                    return;
                }
                LoginChecker.checkBeforePost(AddAnswerActivity.this, 9, new LoginChecker.LoginCallback() {

                    @Override
                    public void onSuccess() {
                        // The argument order must match doTaskInBackground: params[0] questionId,
                        // [1] content, [2] token, [3] myAnswerId.
                        new PostAnswerTask(AddAnswerActivity.this, R.string.post_book_answer).start(questionId, content, token,
                                myAnswerId);
                    }
                });
            } else {
                ToastUtil.showToast(AddAnswerActivity.this, "请添加一本相关书籍");
                return;
            }
        } else {
            ToastUtil.showToast(AddAnswerActivity.this, "回答内容不能为空");
            return;
        }
    }

    public class PostAnswerTask extends AsyncTaskBase<String, PostQuestionResult> {

        public PostAnswerTask(Activity context, int resId) {
            super(context, resId);
        }

        @Override
        public void doStuffWithResult(PostQuestionResult result) {
            // A null result, from an IOException or from the API, is handled the same way as a
            // response that is not ok.
            if (result != null && result.isOk()) {
                SensorsPostEvent.reportPostEvent("书荒回答", questionId, result.isOk(), "", result.getCode());
                EventStore store = EventBus.getStore();
                AnswerPostedEvent answerPostedEvent = new AnswerPostedEvent();
                // Posts AnswerPostedEvent before finishing so that subscribers can refresh the
                // answer list.
                store.post(answerPostedEvent);
                AddAnswerActivity.this.finish();
                // When the result is flagged for review, a global toast replaces the normal
                // success toast.
                if (result.isUgcExamine()) {
                    ToastUtil.showGlobalToast("你的内容正在审核,请耐心等待");
                } else {
                    ToastUtil.showToast(AddAnswerActivity.this, "发布成功");
                }
            } else {
                ToastUtil.showToast(AddAnswerActivity.this, "网络异常,请检查网络链接");
                SensorsPostEvent.reportPostEvent("书荒回答", questionId, false, "", "网络错误");

            }

        }

        @Override
        public PostQuestionResult doTaskInBackground(String... params) {
            try {
                // 把回答传给服务器端
                return BookApiProvider.getInstance().getApi().postBookAidAnswer(params[0], params[1], params[2],
                        params[3]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returning null sends doStuffWithResult down its failure branch.
            return null;

        }
    }

    /**
     * 解析出回答字符串中的每个书籍片段
     */
    public final ArrayList<BookDetailRange> parseBookRanges(String text) {
        // The reluctant pattern stops each match at the first "}}", so two cards on one line give
        // two ranges. Because "." does not match newlines, a segment broken across lines is not
        // found.
        ArrayList<BookDetailRange> ranges = new ArrayList<BookDetailRange>();
        String regx = "\\{\\{.+?\\}\\}";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String match = text.substring(matcher.start(0), matcher.end(0));

            // Only segments containing both "type:book" and "id:" become ranges; other {{...}}
            // segments stay plain text.
            if (match.contains("type:book") && match.contains("id:")) {
                BookDetailRange range = new BookDetailRange();
                // from and to are positions in the whole text. For "see
                // {{type:book,id:abc,title:X}}", from is 4 and to is 32.
                range.setFrom(matcher.start(0));

                range.setTo(matcher.end(0));

                // The segment is split on commas, and each node takes the first key that matches,
                // in this order: id, title, author, cover, latelyFollower, wordCount,
                // retentionRatio. The value is the text after the first colon.
                for (String node : match.split(",")) {
                    if (node.contains("id:")) {
                        range.setBookId(node.split(":")[1]);
                    } else if (node.contains("title:")) {
                        range.setBookTitle(node.split(":")[1]);
                    } else if (node.contains("author")) {
                        range.setAuthor(node.split(":")[1]);
                    } else if (node.contains("cover:")) {
                        // 避免封面图片有冒号，截取cover地址时由于有冒号而截取不全的情况
                        range.setCover(node.substring(node.indexOf(":") + 1, node.length()));
                    } else if (node.contains("latelyFollower:")) {
                        // A value that is not numeric throws NumberFormatException, which is not
                        // caught in this method.
                        range.setLatelyFollower(Integer.parseInt(node.split(":")[1]));
                    } else if (node.contains("wordCount:")) {
                        range.setWordCount(Integer.parseInt(node.split(":")[1]));
                    } else if (node.contains("retentionRatio:")) {
                        // 去掉数值末尾的两个字符后再解析
                        range.setRetentionRatio(Double.parseDouble(node.split(":")[1]
                                .substring(0, (node.split(":")[1].length() - 2))));
                    }

                }
                ranges.add(range);
            }
        }

        // 循环到所有匹配的结束
        return ranges;
    }

    /**
     * 处理返回的书籍标题
     */
    public final void insertBookCards(String text) {
        // Turns an earlier answer back into editable content: each parsed book range gets its id
        // recorded in bookIds and an ImageSpan card drawn over its markup, while the raw markup
        // stays in the text.
        ArrayList<BookDetailRange> ranges = parseBookRanges(text);
        SpannableString spannableString = new SpannableString(text);
        for (BookDetailRange range : ranges) {
            bookIds.append(range.getBookId() + "|");
            View bookView = View.inflate(this, R.layout.answer_detail_bookview, null);
            CoverView cover = (CoverView) bookView.findViewById(R.id.cover);

            TextView title = (TextView) bookView.findViewById(R.id.title);
            TextView author = (TextView) bookView.findViewById(R.id.author);
            TextView followCount = (TextView) bookView.findViewById(R.id.followcount);
            TextView wordcount = (TextView) bookView.findViewById(R.id.book_count);
            TextView remain = (TextView) bookView.findViewById(R.id.remain);


            // The parsed cover is a relative path, so it is prefixed with the static image base
            // and given the "-coverxxl" suffix.
            String coverLink = ApiService.staticsImageBase + range.getCover() + "-coverxxl";
            cover.setImageUrl(coverLink);
            title.setText(range.getBookTitle());
            author.setText(range.getAuthor());
            followCount.setText(String.format("%s人气", ContentTypeUtils.formatWan(range.getLatelyFollower())));
            wordcount.setText(String.format("%s字", ContentTypeUtils.formatCompact(range.getWordCount())));
            remain.setText(range.getRetentionRatio() + "%留存");

            // These cards are 9/10 of the screen width (972 px on a 1080 px screen), against 10/11
            // in createBookCardBitmap.
            Bitmap bitmap = BitmapUtils3.createBitmapFromView(bookView, BitmapUtils3.getScreenSize(this)[0] * 9 / 10, DensityUtil2.dp2px(this, 130f));

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the card outside the
            // image span.
            spannableString.setSpan(new ImageSpan(this, bitmap), range.getFrom(), range.getTo(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        Editable et = editText.getText();// 先获取Edittext中的内容
        int start = editText.getSelectionStart();
        // Inserting at the cursor and then adding a newline means that, with the cursor at 0 and a
        // 28-character answer, the newline lands at 28 and the cursor moves to 29, below the
        // inserted content.
        et.insert(start, spannableString);
        // 在插入的内容后面追加换行
        et.insert(start + spannableString.length(), "\n");
        editText.setText(et);
        editText.setSelection(start + spannableString.length() + 1);
    }

    /**
     * Reads the extras "questionId", "myAnswer" and "myAnswerId"; the last two are null for a new
     * answer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_answer);
        questionId = getIntent().getStringExtra("questionId");
        myAnswer = getIntent().getStringExtra("myAnswer");

        myAnswerId = getIntent().getStringExtra("myAnswerId");
        // The token is read here, when the screen opens, and read again in postAnswer once the
        // login check has passed.
        if (AccountManager.isLoggedIn()) {
            token = AccountManager.getAccount().getToken();
        }
        initTitleBar("回答", "发布", new TitleBarActionListener() {

            @Override
            public void onAction() {
                postAnswer();
            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = (BookAndTextEditText) findViewById(R.id.et_add_answer);
        bookContainer = (RelativeLayout) findViewById(R.id.add_book_container);
        visibilityButton = (ImageButton) findViewById(R.id.action_visibility_p);
        addBookButton = (TextView) findViewById(R.id.add_book);
        TextView edit_rule = (TextView) findViewById(R.id.community_rule);
        LoginChecker.bindCommunityRule(edit_rule, this);
        // 回显之前的回答
        if (!TextUtils.isEmpty(myAnswer)) {
            // Runs before initListeners, so inserting the earlier answer does not go through the
            // focus or keyboard handlers.
            insertBookCards(myAnswer);

        }
        initListeners();
    }


    /**
     * Receives a chosen book, draws its card, inserts it through the edit text's insertBookSpan,
     * forces the keyboard open and records the book id in bookIds.
     */
    @Subscribe
    public void addBooktoShelf(BookInfoHolder bookInfoHolder) {
        if (bookInfoHolder == null || bookInfoHolder.getBookInfo() == null) {
            return;
        }
        BookInfo bookInfo = bookInfoHolder.getBookInfo();
        if (bookInfo == null) {
            return;
        }
        Bitmap bitmap = createBookCardBitmap(bookInfo);
        editText.insertBookSpan(bitmap, bookInfo);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        bookIds.append(bookInfo.getId() + "|");

    }

    // 点击返回时，对输入框里的内容进行判断
    @Override
    public void onBackPressed() {
        // isInputEmpty returns true when the text has non-blank content, so a confirmation dialog
        // appears only when something would be lost; an empty editor just closes the keyboard and
        // goes back.
        if (isInputEmpty()) {
            showLeaveDialog();
        } else {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            super.onBackPressed();
        }

    }

    // 弹出提示对话框
    public final void showLeaveDialog() {

        // Choosing "leave" hides the keyboard and finishes without posting; "stay" does nothing
        // more.
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "留在此页",
                new MyAlertDialog.OnButtonClickListener() {

                    @Override
                    public void onPositiveClick() {
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

}
