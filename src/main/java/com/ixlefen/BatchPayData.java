/*
 * Holds one batch purchase result: the chapters it covers and the batch identifier, both stored by
 * reference as passed in.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BatchPayResponse;

import java.util.List;

public class BatchPayData {
    public List<BatchPayResponse.ChaptersBean> chapters;
    public String batchId;

    public BatchPayData(List<BatchPayResponse.ChaptersBean> chapters, String batchId) {
        this.chapters = chapters;
        this.batchId = batchId;
    }

    public String getBatchId() {
        return batchId;
    }

    public List<BatchPayResponse.ChaptersBean> getChapters() {
        return chapters;
    }
}
