/*
 * Adds one menu item built from an ActionMenu's id, name and drawable_2 icon, and forces it to
 * always show as an action rather than in the overflow menu.
 */
package com.ixlefen;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;

import com.alimm.tanx.core.ad.view.ActionMenu;

public class MenuHelper {

  /**
   * 添加菜单
   */
  public static void addMenuItem(final Menu menu, ActionMenu actionMenu) {
    MenuItem menuItem = menu
        .add(Menu.NONE, actionMenu.id, Menu.NONE, actionMenu.name);
    menuItem.setIcon(actionMenu.drawable_2);
    MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
  }

}
