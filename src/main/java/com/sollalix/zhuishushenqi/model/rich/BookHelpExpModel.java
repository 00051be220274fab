/*
 * Flat record of one book-help question or answer for exposure reporting, filled through a fluent
 * Builder. Each static createModel overload maps a different combination of source bean and
 * parameter object into it. The first three overloads return an empty model with null strings and
 * zero numbers when a required input is null, rather than throwing. Where a factory builds
 * directPath itself, it joins a module name and an item id with "$_$".
 */
package com.sollalix.zhuishushenqi.model.rich;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpAnswers;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;
import com.sollalix.zhuishushenqi.model.bookhelp.NewbookHelpAnswerDetail;
import com.ixlefen.BookHelpAnswerParams;
import com.ixlefen.BookHelpParams;
import com.ixlefen.BookHelpQuestionParams;
import com.ixlefen.PostSourceHelper;

public class BookHelpExpModel {
    //帖子作者
    public String questionUser;
    //回答ID
    public String answerId;
    //回答者
    public String answerUser;
    //帖子Title
    public String questionTitle;
    //帖子位置
    public String position;
    //跳转路径
    public String directPath;
    //来源ID
    public String posId;
    //搜索词
    public String searchWord;
    //内容的hash
    public long contextHashCode;
    /**
     * Stays 0 when built by the default constructor or by the overloads that never call
     * exposureIndex().
     */
    public int exposureIndex;



    /**
     * Copies every builder field. No createModel overload sets position, so it stays null unless a
     * caller sets it on the builder.
     */
    public BookHelpExpModel(Builder builder) {
        questionUser = builder.questionUser;
        answerUser = builder.answerUser;
        questionTitle = builder.questionTitle;
        position = builder.position;
        directPath = builder.directPath;
        posId = builder.posId;
        searchWord = builder.searchWord;
        contextHashCode = builder.contextHashCode;
        answerId = builder.answerId;
        exposureIndex = builder.exposureIndex;
    }

    /**
     * Empty model returned as the fallback when factory inputs are missing.
     */
    public BookHelpExpModel() {
    }


    /**
     * Answer-detail overload: questionTitle receives the answer's question id, searchWord is fixed
     * to "-1", and exposureIndex stays 0. For example, secondary text "circle" and answer id "a1"
     * give directPath "circle$_$a1". A missing author gives answerUser "".
     */
    public static BookHelpExpModel createModel(BookHelpAnswerParams answerParams, NewbookHelpAnswerDetail.AnswerBean objectBean, long contextHash){
        if (answerParams != null && objectBean != null){
            String directPath = answerParams.getSecondaryText() + "$_$" + objectBean.getId();
            return new BookHelpExpModel.Builder()
                    .questionTitle(objectBean.getQuestionId())
                    .questionUser(answerParams.getQuestionUser())
                    .answerUser(objectBean.getAuthor() != null? objectBean.getAuthor().get_id() : "")
                    .directPath(directPath)
                    .posId(answerParams.getPrimaryText())
                    .searchWord("-1")
                    .contextHashCode(contextHash)
                    .answerId(objectBean.getId())
                    .build();
        }

        // Reached when either argument is null.
        return new BookHelpExpModel();
    }


    /**
     * Question-list overload: an empty module name switches both fallbacks at once. The directPath
     * prefix becomes PostSourceHelper.moduleName, and posId becomes PostSourceHelper.directPath
     * instead of bookHelpParams.getPosId(). For example, an empty module name and question id "q9"
     * give PostSourceHelper.moduleName + "$_$q9". A missing question author or best-answer author
     * becomes "".
     */
    public static BookHelpExpModel createModel(NewBookHelpQuestionBean.QuestionsBean questionsBean, NewBookHelpQuestionBean.QuestionsBean.BestAnswerBean bestAnswerBean, BookHelpParams bookHelpParams, long contextHash, int exposureIndex) {
        if (bookHelpParams == null || questionsBean == null || bestAnswerBean == null){
            return new BookHelpExpModel();
        }

        return new BookHelpExpModel.Builder()
                .answerUser(bestAnswerBean.getAuthor() != null? bestAnswerBean.getAuthor().get_id() : "")
                .questionUser(questionsBean.getAuthor()!= null? questionsBean.getAuthor().get_id(): "")
                .questionTitle(questionsBean.getTitle())
                .directPath(( TextUtils.isEmpty(bookHelpParams.getModuleName())?
                        PostSourceHelper.moduleName : bookHelpParams.getModuleName() ) + "$_$" + questionsBean.getId())
                .posId( TextUtils.isEmpty(bookHelpParams.getModuleName()) ? PostSourceHelper.directPath : bookHelpParams.getPosId())
                .searchWord(bookHelpParams.getSearchWord())
                .contextHashCode(contextHash)
                .answerId(bestAnswerBean.getId())
                .exposureIndex(exposureIndex)
                .build();
    }


    /**
     * Answer-list overload: only directPath has a fallback, to PostSourceHelper.moduleName when
     * the secondary text is empty. posId takes the primary text as it is, and searchWord is fixed
     * to "-1".
     */
    public static BookHelpExpModel createModel(BookHelpQuestionParams bookHelpQuestionParams, NewBookHelpAnswers.AnswersBean answersBean, long contextHash, int exposureIndex) {
        if (bookHelpQuestionParams == null || answersBean == null){
            return new BookHelpExpModel();
        }

        return new BookHelpExpModel.Builder()
                .answerUser(answersBean.getAuthor() != null? answersBean.getAuthor().get_id() : "")
                .questionUser(bookHelpQuestionParams.getSourceAuthor())
                .questionTitle(bookHelpQuestionParams.getSourceTitle())
                .directPath((TextUtils.isEmpty(bookHelpQuestionParams.getSecondaryText())?
                        PostSourceHelper.moduleName : bookHelpQuestionParams.getSecondaryText()) + "$_$" + answersBean.getId())
                .posId(bookHelpQuestionParams.getPrimaryText())
                .searchWord("-1")
                .contextHashCode(contextHash)
                .answerId(answersBean.getId())
                .exposureIndex(exposureIndex)
                .build();
    }

    /**
     * No null check here, so answerBean must be non-null or getAuthor throws NullPointerException.
     * moduleName becomes directPath as given, without a "$_$" id suffix, and exposureIndex stays
     * 0.
     */
    public static BookHelpExpModel createModel(NewbookHelpAnswerDetail.AnswerBean answerBean, String questionWord, String questionUser, String moduleName, String posId, String searchWord, long contextHashCode){
        return new BookHelpExpModel.Builder()
                .questionTitle(questionWord)
                .questionUser(questionUser)
                .answerUser(answerBean.getAuthor() != null? answerBean.getAuthor().get_id() : "")
                .directPath(moduleName)
                .posId(posId)
                .searchWord(searchWord)
                .contextHashCode(contextHashCode)
                .answerId(answerBean.getId())
                .build();

    }

    /**
     * Each setter stores one value and returns this for chaining. Fields that are never set stay
     * null or 0, so build accepts any subset.
     */
    public static class Builder {
        private String questionUser;
        private String answerId;
        private String answerUser;
        private String questionTitle;
        private String position;
        private String directPath;
        private String posId;
        private String searchWord;
        private long contextHashCode;
        private int exposureIndex;


        public Builder() {
        }

        public Builder questionUser(String questionUser) {
            this.questionUser = questionUser;
            return this;
        }

        public Builder answerId(String answerId) {
            this.answerId = answerId;
            return this;
        }

        public Builder answerUser(String answerUser) {
            this.answerUser = answerUser;
            return this;
        }

        public Builder questionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            return this;
        }

        public Builder directPath(String directPath) {
            this.directPath = directPath;
            return this;
        }

        public Builder posId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder searchWord(String searchWord) {
            this.searchWord = searchWord;
            return this;
        }

        public Builder contextHashCode(long contextHashCode) {
            this.contextHashCode = contextHashCode;
            return this;
        }

        public Builder exposureIndex(int exposureIndex) {
            this.exposureIndex = exposureIndex;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so later setter calls do
         * not change models already built.
         */
        public BookHelpExpModel build() {
            return new BookHelpExpModel(this);
        }
    }
}
