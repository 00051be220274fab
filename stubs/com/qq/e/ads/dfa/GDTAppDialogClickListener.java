// Stand-in for the GDT ad SDK's GDTAppDialogClickListener: button callback of the app-install dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
