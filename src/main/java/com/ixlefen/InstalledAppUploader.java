package com.ixlefen;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** The apps installed on the device; null when the package manager can't tell. */
public class InstalledAppUploader {
    public static List<PackageInfo> getInstalledPackages(PackageManager pm) {
        try {
            return pm.getInstalledPackages(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<PackageInfo> queryPackageInfos(PackageManager pm) {
        return getInstalledPackages(pm);
    }
}
