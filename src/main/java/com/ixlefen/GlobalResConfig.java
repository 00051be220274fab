/*
 * Exposes one getter that returns the app icon as an int.
 */
package com.ixlefen;

public interface GlobalResConfig {
    int getAppIcon();
}
