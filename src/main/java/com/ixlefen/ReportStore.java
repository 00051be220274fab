package com.ixlefen;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports not yet sent, in memory, each under a rising id. A batch is named by the id of its last
 * report; removing a batch drops every report up to that id.
 */
public class ReportStore implements CountResolver {
    private final List<Long> ids = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private long nextId = 1;

    private void add(String report) {
        ids.add(nextId++);
        reports.add(report);
    }

    /** The oldest reports, at most limit of them: {id of the last one, JSON array of them}. */
    @Override
    public synchronized String[] getTagNames(int limit) {
        if (reports.isEmpty()) {
            return null;
        }
        int n = Math.min(limit, reports.size());
        JSONArray batch = new JSONArray();
        for (int i = 0; i < n; i++) {
            try {
                batch.put(new JSONObject(reports.get(i)));
            } catch (Exception e) {
                batch.put(reports.get(i));
            }
        }
        return new String[]{String.valueOf(ids.get(n - 1)), batch.toString()};
    }

    @Override
    public synchronized void reset() {
        ids.clear();
        reports.clear();
    }

    @Override
    public synchronized int countItem(JSONObject item) {
        add(item.toString());
        return reports.size();
    }

    @Override
    public synchronized int countItems(List<JSONObject> items) {
        for (JSONObject item : items) {
            add(item.toString());
        }
        return reports.size();
    }

    @Override
    public synchronized int resolveCount(String item) {
        add(item);
        return reports.size();
    }

    /** Drops the reports up to and including the given batch id; returns how many are left. */
    @Override
    public synchronized int removeReports(String identifier) {
        long last = Long.parseLong(identifier);
        while (!ids.isEmpty() && ids.get(0) <= last) {
            ids.remove(0);
            reports.remove(0);
        }
        return reports.size();
    }
}
