package com.galtedor.adsdk.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where downloaded APKs are kept, what they hold, and the intent that installs them.
 */
public final class ApkUtil {

    private ApkUtil() {
    }

    /** The directory the APK downloads go to, under the app's external (or internal) files. */
    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "apk");
        dir.mkdirs();
        return dir;
    }

    /** The file name of a download: the package name when known, else a hash of the URL. */
    public static String getApkFileName(String url, String packageName) {
        String name = !TextUtils.isEmpty(packageName) ? packageName : AppInstallUtils.hashString(url);
        return name + ".apk";
    }

    /** The downloaded APK of that name, or null when it is not there. */
    public static File getApkFile(Context context, String fileName) {
        File file = new File(getDownloadDir(context), fileName);
        return file.isFile() ? file : null;
    }

    /** The package name inside an APK file, or null when it cannot be read. */
    public static String getApkPackageName(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.isFile()) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        return info == null ? null : info.packageName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return AppInstallUtils.isAppInstalled(context, packageName);
    }

    /**
     * Whether the app in the APK is installed. With {@code openIfInstalled}, an installed app is
     * launched.
     */
    public static boolean isInstalled(Context context, File apkFile, boolean openIfInstalled) {
        String packageName = getApkPackageName(context, apkFile);
        if (TextUtils.isEmpty(packageName) || !isInstalled(context, packageName)) {
            return false;
        }
        if (openIfInstalled) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
        return true;
    }

    /** The path of a downloaded file as handed to the installer. */
    public static String resolveFileName(Context context, String filePath) {
        return filePath;
    }

    public static Intent getInstallIntent(Context context, File apkFile) {
        return createInstallIntent(context, apkFile.getAbsolutePath(), apkFile);
    }

    /** A view intent for the APK, readable by the installer. */
    public static Intent createInstallIntent(Context context, String filePath, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = apkFile != null ? apkFile : new File(filePath);
        // From Android 7 a file URI may not leave the app, so the installer gets the app's file
        // provider URI of the APK.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
