/*
 * Lists reader fonts in a bottom dialog two thirds of the screen tall and tracks their downloads.
 * onCreate picks the style, clears the font cache and loads the list, and initViews binds that
 * list to an adapter that calls back into this dialog. A download click starts FontDownloader for
 * a row position. Bus events carrying that position then update the row's progress bar, or set its
 * state to 2 on success or 1 on failure.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.ixlefen.FontDownloader;
import com.ixlefen.FontDownloadSuccessEvent;
import com.ixlefen.FontListAdapter;
import com.ixlefen.FontProgressEvent;
import com.ixlefen.IndexHolder;
import com.ixlefen.ListUtil;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.ScreenUtils;
import com.ixlefen.StatusCallback;
import com.ixlefen.Subscribe;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class NewFontSettingDialog extends BaseDialogFragment implements
        View.OnClickListener, StatusCallback {

    /**
     * Replaced by loadFonts, which must run before initViews hands this list to the adapter;
     * otherwise the adapter keeps the initial empty list.
     */
    public ArrayList<FontDataModel> fonts = new ArrayList<FontDataModel>();
    public TextView closeView;
    public FontListAdapter fontAdapter;
    public ListView fontListView;
    public int styleRes;

    @Override
    public int getAnimationStyle() {
        return R.style.FontSettingDialogAnimation;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ll_layout_font_activity;
    }

    @Override
    public int[] getWindowSize() {
        int height = ScreenUtils.getScreenSize(getActivity())[1];
        return new int[]{-1, height * 2 / 3};
    }

    @Override
    public void initViews(View v) {
        fontListView = (ListView) v.findViewById(
                R.id.lv_font);

        closeView = (TextView) v.findViewById(R.id.img_click);
        closeView.setOnClickListener(this);
        fontAdapter = new FontListAdapter(
                getActivity(), styleRes, fonts,
                this);
        fontListView.setAdapter(fontAdapter);
    }

    @Subscribe
    public void OnProgressEvent(FontProgressEvent progressEvent) {
        if (progressEvent != null) {
            updateProgress(progressEvent.getProgress(), progressEvent.getPosition());
        }
    }

    @Subscribe
    public void OnSuccessEvent(FontDownloadSuccessEvent sucessEvent) {
        // The event's position indexes fonts directly, so it must be the row the download started
        // from.
        fonts.get(sucessEvent.getPosition()).setState(2);
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadClick(Object data, int position) {
        FontDataModel fontModel = (FontDataModel) data;
        FontDownloader.downloadFont(HttpRequestMethod.DOWN_LOAD, "",
                fontModel, position);
    }

    /**
     * Runs from onCreate; the style must be set before the dialog is created, and the list must be
     * loaded before initViews uses it.
     */
    public void init() {
        applyDialogStyle();
        clearFontCache();
        loadFonts();
    }

    public final void clearFontCache() {
        ListUtil.clearCache();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Subscribe
    public void onFailureEvent(IndexHolder indexEvent) {
        fonts.get(indexEvent.getIndex()).setState(1);
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFontSelected(String name) {
        ListUtil.updateSelected(fonts, name);
        fontAdapter.notifyDataSetChanged();
    }

    public final void loadFonts() {
        fonts = ListUtil.getFontList();
    }

    public final void applyDialogStyle() {
        if (ReaderSwitches.isNightMode()) {
            styleRes = R.style.New_Bottom_Dialog_YJ;
        } else {
            styleRes = R.style.New_Bottom_Dialog_DF;
        }
        setStyle(STYLE_NO_TITLE, styleRes);
    }

    /**
     * Maps the adapter position to a child index by subtracting the first visible row, so row 7
     * with row 5 at the top gives child 2. An off-screen row has no child, and the exception that
     * follows is swallowed, so no progress is drawn for it.
     */
    public final void updateProgress(int progress, int position) {
        try {
            View view = fontListView.getChildAt(position - fontListView.getFirstVisiblePosition());
            if (view.getTag() instanceof FontListAdapter.ViewHolder) {
                ((FontListAdapter.ViewHolder) view
                        .getTag()).progressBar.setProgress(progress);
            }
        } catch (Exception e) {

        }
    }

}
