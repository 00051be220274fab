/*
 * Lets a user type a question title, shows matching existing questions while typing, and passes
 * the title and an optional supplement on to ChooseQuestionTags. Each input start runs
 * AddQuestionAdapter's filter. performFiltering fetches suggestions for the current text on the
 * filter's worker thread, and publishResults, on the main thread, keeps them only while the query
 * is still current, then shows or hides promptList. Tapping a suggestion opens that question's
 * detail page instead. The next button is enabled from four characters, and goToNextStep applies
 * the final length rules. Leaving with a non-blank title asks for confirmation, and a
 * PostQuestionSuccessEvent finishes the page.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqBookHelpQuestionDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.SuggestAddQuestion;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.widget.SearchEditText;
import com.sollalix.zhuishushenqi.widget.SearchFixListView;
import com.ixlefen.AdStateHolder;
import com.ixlefen.ApiManager;
import com.ixlefen.DensityUtil2;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.KeyboardUtils;
import com.ixlefen.LoginChecker;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.PostSourceHelper;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the guide close icon and for the title bar's cancel and next
 * views, all dispatched in onClick.
 */
public class AddQuestionActivity extends BaseActivity implements View.OnClickListener {

    public ImageView closeGuideView;
    public InputMethodManager inputMethodManager;
    /**
     * Text of searchEdit read at the start of the newest filter pass; isQueryChanged compares a
     * result's query against it to drop stale results.
     */
    public String lastQuery;
    public EditText supplementEdit;
    public AddQuestionAdapter questionAdapter;
    public SearchEditText searchEdit;
    public SearchFixListView promptList;
    /**
     * Title after goToNextStep normalises it: a question mark is appended when missing and
     * NumberFormatUtil.removeWhitespaceRegex is applied.
     */
    public String questionTitle;
    public String supplement;
    /**
     * Both source fields come from the launching intent's extras in onCreate and are forwarded as
     * given when a suggestion is opened.
     */
    public String sourcePositionId;
    public String sourceDirectPath;
    /**
     * Taken from the custom title bar in onCreate before initView runs, because the input listener
     * set in initView changes its clickability and colour.
     */
    public TextView nextButton;

    /**
     * Caches one suggestion row's three text views, so getView looks them up only when the row is
     * first inflated.
     */
    public class AddQuestionViewHolder {
        public TextView attentionCountView;
        public TextView answerCountView;
        public TextView titleView;

        public AddQuestionViewHolder() {
        }
    }

    /**
     * The titles list sets the row count, and the questions list supplies what each row shows and
     * which question a tap opens. publishResults therefore replaces both lists together when it
     * accepts a result.
     */
    public class AddQuestionAdapter extends BaseAdapter implements Filterable, AdapterView.OnItemClickListener {
        public List<SuggestAddQuestion.QuestionsBean> questions;
        public List<String> titles;
        public SuggestionFilter filter;

        public class SuggestionFilter extends Filter {
            public SuggestionFilter() {
            }

            /**
             * The prefix is not a search term but the timestamp token from onInputStart. Example:
             * text "好书" with three suggestions gives titles [s1, s2, s3, "好书", token] and a count
             * of 5. With empty text only [text, token] remains.
             */
            public FilterResults performFiltering(CharSequence prefix) {

                AddQuestionActivity.this.lastQuery = searchEdit.getText().toString();

                // The last two entries carry the query and the filter token; suggestions go in front of them.
                List<String> titles = new ArrayList();
                List<String> suggestTitles = new ArrayList();
                List<SuggestAddQuestion.QuestionsBean> suggestQuestions = new ArrayList();
                titles.add(AddQuestionActivity.this.lastQuery);
                titles.add(prefix.toString());

                if (!TextUtils.isEmpty(AddQuestionActivity.this.lastQuery)) {
                    try {
                        // Blocking request on the worker thread. The loop copies each title in
                        // order, so titles and beans share indexes; a failed request is printed
                        // and leaves suggestQuestions empty.
                        SuggestAddQuestion suggestAddQuestion = ApiManager.getInstance().getBookApi().getQuestionSuggestions(AddQuestionActivity.this.lastQuery);
                        List<SuggestAddQuestion.QuestionsBean> found = suggestAddQuestion.getQuestions();
                        for (int i = 0; i < found.size(); i++) {
                            suggestTitles.add(found.get(i).getTitle());
                        }
                        suggestQuestions = found;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Inserting at index 0 keeps the query at index size-2, where publishResults
                    // reads it.
                    titles.addAll(0, suggestTitles);
                }

                FilterResults filterResults = new FilterResults();
                // Both lists travel in one array: index 0 holds the titles and index 1 holds the
                // question beans.
                filterResults.values = new Object[]{titles, suggestQuestions};
                filterResults.count = titles.size();
                return filterResults;
            }

            /**
             * Runs on the main thread and swaps the adapter's lists.
             */
            public void publishResults(CharSequence prefix, FilterResults results) {
                if (results.values == null) {
                    return;
                }
                List<String> prefixFound = (List) ((Object[]) results.values)[0];
                int count = prefixFound.size();
                // Guards against a result that lacks the two trailing entries.
                if (count < 2) {
                    return;
                }
                List<String> suggestion;

                // Results of an outdated query are dropped.
                String query = prefixFound.get(count - 2);
                // A count of exactly 2 means no suggestions. Otherwise the suggestion titles and
                // their beans are taken unless isQueryChanged reports the query as stale.
                if (count <= 2 || AddQuestionActivity.this.isQueryChanged(query)) {
                    suggestion = new ArrayList();
                } else {
                    // subList gives a view over the result list rather than a copy.
                    suggestion = prefixFound.subList(0, count - 2);
                    questions = (List) ((Object[]) results.values)[1];
                }
                titles = suggestion;
                // An empty list invalidates the data set instead of refreshing it, and the list is
                // hidden whenever no rows remain.
                if (titles.isEmpty()) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
                promptList.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }

        public AddQuestionAdapter() {
            this.titles = new ArrayList();
            this.questions = new ArrayList();
        }

        public int getCount() {
            return this.titles.size();
        }

        /**
         * Created once and reused for every filter pass.
         */
        public Filter getFilter() {
            if (this.filter == null) {
                this.filter = new SuggestionFilter();
            }
            return this.filter;
        }

        /**
         * Returns the title string, or null for a position outside the list.
         */
        public Object getItem(int position) {
            if (position < 0 || position >= this.titles.size()) {
                return null;
            }
            return this.titles.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses the holder kept in the tag when a recycled view is passed in. Counts go through
         * NumberFormatUtil.formatWan before the follower and answer suffixes are appended.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            AddQuestionViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(AddQuestionActivity.this, R.layout.list_item_add_question_auto_fix, null);
                viewHolder = new AddQuestionViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.question_title);
                viewHolder.attentionCountView = (TextView) convertView.findViewById(R.id.attention_count);
                viewHolder.answerCountView = (TextView) convertView.findViewById(R.id.answer_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AddQuestionViewHolder) convertView.getTag();
            }
            // Reads from questions, not titles, so it relies on both lists having the same length
            // after publishResults.
            viewHolder.titleView.setText(this.questions.get(position).getTitle());
            viewHolder.attentionCountView.setText(NumberFormatUtil.formatWan(this.questions.get(position).getFollowCount()) + "人关注问题");
            viewHolder.answerCountView.setText(" · " + NumberFormatUtil.formatWan(this.questions.get(position).getAnswerCount()) + "个回答");
            return convertView;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                promptList.setVisibility(View.GONE);
                SuggestAddQuestion.QuestionsBean question = this.questions.get(position);
                Intent intent = new Intent(AddQuestionActivity.this, ZssqBookHelpQuestionDetailActivity.class);
                PostSourceHelper.putPositionAndPath(intent, AddQuestionActivity.this.sourcePositionId, AddQuestionActivity.this.sourceDirectPath);
                intent.putExtra("questionId", question.getId());
                AddQuestionActivity.this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        }
    }

    /**
     * A query is stale only when it differs from both the current text and the newest lastQuery.
     * Example: query "ab", text now "abc" and lastQuery already "abc" gives stale. If the newer
     * pass has not yet set lastQuery, it is still "ab", and the result is shown.
     */
    public final boolean isQueryChanged(String query) {
        return !this.searchEdit.getText().toString().equals(query) && !query.equals(this.lastQuery);
    }

    /**
     * Called from onCreate once nextButton exists. Wires the search box, suggestion list,
     * supplement box and guide icon, then focuses the search box and shows the keyboard.
     */
    public final void initView() {
        // Same service as Context.INPUT_METHOD_SERVICE; onBackPressed, onPause and the leave
        // dialog use this instance.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.questionAdapter = new AddQuestionAdapter();
        this.searchEdit = (SearchEditText) findViewById(R.id.et_add_question);
        this.searchEdit.setOnUserInputListener(new SearchEditText.InputStartListener() {
            @Override
            public void onInputStart() {
                // A fresh timestamp makes every input start a new filter pass.
                String str = String.valueOf(Calendar.getInstance().getTimeInMillis());
                AddQuestionActivity.this.questionAdapter.getFilter().filter(str);
            }
        });
        this.searchEdit.setAfterUserInputListener(new SearchEditText.UserInputListener() {
            @Override
            public void afterUserInput(String str) {
                // Four or more characters make the button clickable at full colour; fewer disable
                // it and dim it through the 0x66 alpha. goToNextStep still rechecks the length
                // after appending a question mark.
                if (str.length() >= 4) {
                    nextButton.setClickable(true);
                    nextButton.setTextColor(Color.parseColor("#ffd82626"));
                } else {
                    nextButton.setClickable(false);
                    nextButton.setTextColor(Color.parseColor("#66d82626"));
                }
            }
        });
        this.promptList = (SearchFixListView) findViewById(R.id.search_prompt_list);
        this.promptList.setAdapter(this.questionAdapter);
        this.promptList.setOnItemClickListener(this.questionAdapter);
        this.supplementEdit = (EditText) findViewById(R.id.et_supplement);
        RelativeLayout rl_question_desc = (RelativeLayout) findViewById(R.id.rl_question_desc);
        this.closeGuideView = (ImageView) findViewById(R.id.iv_close_add_question_guide);
        LoginChecker.setRuleLink((TextView) findViewById(R.id.community_rule), this);
        this.closeGuideView.setOnClickListener(this);
        // Once onClick has set adLoaded by closing the guide, the description block starts hidden.
        if (AdStateHolder.adLoaded) {
            rl_question_desc.setVisibility(View.GONE);
        }
        this.promptList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so the keyboard hides as soon as the
                // user starts dragging the list.
                if (scrollState == 1) {
                    AddQuestionActivity.this.hideKeyboardFor(AddQuestionActivity.this.searchEdit);
                }
            }

            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }
        });
        this.searchEdit.requestFocus();
        KeyboardUtils.showSoftInput(getCurrentActivity(), this.searchEdit);
        this.supplementEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus hides the list; losing focus leaves its visibility unchanged.
                if (hasFocus) {
                    promptList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A non-blank title stops the back press and asks for confirmation. Otherwise the keyboard is
     * hidden and the page closes; text only in the supplement box does not trigger the dialog.
     */
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            showLeaveDialog();
            return;
        }
        if (this.inputMethodManager.isActive()) {
            this.inputMethodManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Hides the guide's parent container and sets the shared adLoaded flag, so initView hides
        // rl_question_desc when the page is created again.
        if (view == this.closeGuideView) {
            ((ViewGroup) view.getParent()).setVisibility(View.GONE);
            AdStateHolder.adLoaded = true;
        } else if (view.getId() == R.id.tv_page_cancel) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_go_push) {
            goToNextStep();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the source extras and builds the custom title bar: cancel gets a 15dp start margin,
     * and next starts disabled and dimmed. Then it calls initView and reports the page view.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);
        sourcePositionId = getIntent().getStringExtra("extra_post_source_position_id");
        sourceDirectPath = getIntent().getStringExtra("extra_post_source_direct_path");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        View customView = LayoutInflater.from(this).inflate(R.layout.newbookhelp_add_question_title_bar, null, false);
        TextView tvCancel = (TextView) customView.findViewById(R.id.tv_page_cancel);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCancel.getLayoutParams();
        layoutParams.setMarginStart(DensityUtil2.dpToPx(15.0f));
        tvCancel.setLayoutParams(layoutParams);
        tvCancel.setOnClickListener(this);
        nextButton = (TextView) customView.findViewById(R.id.tv_go_push);
        nextButton.setOnClickListener(this);
        nextButton.setText("下一步");
        nextButton.setTextColor(Color.parseColor("#66d82626"));
        nextButton.setClickable(false);
        setCustomActionBar(customView);
        initView();

        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-提问页");
    }

    @Subscribe
    public void onPostQuestionSuccess(PostQuestionSuccessEvent ev) {
        finish();
    }

    /**
     * Confirming hides the keyboard and finishes the page; the cancel callback does nothing.
     */
    public final void showLeaveDialog() {
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "留在此页", new MyAlertDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (AddQuestionActivity.this.inputMethodManager.isActive()) {
                    AddQuestionActivity.this.inputMethodManager.hideSoftInputFromWindow(AddQuestionActivity.this.searchEdit.getWindowToken(), 0);
                }
                AddQuestionActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Checks only searchEdit, through NumberFormatUtil.isBlank.
     */
    public final boolean hasUnsavedInput() {
        return !NumberFormatUtil.isBlank(this.searchEdit.getText().toString());
    }

    /**
     * Looks up the service again from getCurrentActivity and skips hiding when it is null or
     * inactive.
     */
    public final void hideKeyboardFor(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getCurrentActivity().getSystemService("input_method");
        if (imm != null && imm.isActive()) {
            KeyboardUtils.hideSoftInput(getCurrentActivity(), editText, imm);
        }
    }

    /**
     * Normalises the title, then checks in order: more than 4 characters, at most 50 characters,
     * and a supplement of at most 500. The first failing rule shows its toast, and nothing opens.
     * Example, without whitespace: "abcd" becomes "abcd?" (5) and passes, while "abc" becomes
     * "abc?" (4) and is rejected.
     */
    public final void goToNextStep() {
        questionTitle = searchEdit.getText().toString();
        // Both the ASCII and the full-width question mark count. The appended mark is ASCII and
        // counts toward the length.
        if (questionTitle.endsWith("?") || questionTitle.endsWith("？")) {
            questionTitle = NumberFormatUtil.removeWhitespaceRegex(questionTitle);
        } else {
            questionTitle = questionTitle + "?";
            questionTitle = NumberFormatUtil.removeWhitespaceRegex(questionTitle);
        }

        if (questionTitle.length() > 4) {
            if (questionTitle.length() <= 50) {
                // The supplement is trimmed, then stripped the same way as the title.
                supplement = supplementEdit.getText().toString().trim();
                supplement = NumberFormatUtil.removeWhitespaceRegex(supplement);
                if (supplement.length() > 500) {
                    ToastUtil.showToast(this, "内容必须在500字以内");
                } else {
                    // Starts ChooseQuestionTags without finishing this page, so going back returns
                    // here with the input kept.
                    Intent intent = new Intent(getCurrentActivity(), ChooseQuestionTags.class);
                    intent.putExtra("questionTitle", questionTitle);
                    intent.putExtra("supplement", supplement);
                    startActivity(intent);
                }
                return;
            }
            ToastUtil.showToast(this, "标题必须在50个字以内");
            return;
        }
        ToastUtil.showToast(this, "标题必须大于4个字");
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the keyboard whenever the page leaves the foreground, including when
     * ChooseQuestionTags or a detail page opens.
     */
    public void onPause() {
        super.onPause();
        if (this.inputMethodManager.isActive()) {
            this.inputMethodManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        }
    }
}
