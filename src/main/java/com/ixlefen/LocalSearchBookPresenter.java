package com.ixlefen;

/** The local book search page's presenter as the activity component names it. */
public class LocalSearchBookPresenter extends LocalBookPresenter {
}
