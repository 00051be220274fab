package com.ixlefen;

/** The unreachable book page's presenter as the activity component names it. */
public class UnreachableBookInfoPresenter extends UnreachableBookPresenter {
}
