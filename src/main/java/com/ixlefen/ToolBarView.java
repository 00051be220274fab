/*
 * Adapts a YJToolBar to ToolBarControl. show and hide set its visibility to 0 or 8 (View.VISIBLE
 * or View.GONE) and do nothing when the toolbar is null; the title is returned as given, and
 * release does nothing.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.community.widget.YJToolBar;

public class ToolBarView implements ToolBarControl {
    public String title;
    public YJToolBar toolBar;

    
    public ToolBarView(YJToolBar toolBar, String title) {
        this.toolBar = toolBar;
        this.title = title;
    }

    
    @Override
    public void show() {
        if (this.toolBar != null) {
            this.toolBar.setVisibility(0);
        }
    }

    
    @Override
    public void hide() {
        if (this.toolBar != null) {
            this.toolBar.setVisibility(8);
        }
    }

    
    @Override
    public String getTitle() {
        return this.title;
    }

    
    @Override
    public void release() {
    }
}
