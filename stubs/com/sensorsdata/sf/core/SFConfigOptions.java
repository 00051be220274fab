// Stand-in for the Sensors Focus pop-up SDK start options: takes the pop-up listener; no pop-up ever calls it.
package com.sensorsdata.sf.core;

import com.sensorsdata.sf.ui.listener.PopupListener;

public class SFConfigOptions {

    public SFConfigOptions(String serverUrl) {
    }

    public SFConfigOptions setPopupListener(PopupListener listener) {
        return this;
    }
}
