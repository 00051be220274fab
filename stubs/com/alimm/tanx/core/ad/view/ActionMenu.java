// Stand-in for the Tanx ad SDK's ActionMenu: one menu item of an ad page.
package com.alimm.tanx.core.ad.view;

public class ActionMenu {
    public int id;
    public String name;
    public int drawable_2;
}
