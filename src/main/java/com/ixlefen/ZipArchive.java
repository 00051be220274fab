package com.ixlefen;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.nio.charset.Charset;

/** A zip file found by the local book scan, extracted with zip4j. */
public class ZipArchive extends ZipFile {

    public ZipArchive(File file) {
        super(file);
    }

    /** The charset of the entry names, e.g. "gbk". */
    public void setCharset(String charsetName) {
        setCharset(Charset.forName(charsetName));
    }
}
