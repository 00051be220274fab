package com.ixlefen;

import java.io.File;

public abstract class FileCheck {

    public abstract boolean accept(File file, long firstPageSize, int firstPageChunkCount);
}
