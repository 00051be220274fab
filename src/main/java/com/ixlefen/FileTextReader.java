/*
 * Reads a file from a directory as UTF-8 and returns its whole content as one string, or null when
 * the file does not exist.
 */
package com.ixlefen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileTextReader {

    // Lines are joined without separators; on a read error the text read so far is returned.
    public static String readText(String fileDir, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;
        String text;
        try {
            File file = new File(fileDir, name);
            // A missing file gives null, while a read failure gives the text read so far, so
            // callers can tell the two cases apart.
            if (!file.exists()) {
                return null;
            }
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
            text = stringBuilder.toString();

            // Close errors are ignored here so that the fully read text is still returned.
            try {
                bufferedReader.close();
            } catch (Throwable th) {
            }
            return text;
        } catch (IOException e) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable th2) {
                }
            }
            // Returns partial text: if the third readLine fails, the first two lines come back
            // joined.
            return stringBuilder.toString();
        } catch (Throwable th3) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable th4) {
                }
            }
            // Non-IO throwables are rethrown only after the reader has been closed.
            throw th3;
        }
    }
}
