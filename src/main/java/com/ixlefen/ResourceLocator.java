package com.ixlefen;

/**
 * Gives callers a LogSink chosen by a tag string.
 */
public interface ResourceLocator {
    /**
     * 按标签获取日志
     * @param tag
     * @return
     */
    LogSink getLogger(String tag);

}
