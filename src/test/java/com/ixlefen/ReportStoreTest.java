package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ReportStoreTest {

    @Test
    public void sendsOldestFirstInBatchesAndDropsWhatWasSent() throws Exception {
        ReportStore store = new ReportStore();
        assertNull(store.getTagNames(50));
        store.countItem(new JSONObject().put("n", 1));
        assertEquals(3, store.countItems(Arrays.asList(new JSONObject().put("n", 2), new JSONObject().put("n", 3))));

        String[] batch = store.getTagNames(2);
        JSONArray reports = new JSONArray(batch[1]);
        assertEquals(2, reports.length());
        assertEquals(1, reports.getJSONObject(0).getInt("n"));

        assertEquals(1, store.removeReports(batch[0]));
        assertEquals(3, new JSONArray(store.getTagNames(50)[1]).getJSONObject(0).getInt("n"));
    }
}
