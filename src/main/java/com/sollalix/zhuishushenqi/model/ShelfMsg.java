/*
 * A Serializable shelf message whose identity in equals and hashCode rests on _id alone, so sets
 * and maps treat messages with the same _id as one.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

public class ShelfMsg
  implements Serializable
{
  public String _id;
  public Date end;
  public boolean highlight;
  public boolean login;
  public String postLink;
  public Date start;

  /**
   * TextUtils.equals treats two null ids as equal, which matches hashCode returning 0 for a null
   * id.
   */
  public boolean equals(Object paramObject)
  {
    return (paramObject != null) && ((paramObject instanceof ShelfMsg)) && (TextUtils.equals(this._id, ((ShelfMsg)paramObject)._id));
  }

  public int hashCode()
  {
    return this._id == null ? 0 : this._id.hashCode();
  }
}
