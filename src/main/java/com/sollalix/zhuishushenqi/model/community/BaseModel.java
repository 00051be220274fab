/*
 * Common base that gives response models an ok flag plus msg and error text.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.TokenCode;

public class BaseModel extends TokenCode {

    public String error;
    public String msg;
    public boolean ok;
}
