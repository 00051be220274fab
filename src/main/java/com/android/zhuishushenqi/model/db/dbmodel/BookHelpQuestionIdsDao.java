package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookHelpQuestionIds". One row per question id.
 */
public class BookHelpQuestionIdsDao extends AbstractDao<BookHelpQuestionIds, String> {

    public static final String TABLENAME = "BookHelpQuestionIds";

    /**
     * Properties of entity BookHelpQuestionIds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property QuestionId = new Property(0, String.class, "questionId", true, "questionId");
    }

    public BookHelpQuestionIdsDao(DaoConfig config) {
        super(config);
    }

    public BookHelpQuestionIdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BookHelpQuestionIds\" (" + //
                "\"questionId\" TEXT PRIMARY KEY NOT NULL );"); // 0: questionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookHelpQuestionIds\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHelpQuestionIds entity) {
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHelpQuestionIds entity) {
        stmt.clearBindings();

        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(1, questionId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookHelpQuestionIds readEntity(Cursor cursor, int offset) {
        BookHelpQuestionIds entity = new BookHelpQuestionIds( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // questionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookHelpQuestionIds entity, int offset) {
        entity.setQuestionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }

    @Override
    protected final String updateKeyAfterInsert(BookHelpQuestionIds entity, long rowId) {
        return entity.getQuestionId();
    }

    @Override
    public String getKey(BookHelpQuestionIds entity) {
        if (entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookHelpQuestionIds entity) {
        return entity.getQuestionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
