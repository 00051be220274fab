/*
 * Contract for resolving counts: tag names by index, a reset, counting JSON items and strings, and
 * removal by identifier.
 */
package com.ixlefen;

import java.util.List;

import org.json.JSONObject;

/**
 * 数量解析接口
 */
public interface CountResolver {
    String[] getTagNames(int index);

    void reset();

    int countItem(JSONObject item);

    int countItems(List<JSONObject> items);

    int resolveCount(String item);

    int removeReports(String identifier);
}
