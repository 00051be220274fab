/*
 * Holds one public mutable Date, null until assigned, which getDate returns.
 */
package com.ixlefen;

import java.util.Date;

public class DateHolder {
    public Date date;

    public Date getDate() {
        return date;
    }
}
