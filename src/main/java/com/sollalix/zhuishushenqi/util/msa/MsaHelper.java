/*
 * Obtains device advertising identifiers (OAID, VAID, AAID) through the MSA MdidSdkHelper and
 * passes them to an IdentifierCallback. The constructor loads the native library and records
 * whether the CPU architecture is supported. getDeviceIds initializes the SDK certificate once,
 * first from the app's private file and then from assets, sets a timeout and calls InitSdk with
 * this object as listener. Results reach the callback through onSupport, either from the SDK or
 * directly with an empty supplier on failure codes; a certificate failure triggers one download
 * and retry.
 */
package com.sollalix.zhuishushenqi.util.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.ixlefen.CertDownloader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class MsaHelper implements IIdentifierListener {
    public static final String TAG = "MsaHelper";
    /**
     * Compared with the SDK's version code in the constructor; a mismatch only logs a warning.
     */
    public static final int HELPER_VERSION_CODE = 20230516;
    // 私密数字证书文件
    public static String pemUrl = "https://static.reader-app.example/pem/adfree.cert.pem";
    /**
     * Once true, later getDeviceIds calls skip loading the certificate.
     */
    private boolean isCertInit = false;
    private boolean isArchSupport = false;
    /**
     * Limits the certificate download-and-retry to one attempt per instance.
     */
    private boolean reloadCert = true;
    public boolean isSDKLogOn = true;
    /**
     * Both timing fields hold System.nanoTime values despite their names, so getTimeConsume
     * returns nanoseconds.
     */
    public static long startTimeMillis;
    public static long endTimeMillis;
    private final IdentifierCallback appIdsUpdater;

    public interface IdentifierCallback {
        void onIdsAvailable(String oaid, String extraId, String vaid, String aaid);
    }

    public MsaHelper(IdentifierCallback appIdsUpdater, String libName) {
        // Must run before the version check because it sets isArchSupport.
        loadLibrary(libName);
        if (isArchSupport) {
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    // 将pem证书文件放在应用的assets目录下
    public static String loadPemFromAssetFile(Context ctx, String pemFileName) {
        try {
            // A newline is appended after each line so the PEM layout survives; on IOException the
            // method returns "".
            InputStream is = ctx.getAssets().open(pemFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public static String loadPemFromLocalFile(Context ctx, String pemFileName) {
        try {
            // Reads from the app's private files directory via openFileInput; when that throws,
            // this method still returns "".
            FileInputStream is = ctx.openFileInput(pemFileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            loadPemFromAssetFile(ctx, pemFileName);
        }
        return "";
    }

    public void getDeviceIds(Context cxt) {
        getDeviceIds(cxt, true, true, true);
        // May be overwritten later by onSupport, which stamps its own end time.
        endTimeMillis = System.nanoTime();
    }

    public long getTimeConsume() {
        return endTimeMillis - startTimeMillis;
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }

    public String loadLibrary(String libName) {
        try {
            // Reads ro.product.cpu.abi through the hidden SystemProperties class by reflection;
            // x86 ABIs skip the native library. Errors are swallowed, and if loadLibrary itself
            // throws, isArchSupport is already true.
            final Class<?> c = Class.forName("android.os.SystemProperties");
            final Method get = c.getMethod("get", String.class, String.class);
            final String abi = (String) get.invoke(c, "ro.product.cpu.abi", "");
            if (abi.contains("x86")) {
                isArchSupport = false;
            } else {
                isArchSupport = true;
                // 加载动态库
                System.loadLibrary(libName);
            }
        } catch (Throwable e) {
            // ignore
        }
        if (!isArchSupport) {
            return "Arch: x86\n";
        }
        return "Arch: Not x86";
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        // With no supplier or no callback, the callback is never called.
        if (supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        //1、ids
        String oaid = null, vaid = null, aaid = null;
        //3、判断sdk是否支持该特性
        boolean supported = false, isLimited = false;
        // On an unsupported architecture the ids stay null and the callback receives nulls.
        if (isArchSupport) {
            supported = supplier.isSupported();
            isLimited = supplier.isLimited();
            oaid = supplier.getOAID();
            vaid = supplier.getVAID();
            aaid = supplier.getAAID();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("onSupport: ids: \n");
        builder.append("support: ").append(supported ? "true" : "false").append("\n");
        builder.append("limit: ").append(isLimited ? "true" : "false").append("\n");
        builder.append("Is arch Support: ").append(!isArchSupport ? "false" : "true").append("\n");

        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        Log.d(TAG, builder.toString());

        // The extra id is always passed as an empty string.
        appIdsUpdater.onIdsAvailable(oaid, "", vaid, aaid);
        endTimeMillis = System.nanoTime();
    }

    public void getDeviceIds(Context context, boolean oa, boolean va, boolean aa) {
        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime();
                // Both attempts use the same file name; the asset copy is tried only if the local
                // one fails.
                isCertInit = MdidSdkHelper.InitCert(context, loadPemFromLocalFile(context, "com.sollalix.zhuishushenqi.adfree.cert.pem"));
                if (!isCertInit) {
                    isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, "com.sollalix.zhuishushenqi.adfree.cert.pem"));
                }
            } catch (Error e) {
                e.printStackTrace();
            }

            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }
        int errCode = 0;
        try {
            // If InitSdk throws, errCode stays 0 and ends at the unknown-code warning.
            errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, oa, va, aa, this);
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }
        // An empty supplier is passed on failure codes so the callback still fires, with whatever
        // ids that empty supplier reports.
        IdSupplierImpl supplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(supplier);
            // The retry calls this method again with the same arguments after the download;
            // reloadCert is already false then, so a second certificate failure does not download
            // again.
            if (reloadCert) {
                reloadCert = false;
                CertDownloader.download(pemUrl, "com.sollalix.zhuishushenqi.adfree.cert.pem", new Runnable() {
                    @Override
                    public void run() {
                        getDeviceIds(context, oa, va, aa);
                    }
                });
            }
            return;
        }
        if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(supplier);
            return;
        }
        if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(supplier);
            return;
        }
        if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(supplier);
            return;
        }
        if (errCode == 1008614) {
            // Async result: nothing is passed on here, and the ids depend on the listener
            // registered in InitSdk.
            Log.i(TAG, "result delay (async)");
            return;
        }
        if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(supplier);
            return;
        }
        // result check
        if (errCode == 1008610) {
            // Sync success also returns without calling onSupport itself, leaving delivery to the
            // registered listener.
            Log.i(TAG, "result ok (sync)");
            return;
        }
        Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
    }
}
