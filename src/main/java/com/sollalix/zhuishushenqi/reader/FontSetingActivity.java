/*
 * Screen for picking a reading font. onCreate prepares ListUtil, loads the font list marked with
 * the font_type preference (falling back to system_font_default), then binds the views and then
 * the adapter. That order matters because the adapter needs both the loaded list and the ListView.
 * Download clicks from the adapter start FontDownloader for that row. Subscribed event handlers
 * then move the row's progress bar, or set its state to 2 on success or 1 on failure. A help
 * button opens appDownloadUrl in WebCommonActivity.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.WebCommonActivity;
import com.ixlefen.FontProgressEvent;
import com.ixlefen.FontDownloadSuccessEvent;
import com.ixlefen.FontDownloader;
import com.ixlefen.FontListAdapter;
import com.ixlefen.IndexHolder;
import com.ixlefen.ListUtil;
import com.ixlefen.StatusCallback;
import com.ixlefen.Subscribe;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class FontSetingActivity extends BaseActivity implements StatusCallback, View.OnClickListener {
    /**
     * Passed as the url extra when the help button is tapped.
     */
    public String appDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.founder.fontcreator";
    public ArrayList<FontDataModel> fontList = new ArrayList<FontDataModel>();
    public ListView fontListView;
    public FontListAdapter fontAdapter;
    public View helpButton;
    public SharedPreferences preferences;


    /**
     * Null events are ignored; progress goes straight to the visible row's bar without redrawing
     * the list.
     */
    @Subscribe
    public void OnProgressEvent(FontProgressEvent progressData) {
        if (progressData != null) {
            updateDownloadProgress(progressData.getProgress(), progressData.getPosition());
        }
    }

    @Subscribe
    public void OnSuccessEvent(final FontDownloadSuccessEvent event) {
        // Posted to the UI thread before the adapter is touched. A position outside fontList
        // throws, and the exception is silently ignored, leaving the list as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FontSetingActivity.this.fontList.get(event.getPosition()).setState(2);
                    FontSetingActivity.this.fontAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDownloadClick(Object obj, int i) {
        FontDataModel fontDataModel = (FontDataModel) obj;
        // The clicked row's model and its position go to FontDownloader, and the later events
        // carry that position back.
        FontDownloader.downloadFont(HttpRequestMethod.DOWN_LOAD, "", fontDataModel, i);
    }

    public final void initView() {
        this.fontListView = (ListView) findViewById(R.id.lv_font);
        this.helpButton = findViewById(R.id.img_click);
        this.helpButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.img_click) {
            Intent intent = new Intent(this, WebCommonActivity.class);
            intent.putExtra("url", this.appDownloadUrl);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_layout_font_activity);
        initFontStore();
        setHeaderTitle("字体选择");
        loadFontSettings();
        initView();
        setupAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onFailureEvent(final IndexHolder indexHolder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failure uses the event's index and sets state 1, where success sets 2.
                    FontSetingActivity.this.fontList.get(indexHolder.getIndex()).setState(1);
                    FontSetingActivity.this.fontAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }

    public final void initFontStore() {
        ListUtil.init();
    }

    public final void setupAdapter() {
        this.fontAdapter = new FontListAdapter(this, 0, this.fontList, this);
        this.fontListView.setAdapter(this.fontAdapter);
    }

    @Override
    public void onFontSelected(String font) {
        // ListUtil.selectFont updates the shared fontList, then the adapter redraws every row.
        ListUtil.selectFont(this.fontList, font);
        FontSetingActivity.this.fontAdapter.notifyDataSetChanged();
    }

    public final void loadFontSettings() {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Replaces the empty initial list; setupAdapter runs after this, so the adapter holds the
        // loaded list.
        this.fontList = ListUtil.loadFonts(this.preferences.getString("font_type", "system_font_default"), true, 1);
    }


    public final void updateDownloadProgress(int progress, int position) {
        try {
            // Maps the list position to a child among the rows now on screen: position 7 with
            // first visible 5 gives child 2. Rows off screen give null, and the exception is
            // swallowed, so their progress update is lost.
            View optView = this.fontListView.getChildAt(position - this.fontListView.getFirstVisiblePosition());
            if (optView.getTag() instanceof FontListAdapter.ViewHolder) {
                ((FontListAdapter.ViewHolder) optView.getTag()).progressBar.setProgress(progress);
            }
        } catch (Exception e) {
        }
    }
}
