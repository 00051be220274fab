/*
 * Holds the ecode and the unread message count, both as raw strings.
 */
package com.sollalix.zhuishushenqi.model.message;

import java.io.Serializable;

public class UnreadCountModel implements Serializable
{
    public String ecode;
    public String count;

}
