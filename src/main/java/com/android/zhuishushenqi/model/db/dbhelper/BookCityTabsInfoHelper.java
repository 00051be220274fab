/*
 * Stores the book city tab definitions (id, title, alias, type, order, edit flag, state and
 * promotion text) in a local table. Whole rows are written with insertOrReplace, single columns
 * are changed by raw UPDATE statements keyed on the tab id, and reads return rows sorted by
 * TabOrder ascending. The query methods combine state and edit-flag filters, and
 * isTabConsistentState answers whether one tab currently has a given state.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfo;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityTabsInfoDao;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class BookCityTabsInfoHelper extends BaseDbHelper<BookCityTabsInfo, BookCityTabsInfoDao> {
    private volatile static BookCityTabsInfoHelper sInstance;

    private void execSQL(String sql) {
        try {
            getDao().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy shared instance; the volatile field and the second null check inside the lock give
     * concurrent first callers the same helper.
     */
    public static BookCityTabsInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookCityTabsInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookCityTabsInfoHelper();
                }
            }
        }
        return sInstance;
    }

    public void add(String tabId, String tabTitle, String tabAlias, int tabType, int tabOrder, int tabCanEdit, int tabState, String tabPromotion) {
        BookCityTabsInfo newInfo = new BookCityTabsInfo();
        newInfo.setTabId(tabId);
        newInfo.setTabTitle(tabTitle);
        newInfo.setTabAlias(tabAlias);
        newInfo.setTabType(tabType);
        newInfo.setTabOrder(tabOrder);
        newInfo.setTabCanEdit(tabCanEdit);
        newInfo.setTabState(tabState);
        newInfo.setTabPromotion(tabPromotion);
        // Builds a complete row from the arguments; an existing row it conflicts with is replaced,
        // so values not passed here are not kept.
        getDao().insertOrReplace(newInfo);
    }

    //批量添加数据
    public void addList(List<BookCityTabsInfo> bookCityTabsInfos) {
        if (bookCityTabsInfos == null || bookCityTabsInfos.isEmpty()) return;
        // One transaction covers the whole list; null or empty input returns without touching the
        // database.
        getDao().insertOrReplaceInTx(bookCityTabsInfos);
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        getDao().getDatabase().close();
    }

    //按tab id删除
    public void delete(String tabId) {
        if (TextUtils.isEmpty(tabId)) return;
        // The raw SQL names the column tab_id directly; null or empty ids return first.
        String sql = " delete from " + "BookCityTabsInfo" + " where tab_id = ? ";
        getDao().getDatabase().execSQL(sql, new Object[]{tabId});
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    //是否在状态
    public boolean isTabConsistentState(String tabId, int state) {
        List<BookCityTabsInfo> list = getDao().queryBuilder()
                .where(BookCityTabsInfoDao.Properties.TabId.eq(tabId), BookCityTabsInfoDao.Properties.TabState.eq(state)).list();
        // True when at least one row has both this tab id and this state; e.g. asking for state 1
        // gives false for a tab stored with state 0.
        if (!CollectionUtils.isEmpty(list)) {
            BookCityTabsInfo tabInfo = list.get(0);
            return tabInfo != null;
        }
        return false;
    }

    //查询所有数据
    public List<BookCityTabsInfo> queryAllTabs() {
        // Returns all tabs, lowest TabOrder first.
        return getDao().queryBuilder().orderAsc(BookCityTabsInfoDao.Properties.TabOrder).list();
    }

    /**
     * 按tab id查询，没有时返回 null
     */
    public BookCityTabsInfo queryTabById(String tabId) {
        List<BookCityTabsInfo> list = getDao().queryBuilder().where(BookCityTabsInfoDao.Properties.TabId.eq(tabId)).list();
        if (!CollectionUtils.isEmpty(list)) {
            //查询数据库有值
            return list.get(0);
        }
        return null;
    }

    //按是否可编辑查询
    public List<BookCityTabsInfo> queryTabsByCanEdit(int canEdit) {
        return getDao().queryBuilder().where(BookCityTabsInfoDao.Properties.TabCanEdit.eq(canEdit))
                .orderAsc(BookCityTabsInfoDao.Properties.TabOrder).list();
    }

    //按状态查询
    public List<BookCityTabsInfo> queryTabsByState(int state) {
        return getDao().queryBuilder().where(BookCityTabsInfoDao.Properties.TabState.eq(state))
                .orderAsc(BookCityTabsInfoDao.Properties.TabOrder).list();
    }

    /**
     * 按状态和是否可编辑查询
     */
    public List<BookCityTabsInfo> queryTabsByStateAndCanEdit(int state, int canEdit) {
        // Both filters must match, and results are ordered by TabOrder ascending.
        return getDao().queryBuilder()
                .where(BookCityTabsInfoDao.Properties.TabState.eq(state), BookCityTabsInfoDao.Properties.TabCanEdit.eq(canEdit))
                .orderAsc(BookCityTabsInfoDao.Properties.TabOrder).list();
    }

    public void updateState(String id, int state) {
        // Sets only the state of rows with this tab id; an unknown id changes nothing. Unlike
        // calls through the private execSQL, a SQLException here propagates to the caller.
        String sql = "UPDATE " + "BookCityTabsInfo" + " SET " + BookCityTabsInfoDao.Properties.TabState.columnName + " =? WHERE " + BookCityTabsInfoDao.Properties.TabId.columnName + " =?";
        getDao().getDatabase().execSQL(sql, new Object[]{state, id});
    }

    /**
     * 更新顺序
     */
    public void updateTabOrder(String id, int order) {
        // Only this tab's order changes, so reordering several tabs needs one call per tab.
        String sql = "UPDATE " + "BookCityTabsInfo" + " SET " + BookCityTabsInfoDao.Properties.TabOrder.columnName + " =? WHERE " + BookCityTabsInfoDao.Properties.TabId.columnName + " =?";
        getDao().getDatabase().execSQL(sql, new Object[]{order, id});
    }

    @Override
    public BookCityTabsInfoDao getDao() {
        return mDbHelper.getSession().getBookCityTabsInfoDao();
    }

}
