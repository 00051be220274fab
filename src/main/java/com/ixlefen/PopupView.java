/*
 * Popup contract: show, hide, cancel and remove, plus DataCallback3's callbacks.
 */
package com.ixlefen;

public interface PopupView extends DataCallback3 {

    void show();

    void hide();

    void cancel();

    void remove();

}
