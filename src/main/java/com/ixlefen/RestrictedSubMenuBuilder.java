/*
 * A submenu builder that forwards each item change to its parent menu after handling it itself, so
 * the parent sees changes made inside the submenu.
 */
package com.ixlefen;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class RestrictedSubMenuBuilder extends SubMenuBuilder {
    public RestrictedSubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItemImpl item) {
        super(context, parentMenu, item);
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // Updates its own state first, then the parent's with the same structureChanged flag.
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }
}
