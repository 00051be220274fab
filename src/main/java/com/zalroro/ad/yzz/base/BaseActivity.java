/*
 * Abstract AppCompatActivity base whose subclasses supply a layout id and their view setup.
 * onCreate, onDestroy, handleCreate and attachActivity forward to the
 * Abeea493da710e86f057a62a687a9b222071bade0 entry points with this and their argument. This class
 * itself makes no super.onCreate or super.onDestroy call.
 */
package com.zalroro.ad.yzz.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void initViews();

    public abstract int getLayoutId();

    public void handleCreate(Bundle bundle) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15746, this, bundle);
    }

    public void attachActivity(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15745, this, activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Overriding subclasses must call super.onCreate so that this forwarding still runs.
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15748, this, bundle);
    }

    @Override
    public void onDestroy() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15747, this, null);
    }
}
