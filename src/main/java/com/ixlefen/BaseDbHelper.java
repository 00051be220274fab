package com.ixlefen;

import com.android.zhuishushenqi.model.db.DBHelper;

import org.greenrobot.greendao.AbstractDao;

/** The common part of the greenDAO table helpers: the database and the DAO of the subclass's table. */
public abstract class BaseDbHelper<T, D extends AbstractDao<T, ?>> {

    public DBHelper mDbHelper = DBHelper.getInstance();

    public abstract D getDao();

    /** Inserts the row, or replaces the row with the same key. */
    public void save(T t) {
        getDao().insertOrReplace(t);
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
