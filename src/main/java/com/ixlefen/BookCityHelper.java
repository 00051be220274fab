/*
 * Merges server book-city tab lists with locally stored tab rows, and keeps a lazily created
 * singleton holding a map of tab states. mergeTabs builds fresh BookCityTabsInfo rows from the
 * server list and carries over each tab's stored state by tab ID. saveTabs replaces the whole
 * stored table with a given list. The singleton's tabStates map is set from outside and read by
 * getTabState and hasStoredTab, which treat a null map and an empty map alike.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityTabsInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.BookCityAllPagesBean;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCityHelper {
    public Map<String, String> tabStates;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     * After clearInstance, the next getInstance builds a new helper whose tabStates is null.
     */
    public static volatile BookCityHelper instance = null;

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Returns an immutable empty list if the server list is null or empty, or if the stored list
     * is null. An empty stored list still merges, and every tab then gets state 1. Output keeps
     * server order and skips null server entries.
     */
    public static List<BookCityTabsInfo> mergeTabs(List<BookCityAllPagesBean.DataBean.TablistBean> list, List<BookCityTabsInfo> list2) {
        if (list == null) {
            return Collections.emptyList();
        }
        if (list.size() == 0) {
            return Collections.emptyList();
        }
        if (list2 == null) {
            return Collections.emptyList();
        }
        // A raw map from tab ID to stored state. If the stored list repeats an ID, the last row's
        // state wins.
        Map hashMap = new HashMap();
        for (BookCityTabsInfo bookCityTabsInfo : list2) {
            hashMap.put(bookCityTabsInfo.getTabId(), bookCityTabsInfo.getTabState());
        }
        List<BookCityTabsInfo> arrayList = new ArrayList();
        for (BookCityAllPagesBean.DataBean.TablistBean tablistBean : list) {
            if (tablistBean != null) {
                BookCityTabsInfo bookCityTabsInfo2 = new BookCityTabsInfo();
                bookCityTabsInfo2.setTabId(tablistBean.get_id());
                bookCityTabsInfo2.setTabTitle(tablistBean.getTitle());
                bookCityTabsInfo2.setTabAlias(tablistBean.getAlias());
                bookCityTabsInfo2.setTabType(tablistBean.getTabtype());
                bookCityTabsInfo2.setTabOrder(tablistBean.getOrder());
                // The boolean is stored as an int flag: 1 for editable, 0 otherwise.
                if (tablistBean.isCanEdit()) {
                    bookCityTabsInfo2.setTabCanEdit(1);
                } else {
                    bookCityTabsInfo2.setTabCanEdit(0);
                }
                // Promotion is kept as JSON text, or as an empty string when the server sends
                // none.
                bookCityTabsInfo2.setTabPromotion(tablistBean.getPromotion() != null ? GsonHelper.toJson(tablistBean.getPromotion()) : "");
                Integer num = (Integer) hashMap.get(tablistBean.get_id());
                // Tabs with no stored row, such as ones newly added on the server, default to
                // state 1.
                if (num == null) {
                    bookCityTabsInfo2.setTabState(1);
                } else {
                    bookCityTabsInfo2.setTabState(num);
                }
                arrayList.add(bookCityTabsInfo2);
            }
        }
        return arrayList;
    }

    public static synchronized BookCityHelper getInstance() {
        if (instance == null) {
            synchronized (BookCityHelper.class) {
                if (instance == null) {
                    instance = new BookCityHelper();
                }
            }
        }
        return instance;
    }

    public static void saveTabs(List<BookCityTabsInfo> list) {
        // Deletes before adding, so afterwards the table holds exactly the given list; an empty
        // list just clears it. A null list throws after the delete has run.
        BookCityTabsInfoHelper.getInstance().deleteAll();
        if (list.size() > 0) {
            BookCityTabsInfoHelper.getInstance().addList(list);
        }
    }

    public String getTabState(String str) {
        return (this.tabStates == null || this.tabStates.size() == 0) ? null : this.tabStates.get(str);
    }

    public Map<String, String> getTabStates() {
        return this.tabStates;
    }

    /**
     * Returns true as soon as any non-null tab's ID has a non-null entry in tabStates; returns
     * false for a null or empty map or list.
     */
    public boolean hasStoredTab(List<BookCityTabsInfo> list) {
        if (this.tabStates == null || this.tabStates.size() == 0 || CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (BookCityTabsInfo bookCityTabsInfo : list) {
            if (bookCityTabsInfo != null && this.tabStates.get(bookCityTabsInfo.getTabId()) != null) {
                return true;
            }
        }
        return false;
    }

    public void setTabStates(Map<String, String> map) {
        this.tabStates = map;
    }
}
