package com.ixlefen;

/** The card recommendation page's presenter as the activity component names it. */
public class CardBookRecommendPresenter extends BookCityBannerPresenter {
}
