/*
 * Handles clicks on an ActionMenu item and string action/value pairs from the menu.
 */
package com.ixlefen;

import com.alimm.tanx.core.ad.view.ActionMenu;

public interface ActionMenuListener {
    boolean onMenuItemClick(ActionMenu actionMenu);

    void onMenuAction(String action, String value);
}
