/*
 * Two view actions for an answer screen. streamAnswer scans the given text on a computation thread
 * with emitBookMatches, then on the main thread turns each book tag into a span on the view, using
 * lastContent to remember the previous emission; loading ends on completion or error. postAnswer
 * sends an answer through the book-help API with the account token, reports the outcome to
 * analytics, shows a toast, and on success posts an AnswerPostedEvent on the bus.
 */
package com.ixlefen;

import com.android.zhuishushenqi.httpcore.api.bookhelp.BookHelpApis;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.model.bookhelp.PostQuestionResult;
import com.talvavan.analysis.sensors.post.SensorsPostEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BookHelpPresenter extends BaseViewPresenter<AddAnswerView> implements PresenterContract {

    /**
     * Previous value handed to onNext; it starts empty, so the first book tag gets no preceding
     * insertText(""), and it is not reset between calls to streamAnswer.
     */
    public String lastContent = "";


    public void streamAnswer(String content) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                BookHelpPresenter.this.emitBookMatches(emitter, content);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).compose(RxTransformers.observableLifecycle(view)).subscribe(new Observer<String>() {

            @Override
            public void onNext(String newContent) {
                // Example: content "x {{type:book a}} y {{type:book b}}" yields two matches; the
                // first arrives with lastContent "" and only inserts its span, the second finds
                // the marker in lastContent, so insertText("") runs before its span is inserted.
                if (newContent.contains("{{type:book") && view != null) {
                    BookSpanParser spanParser = new BookSpanParser();
                    spanParser.parseContent(newContent);

                    if (lastContent.contains("{{type:book")) {
                        view.insertText("");
                    }

                    view.insertBookSpan2(spanParser.span);
                    lastContent = newContent;
                } else {
                    if (view != null) {
                        view.insertText(newContent);
                    }
                    lastContent = newContent;
                }
            }

            @Override
            public void onComplete() {
                // Completion clears the loading state and inserts one last empty text after the
                // spans.
                if (view != null) {
                    view.hideLoading();
                    view.insertText("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the loading indicator; spans already inserted stay in the view.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * The API takes questionId first and bookId second, in a different order from this method's
     * parameters.
     */
    public void postAnswer(final String bookId, String questionId, String contentId) {
        BookHelpApiClient.getInstance().getApi().postBookAnswer(questionId, bookId, AccountManager.getToken(), contentId).compose(RxTransformers.lifecycle(view)).compose(RxTransformers.defaultTransformer()).subscribe(new NormalSubscriber<PostQuestionResult>() {
            @Override
            public void onSuccess(PostQuestionResult result) {
                // A null result or one whose isOk() is false is reported to analytics as failed
                // with a fixed reason and shown as a network toast; no bus event is posted.
                if (result == null || !result.isOk()) {
                    SensorsPostEvent.reportPostEvent("书荒回答", questionId, Boolean.FALSE, "", "网络错误");
                    ToastUtil.show("网络异常,请检查网络链接");
                    return;
                }
                SensorsPostEvent.reportPostEvent("书荒回答", questionId, result.isOk(), "", result.getCode());
                // The event carries whether the answer went to review, and the toast below is
                // chosen by the same flag.
                BusProvider.getInstance().post(new AnswerPostedEvent(result.isUgcExamine()));
                if (result.isUgcExamine()) {
                    ToastUtil.show("你的内容正在审核,请耐心等待");
                } else {
                    ToastUtil.show("发布成功");
                }
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String errMsg) {
                // For request errors, errMsg goes both to analytics and to the user.
                SensorsPostEvent.reportPostEvent("书荒回答", questionId, Boolean.FALSE, errMsg, "网络错误");
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Emits, in order, each match of a book tag; the lazy ".+?" stops each match at the first
     * following "}}", so adjacent tags stay separate, and text outside tags is not emitted. Any
     * exception during the scan is printed and passed to onError instead of onComplete.
     */
    public final void emitBookMatches(ObservableEmitter<String> emitter, String content) {
        try {
            for (String param : SpanPatterns.findAll("\\{\\{type:book.+?\\}\\}", content)) {
                emitter.onNext(param);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
