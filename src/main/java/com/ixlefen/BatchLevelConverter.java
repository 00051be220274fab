package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BatchResponse.Batch;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's batch levels (chapter counts joined by commas, e.g. "1,10,50,100") into the
 * options of the buy panel. A level of 1 is the current chapter; a level that reaches the chapters
 * left becomes the last option, for all remaining chapters.
 */
public class BatchLevelConverter {
    private final String levels;
    private final int chapterCount;

    public BatchLevelConverter(String levels, int chapterCount) {
        this.levels = levels;
        this.chapterCount = chapterCount;
    }

    public List<Batch> convert() {
        List<Batch> batches = new ArrayList<>();
        for (String level : levels.split(",")) {
            String digits = BatchTextUtils.extractNumber(level);
            if (digits.isEmpty()) {
                continue;
            }
            int count = Integer.parseInt(digits);
            if (count == 1) {
                batches.add(new Batch("本章", "1"));
            } else if (count >= chapterCount && chapterCount > 0) {
                batches.add(new Batch("剩余" + chapterCount + "章", String.valueOf(chapterCount)));
                break;
            } else {
                batches.add(new Batch("后" + count + "章", String.valueOf(count)));
            }
        }
        return batches;
    }
}
