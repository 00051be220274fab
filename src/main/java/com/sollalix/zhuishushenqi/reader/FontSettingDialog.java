/*
 * Shows a bottom sheet that lists reader fonts, lets the user pick one or download one, and tracks
 * each download's progress. onCreate picks a night or day theme from a saved flag, registers with
 * the event bus and fills fontList from ListUtil; onCreateView then sizes the window and binds an
 * adapter that calls back into this class. The adapter's selection and download callbacks update
 * the shared list, and bus events carry each download's progress, success or failure back to its
 * row by index. onDestroy unregisters from the bus.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.ui.WebCommonActivity;
import com.ixlefen.BitmapUtils3;
import com.ixlefen.BusProvider;
import com.ixlefen.EventHandler;
import com.ixlefen.FontDownloadSuccessEvent;
import com.ixlefen.FontDownloader;
import com.ixlefen.FontItemCallback;
import com.ixlefen.FontListAdapter;
import com.ixlefen.FontProgressEvent;
import com.ixlefen.IndexHolder;
import com.ixlefen.ListUtil;
import com.ixlefen.SharedPreferencesUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class FontSettingDialog extends DialogFragment implements FontItemCallback, View.OnClickListener {

    /**
     * Passed as the "url" extra to WebCommonActivity when the img_click view is tapped.
     */
    public String appUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.founder.fontcreator";
    public boolean nightMode;
    public ListView fontListView;

    public SharedPreferences preferences;

    public FontListAdapter adapter;

    /**
     * Shared by the adapter and the bus event handlers, which change item states in place and then
     * refresh the adapter.
     */
    public ArrayList<FontDataModel> fontList = new ArrayList<>();

    /**
     * Chosen in applyDialogStyle and passed to the adapter as well as to setStyle, so the rows
     * match the dialog theme.
     */
    public int themeStyle;

    public View clickView;

    @SuppressLint("ValidFragment")
    public FontSettingDialog() {
    }

    private void loadFontData() {
        ListUtil.loadFonts();
    }

    private void initFontList() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.getString("font_type", "system_font_default");
        fontList = ListUtil.getFonts();
    }

    private void applyDialogStyle() {
        nightMode = SharedPreferencesUtil.getBoolean2(getActivity(), "night_mode", false);
        if (nightMode) {
            themeStyle = R.style.New_Bottom_Dialog_YJ;
        } else {
            themeStyle = R.style.New_Bottom_Dialog_DF;
        }
        // setStyle must run before the dialog is built, which is why onCreate calls this before
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, themeStyle);
    }

    /**
     * This hook, like onResume, onPause, onViewCreated and setUserVisibleHint, calls super and
     * then reports the lifecycle change to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyDialogStyle();

        // 注册事件
        BusProvider.get().register(this);

        loadFontData();

        // Must finish before onCreateView, because the adapter is built around the fontList
        // reference assigned here.
        initFontList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.ll_layout_font_activity, container, false);
            // Removes the title bar from the dialog window.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes(); // 获取属性
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Integer math on the second entry of the size array: 1920 * 2 / 3 = 1280 pixels tall,
            // anchored to the bottom and full width.
            params.height = BitmapUtils3.getScreenSize(getActivity())[1] * 2 / 3;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.FontSettingDialogAnimation;
            window.setAttributes(params);
            // A ColorDrawable created without a colour is transparent, so only the inflated layout
            // draws a background.
            window.setBackgroundDrawable(new ColorDrawable());
            fontListView = (ListView) view.findViewById(R.id.lv_font);
            clickView = view.findViewById(R.id.img_click);
            clickView.setOnClickListener(this);
            adapter = new FontListAdapter(getActivity(), themeStyle, fontList, this);
            fontListView.setAdapter(adapter);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            // If inflating or styling fails, the dialog ends up with no content view.
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.get().unregister(this);
    }

    @EventHandler
    public void OnProgressEvent(FontProgressEvent progressEvent) {
        if (progressEvent != null) {
            // The index from the event is the one passed to downloadFont in onDownloadClick.
            updateProgress(progressEvent.getProgress(), progressEvent.getIndex());
        }
    }

    @EventHandler
    public void OnSuccessEvent(final FontDownloadSuccessEvent event) {
        // Wraps the update in runOnUiThread, because the adapter must be refreshed on the main
        // thread. An index outside the list throws, and the catch swallows it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Success sets state 2, and onFailureEvent sets state 1. The adapter redraws
                    // each row from this value.
                    fontList.get(event.getIndex()).setState(2);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    @EventHandler
    public void onFailureEvent(final IndexHolder event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    fontList.get(event.getIndex()).setState(1);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 更新字体 progress 进度
     *
     * @param progress 进度
     * @param index    item 位置
     */
    private void updateProgress(int progress, int index) {
        try {
            // Treats index as a position among the list view's current child views. If there is no
            // child there, or the tag isn't a ViewHolder, the row stays as it is.
            View view = fontListView.getChildAt(index);
            if (view.getTag() instanceof FontListAdapter.ViewHolder) {
                ((FontListAdapter.ViewHolder) view.getTag()).progressBar.setProgress(progress);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFontSelected(String selectedName) {
        // Marks the chosen font in the shared list, then redraws so the rows show the new
        // selection.
        ListUtil.markSelected(fontList, selectedName);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadClick(Object object, int index) {
        FontDataModel fontDataModel = (FontDataModel) object;
        // The index goes with the request so that the progress, success and failure events can
        // find the same row again.
        FontDownloader.downloadFont(HttpRequestMethod.DOWN_LOAD, "", fontDataModel, index);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // img_click is the only view handled, and it opens the web page at appUrl. The click is
        // reported to analytics for every view, whatever its id.
        switch (v.getId()) {
            case R.id.img_click:
                Intent intent = new Intent(getActivity(), WebCommonActivity.class);
                intent.putExtra("url", appUrl);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
