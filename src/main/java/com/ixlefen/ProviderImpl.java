package com.ixlefen;

/**
 * Adds nothing of its own; all behaviour comes from BasePresenter2.
 */
public class ProviderImpl extends BasePresenter2 implements PresenterContract {
}
