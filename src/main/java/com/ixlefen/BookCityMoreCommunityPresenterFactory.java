package com.ixlefen;

/** Makes the community section page's presenter; its helpers are injected afterwards. */
public final class BookCityMoreCommunityPresenterFactory {
    public static BookCityMoreCommunityPresenter newInstance() {
        return new BookCityMoreCommunityPresenter();
    }
}
