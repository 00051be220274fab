package com.ixlefen;

import java.io.File;
import java.io.IOException;

/** A download: its id, source url, target path and file, resume choice and run state. */
public interface DownloadTask3 {
    int getId();

    String getUrl();

    /** The target directory. */
    String getPath();

    String getFilename();

    /** The target file, or null when not known yet. */
    File getFile();

    /** Whether this task may resume from where it stopped; null leaves it to the engine. */
    Boolean getResumeOverride();

    boolean isInterrupted();

    /** Keeps an error the task met. */
    void recordException(IOException e);
}
