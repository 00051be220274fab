/*
 * Reports the newest finished log file in a directory through LogCallback and deletes the older
 * logs. startCleanup hands this instance to a CleanupTask on a new thread. deleteOldLogs is
 * synchronized, so overlapping runs on one instance execute one at a time.
 */
package com.ixlefen;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileManager {

    public File directory;

    public LogCallback listener;

    public LogFileManager(String dirPath, LogCallback listener) {
        this.directory = null;
        this.listener = null;
        this.directory = new File(dirPath);
        this.listener = listener;
    }

    public final void startCleanup() {
        new Thread(new CleanupTask(this)).start();
    }

    public final synchronized void deleteOldLogs() throws JSONException {
        if(directory == null) return;

        if(!directory.exists() || directory.isDirectory() == false || directory.list().length == 0) {
            return;
        }

        String[] directoryArray = directory.list();
        List<String> fileNames = new ArrayList<String>();
        for(String name : directoryArray) {
            fileNames.add(name);
        }
        // Sorting by name puts files named in the yyyyMMdd.log form in date order, so the last
        // entry is the newest.
        Collections.sort(fileNames);


        int scanPosition = 0;
        String fileName = fileNames.get(fileNames.size() - 1);
        int deletePosition = fileNames.size();
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String todayCrashlogFileName = dateFormat.format(now) + ".log";


        // Today's log is excluded. Example: sorted names A, B, T, where T is today's name, give
        // deletePosition 2 and report B. A single file that is today's log returns with nothing
        // done.
        if(fileName.equals(todayCrashlogFileName)) {
            if(fileNames.size() < 2) return;

            deletePosition = deletePosition - 1;
            fileName = fileNames.get(fileNames.size() - 2);
        }


        String errorJson = FileTextReader.readText(directory.getAbsolutePath(), fileName);
        String uploadString = LogFileManager.buildErrorJson(errorJson);


        // On success, every file before deletePosition is deleted, including the reported one. On
        // failure, deletePosition drops by one so the reported file survives; in the A, B, T
        // example, a failed report deletes only A.
        if(!this.listener.report(uploadString)) {
            deletePosition = deletePosition - 1;  //上报失败，保留该文件
        }

        for(int i = scanPosition; i < deletePosition; i++) {
            fileName = fileNames.get(i);
            File file = new File(directory, fileName);
            file.delete();
        }
    }

    /**
     * Wraps the text under the error key with a fixed type, and returns an empty string if
     * JSONObject.put throws.
     */
    public static String buildErrorJson(String errorString) {
        JSONObject mainJson = new JSONObject();
        try {
            mainJson.put("type", "id");
            mainJson.put("error", errorString);
        } catch (Exception e1) {
            return "";
        }
        return mainJson.toString();
    }

    public static void cleanupLogs(LogFileManager instance) throws JSONException {
        instance.deleteOldLogs();
    }

}
