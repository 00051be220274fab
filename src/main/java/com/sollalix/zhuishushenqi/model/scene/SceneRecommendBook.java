/*
 * Holds one book in a scene recommendation list: the fields it inherits from BookSummary plus an
 * editor's note, a rank, a rating and a follower count. The class and both nested types implement
 * Serializable, so a whole entry, rank and rating included, can be serialized as one object.
 * Values are mostly read back through getters. rank and totalFollower have no setters, so they
 * keep whatever the object was built with.
 */
package com.sollalix.zhuishushenqi.model.scene;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.io.Serializable;

public class SceneRecommendBook extends BookSummary implements Serializable {

  private String editorComment;
  private String editorImger;
  private int editorShowType;
  private String editorTitle;
  /**
   * No setter exists for rank, so it is only ever the value present when the object was populated.
   */
  private Rank rank;
  private RatingBean rating;
  /**
   * Read-only like rank: there is a getter but no setter.
   */
  private int totalFollower;
  public String getEditorComment() {
    return this.editorComment;
  }

  public String getEditorImger() {
    return this.editorImger;
  }

  public int getEditorShowType() {
    return this.editorShowType;
  }

  public String getEditorTitle() {
    return this.editorTitle;
  }

  public Rank getRank() {
    return this.rank;
  }

  public RatingBean getRating() {
    return this.rating;
  }

  public int getTotalFollower() {
    return this.totalFollower;
  }

  public void setEditorComment(String paramString) {
    this.editorComment = paramString;
  }

  public void setEditorImger(String paramString) {
    this.editorImger = paramString;
  }

  public void setEditorShowType(int paramInt) {
    this.editorShowType = paramInt;
  }

  public void setEditorTitle(String paramString) {
    this.editorTitle = paramString;
  }

  public void setRating(RatingBean paramRatingBean) {
    this.rating = paramRatingBean;
  }

  /**
   * Rating pair of vote count and score. It must be Serializable, or serializing a
   * SceneRecommendBook that holds a non-null rating would throw NotSerializableException. The
   * fixed serialVersionUID makes Java serialization compare this value rather than one computed
   * from the class shape, so adding members does not by itself stop earlier serialized copies from
   * being read.
   */
  public static class RatingBean implements Serializable {

    private static final long serialVersionUID = -7083824681720293710L;
    private int count;
    private double score;

    public int getCount() {
      return this.count;
    }

    public double getScore() {
      return this.score;
    }

    public void setCount(int paramInt) {
      this.count = paramInt;
    }

    public void setScore(double paramDouble) {
      this.score = paramDouble;
    }
  }

  /**
   * Read-only rank entry with getters only. It has no explicit serialVersionUID, so the JVM
   * derives one from the class structure, and any change to its members alters that value.
   */
  public static class Rank implements Serializable {

    private String _id;
    private String bookId;
    private String bookName;
    private int order;
    private String title;

    public String getBookId() {
      return this.bookId;
    }

    public String getBookName() {
      return this.bookName;
    }

    public int getOrder() {
      return this.order;
    }

    public String getTitle() {
      return this.title;
    }

    public String get_id() {
      return this._id;
    }
  }
}
