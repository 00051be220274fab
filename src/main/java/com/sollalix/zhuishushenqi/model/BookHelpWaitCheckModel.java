package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class BookHelpWaitCheckModel
{
  private boolean ok;
  private String error;
  private List<BookHelpWaitCheckModel.UnpublishedsBean> unpublisheds;

  public boolean isOk()
  {
    return this.ok;
  }

  public String getError()
  {
    return this.error;
  }

  public List<BookHelpWaitCheckModel.UnpublishedsBean> getUnpublisheds()
  {
    return this.unpublisheds;
  }

  public static class UnpublishedsBean
  {
    private int readCount;
    private int flag;
    private int itemtype;
    private String content;
    private int commentCount;
    private int upvoteCount;
    private String id;
    private String title;
    private int answerCount;
    private int followCount;
    private String created;

    public String getCreated()
    {
      return this.created;
    }

    public int getFollowCount()
    {
      return this.followCount;
    }

    public int getAnswerCount()
    {
      return this.answerCount;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getId()
    {
      return this.id;
    }

    public int getUpvoteCount()
    {
      return this.upvoteCount;
    }

    public int getCommentCount()
    {
      return this.commentCount;
    }

    public String getContent()
    {
      return this.content;
    }

    public int getItemtype()
    {
      return this.itemtype;
    }

    public int getFlag()
    {
      return this.flag;
    }

    public int getReadCount()
    {
      return this.readCount;
    }
  }
}
