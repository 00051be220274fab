package com.ixlefen;

public interface SearchInputView {

    void setResultListener(TolerantUrlService.SwitchCallback listener);

    boolean isInputEmpty();

    void clearInput();

    /**
     * Returns the text broken into separate keywords as an array.
     */
    String[] splitKeywords(String text);

    void submitSearch();
}
