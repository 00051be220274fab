package com.sollalix.zhuishushenqi.model.bookhelp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.List;

public class QuestionTag
{
  private boolean ok;
  private List<QuestionTag.Tag> tagList;

  public boolean isOk()
  {
    return this.ok;
  }

  public List<QuestionTag.Tag> getTagList()
  {
    return this.tagList;
  }

  /** A question tag; the dialog hands on its tags in COMPARATOR order: the chosen ones first, then by id. */
  public static class Tag implements Parcelable, Cloneable
  {
    /** A copy of the tag; null if it cannot be copied. */
    @Override
    public Tag clone()
    {
      try {
        return (Tag) super.clone();
      } catch (CloneNotSupportedException e) {
        return null;
      }
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>()
    {
      @Override
      public Tag createFromParcel(Parcel in)
      {
        Tag tag = new Tag();
        tag.id = in.readString();
        tag.name = in.readString();
        tag.select = in.readInt() != 0;
        return tag;
      }

      @Override
      public Tag[] newArray(int size)
      {
        return new Tag[size];
      }
    };

    public static final Comparator<Tag> COMPARATOR = new Comparator<Tag>()
    {
      @Override
      public int compare(Tag a, Tag b)
      {
        // The chosen tags come first, so that the index, which keeps the first ten, keeps them; the ids are numbers.
        if (a.select != b.select) {
          return a.select ? -1 : 1;
        }
        return Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
      }
    };

    private String id;
    private String name;
    private boolean select;

    public String getId()
    {
      return this.id;
    }

    public String getName()
    {
      return this.name;
    }

    public boolean isSelect()
    {
      return this.select;
    }

    public void setSelect(boolean select)
    {
      this.select = select;
    }

    @Override
    public int describeContents()
    {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
      out.writeString(this.id);
      out.writeString(this.name);
      out.writeInt(this.select ? 1 : 0);
    }
  }
}
