/*
 * Holds the ecode returned by a message-delete call.
 */
package com.sollalix.zhuishushenqi.model.message;

import java.io.Serializable;

public class DeleteMesModel implements Serializable
{
    public String ecode;
}
