package com.ixlefen;

import static org.junit.Assert.assertEquals;

import com.sollalix.zhuishushenqi.model.BatchResponse.Batch;

import java.util.List;
import org.junit.Test;

public class BatchLevelConverterTest {

    @Test
    public void levelsBecomeOptionsUpToTheChaptersLeft() {
        List<Batch> batches = new BatchLevelConverter("1,10,50,100", 30).convert();
        assertEquals(3, batches.size());
        assertEquals("本章", batches.get(0).getNum());
        assertEquals("10", batches.get(1).getChapterCount());
        assertEquals("剩余30章", batches.get(2).getNum());
        assertEquals("30", BatchTextUtils.extractNumber(batches.get(2).getNum()));
    }
}
