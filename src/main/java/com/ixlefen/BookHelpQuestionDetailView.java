/*
 * Screen contract for a book-help question: its title, question, author and answers, with a second
 * answers page through appendAnswers, plus the empty, loading, message and load-more states.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.QuestionDetailBean;

public interface BookHelpQuestionDetailView extends BaseView {

   void showTitle(String title);

   void showQuestion(QuestionDetailBean.QuestionBean question);

   void showAnswers(NewBookHelpAnswers answers);

   void showAuthorName(String authorName);

   void setEmpty(boolean isEmpty);

   void showMessage(String msg);

   void showLoadMoreView();

   void hideLoading();

   void appendAnswers(NewBookHelpAnswers answers);

   void showLoadMoreFailView();
}
