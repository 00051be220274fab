package com.zalroro.ad.yzz.dialog.display;

/**
 * Decides when an ad dialog is shown, and records each showing.
 */
public interface DisplayStrategy {

    boolean canDisplay();

    void show();

    void reset();
}
