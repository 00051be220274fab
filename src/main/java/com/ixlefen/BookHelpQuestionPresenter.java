/*
 * Loads a question's detail and, for logged-in users, its invited list, and reports each step to
 * the attached QuestionDetailView. loadQuestionDetail runs with the loading binding. On a valid
 * question it shows the detail and then either chains into loadInvitedBigGods or hides loading
 * itself. loadInvitedBigGods hides loading when its reply is empty, not ok, or fails.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.httpcore.api.community.CriticUserApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.InvitedBigGodBeans;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;

public class BookHelpQuestionPresenter extends BaseViewPresenter<QuestionDetailView> implements PresenterContract {

   public void loadInvitedBigGods(final String questionId) {
      // Sends the current account token. Inside this class the call is reached only after
      // loadQuestionDetail's isLoggedIn check, although the method is public.
      CriticUserManager.getInstance().getApi()
         .getInvitedBigGodList(AccountManager.getToken(), questionId, 5).compose(RxTransformers.bindToView(attachedView))
         .compose(RxTransformers.applyCommon())
         .subscribe(new NormalSubscriber<InvitedBigGodBeans>(attachedView) {
            @Override public void onSuccess(InvitedBigGodBeans invitedBigGodBeans) {
               // A null, not-ok or empty-data reply takes the else branch, so showInvitedBigGods
               // only ever receives a non-empty list. The success branch makes no hideLoading call
               // here.
               if (invitedBigGodBeans != null && invitedBigGodBeans.isOk() && !CollectionUtils.isEmpty(
                  invitedBigGodBeans.getData())) {
                  BookHelpQuestionPresenter.this.attachedView
                     .showInvitedBigGods(invitedBigGodBeans.getData());
               } else {
                  BookHelpQuestionPresenter.this.attachedView.hideLoading();
               }
            }

            @Override public void onError(ErrorType type, String info) {
               BookHelpQuestionPresenter.this.attachedView.hideLoading();
            }
         });
   }

   public void loadQuestionDetail(final String questionId, String invitedAuthors) {

      // Unlike loadInvitedBigGods, this subscriber is built without the view; the view is bound to
      // the request through bindToViewLoading instead.
      BookHelpApiClient.getInstance().getApi().getQuestionDetail(questionId, invitedAuthors)
         .compose(RxTransformers.bindToViewLoading(attachedView))
         .compose(RxTransformers.applyCommon())
         .subscribe(new NormalSubscriber<QuestionDetailBean>() {
            @Override public void onSuccess(QuestionDetailBean questionDetailBean) {
               // A null body and a not-ok body both end in the error view rather than a message.
               if (questionDetailBean == null) {
                  BookHelpQuestionPresenter.this.attachedView.showErrorView();
                  return;
               }

               if (!questionDetailBean.isOk()) {
                  BookHelpQuestionPresenter.this.attachedView.showErrorView();
                  return;
               }

               QuestionDetailBean.QuestionBean questionBean = questionDetailBean.getQuestion();

               if (questionBean == null) {
                  // An ok reply that has no question shows the server's msg after a fixed Chinese
                  // label, then returns before hideLoading is called here.
                  BookHelpQuestionPresenter.this.attachedView.showErrorMsg(
                     "接口错误：" + questionDetailBean.getMsg());
                  return;
               }

               BookHelpQuestionPresenter.this.attachedView.showQuestionDetail(questionBean);

               // Only logged-in users get the second request, and that request then takes over
               // hiding the loading state.
               if (AccountManager.isLoggedIn()) {
                  loadInvitedBigGods(questionId);
               } else {
                  BookHelpQuestionPresenter.this.attachedView.hideLoading();
               }
            }

            @Override public void onError(ErrorType errorType, String errorMsg) {
               // The view may be gone by the time an error arrives, so attachedView is checked first.
               if (BookHelpQuestionPresenter.this.attachedView != null) {
                  BookHelpQuestionPresenter.this.attachedView.showErrorView();
               }
            }
         });
   }
}
