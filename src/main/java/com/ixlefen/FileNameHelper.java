package com.ixlefen;

import java.io.File;
import java.io.FileNotFoundException;

/** Names of local book files: a local book's table of contents is stored under its file's name. */
public class FileNameHelper {

    public static String getFileName(String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        return file.getName();
    }
}
