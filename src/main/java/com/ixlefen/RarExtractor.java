/*
 * Extracts the entries of a RAR archive into a target folder and logs each step. It gives up on an
 * encrypted archive. For each entry it prefers the Unicode name, skips names that resolve outside
 * the folder, buffers the entry in memory and writes it to a new file. An encrypted entry, an
 * existing target file or a RAR error ends the whole run. Other exceptions are logged by the outer
 * catch, and the archive is closed in the outer finally.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.junrar.exception.RarException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class RarExtractor {
    /**
     * str is the destination folder, and each entry is written to str + separator + entry name; a
     * null or missing archive only logs and returns.
     */
    public static void extractRar(File file, String str) {
        if (file == null || !file.exists()) {
            Logger4.logError("UnRarHelper", "error file " + file + " does not exist");
            return;
        }
        Logger4.logInfo("UnRarHelper", "unRarFile archive: " + file);
        RarArchive rarArchive = null;
        try {
            try {
                // A RarException here logs and returns; the outer finally still runs, but
                // rarArchive is null, so nothing is closed.
                rarArchive = new RarArchive(file);
            } catch (RarException e) {
                Logger4.logErrorWithCause("UnRarHelper", "archive constructor error", e);
                return;
            }
            // An encrypted archive only logs at debug level: no entry is touched and the success
            // message is not logged.
            if (rarArchive.isEncrypted()) {
                Logger4.logDebug("UnRarHelper", "archive is encrypted cannot extract");
            } else {
                for (final RarEntry rarEntry : rarArchive.getFileHeaders()) {
                    if (rarEntry.isEncrypted()) {
                        Logger4.logWarn("UnRarHelper", "file is encrypted cannot extract: " + rarEntry.getFileName());
                        return;
                    }
                    Logger4.logInfo("UnRarHelper", "extracting file: " + rarEntry.getFileName());
                    String str2 = rarEntry.getFileName();
                    // The Unicode name replaces the plain name only when the entry flags it and it
                    // is non-empty.
                    if (rarEntry.isUnicode() && rarEntry.hasUnicodeName()) {
                        Logger4.logInfo("UnRarHelper", "unicode name: " + rarEntry.getUnicodeName());
                        if (!TextUtils.isEmpty(rarEntry.getUnicodeName())) {
                            str2 = rarEntry.getUnicodeName();
                        }
                    }
                    Logger4.logInfo("UnRarHelper", "start: " + new Date());
                    File file2 = new File(str + File.separator + str2);
                    // Canonical paths resolve .. segments, so a name such as ../x.txt is skipped
                    // with continue while the later entries still run.
                    if (!isInside(new File(str + File.separator), file2)) {
                        Logger4.logWarn("UnRarHelper", "entry outside target folder cannot extract: " + str2);
                        continue;
                    }
                    // An existing file stops this entry and all the entries after it, not just
                    // this one.
                    if (file2.exists()) {
                        return;
                    }
                    // The whole entry is held in memory before it is written, so memory use grows
                    // with its unpacked size.
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        rarArchive.extractFile(rarEntry, byteArrayOutputStream);
                        fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    } catch (RarException rarException) {
                        // Unsupported-feature and other RAR errors both end the run and differ
                        // only in the log call; the finally still closes both streams.
                        if (rarException.getType().equals(RarException.RarExceptionType.notImplementedYet)) {
                            Logger4.logThrowable("error extracting unsupported file: " + rarEntry.getFileName(), rarException);
                            return;
                        }
                        Logger4.logErrorWithCause("UnRarHelper", "error extracting file: " + rarEntry.getFileName(), rarException);
                        return;
                    } finally {
                        byteArrayOutputStream.close();
                        fileOutputStream.close();
                    }
                    Logger4.logInfo("UnRarHelper", "end: " + new Date());
                }
                Logger4.logInfo("UnRarHelper", "successfully tested archive: " + file);
            }
        } catch (final Exception e2) {
            // An IOException from creating the output file or resolving canonical paths lands
            // here, along with any other exception.
            Logger4.logError("UnRarHelper", "file: " + file + " extraction error - does the file exist?" + e2);
        } finally {
            if (rarArchive != null) {
                try {
                    rarArchive.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The separator is appended so that a base of /out/books does not match /out/booksX/a; the
     * target counts as inside only if its canonical path starts with that prefix.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }
}
