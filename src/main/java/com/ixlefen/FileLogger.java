/*
 * Appends tagged, comma-joined lines to one log file whose directory, name and tag are set in
 * static fields. A message or a throwable's stack trace is wrapped in a one-item list and passed
 * to writeLogLines. Every method is static and synchronized on the class, so writes from this
 * class never interleave.
 */
package com.ixlefen;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileLogger {
    public static String logDir = "";
    public static String logFileName = "";
    public static String logTag = "";

    /**
     * Nothing is written until a non-empty file name and tag are set here.
     */
    public static synchronized void setLogConfig(String dir, String fileName, String tag) {
        logDir = dir;
        logFileName = fileName;
        logTag = tag;
    }

    public static synchronized void logMessage(String message) {
        List<String> list = new ArrayList<>();
        list.add(message);
        writeLogLines(list);
    }

    public static synchronized void logThrowable(Throwable throwable) {
        List<String> list = new ArrayList<>();
        String traceString = "";
        // A null throwable still writes a line, with an empty entry after the tag.
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            traceString = sw.toString();
        }
        list.add(traceString);
        writeLogLines(list);
    }

    public static synchronized void writeLogLines(List<String> lines) {
        if (StringUtils2.isEmpty(logFileName) || StringUtils2.isEmpty(logTag)) {
            return;
        }

        // Each call writes one line: the tag, then ", " before every entry, then a newline. For
        // example, tag "T" with entry "a" gives "T, a\n".
        StringBuffer buffer = new StringBuffer();
        buffer.append(logTag);
        Iterator<String> iterator = lines.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            buffer.append(", " + next);
        }
        buffer.append("\n");

        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            // 追加后不超过 50K 则追加，否则覆盖重写
            long length = file.length();
            FileWriter fileWriter;
            // The new line's character count is added to the file's byte length. A 51000-byte file
            // plus a 300-character line gives 51300 > 51200, so the file is truncated and then
            // holds only that line.
            if ((buffer.length() + length) <= 50 * 1024) {
                fileWriter = new FileWriter(file, true);
            } else {
                fileWriter = new FileWriter(file);
            }

            fileWriter.write(buffer.toString());
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
        }
    }
}
