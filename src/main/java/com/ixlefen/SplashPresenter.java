package com.ixlefen;

/**
 * Adds no members; all behavior comes from BasePresenter2.
 */
public class SplashPresenter extends BasePresenter2 implements PresenterContract {
}
