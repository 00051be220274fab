/*
 * Checks the token's review flag and, when it is set, shows a toast and returns true so callers
 * can stop; a null token throws.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.TokenCode;

public class UgcExamineUtil {
    /**
     * UGC正在审核中
     */
    public static boolean isUgcUnderReview(TokenCode mTokenCode) {
        if (mTokenCode.isUgcExamine()) {
            ToastUtil.showToast("\u4f60\u7684\u5185\u5bb9\u6b63\u5728\u5ba1\u6838\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
            return true;
        }
        return false;
    }
}
