// Stand-in for the Sensors Focus pop-up SDK listener that the app implements.
package com.sensorsdata.sf.ui.listener;

import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;

public interface PopupListener {

    void onPopupClick(String popupId, SensorsFocusActionModel actionModel);

    void onPopupClose(String popupId);

    void onPopupLoadFailed(String popupId, int errorCode, String errorMessage);

    void onPopupLoadSuccess(String popupId);
}
