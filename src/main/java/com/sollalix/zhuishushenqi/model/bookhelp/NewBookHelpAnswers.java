package com.sollalix.zhuishushenqi.model.bookhelp;

import java.util.List;

public class NewBookHelpAnswers
{
  private boolean ok;
  private List<NewBookHelpAnswers.AnswersBean> answers;
  private String next;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<NewBookHelpAnswers.AnswersBean> getAnswers()
  {
    return this.answers;
  }

  public String getNext()
  {
    return this.next;
  }

  public static class AnswersBean
  {
    private int readCount;
    private int commentCount;
    private boolean isUpvote;
    private int upvoteCount;
    private String content;
    private String created;
    private NewBookHelpAnswers.AnswersBean.AuthorBean author;
    private String id;
  

    public static class AuthorBean extends com.sollalix.zhuishushenqi.model.Author
    {
    }

    public String getId()
    {
      return this.id;
    }

    public NewBookHelpAnswers.AnswersBean.AuthorBean getAuthor()
    {
      return this.author;
    }

    public String getCreated()
    {
      return this.created;
    }

    public String getContent()
    {
      return this.content;
    }

    public int getUpvoteCount()
    {
      return this.upvoteCount;
    }

    public boolean isIsUpvote()
    {
      return this.isUpvote;
    }

    public int getCommentCount()
    {
      return this.commentCount;
    }

    public int getReadCount()
    {
      return this.readCount;
    }
  }
}
