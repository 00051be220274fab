/*
 * Summary of one community post, mostly public fields with plain accessors, plus a few derived
 * views. getBlock rewrites "short_review" to "review" in the stored field, and getStateType looks
 * that normalized value up in PostState to produce an index. getConvertContent replaces content
 * with a cleaned copy and returns its first text fragment outside {{...}} markers.
 * getConvertImageUrls parses image tags from content and adds their URLs to imgUrls, so it sees
 * whatever content holds at the time of the call, cleaned or not.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.community.CommunityBook;
import com.ixlefen.SpannableAnswerBuilder;
import com.ixlefen.NumberFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class DiscussSummary
  implements Serializable
{
  /**
   * getStateType returns positions in this array, so inserting or reordering entries changes the
   * numbers callers get; for example, "review" is at position 2.
   */
  public String PostState[] = { "ramble", "help", "review", "fuli", "original", "girl", "yingxiong", "erciyuan", "wangwen", "dahua" };
  public String _id;
  public Author author;
  private String block;
  public CommunityBook book;
  public int commentCount;
  public String content;
  public String contentMes;
  public Date created;
  public int flag;
  public boolean haveImage;
  private ReviewHelpful helpful;
  /**
   * Starts empty and is only ever added to, by getConvertImageUrls; nothing in this class clears
   * it.
   */
  public ArrayList<String> imgUrls = new ArrayList();
  public boolean isLike;
  public int itemType;
  public int likeCount;
  public String posId;
  private long readCount;
  public int rating;
  public String sortType;
  public String source;
  public String state;
  public String tagType;
  public String themeType;
  public String title;
  public String type;
  public Date updated;
  public int voteCount;

  public Author getAuthor()
  {
    return this.author;
  }

  /**
   * Changes the stored field on the first call, so isBookComment sees "review" afterwards; a null
   * block stays null, because "short_review".equals(null) is false.
   */
  public String getBlock()
  {
    if ("short_review".equals(this.block))
      this.block = "review";
    return this.block;
  }

  public int getCommentCount()
  {
    return this.commentCount;
  }

  /**
   * Overwrites the content field with the result of NumberFormatUtil.removeWhitespaceRegex before
   * splitting, so later reads of content see the changed text. Any exception from these steps is
   * swallowed, and the method then returns "".
   */
  public String getConvertContent()
  {
    try
    {
      this.content = NumberFormatUtil.removeWhitespaceRegex(this.content);
      // strip {{...}} placeholders and return the first non-empty text piece
      String[] arrayOfString = this.content.split("\\{\\{.+?\\}\\}");
      // Example: "{{a}}Hello{{b}}World" splits into "", "Hello" and "World", and the loop returns
      // "Hello"; "{{a}}" alone gives no non-empty piece, so the method returns "". Because "."
      // does not match line terminators, a marker that spans a newline is not matched.
      if ((arrayOfString != null) && (arrayOfString.length > 0))
      {
        for (String str : arrayOfString)
        {
          if (!TextUtils.isEmpty(str))
            return str;
        }
      }
    }
    catch (Exception localException)
    {
    }
    return "";
  }

  /**
   * Adds to imgUrls instead of rebuilding it, so each call makes the list grow by the number of
   * tags parsed from content.
   */
  public ArrayList<String> getConvertImageUrls()
  {
    Iterator localIterator = new SpannableAnswerBuilder().parseImageTags(this.content).iterator();
    while (localIterator.hasNext())
      this.imgUrls.add(((SpannableAnswerBuilder.ImageTag)localIterator.next()).getUrl());
    return this.imgUrls;
  }

  public Date getCreated()
  {
    return this.created;
  }

  public ReviewHelpful getHelpful()
  {
    return this.helpful;
  }

  public int getLikeCount()
  {
    return this.likeCount;
  }

  public long getReadCount()
  {
    return this.readCount;
  }

  public String getState()
  {
    return this.state;
  }

  /**
   * Linear search that calls getBlock on each pass. It returns 0 both for "ramble" and for any
   * block not found in PostState, including null. Example: a block of "short_review" becomes
   * "review" and gives 2.
   */
  public int getStateType()
  {
    for (int i = 0; ; i++)
    {
      if (i >= this.PostState.length)
        return 0;
      if (this.PostState[i].equals(getBlock()))
        return i;
    }
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getType()
  {
    return this.type;
  }

  public Date getUpdated()
  {
    return this.updated;
  }

  public int getVoteCount()
  {
    return this.voteCount;
  }

  public String get_id()
  {
    return this._id;
  }

  /**
   * Reads the field directly rather than through getBlock, so it accepts both spellings; a null
   * block throws NullPointerException.
   */
  public boolean isBookComment()
  {
    return (this.block.equals("short_review")) || (this.block.equals("review"));
  }

  public boolean isHaveImage()
  {
    return this.haveImage;
  }

  public void setAuthor(Author paramAuthor)
  {
    this.author = paramAuthor;
  }

  public void setCommentCount(int paramInt)
  {
    this.commentCount = paramInt;
  }

  public void setCreated(Date paramDate)
  {
    this.created = paramDate;
  }

  public void setHaveImage(boolean paramBoolean)
  {
    this.haveImage = paramBoolean;
  }

  public void setHelpful(ReviewHelpful paramReviewHelpful)
  {
    this.helpful = paramReviewHelpful;
  }

  public void setLikeCount(int paramInt)
  {
    this.likeCount = paramInt;
  }

  public void setReadCount(long paramLong)
  {
    this.readCount = paramLong;
  }

  public void setState(String paramString)
  {
    this.state = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setType(String paramString)
  {
    this.type = paramString;
  }

  public void setUpdated(Date paramDate)
  {
    this.updated = paramDate;
  }

  public void setVoteCount(int paramInt)
  {
    this.voteCount = paramInt;
  }

  public void set_id(String paramString)
  {
    this._id = paramString;
  }
}
