package com.sollalix.zhuishushenqi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InsideLinkTypeTest {
    @Test
    public void buildMapsTheTypeWordToItsConstant() {
        assertEquals(InsideLinkType.BOOK, InsideLinkType.build("book"));
        assertEquals(InsideLinkType.LINK, InsideLinkType.build("Link"));
        assertEquals("category", InsideLinkType.build("category").getName());
        assertNull(InsideLinkType.build("排行榜"));
        assertNull(InsideLinkType.build(null));
    }
}
