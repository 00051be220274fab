package com.ixlefen;

import com.android.zhuishushenqi.model.db.DBHelper;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/** The common part of the greenDAO table helpers: the database and the DAO of the subclass's table. */
public abstract class BaseDbHelper<T, D extends AbstractDao<T, ?>> {

    public DBHelper mDbHelper = DBHelper.getInstance();

    public UserHelper mUserHelper = UserHelper.getInstance();

    /** The table's DAO; none here, so each helper takes its own from the session. */
    public D getDao() {
        return null;
    }

    public List<T> findAll() {
        return getDao().loadAll();
    }

    /** Inserts the row, or replaces the row with the same key. */
    public void save(T t) {
        getDao().insertOrReplace(t);
    }

    /** Inserts or replaces every row of the list in one transaction. */
    public void save(List<T> list) {
        getDao().insertOrReplaceInTx(list);
    }

    public void update(T t) {
        getDao().update(t);
    }

    public void delete(T t) {
        getDao().delete(t);
    }

    public void deleteAll() {
        getDao().deleteAll();
    }
}
