/*
 * Second-step screen: takes the question title from the launching intent, lets the user enter a
 * supplement, and on the title bar's next action passes both to ChooseQuestionTags. Leaving with a
 * non-blank supplement asks for confirmation, and a PostQuestionSuccessEvent finishes the page.
 */
package com.sollalix.zhuishushenqi.newbookhelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.dialog.MyAlertDialog;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.ixlefen.PostQuestionSuccessEvent;
import com.ixlefen.LoginChecker;
import com.ixlefen.NumberFormatUtil;
import com.ixlefen.StatusBarUtil;
import com.ixlefen.Subscribe;
import com.ixlefen.ToastUtil;
import com.zhuishushenqi.R;

public class AddQuestionSupplement extends BaseActivity {
    public EditText supplementEdit;
    public String questionTitle;
    public InputMethodManager inputMethodManager;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_supplement);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        // Null when the launcher sent no such extra; it is forwarded as is.
        this.questionTitle = this.getIntent().getStringExtra("questionTitle");
        LoginChecker.setRuleLink((TextView) findViewById(R.id.community_rule), this);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // The action only calls goToNextStep, where validation and navigation happen.
        setupTitleBar("补充问题", "下一步", new BaseActivity.TitleBarActionListener() {
            @Override
            public void onAction() {
                AddQuestionSupplement.this.goToNextStep();
            }
        });
        supplementEdit = (EditText) findViewById(R.id.et_supplement);
    }

    @Override
    public void onBackPressed() {
        // Only the supplement counts as unsaved input. Blank text closes the page directly after
        // hiding the keyboard.
        if (this.hasUnsavedInput()) {
            this.showLeaveDialog();
        } else {
            if (this.inputMethodManager.isActive()) {
                this.inputMethodManager.hideSoftInputFromWindow(this.supplementEdit.getWindowToken(), 0);
            }
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onPostQuestionSuccess(PostQuestionSuccessEvent ev) {
        this.finish();
    }

    public final void showLeaveDialog() {
        // Confirming hides the keyboard and finishes the page; the cancel callback does nothing.
        DialogUtil.showMyAlertDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "留在此页", new MyAlertDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (AddQuestionSupplement.this.inputMethodManager.isActive()) {
                    AddQuestionSupplement.this.inputMethodManager.hideSoftInputFromWindow(AddQuestionSupplement.this.supplementEdit.getWindowToken(), 0);
                }

                AddQuestionSupplement.this.finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final boolean hasUnsavedInput() {
        return !NumberFormatUtil.isBlank(this.supplementEdit.getText().toString());
    }

    /**
     * Trims the supplement and applies NumberFormatUtil.removeWhitespaceRegex. More than 500
     * characters shows a toast; otherwise ChooseQuestionTags opens while this page stays open. An
     * empty supplement is allowed.
     */
    public final void goToNextStep() {
        String supplement = this.supplementEdit.getText().toString().trim();
        supplement = NumberFormatUtil.removeWhitespaceRegex(supplement);
        if (supplement.length() > 500) {
            ToastUtil.showToast(this, "内容必须在500字以内");
        } else {
            Intent intent = new Intent(this, ChooseQuestionTags.class);
            intent.putExtra("questionTitle", this.questionTitle);
            intent.putExtra("supplement", supplement);
            this.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
