package com.ixlefen;

import com.peltario.txtreader.lib.view.zhushu.ActionMenu;

public interface ActionMenuListener {
    boolean onMenuItemClick(ActionMenu actionMenu);

    /**
     * Receives an action name and its value as plain strings.
     */
    void onMenuAction(String action, String value);
}
