package com.ixlefen;

/** The search page's presenter as the activity component names it. */
public class SearchMainPresenter extends BaseSearchMainPresenter {
}
