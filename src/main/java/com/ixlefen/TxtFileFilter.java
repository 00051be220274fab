/*
 * Accepts directories and files whose names end in .txt in any letter case, and rejects anything
 * whose path contains one of three fixed app folders, so scans skip those folders and their
 * contents.
 */
package com.ixlefen;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class TxtFileFilter implements FileFilter {

    // Paths inside the app's own special folders are left out.
    public final boolean isSpecialDirectory(File file) {
        return file.getPath().contains("MineNoShenQi/SpecialHHM") || file.getPath().contains("MineNoShenQi/SpecialYD") || file.getPath().contains("MineNoShenQi/Wifi");
    }

    @Override
    public boolean accept(File file) {
        if (file == null || !(file.isDirectory() || (file.getName().length() > 0 && file.getName().toUpperCase(Locale.getDefault()).endsWith(".TXT")))) {
            return false;
        }
        return !isSpecialDirectory(file);
    }
}
