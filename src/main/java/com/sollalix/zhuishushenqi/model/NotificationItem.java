package com.sollalix.zhuishushenqi.model;

/**
 * One notification: who triggered it, its texts, where a tap goes (jumpTo) and the book help
 * answer, comment or question it is about.
 */
public class NotificationItem
{
  private String _id;
  private String type;
  private String title;
  private String subTitle;
  private String header;
  private String jumpTo;
  private String user;
  private Author trigger;
  private PostItem bookAidAnswer;
  private PostItem bookAidComment;
  private PostItem myBookAidAnswer;
  private PostItem myBookAidComment;
  private PostItem myBookAidQuestion;

  public String get_id()
  {
    return this._id;
  }

  public String getType()
  {
    return this.type;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getSubTitle()
  {
    return this.subTitle;
  }

  public String getHeader()
  {
    return this.header;
  }

  public String getJumpTo()
  {
    return this.jumpTo;
  }

  public String getUser()
  {
    return this.user;
  }

  public Author getTrigger()
  {
    return this.trigger;
  }

  public PostItem getBookAidAnswer()
  {
    return this.bookAidAnswer;
  }

  public PostItem getBookAidComment()
  {
    return this.bookAidComment;
  }

  public PostItem getMyBookAidAnswer()
  {
    return this.myBookAidAnswer;
  }

  public PostItem getMyBookAidComment()
  {
    return this.myBookAidComment;
  }

  public PostItem getMyBookAidQuestion()
  {
    return this.myBookAidQuestion;
  }

  /** The comment that the notification is about, as the one a reply answers. */
  public ReplyeeInfo buildRepliedInfoForCommentReply()
  {
    String commentId = this.bookAidComment != null ? this.bookAidComment.get_id() : null;
    int floor = this.bookAidComment != null ? this.bookAidComment.getFloor() : 0;
    return new CommonReplyeeInfo(commentId, this.trigger, floor);
  }

  /** A book help answer, comment or question named in a notification. */
  public static class PostItem
  {
    private String _id;
    private String title;
    private String content;
    private int floor;

    public String get_id()
    {
      return this._id;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getContent()
    {
      return this.content;
    }

    public int getFloor()
    {
      return this.floor;
    }
  }
}
