package com.android.zhuishushenqi.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities: an AppCompat activity.
 */
public abstract class RxActivity extends AppCompatActivity {
}
