package com.ixlefen;

/** The message-detail screen's presenter as the activity component provides it. */
public class MesDetailPresenter extends MessageDetailPresenter {
}
