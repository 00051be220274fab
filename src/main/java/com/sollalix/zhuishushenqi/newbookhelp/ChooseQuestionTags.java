/*
 * Lets a signed-in user pick one to three tags for a book-request question, then publishes that
 * question with its title and supplement, both read from the launching intent. onCreate builds a
 * title bar whose publish button starts disabled, then sets up the tag layout and starts
 * LoadTagsTask, which fills tagList and binds it to the layout. Tag clicks update the counter text
 * and turn the publish button on or off. A publish click maps the selected positions into
 * selectedTags, and submitQuestion runs phone and login checks before starting
 * PublishQuestionTask. Its result either closes this screen and opens the success page, or shows
 * the error.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.bookhelp.activity.ZssqQuestionPublishSuccessActivity;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionTag;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.DXFlowlayout;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.TagFlowLayout;
import com.sollalix.zhuishushenqi.ui.tagflowlayout.TagView;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.AccountManager;
import com.ixlefen.AccountUtils;
import com.ixlefen.BaseAsyncTask;
import com.ixlefen.BookApiProvider;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.EventBus;
import com.ixlefen.EventTrackUtil;
import com.ixlefen.LoginChecker;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.TagAdapter;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ChooseQuestionTags extends BaseActivity implements View.OnClickListener {
    public TextView publishButton;
    /**
     * Holds the tags in the same order as the flow layout's children, so a selected position
     * indexes straight into this list; LoadTagsTask fills it.
     */
    public ArrayList<QuestionTag.Tag> tagList = new ArrayList<>();
    public TagFlowLayout tagFlowLayout;
    public TextView selectNumText;
    /**
     * Rebuilt from the layout's selection on every publish click and read by submitQuestion when
     * it joins the tag ids.
     */
    public ArrayList<QuestionTag.Tag> selectedTags = new ArrayList<>();
    public String questionTitle;
    public String supplement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tags);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        // Title and supplement pass unchanged as the first two request parameters and are null if
        // the extras are absent.
        questionTitle = getIntent().getStringExtra("questionTitle");
        supplement = getIntent().getStringExtra("supplement");
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.newbookhelp_add_que_tag_title_bar, null, false);
        ImageView iv_page_cancel = (ImageView) view.findViewById(R.id.iv_page_cancel);
        publishButton = (TextView) view.findViewById(R.id.tv_go_push);
        iv_page_cancel.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publishButton.setText("发布");
        // Publish starts disabled, in the same color the tag listener uses when zero tags are
        // selected, until a tag click selects at least one.
        publishButton.setTextColor(Color.parseColor("#66d82626"));
        publishButton.setClickable(false);
        setCustomActionBar(view);
        initView();
        EventTrackUtil.reportAll(null, "发现", "书荒互助", "书荒互助-提问页(标签选择)");
        // Runs after initView because the task's onPostExecute sets the adapter on tagFlowLayout,
        // which initView assigns.
        loadData();
    }

    public final void initView() {
        selectNumText = (TextView) findViewById(R.id.tv_tag_select_num);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tags_layout);
        // The limit of three matches the "/3" shown in the counter text below.
        tagFlowLayout.setMaxSelectCount(3);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, DXFlowlayout parent) {
                // Restyles the clicked tag's text view from the tag's current checked state:
                // selected background with white text, or the normal background and color.
                TagView tagView = (TagView) tagFlowLayout.getChildAt(position);
                TextView childView = (TextView) tagView.getTagView();
                if (tagView.isChecked()) {
                    childView.setBackgroundResource(R.drawable.bg_book_help_tag_select);
                    childView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    childView.setBackgroundResource(R.drawable.bg_book_help_tag_normal);
                    childView.setTextColor(Color.parseColor("#879099"));
                }
                // The counter and button state come from the layout's own selected set, for
                // example two selected tags give "(2/3)" and enable publish, while zero selected
                // tags disable it again.
                int selectTagNum = tagFlowLayout.getSelectedList().size();
                if (selectTagNum > 0) {
                    selectNumText.setText("选择标签 (" + String.valueOf(selectTagNum) + "/3)");
                    publishButton.setTextColor(Color.parseColor("#ffd82626"));
                    publishButton.setClickable(true);
                } else {
                    selectNumText.setText("选择标签（至少选择一个标签)");
                    publishButton.setTextColor(Color.parseColor("#66d82626"));
                    publishButton.setClickable(false);
                }
                return true;
            }
        });
        TextView communityRule = (TextView) findViewById(R.id.community_rule);
        LoginChecker.setupCommunityRule(communityRule, this);
    }

    public final void loadData() {
        new LoadTagsTask().start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_page_cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_go_push) {
            // Tourist accounts count as not logged in and are sent to the login screen like
            // logged-out users.
            if (AccountManager.isLoggedIn() && !AccountUtils.isTourist()) {
                Set<Integer> selectPos = tagFlowLayout.getSelectedList();
                if (selectPos.size() > 0) {
                    selectedTags.clear();
                    Iterator<Integer> iterator = selectPos.iterator();
                    while (iterator.hasNext()){
                        Integer pos = iterator.next();
                        // The order of ids in the request follows the iteration order of the
                        // layout's selected set.
                        selectedTags.add(tagList.get(pos));
                    }
                    submitQuestion();
                } else {
                    ToastUtil.show(this,"请至少选择一个标签");
                }
            } else {
                startActivity(ZssqLoginActivity.createIntent(this));
            }
        }
        // Click tracking runs for every click, including cancel and the login redirect.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void submitQuestion() {
        if(selectedTags.size() > 0){
            // Without a bound phone only the bind dialog appears, and nothing is posted; the user
            // has to press publish again afterwards.
            if (!AccountManager.isPhoneBound()) {
                DialogUtil.showBindPhoneDialog(this);
                return;
            }
            // The post is only started from the onSuccess callback of this check.
            LoginChecker.check(ChooseQuestionTags.this, 13, new LoginChecker.LoginCallback() {
                @Override
                public void onSuccess() {
                    StringBuffer ids = new StringBuffer();
                    // Joins the ids with commas and no trailing separator, for example ids 5, 8
                    // and 12 give "5,8,12".
                    for(int i = 0; i < selectedTags.size(); i++){
                        if(i < selectedTags.size()-1){
                            ids.append(String.valueOf(selectedTags.get(i).getId()) + ",");
                        } else {
                            ids.append(String.valueOf(selectedTags.get(i).getId()));
                        }
                    }
                    // Argument order is title, supplement, ids, token, matching params[0] to
                    // params[3] in PublishQuestionTask.doInBackground.
                    new PublishQuestionTask().start(questionTitle, supplement, ids.toString(), AccountManager.getAccount().getToken());
                }
            });
        }
    }

    /**
     * 加载tags的异步任务
     */
    public class LoadTagsTask extends BaseAsyncTask<String,Void,QuestionTag>{

        @Override
        public QuestionTag doInBackground(String... params) {
            QuestionTag questionTag = null;
            try {
                // An IOException leaves the result null, which onPostExecute treats as a failed
                // load.
                questionTag = BookApiProvider.getInstance().getApi().getQuestionTags();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return questionTag;
        }

        @Override
        public void onPostExecute(QuestionTag questionTag) {
            super.onPostExecute(questionTag);
            // On a null or unsuccessful response tagList keeps its previous contents, which are
            // empty on the first load.
            if(questionTag != null && questionTag.isOk()){
                tagList.clear();
                for (QuestionTag.Tag tag : questionTag.getTagList()) {
                    tagList.add(tag);
                }
            }
            // The adapter is only set when tags exist, so with none the layout stays empty and
            // publish can never be enabled.
            if(tagList.size() > 0){
                tagFlowLayout.setAdapter(new TagAdapter<QuestionTag.Tag>(tagList) {
                    @Override
                    public View getView(DXFlowlayout parent, int position, QuestionTag.Tag tag) {

                        // Inflated against the layout for its layout parameters but not attached,
                        // since the adapter returns the view for the layout to add.
                        TextView flowLabel = (TextView) LayoutInflater.from(ChooseQuestionTags.this).inflate(R.layout.book_help_tags_item, tagFlowLayout, false);
                        if (tag != null) {
                            flowLabel.setText(tag.getName());
                        }
                        return flowLabel;
                    }
                });
            }
        }
    }

    public class PublishQuestionTask extends BaseAsyncTask<String,Void,PostQuestionResult>{
        @Override
        public PostQuestionResult doInBackground(String... params) {
            PostQuestionResult questionResult = null;
            try {
                questionResult = BookApiProvider.getInstance().getApi().postBookAidQuestion(params[0],params[1],params[2],params[3]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return questionResult;
        }

        @Override
        public void onPostExecute(PostQuestionResult questionResult) {
            super.onPostExecute(questionResult);
            // A null result means the request threw an IOException in doInBackground.
            if(questionResult != null){
                // The post event is reported for both success and server-side failure, using the
                // result's own ok flag and code.
                SensorsPostEvent.reportPostEvent("书荒",questionResult.getId(),questionResult.isOk(),"网络异常",questionResult.getCode());
                if(questionResult.isOk()){
                    // Finishes this screen before posting the success event and opening the
                    // success page for the new question id.
                    finish();
                    EventBus.getStore().post(new PostQuestionSuccessEvent());
                    ToastUtil.show(ChooseQuestionTags.this, "发布成功");
                    startActivity(ZssqQuestionPublishSuccessActivity.createIntent(getCurrentActivity(), questionResult.getId()));
                } else {
                    ToastUtil.show(ChooseQuestionTags.this,questionResult.getError());
                }

            } else {
                ToastUtil.show(ChooseQuestionTags.this,"发布失败");
                SensorsPostEvent.reportPostEvent("书荒","",false,"","网络错误");
            }
        }
    }

}
