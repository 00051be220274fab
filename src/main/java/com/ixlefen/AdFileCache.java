/*
 * Keeps one small text file per ad inside the app's files directory, named after the ad and
 * holding "count,firstShowTime". recordShow creates a record or raises its count, readAdBean and
 * listAdBeans parse records into AdShowBean objects, and cleanExpiredFiles deletes records on a
 * background thread. All reads go through readFile and all writes through writeFile. The comma
 * format and the "yyyy-MM-dd HH:mm:ss" time pattern must therefore stay the same across every
 * method here.
 */
package com.ixlefen;

import android.text.TextUtils;
import android.util.Log;

import com.sollalix.zhuishushenqi.adcenter.bean.AdShowBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdFileCache {

    /**
     * Computed once, when the class initialises. GlobalConfig must already hold a usable context
     * before this class is first touched.
     */
    public static final String cachePath = GlobalConfig.getInstance().getContext().getFilesDir().getAbsolutePath() + "/ad_path";

    public volatile static AdFileCache instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock makes getInstance create at most one.
     */
    public static AdFileCache getInstance() {
        if (instance == null) {
            synchronized (AdFileCache.class) {
                if (instance == null) {
                    instance = new AdFileCache();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the cache directory if it is absent, so later File(cachePath, name) reads and writes
     * have a parent directory.
     */
    public AdFileCache() {
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.d("adcache_debug", "AD_FILE_PATH===================================" + cachePath);
    }

    /**
     * Reads the whole named file under cachePath in one read, sized by available(), and decodes it
     * as UTF-8. Any exception, including a missing file, prints a trace and returns null after
     * closing the stream.
     */
    public static String readFile(String fileName) {
        FileInputStream in = null;
        String data = null;
        try {
            File file = new File(cachePath, fileName);
            in = new FileInputStream(file);
            byte[] bs = new byte[in.available()];
            in.read(bs);// 读取文件内容
            in.close();
            data = new String(bs, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Replaces the file's contents with data, because the stream is opened without append, and
     * creates the file first if needed. Exceptions are printed and swallowed, so callers cannot
     * tell that a write failed.
     */
    public static void writeFile(File file, String data) {
        FileOutputStream out = null;
        try {
            if (file == null || !file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            out.write(data.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除过期文件
     */
    public void cleanExpiredFiles() {
        // Runs on a new thread, so the method returns before any file has been checked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(cachePath);
                if (!file.exists()) {
                    return;
                }
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        String data = readFile(f.getName());
                        // Empty or unreadable files are left in place, not deleted.
                        if (TextUtils.isEmpty(data)) {
                            continue;
                        }
                        // Times contain spaces and colons but no comma, so a well-formed record
                        // splits into exactly two parts: "4,<time>" gives count "4" and time
                        // "<time>".
                        String[] parts = data.split(",");
                        // A record with no comma is treated as corrupt and deleted.
                        if (parts == null || parts.length < 2) {
                            f.delete();
                            continue;
                        }
                        String timeStr = parts[1];
                        if (TextUtils.isEmpty(timeStr)) {
                            f.delete();
                        }
                        // A record whose first-show time fails AdValidator.isToday is deleted.
                        if (!AdValidator.isToday(timeStr)) {
                            f.delete();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Returns null for an empty name, a missing file, an empty file, or a record with fewer than
     * two comma parts. The bean is named after the file.
     */
    public AdShowBean readAdBean(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(cachePath, fileName);
        if (!file.exists()) {
            return null;
        }
        String data = readFile(fileName);
        if (!TextUtils.isEmpty(data)) {
            String[] parts = data.split(",");
            if (parts != null && parts.length >= 2) {
                String showTimeStr = parts[1]; // 首次展示的时间
                // A non-numeric count makes Integer.parseInt throw NumberFormatException out of
                // this method.
                int showCount = Integer.parseInt(parts[0]); // 总共展示了多少次
                return new AdShowBean(fileName, showTimeStr, showCount);
            }
        }
        return null;
    }

    /**
     * Returns null when the directory is missing or empty. Otherwise it returns a list, which is
     * empty if no file holds a parsable record. Unlike cleanExpiredFiles, malformed files are
     * skipped here rather than deleted.
     */
    public List<AdShowBean> listAdBeans() {
        File file = new File(cachePath);
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            List<AdShowBean> beans = new ArrayList<>();
            for (File f : files) {
                String data = readFile(f.getName());
                if (TextUtils.isEmpty(data)) {
                    continue;
                }
                String[] parts = data.split(",");
                if (parts != null && parts.length >= 2) {
                    String showTimeStr = parts[1]; // 首次展示的时间
                    int showCount = Integer.parseInt(parts[0]); // 总共展示了多少次
                    AdShowBean adShowBean = new AdShowBean(f.getName(), showTimeStr, showCount);
                    beans.add(adShowBean);
                }
            }
            return beans;
        }
        return null;
    }

    /**
     * 获取当前时间
     */
    public String currentTimeString() {
        Date now = new Date();
        // Uses the same pattern that hoursSince and minutesSince parse, so stored times
        // round-trip, in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    }


    /**
     * 过去的时间距离现在多少小时
     */
    public int hoursSince(String dateStr) {
        // Stays 0 when dateStr fails to parse, which looks the same as less than an hour having
        // passed.
        int hours = 0;
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr).getTime();
            long now = new Date().getTime();
            long elapsed = now - start;//出来的结果是毫秒数
            // Integer division truncates toward zero: 5,400,000 ms (90 minutes) gives 1, and a
            // time in the future gives zero or a negative value.
            hours = (int) (elapsed / 60 / 60 / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hours;
    }

    /**
     * 过去的时间距离现在多少分钟
     */
    public int minutesSince(String dateStr) {
        int minutes = 0;
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr).getTime();
            long now = new Date().getTime();
            long elapsed = now - start;//出来的结果是毫秒数
            // Same arithmetic in minutes: 5,400,000 ms gives 90. A parse failure leaves 0.
            minutes = (int) (elapsed / 60 / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * 记录一个广告展示了
     */
    public void recordShow(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(cachePath, filePath);
        // The first show writes "1,<now>" and fixes the first-show time for the life of the file.
        if (!file.exists()) { //记录第一次展示
            writeFile(file, "1," + currentTimeString());
        } else {
            // Later shows keep the stored time and only raise the count, so "2,<time>" becomes
            // "3,<time>". An empty or malformed existing file is left unchanged.
            String data = readFile(filePath);
            if (!TextUtils.isEmpty(data)) {
                String[] datas = data.split(",");
                if (datas != null && datas.length >= 2) {
                    int showCount = Integer.parseInt(datas[0]);
                    String showTime = datas[1];
                    showCount = showCount + 1;
                    writeFile(file, showCount + "," + showTime);
                }
            }
        }
    }
}
