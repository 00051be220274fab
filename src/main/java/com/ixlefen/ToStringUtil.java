package com.ixlefen;

import com.google.common.base.MoreObjects;

/**
 * Builds toString texts of the form Name{field=value, ...}.
 */
public class ToStringUtil {

    public static MoreObjects.ToStringHelper toStringHelper(Object self) {
        return MoreObjects.toStringHelper(self);
    }
}
