/*
 * Sets a view's background from the reader configuration. The night-light theme forces a fixed
 * dark color resource; otherwise a configured drawable takes priority over the configured color.
 */
package com.ixlefen;

import android.view.View;

import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.settings.Theme;

/**
 * 统一管理阅读页背景设置（背景图、背景色、夜间模式颜色）
 */
public class ReaderThemeUtils {
    /**
     * 应用阅读配置中的背景设置（背景图优先，其次背景色）
     */
    public static void applyBackground(View view, ReaderConfig configuration) {
        // The color is used only when the configuration returns no drawable.
        if (configuration.getBackgroundDrawable() != null){
            view.setBackgroundDrawable(configuration.getBackgroundDrawable());
        }else{
            view.setBackgroundColor(configuration.getBackgroundColor());
        }
    }

    /**
     * 阅读页专用背景设置（夜间模式使用固定深色）
     */
    public static void applyReadingBackground(View view, ReaderConfig configuration) {
        // Only NIGHT_LIGHT takes the fixed color; every other theme falls through to
        // applyBackground.
        if (configuration.getTheme() == Theme.NIGHT_LIGHT){
            view.setBackgroundColor(view.getContext().getResources().getColor(R.color.color_1A1717));
        }else{
            applyBackground(view, configuration);
        }
    }
}
