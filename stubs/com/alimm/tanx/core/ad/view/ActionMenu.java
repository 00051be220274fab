// Stand-in for the Tanx ad SDK: ActionMenu.
package com.alimm.tanx.core.ad.view;

public class ActionMenu {
}
