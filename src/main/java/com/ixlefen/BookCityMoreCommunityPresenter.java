package com.ixlefen;

/** The community section page's presenter as the activity component names it. */
public class BookCityMoreCommunityPresenter extends BookCityCommunityPresenter {
}
