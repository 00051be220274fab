/*
 * Maps error-log records to and from the ErrorLogModel SQLite table through greenDAO, with sixteen
 * nullable TEXT columns and no primary key. On insert, greenDAO calls one of the two bindValues
 * overloads, which copy each field of an ErrorModel into a 1-based statement slot. On query, one
 * of the two readEntity overloads reads the same columns back from a cursor, starting at a
 * caller-supplied offset. The column order is fixed by createTable, and it must match the
 * Properties ordinals, the bind slots and the cursor offsets. Because the key type is Void and
 * every key method returns null or false, rows can be written and listed but not loaded or deleted
 * by key.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Void key type, together with the null and false returns below, means no column acts as an
 * identity, so two identical error entries are stored as two separate rows.
 */
public class ErrorModelDao extends AbstractDao<ErrorModel, Void> {
    /**
     * The table name is not the entity class name, and createTable and dropTable repeat it as a
     * literal, so renaming it means changing all three places.
     */
    public static final String TABLENAME = "ErrorLogModel";

    /**
     * Each ordinal is the column's position in the CREATE TABLE statement, not its place in this
     * alphabetical list. For example, Url has ordinal 12, so it is bind slot 13 and cursor column
     * offset + 12. New properties must keep these three numbers in step.
     */
    public static class Properties {
        public static final Property Api_type = new Property(7, String.class, "api_type", false, "api_type");
        public static final Property Book_id = new Property(2, String.class, "book_id", false, "book_id");
        public static final Property Book_name = new Property(3, String.class, "book_name", false, "book_name");
        public static final Property Business_type = new Property(10, String.class, "business_type", false, "business_type");
        public static final Property Error_return = new Property(14, String.class, "error_return", false, "error_return");
        public static final Property Error_type = new Property(8, String.class, "error_type", false, "error_type");
        public static final Property Http_code = new Property(9, String.class, "http_code", false, "http_code");
        public static final Property Is_vipsource = new Property(11, String.class, "is_vipsource", false, "is_vipsource");
        public static final Property Log_time = new Property(1, String.class, "log_time", false, "log_time");
        public static final Property Network = new Property(15, String.class, "network", false, "network");
        public static final Property Page_id = new Property(6, String.class, "page_id", false, "page_id");
        public static final Property Part_id = new Property(4, String.class, "part_id", false, "part_id");
        public static final Property Part_name = new Property(5, String.class, "part_name", false, "part_name");
        public static final Property Postbody = new Property(13, String.class, "postbody", false, "postbody");
        public static final Property Url = new Property(12, String.class, "url", false, "url");
        public static final Property User_id = new Property(0, String.class, "user_id", false, "user_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Every column is TEXT with no key or NOT NULL constraint, so any field may be absent.
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ErrorLogModel\" (\"user_id\" TEXT,\"log_time\" TEXT,\"book_id\" TEXT,\"book_name\" TEXT,\"part_id\" TEXT,\"part_name\" TEXT,\"page_id\" TEXT,\"api_type\" TEXT,\"error_type\" TEXT,\"http_code\" TEXT,\"business_type\" TEXT,\"is_vipsource\" TEXT,\"url\" TEXT,\"postbody\" TEXT,\"error_return\" TEXT,\"network\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, executing this against a missing table makes SQLite report an error
        // instead of doing nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ErrorLogModel\"");
    }

    public ErrorModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session-aware constructor passes the DaoSession to greenDAO so the DAO can be reached
     * from that session.
     */
    public ErrorModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ErrorModel entity) {
        // The statement may be reused for many inserts, so earlier values are cleared first. Any
        // field skipped below for being null then stays SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // Bind slots are 1-based, so user_id (ordinal 0) goes to slot 1. Each field is bound
            // only when it is non-null.
            stmt.bindString(1, user_id);
        }
        String log_time = entity.getLog_time();
        if (log_time != null) {
            stmt.bindString(2, log_time);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(4, book_name);
        }
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(5, part_id);
        }
        String part_name = entity.getPart_name();
        if (part_name != null) {
            stmt.bindString(6, part_name);
        }
        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(7, page_id);
        }
        String api_type = entity.getApi_type();
        if (api_type != null) {
            stmt.bindString(8, api_type);
        }
        String error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindString(9, error_type);
        }
        String http_code = entity.getHttp_code();
        if (http_code != null) {
            stmt.bindString(10, http_code);
        }
        String business_type = entity.getBusiness_type();
        if (business_type != null) {
            stmt.bindString(11, business_type);
        }
        String is_vipsource = entity.getIs_vipsource();
        if (is_vipsource != null) {
            stmt.bindString(12, is_vipsource);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        String postbody = entity.getPostbody();
        if (postbody != null) {
            stmt.bindString(14, postbody);
        }
        String error_return = entity.getError_return();
        if (error_return != null) {
            stmt.bindString(15, error_return);
        }
        String network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(16, network);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ErrorModel entity) {
        // This overload does the same work through greenDAO's DatabaseStatement wrapper, and its
        // slot order must stay identical to the SQLiteStatement version above.
        stmt.clearBindings();
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
        String log_time = entity.getLog_time();
        if (log_time != null) {
            stmt.bindString(2, log_time);
        }
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(3, book_id);
        }
        String book_name = entity.getBook_name();
        if (book_name != null) {
            stmt.bindString(4, book_name);
        }
        String part_id = entity.getPart_id();
        if (part_id != null) {
            stmt.bindString(5, part_id);
        }
        String part_name = entity.getPart_name();
        if (part_name != null) {
            stmt.bindString(6, part_name);
        }
        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(7, page_id);
        }
        String api_type = entity.getApi_type();
        if (api_type != null) {
            stmt.bindString(8, api_type);
        }
        String error_type = entity.getError_type();
        if (error_type != null) {
            stmt.bindString(9, error_type);
        }
        String http_code = entity.getHttp_code();
        if (http_code != null) {
            stmt.bindString(10, http_code);
        }
        String business_type = entity.getBusiness_type();
        if (business_type != null) {
            stmt.bindString(11, business_type);
        }
        String is_vipsource = entity.getIs_vipsource();
        if (is_vipsource != null) {
            stmt.bindString(12, is_vipsource);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        String postbody = entity.getPostbody();
        if (postbody != null) {
            stmt.bindString(14, postbody);
        }
        String error_return = entity.getError_return();
        if (error_return != null) {
            stmt.bindString(15, error_return);
        }
        String network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(16, network);
        }
    }

    @Override
    public Void getKey(ErrorModel entity) {
        // No entity carries a key, so greenDAO gets null here and cannot match entities to rows by
        // identity.
        return null;
    }

    @Override
    public boolean hasKey(ErrorModel entity) {
        // Returning false tells greenDAO that no ErrorModel has a key, whatever its field values.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // This DAO reports that greenDAO may write cursor values into an existing ErrorModel,
        // which is what the three-argument readEntity does.
        return true;
    }

    @Override
    public ErrorModel readEntity(Cursor cursor, int offset) {
        String userId;
        String logTime;
        String bookId;
        String bookName;
        String partId;
        String partName;
        String pageId;
        String apiType;
        String errorType;
        String httpCode;
        String businessType;
        String isVipsource;
        String url;
        String postbody;
        String errorReturn;
        String network;
        // Each column is checked with isNull first, so SQL NULL becomes a Java null, while an
        // empty string is read as an empty string.
        if (cursor.isNull(offset + 0)) {
            userId = null;
        } else {
            userId = cursor.getString(offset + 0);
        }
        if (cursor.isNull(offset + 1)) {
            logTime = null;
        } else {
            logTime = cursor.getString(offset + 1);
        }
        if (cursor.isNull(offset + 2)) {
            bookId = null;
        } else {
            bookId = cursor.getString(offset + 2);
        }
        if (cursor.isNull(offset + 3)) {
            bookName = null;
        } else {
            bookName = cursor.getString(offset + 3);
        }
        if (cursor.isNull(offset + 4)) {
            partId = null;
        } else {
            partId = cursor.getString(offset + 4);
        }
        if (cursor.isNull(offset + 5)) {
            partName = null;
        } else {
            partName = cursor.getString(offset + 5);
        }
        if (cursor.isNull(offset + 6)) {
            pageId = null;
        } else {
            pageId = cursor.getString(offset + 6);
        }
        if (cursor.isNull(offset + 7)) {
            apiType = null;
        } else {
            apiType = cursor.getString(offset + 7);
        }
        if (cursor.isNull(offset + 8)) {
            errorType = null;
        } else {
            errorType = cursor.getString(offset + 8);
        }
        if (cursor.isNull(offset + 9)) {
            httpCode = null;
        } else {
            httpCode = cursor.getString(offset + 9);
        }
        if (cursor.isNull(offset + 10)) {
            businessType = null;
        } else {
            businessType = cursor.getString(offset + 10);
        }
        if (cursor.isNull(offset + 11)) {
            isVipsource = null;
        } else {
            isVipsource = cursor.getString(offset + 11);
        }
        if (cursor.isNull(offset + 12)) {
            url = null;
        } else {
            url = cursor.getString(offset + 12);
        }
        if (cursor.isNull(offset + 13)) {
            postbody = null;
        } else {
            postbody = cursor.getString(offset + 13);
        }
        if (cursor.isNull(offset + 14)) {
            errorReturn = null;
        } else {
            errorReturn = cursor.getString(offset + 14);
        }
        if (cursor.isNull(offset + 15)) {
            network = null;
        } else {
            network = cursor.getString(offset + 15);
        }
        // The constructor arguments follow table column order, from user_id through network, so
        // reordering columns means reordering these arguments too.
        return new ErrorModel(userId, logTime, bookId, bookName, partId, partName, pageId, apiType, errorType, httpCode, businessType, isVipsource, url, postbody, errorReturn, network);
    }

    @Override
    public void readEntity(Cursor cursor, ErrorModel entity, int offset) {
        String userId;
        String logTime;
        String bookId;
        String bookName;
        String partId;
        String partName;
        String pageId;
        String apiType;
        String errorType;
        String httpCode;
        String businessType;
        String isVipsource;
        String url;
        String postbody;
        String errorReturn;
        String network;
        if (cursor.isNull(offset + 0)) {
            userId = null;
        } else {
            userId = cursor.getString(offset + 0);
        }
        entity.setUser_id(userId);
        if (cursor.isNull(offset + 1)) {
            logTime = null;
        } else {
            logTime = cursor.getString(offset + 1);
        }
        entity.setLog_time(logTime);
        if (cursor.isNull(offset + 2)) {
            bookId = null;
        } else {
            bookId = cursor.getString(offset + 2);
        }
        entity.setBook_id(bookId);
        if (cursor.isNull(offset + 3)) {
            bookName = null;
        } else {
            bookName = cursor.getString(offset + 3);
        }
        entity.setBook_name(bookName);
        if (cursor.isNull(offset + 4)) {
            partId = null;
        } else {
            partId = cursor.getString(offset + 4);
        }
        entity.setPart_id(partId);
        if (cursor.isNull(offset + 5)) {
            partName = null;
        } else {
            partName = cursor.getString(offset + 5);
        }
        entity.setPart_name(partName);
        if (cursor.isNull(offset + 6)) {
            pageId = null;
        } else {
            pageId = cursor.getString(offset + 6);
        }
        entity.setPage_id(pageId);
        if (cursor.isNull(offset + 7)) {
            apiType = null;
        } else {
            apiType = cursor.getString(offset + 7);
        }
        entity.setApi_type(apiType);
        if (cursor.isNull(offset + 8)) {
            errorType = null;
        } else {
            errorType = cursor.getString(offset + 8);
        }
        entity.setError_type(errorType);
        if (cursor.isNull(offset + 9)) {
            httpCode = null;
        } else {
            httpCode = cursor.getString(offset + 9);
        }
        entity.setHttp_code(httpCode);
        if (cursor.isNull(offset + 10)) {
            businessType = null;
        } else {
            businessType = cursor.getString(offset + 10);
        }
        entity.setBusiness_type(businessType);
        if (cursor.isNull(offset + 11)) {
            isVipsource = null;
        } else {
            isVipsource = cursor.getString(offset + 11);
        }
        entity.setIs_vipsource(isVipsource);
        if (cursor.isNull(offset + 12)) {
            url = null;
        } else {
            url = cursor.getString(offset + 12);
        }
        entity.setUrl(url);
        if (cursor.isNull(offset + 13)) {
            postbody = null;
        } else {
            postbody = cursor.getString(offset + 13);
        }
        entity.setPostbody(postbody);
        if (cursor.isNull(offset + 14)) {
            errorReturn = null;
        } else {
            errorReturn = cursor.getString(offset + 14);
        }
        entity.setError_return(errorReturn);
        if (cursor.isNull(offset + 15)) {
            network = null;
        } else {
            network = cursor.getString(offset + 15);
        }
        entity.setNetwork(network);
    }

    @Override
    public final Void updateKeyAfterInsert(ErrorModel entity, long rowId) {
        return null;
    }
}
