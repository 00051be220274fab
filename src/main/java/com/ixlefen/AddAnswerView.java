package com.ixlefen;

import com.sollalix.zhuishushenqi.model.rich.ZssqBookSpan;

/** The answer editor as its presenter fills it: book cards and text, then the end of loading. */
public interface AddAnswerView extends BaseView {
    void insertBookSpan2(ZssqBookSpan span);

    void insertText(String text);

    void hideLoading();
}
