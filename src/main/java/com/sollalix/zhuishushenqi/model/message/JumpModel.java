/*
 * Holds the parameters and title for a jump; both default to empty strings rather than null.
 */
package com.sollalix.zhuishushenqi.model.message;

public class JumpModel
{
    public String jumpParams = "";

    public String jumpTitle = "";

}
