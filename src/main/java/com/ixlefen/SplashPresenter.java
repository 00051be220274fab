package com.ixlefen;

/**
 * Adds no members; all behavior comes from BaseViewPresenter.
 */
public class SplashPresenter extends BaseViewPresenter implements PresenterContract {
}
