package com.ixlefen;

import android.database.DatabaseUtils;

/** Pieces of SQL built from lists. */
public class SqlUtils {
    /** Completes "... where book_id " with " in ('a','b')", each id escaped as an SQL string. */
    public static StringBuilder appendBookIds(StringBuilder sb, String[] bookIds) {
        sb.append(" in (");
        for (int i = 0; i < bookIds.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            DatabaseUtils.appendEscapedSQLString(sb, bookIds[i]);
        }
        return sb.append(')');
    }
}
