/*
 * Keeps the book city entries in a local table, each row holding an id, title, order, gender, url,
 * state and edit flag. Rows are written whole with insertOrReplace (add, addList, update) or
 * changed one column at a time by raw UPDATE statements keyed on the id. Most reads come back
 * sorted by BookCity_Order ascending. The two find...StateById methods test a single id against
 * state 1 or state 0.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfoDao;
import com.ixlefen.CollectionUtils;
import com.ixlefen.BaseDbHelper;

import java.util.List;

public class BookCityInfoHelper extends BaseDbHelper<BookCityInfo, BookCityInfoDao> {
    private volatile static BookCityInfoHelper sInstance;

    private void execSQL(String sql) {
        try {
            getDao().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds one shared helper; the volatile field and the re-check inside the lock keep
     * concurrent first calls from creating two.
     */
    public static BookCityInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookCityInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookCityInfoHelper();
                }
            }
        }
        return sInstance;
    }

    public void add(String tab_Id, String tab_Title, int tab_Order, String tab_Gender, String tab_Url, int tab_State, int can_Edit) {
        BookCityInfo cityInfo = new BookCityInfo();
        cityInfo.setBookCity_Id(tab_Id);
        cityInfo.setBookCity_Title(tab_Title);
        cityInfo.setBookCity_Order(tab_Order);
        cityInfo.setBookCity_Gender(tab_Gender);
        cityInfo.setBookCity_Url(tab_Url);
        cityInfo.setBookCity_State(tab_State);
        cityInfo.setCan_Edit(can_Edit);
        // Writes the full row; any existing row it conflicts with is replaced, not merged.
        getDao().insertOrReplace(cityInfo);
    }

    //批量添加数据
    public void addList(List<BookCityInfo> bookCityInfos) {
        if (bookCityInfos == null || bookCityInfos.isEmpty()) return;
        // Runs all inserts in one transaction, so the batch is written together; a null or empty
        // list does nothing.
        getDao().insertOrReplaceInTx(bookCityInfos);
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // Every other method here reaches the database through getDao, so call this only after
        // they are done.
        getDao().getDatabase().close();
    }

    //按id删除
    public void delete(String id) {
        if (TextUtils.isEmpty(id)) return;
        // The raw SQL names the column BookCity_Id literally; null or empty ids return before it
        // runs.
        String sql = " delete from " + "BookCityInfo" + " where BookCity_Id = ? ";
        getDao().getDatabase().execSQL(sql, new Object[]{id});
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    public BookCityInfo findBookCitytitle(int check) {
        // Returns the first row with the given state, or null when no row has it.
        List<BookCityInfo> informationList = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(check)).list();
        if (!CollectionUtils.isEmpty(informationList)) {
            return informationList.get(0);
        }
        return null;
    }

    //该id的记录状态是否为1
    public boolean findLowerTabStateById(String id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(id),
                BookCityInfoDao.Properties.BookCity_State.eq(1)).list();
        // True exactly when some row with this id has state 1.
        if (!CollectionUtils.isEmpty(list)) {
            BookCityInfo tabInfo = list.get(0);
            return tabInfo != null;
        }
        return false;
    }

    //通过id获取
    public BookCityInfo findTabById(String id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(id)).list();
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 按状态和是否可编辑查询，按顺序排列
     */
    public List<BookCityInfo> findTabInfo(int check, int can_Edit) {
        // Both conditions must hold; results are sorted by BookCity_Order ascending, so order 1
        // comes before order 3.
        return getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(check),
                BookCityInfoDao.Properties.Can_Edit.eq(can_Edit)).orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    //该id的记录状态是否为0
    public boolean findUpperTabStateById(String id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(id),
                BookCityInfoDao.Properties.BookCity_State.eq(0)).list();
        // Mirror of findLowerTabStateById for state 0: true only when a row with this id has state
        // 0.
        if (!CollectionUtils.isEmpty(list)) {
            BookCityInfo informationFlowInfo = list.get(0);
            return informationFlowInfo != null;
        }
        return false;
    }

    //查询所有数据
    public List<BookCityInfo> query() {
        return getDao().queryBuilder().orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    public List<BookCityInfo> query(int check) {
        return getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(check)).orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    //查询所有数据
    public List<BookCityInfo> queryState() {
        // Despite the name, this returns every row sorted by title in descending order; it does
        // not filter by state.
        return getDao().queryBuilder().orderDesc(BookCityInfoDao.Properties.BookCity_Title).list();
    }

    /**
     * 修改数据
     */
    public void update(String bookCity_Id, String bookCity_Title, int bookCity_Order, String bookCity_Gender, String bookCity_Url, int bookCity_State) {
        BookCityInfo flowInfo = new BookCityInfo();
        // Can_Edit is not set, so the replacing row carries whatever a fresh BookCityInfo holds
        // for it rather than the stored value.
        flowInfo.setBookCity_Title(bookCity_Title);
        flowInfo.setBookCity_Order(bookCity_Order);
        flowInfo.setBookCity_Gender(bookCity_Gender);
        flowInfo.setBookCity_State(bookCity_State);
        flowInfo.setBookCity_Url(bookCity_Url);
        flowInfo.setBookCity_Id(bookCity_Id);
        getDao().insertOrReplace(flowInfo);
    }

    /**
     * 更新状态
     */
    public void updateState(String id, int state) {
        String sql = "UPDATE " + "BookCityInfo" + " SET " + BookCityInfoDao.Properties.BookCity_State.columnName + " =? WHERE " + BookCityInfoDao.Properties.BookCity_Id.columnName + " =?";
        // Changes only the state column; an id with no row leaves the table unchanged and raises
        // no error.
        getDao().getDatabase().execSQL(sql, new Object[]{state, id});
    }

    /**
     * 更新顺序
     */
    public void updateTabOrder(String id, int order) {
        String sql = "UPDATE " + "BookCityInfo" + " SET " + BookCityInfoDao.Properties.BookCity_Order.columnName + " =? WHERE " + BookCityInfoDao.Properties.BookCity_Id.columnName + " =?";
        // Only the order of the matching id changes; other rows keep their orders, so reordering
        // several entries takes one call each.
        getDao().getDatabase().execSQL(sql, new Object[]{order, id});
    }

    @Override
    public BookCityInfoDao getDao() {
        return mDbHelper.getSession().getBookCityInfoDao();
    }

    //按是否可编辑查询，按顺序排列
    public List<BookCityInfo> findTabInfo(int can_Edit) {
        // Filters on the edit flag alone, ignoring state, and sorts by BookCity_Order ascending.
        return getDao().queryBuilder().where(BookCityInfoDao.Properties.Can_Edit.eq(can_Edit))
                .orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

}
