package com.ixlefen;

/**
 * One of the pay states' dialogs (paying, paid, failed): built once, then shown and dismissed.
 */
public interface StatusDialog {
    void createDialog();

    void show();

    void dismiss();
}
