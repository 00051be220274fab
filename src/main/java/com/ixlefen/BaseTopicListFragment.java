package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseTopicListFragment {

    public abstract void showEmptyState();

    public abstract void onActivityCreated(Bundle savedInstanceState);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onAttach(Activity activity);
}
