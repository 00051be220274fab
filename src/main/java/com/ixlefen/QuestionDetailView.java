/*
 * Screen contract for question details: a presenter pushes the question bean, the invited list,
 * and loading or error states through it.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.InvitedBigGodBeans;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;

import java.util.List;

public interface QuestionDetailView extends BaseView {

    void showQuestionDetail(QuestionDetailBean.QuestionBean bean);

    void showInvitedBigGods(List<InvitedBigGodBeans.InvitedBigGod> invitedBigGods);

    void showLoading();

    void hideLoading();

    void showErrorView();
}
