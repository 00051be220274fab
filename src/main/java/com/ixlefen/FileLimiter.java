package com.ixlefen;

import java.io.File;

public abstract class FileLimiter {

    public abstract boolean shouldKeep(File file, long fileLastModified, int count);
}
