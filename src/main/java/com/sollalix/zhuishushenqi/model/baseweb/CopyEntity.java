/*
 * Carries a single string, copyStr, behind a getter and a setter.
 */
package com.sollalix.zhuishushenqi.model.baseweb;

public class CopyEntity {
   private String copyStr;

    public String getCopyStr() {
        return copyStr;
    }

    public void setCopyStr(String copyStr) {
        this.copyStr = copyStr;
    }
}
