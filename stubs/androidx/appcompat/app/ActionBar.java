// Stand-in for androidx ActionBar (not served by any reachable registry): passes the calls to the window's own action bar.
package androidx.appcompat.app;

import android.view.View;

public class ActionBar {
    final android.app.ActionBar mFramework;

    ActionBar(android.app.ActionBar framework) {
        mFramework = framework;
    }

    public void hide() {
        mFramework.hide();
    }

    public void setCustomView(View view) {
        mFramework.setCustomView(view);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        mFramework.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        mFramework.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        mFramework.setDisplayShowHomeEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        mFramework.setDisplayShowTitleEnabled(enabled);
    }
}
