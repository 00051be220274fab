package com.sollalix.zhuishushenqi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A comment under a post or answer. viewType tells the list how to show the row; a row made with
 * only a view type is a placeholder (a divider or header).
 */
public class PostComment implements Serializable, MultiItemEntity
{
  private boolean like;
  private int viewType;
  private String _id;
  private Author author;
  private String content;
  private Date created;
  private int floor;
  private PostComment.PostCommentReply replyTo;
  private int likeCount;

  public PostComment()
  {
  }

  public PostComment(int viewType)
  {
    this.viewType = viewType;
  }

  public void setLike(boolean like)
  {
    this.like = like;
  }

  @Override
  public int getItemType()
  {
    return this.viewType;
  }

  public void setViewType(int viewType)
  {
    this.viewType = viewType;
  }

  public void set_id(String _id)
  {
    this._id = _id;
  }

  public void setAuthor(Author author)
  {
    this.author = author;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setCreated(Date created)
  {
    this.created = created;
  }

  public void setFloor(int floor)
  {
    this.floor = floor;
  }

  public Author getAuthor()
  {
    return this.author;
  }

  public String getContent()
  {
    return this.content;
  }

  public int getFloor()
  {
    return this.floor;
  }

  public String get_id()
  {
    return this._id;
  }

  public PostComment.PostCommentReply getReplyTo()
  {
    return this.replyTo;
  }

  public Date getCreated()
  {
    return this.created;
  }

  public boolean isLike()
  {
    return this.like;
  }

  public int getLikeCount()
  {
    return this.likeCount;
  }

  public void setReplyTo(PostComment.PostCommentReply replyTo)
  {
    this.replyTo = replyTo;
  }

  /** This comment as the one a reply answers. */
  public ReplyeeInfo toRepliedInfo()
  {
    return new CommonReplyeeInfo(this._id, this.author, this.floor);
  }

  /** The comment that a comment replies to. */
  public static class PostCommentReply implements Serializable
  {
    private String _id;
    private Author author;
    private int floor;

    public String get_id()
    {
      return this._id;
    }

    public void set_id(String _id)
    {
      this._id = _id;
    }

    public Author getAuthor()
    {
      return this.author;
    }

    public void setAuthor(Author author)
    {
      this.author = author;
    }

    public int getFloor()
    {
      return this.floor;
    }

    public void setFloor(int floor)
    {
      this.floor = floor;
    }
  }
}
