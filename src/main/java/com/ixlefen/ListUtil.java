package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.sollalix.zhuishushenqi.model.FontDataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader's font list: the system font first, then each font file downloaded to the fonts
 * folder. A row's state is 1 not downloaded, 2 downloaded, 3 downloading (with its progress), 4 the
 * font in use. The list is built once and kept until clearCache; downloads in progress are kept by
 * font name.
 */
public class ListUtil {
    public static final String DEFAULT_FONT = "system_font_default";
    public static ArrayList<FontDataModel> fonts;
    public static final Map<String, DownModelRecord> records = new ConcurrentHashMap<>();

    public static void init() {
        loadFonts();
    }

    public static void loadFonts() {
        if (fonts == null) {
            fonts = loadFonts(SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "font_type",
                    DEFAULT_FONT), true, 1);
        }
    }

    /**
     * A new list with the given font (file name with extension, or the system font) in use. The
     * list is the same whatever the flag and the state the callers pass.
     */
    public static ArrayList<FontDataModel> loadFonts(String selected, boolean withDownloaded, int state) {
        ArrayList<FontDataModel> list = new ArrayList<>();
        list.add(new FontDataModel(DEFAULT_FONT, 2, "", 0, "", "", "", 100));
        File[] files = new File(AppConstants.baseDir + AppConstants.fontsDir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (!file.isFile() || dot <= 0) {
                    continue;
                }
                String fileName = name.substring(0, dot);
                DownModelRecord record = records.get(fileName);
                FontDataModel font = new FontDataModel(fileName, record != null ? 3 : 2, "", 0,
                        (file.length() / 1024) + "K", "", name.substring(dot), record != null ? record.getStart_pos() : 100);
                list.add(font);
            }
        }
        markSelected(list, selected);
        return list;
    }

    public static ArrayList<FontDataModel> getFonts() {
        loadFonts();
        return fonts;
    }

    public static ArrayList<FontDataModel> getFontList() {
        return getFonts();
    }

    public static void clearCache() {
        fonts = null;
    }

    /** Puts the named font in use in the list and the font that was in use back to downloaded. */
    public static void markSelected(ArrayList<FontDataModel> list, String saveName) {
        if (list == null || saveName == null) {
            return;
        }
        for (FontDataModel font : list) {
            if (saveName.equals(font.getSaveName())) {
                font.setState(4);
            } else if (font.getState() == 4) {
                font.setState(2);
            }
        }
    }

    public static void selectFont(ArrayList<FontDataModel> list, String saveName) {
        markSelected(list, saveName);
    }

    public static void updateSelected(ArrayList<FontDataModel> list, String saveName) {
        markSelected(list, saveName);
    }

    public static void removeItem(ArrayList<FontDataModel> list, String saveName) {
        markSelected(list, saveName);
    }

    public static void putRecord(String fontName, DownModelRecord record) {
        records.put(fontName, record);
    }

    public static void removeRecord(String fontName) {
        records.remove(fontName);
    }
}
