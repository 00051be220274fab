package com.ixlefen;

/**
 * One tab of a tab bar: its title and its icons when selected and not.
 */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
