package com.ixlefen;

import android.app.Activity;

/** What a tapped span of a rich text does, in the activity it is shown in. */
public interface ActivityAction {

    void perform(Activity activity);
}
