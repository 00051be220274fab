package com.ixlefen;

/**
 * Adds nothing of its own; all behaviour comes from BaseViewPresenter.
 */
public class ProviderImpl extends BaseViewPresenter implements PresenterContract {
}
