/*
 * Wraps a File as a SimpleResource by passing it to the superclass.
 */
package com.ixlefen;

import java.io.File;

public class FileLoader extends SimpleResource<File> {
    public FileLoader(File file) {
        super(file);
    }
}
