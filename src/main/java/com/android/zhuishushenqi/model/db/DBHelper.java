/*
 * Builds a greenDAO session over the app database when the shared instance is constructed, and
 * exposes that session with two transaction helpers. The session exists as soon as the constructor
 * returns, so getSession on an instance obtained from getInstance is non-null.
 */
package com.android.zhuishushenqi.model.db;

import android.database.sqlite.SQLiteDatabase;

import com.android.zhuishushenqi.model.db.dbmodel.DaoMaster;
import com.android.zhuishushenqi.model.db.dbmodel.DaoSession;
import com.ixlefen.Logger2;
import com.ixlefen.GlobalConfig;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {
  private static volatile DBHelper sInstance;
  private DaoSession mSession;

  public DBHelper() {
    init();
  }

  /**
   * Double-checked locking on a volatile field: the second null check inside the lock stops two
   * threads that both saw null from each creating an instance.
   */
  public static DBHelper getInstance() {
    if (sInstance == null) {
      synchronized (DBHelper.class) {
        if (sInstance == null) {
          sInstance = new DBHelper();
        }
      }
    }
    return sInstance;
  }

  private void init() {
    if (mSession == null) {
      synchronized (DaoSession.class) {
        if (mSession == null) {
          initGreenDao();
        }
      }
    }
  }

  private void initGreenDao() {
    DBOpenHelper dbOpenHelper =
        new DBOpenHelper(GlobalConfig.getInstance().getContext(), "zhuishushenqi.db");
    // Opening the writable database is what runs DBOpenHelper's onCreate or onUpgrade, so the
    // tables are in place before the session is built.
    Database db = dbOpenHelper.getWritableDb();
    try {
      SQLiteDatabase sqLiteDatabase = dbOpenHelper.getReadableDatabase();
      String strSql = "PRAGMA synchronous = FULL;";
      sqLiteDatabase.execSQL(strSql);
      Logger2.debug("initGreenDao", strSql);
    } catch (Exception e) {
      e.printStackTrace();
    }
    DaoMaster daoMaster = new DaoMaster(db);
    mSession = daoMaster.newSession();
    // In debug builds the SQL and bound values of every query are logged.
    if (GlobalConfig.getInstance().isDebug()) {
      QueryBuilder.LOG_SQL = true;
      QueryBuilder.LOG_VALUES = true;
    }
  }

  /** 使用事务 */
  public boolean doThingsInTransaction(Callable<Boolean> callable) {
    try {
      // Returns the callable's own result; any exception, including one thrown by the callable,
      // yields false, so false cannot tell a failure from a callable that returned false.
      return getSession().callInTx(callable);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public DaoSession getSession() {
    return mSession;
  }

  /** 使用事务 */
  public void doThingsInTransaction(Runnable runnable) {
    try {
      // Exceptions are printed and swallowed, so the caller gets no signal that the transaction
      // failed.
      getSession().runInTx(runnable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
