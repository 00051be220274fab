/*
 * Response model for chapter comments: the BaseResponseBean subclass wraps a ChapterInfo, which
 * holds a blog count, a today count and a list of CommentBean entries. CommentBean stores each
 * value as it is set, but three of its getters reshape values for display. The creation time
 * passes through DateTimeUtil, the praise count is returned as a string from NumberFormatUtil, and
 * an empty screen name is replaced by a fixed fallback. The raw praise count stays available
 * through getActualPraiseCount.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.ixlefen.BaseResponseBean;
import com.ixlefen.DateTimeUtil;
import com.ixlefen.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterCommentBean extends BaseResponseBean
{
  private ChapterInfo info;

  public ChapterInfo getInfo()
  {
    return this.info;
  }

  public void setInfo(ChapterInfo info)
  {
    this.info = info;
  }

  public static class ChapterInfo
  {
    private int blogcount;
    /**
     * Starts as an empty list, so getList never returns null on a fresh instance; setList can
     * still replace it with null.
     */
    private List<CommentBean> list = new ArrayList<>();
    private int todaycount;

    public int getBlogcount()
    {
      return this.blogcount;
    }

    public List<CommentBean> getList()
    {
      return this.list;
    }

    public int getTodaycount()
    {
      return this.todaycount;
    }

    public void setBlogcount(int blogcount)
    {
      this.blogcount = blogcount;
    }

    public void setList(List<CommentBean> list)
    {
      this.list = list;
    }

    public void setTodaycount(int todaycount)
    {
      this.todaycount = todaycount;
    }

    public static class CommentBean
    {
      private String chapterid;
      private String chaptertitle;
      private String content;
      private String createtime;
      private String gender;
      private String id;
      private boolean ispraised;
      private int newusertime;
      private int praisecount;
      private String profileimageurl;
      private String screenname;
      private int type;
      private String userid;

      /**
       * Use this for arithmetic or comparisons, because getPraisecount returns only a formatted
       * string.
       */
      public int getActualPraiseCount()
      {
        return this.praisecount;
      }

      public String getChapterid()
      {
        return this.chapterid;
      }

      public String getChaptertitle()
      {
        return this.chaptertitle;
      }

      public String getContent()
      {
        return this.content;
      }

      /**
       * Does not return the stored string. The value goes to DateTimeUtil.parseIsoTime, and that
       * result is handed to formatRelativeTime, so the output differs from what setCreatetime
       * stored.
       */
      public String getCreatetime()
      {
        return DateTimeUtil.formatRelativeTime(DateTimeUtil.parseIsoTime(this.createtime));
      }

      public String getGender()
      {
        return this.gender;
      }

      public String getId()
      {
        return this.id;
      }

      public int getNewusertime()
      {
        return this.newusertime;
      }

      /**
       * The stored int is not changed; only the returned text depends on NumberFormatUtil.
       */
      public String getPraisecount()
      {
        return NumberFormatUtil.formatWanTenThousand(this.praisecount);
      }

      public String getProfileimageurl()
      {
        return this.profileimageurl;
      }

      public String getScreenname()
      {
        // Both null and "" trigger the fixed fallback name, so this getter never returns an empty
        // name.
        if (TextUtils.isEmpty(this.screenname))
          return "王大壮";
        return this.screenname;
      }

      public int getType()
      {
        return this.type;
      }

      public String getUserid()
      {
        return this.userid;
      }

      public boolean isIspraised()
      {
        return this.ispraised;
      }

      public void setChapterid(String chapterid)
      {
        this.chapterid = chapterid;
      }

      public void setChaptertitle(String chaptertitle)
      {
        this.chaptertitle = chaptertitle;
      }

      public void setContent(String content)
      {
        this.content = content;
      }

      public void setCreatetime(String createtime)
      {
        this.createtime = createtime;
      }

      public void setGender(String gender)
      {
        this.gender = gender;
      }

      public void setId(String id)
      {
        this.id = id;
      }

      public void setIspraised(boolean ispraised)
      {
        this.ispraised = ispraised;
      }

      public void setNewusertime(int newusertime)
      {
        this.newusertime = newusertime;
      }

      public void setPraisecount(int praisecount)
      {
        this.praisecount = praisecount;
      }

      public void setProfileimageurl(String profileimageurl)
      {
        this.profileimageurl = profileimageurl;
      }

      public void setScreenname(String screenname)
      {
        this.screenname = screenname;
      }

      public void setType(int type)
      {
        this.type = type;
      }

      public void setUserid(String userid)
      {
        this.userid = userid;
      }
    }
  }
}
