/*
 * Holds a share reply as a tree of plain data. The top level carries ok, a docType string, a tips
 * string and one DocBean. The DocBean holds the item's title, description, image and
 * background-image addresses, link, timestamps and a list of WatermarksBean entries. Each
 * watermark gives text with its styling (font, color, size, bold, line spacing) and a PositionBean
 * holding four ints and two double scales. Every class only stores and returns values; nothing
 * validates, copies or derives them.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.List;

public class ShareContent
{
  private DocBean doc;
  /**
   * An unchecked string; no code in this class branches on it.
   */
  private String docType;
  private boolean ok;
  private String tips;

  public DocBean getDoc()
  {
    return this.doc;
  }

  public String getDocType() {
    return this.docType;
  }

  public String getTips() {
    return this.tips;
  }

  public boolean isOk() {
    return this.ok;
  }

  public void setDoc(DocBean paramDocBean) {
    this.doc = paramDocBean;
  }

  public void setDocType(String paramString) {
    this.docType = paramString;
  }

  public void setOk(boolean paramBoolean) {
    this.ok = paramBoolean;
  }

  public void setTips(String paramString) {
    this.tips = paramString;
  }

  /**
   * Static nested, like WatermarksBean and PositionBean below, so each level can be created on its
   * own without an enclosing instance.
   */
  public static class DocBean
  {
    private String bgImgTitle;
    private String bgImgUrl;
    /**
     * created and updated stay raw strings; no date parsing happens in this model.
     */
    private String created;
    private String desc;
    private String img;
    private String title;
    private String updated;
    private String url;
    /**
     * Null until set, and a null list is a different state from an empty one. getWatermarks
     * returns the stored list itself, not a copy.
     */
    private List<WatermarksBean> watermarks;
    private int __v;
    private String _id;

    public String getBgImgTitle()
    {
      return this.bgImgTitle;
    }

    public String getBgImgUrl()
    {
      return this.bgImgUrl;
    }

    public String getCreated()
    {
      return this.created;
    }

    public String getDesc()
    {
      return this.desc;
    }

    public String getImg()
    {
      return this.img;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getUpdated()
    {
      return this.updated;
    }

    public String getUrl()
    {
      return this.url;
    }

    public List<WatermarksBean> getWatermarks()
    {
      return this.watermarks;
    }

    public int get__v()
    {
      return this.__v;
    }

    public String get_id()
    {
      return this._id;
    }

    public void setBgImgTitle(String paramString) {
      this.bgImgTitle = paramString;
    }

    public void setBgImgUrl(String paramString) {
      this.bgImgUrl = paramString;
    }

    public void setCreated(String paramString) {
      this.created = paramString;
    }

    public void setDesc(String paramString) {
      this.desc = paramString;
    }

    public void setImg(String paramString) {
      this.img = paramString;
    }

    public void setTitle(String paramString) {
      this.title = paramString;
    }

    public void setUpdated(String paramString) {
      this.updated = paramString;
    }

    public void setUrl(String paramString) {
      this.url = paramString;
    }

    public void setWatermarks(List<WatermarksBean> paramList) {
      this.watermarks = paramList;
    }

    public void set__v(int paramInt) {
      this.__v = paramInt;
    }

    public void set_id(String paramString) {
      this._id = paramString;
    }

    /**
     * Each entry is independent; the list may hold any number of them, including none.
     */
    public static class WatermarksBean
    {
      /**
       * A boxed Boolean, so bold has three states: true, false, or null when never set. Unboxing a
       * null value into a boolean throws NullPointerException.
       */
      private Boolean bold;
      private String color;
      private String contenttype;
      private String font;
      private String from;
      /**
       * lineSpacing and size are primitive ints, so an unset value reads as 0 and cannot be told
       * apart from an explicit 0.
       */
      private int lineSpacing;
      /**
       * Null when never set, so callers need to check it before reading its fields.
       */
      private PositionBean position;
      private int size;
      private String text;
      private String _id;

      public Boolean getBold()
      {
        return this.bold;
      }

      public String getColor()
      {
        return this.color;
      }

      public String getContenttype()
      {
        return this.contenttype;
      }

      public String getFont()
      {
        return this.font;
      }

      public String getFrom()
      {
        return this.from;
      }

      public int getLineSpacing()
      {
        return this.lineSpacing;
      }

      public PositionBean getPosition()
      {
        return this.position;
      }

      public int getSize()
      {
        return this.size;
      }

      public String getText()
      {
        return this.text;
      }

      public String get_id()
      {
        return this._id;
      }

      public void setBold(Boolean paramBoolean) {
        this.bold = paramBoolean;
      }

      public void setColor(String paramString) {
        this.color = paramString;
      }

      public void setContenttype(String paramString) {
        this.contenttype = paramString;
      }

      public void setFont(String paramString) {
        this.font = paramString;
      }

      public void setFrom(String paramString) {
        this.from = paramString;
      }

      public void setLineSpacing(int paramInt) {
        this.lineSpacing = paramInt;
      }

      public void setPosition(PositionBean paramPositionBean) {
        this.position = paramPositionBean;
      }

      public void setSize(int paramInt) {
        this.size = paramInt;
      }

      public void setText(String paramString) {
        this.text = paramString;
      }

      public void set_id(String paramString) {
        this._id = paramString;
      }

      /**
       * Its int fields read as 0 and its scales as 0.0 when unset.
       */
      public static class PositionBean
      {
        private int h;
        /**
         * scaleX and scaleY are doubles, unlike the int fields beside them, so fractional values
         * such as 0.5 keep their precision.
         */
        private double scaleX;
        private double scaleY;
        private int w;
        private int x;
        private int y;

        public int getH()
        {
          return this.h;
        }

        public double getScaleX()
        {
          return this.scaleX;
        }

        public double getScaleY()
        {
          return this.scaleY;
        }

        public int getW()
        {
          return this.w;
        }

        public int getX()
        {
          return this.x;
        }

        public int getY()
        {
          return this.y;
        }

        public void setH(int paramInt) {
          this.h = paramInt;
        }

        public void setScaleX(double paramDouble) {
          this.scaleX = paramDouble;
        }

        public void setScaleY(double paramDouble) {
          this.scaleY = paramDouble;
        }

        public void setW(int paramInt) {
          this.w = paramInt;
        }

        public void setX(int paramInt) {
          this.x = paramInt;
        }

        public void setY(int paramInt) {
          this.y = paramInt;
        }
      }
    }
  }
}
