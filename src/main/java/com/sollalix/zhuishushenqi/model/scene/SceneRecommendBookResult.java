/*
 * Wraps a scene recommendation response as a success flag plus the list of recommended books.
 */
package com.sollalix.zhuishushenqi.model.scene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneRecommendBookResult implements Serializable {

  private List<SceneRecommendBook> books;
  private boolean ok;
  public List<SceneRecommendBook> getBooks() {
    // A null list yields a new empty list on every call that is never stored, so items added to it
    // are not kept.
    if (this.books == null)
      return new ArrayList<SceneRecommendBook>(2);
    return this.books;
  }

  public boolean isOk() {
    return this.ok;
  }
}
