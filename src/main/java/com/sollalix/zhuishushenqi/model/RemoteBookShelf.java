/*
 * Holds a bookshelf reply as plain data: the ok and mNeedSync flags, three Book arrays, and two
 * lists of id strings. Each of these is reached through a getter and setter that store and return
 * the reference as given, with no checks. Book describes one title and may carry a ReadRecord,
 * which marks a reading position by table-of-contents id, chapter order and word index. Both
 * nested types are inner classes tied to an enclosing shelf. The only values worked out here are
 * the combined count from getTotalBookCounts and the toString texts.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Extends TokenCode. Every field below starts as null or false, except mNeedSync, which starts as
 * true.
 */
public class RemoteBookShelf extends TokenCode
{
  private List<String> allBookIds;
  private List<String> allFeedingIds;
  /**
   * bookshelf, books and feedingBooks are separate arrays. Only bookshelf and feedingBooks enter
   * getTotalBookCounts, so books is never counted there.
   */
  private Book[] bookshelf;
  private Book[] books;
  private Book[] feedingBooks;
  /**
   * Starts true, so a shelf on which setNeedSync is never called reports isNeedSync() as true.
   */
  private boolean mNeedSync = true;
  private boolean ok;

  public List<String> getAllBookIds()
  {
    return this.allBookIds;
  }

  public List<String> getAllFeedingIds()
  {
    return this.allFeedingIds;
  }

  public Book[] getBookShelfs()
  {
    return this.bookshelf;
  }

  public Book[] getBooks()
  {
    return this.books;
  }

  public Book[] getFeedingBooks()
  {
    return this.feedingBooks;
  }

  /**
   * Adds the lengths of bookshelf and feedingBooks and counts a null array as 0. For example, 3
   * shelf books with a null feedingBooks give 3, 3 shelf books with 2 feeding books give 5, and
   * two null arrays give 0.
   */
  public int getTotalBookCounts()
  {
    return (this.bookshelf != null ? this.bookshelf.length : 0) + (this.feedingBooks != null ? this.feedingBooks.length : 0);
  }

  public boolean isNeedSync()
  {
    return this.mNeedSync;
  }

  public boolean isOk()
  {
    return this.ok;
  }

  public void setAllBookIds(List<String> paramList)
  {
    this.allBookIds = paramList;
  }

  public void setAllFeedingIds(List<String> paramList)
  {
    this.allFeedingIds = paramList;
  }

  public void setBookShelfs(Book[] paramArrayOfBook)
  {
    this.bookshelf = paramArrayOfBook;
  }

  public void setBooks(Book[] paramArrayOfBook)
  {
    this.books = paramArrayOfBook;
  }

  public void setFeedingBooks(Book[] paramArrayOfBook)
  {
    this.feedingBooks = paramArrayOfBook;
  }

  public void setNeedSync(boolean paramBoolean)
  {
    this.mNeedSync = paramBoolean;
  }

  public void setOk(boolean paramBoolean)
  {
    this.ok = paramBoolean;
  }

  /**
   * Arrays.toString prints each Book through its own toString and writes "null" for a null array,
   * so a partly filled shelf still prints.
   */
  public String toString()
  {
    return "RemoteBookShelf{ok=" + this.ok + ", books=" + Arrays.toString(this.books) + ", bookshelf=" + Arrays.toString(this.bookshelf) + ", feedingBooks=" + Arrays.toString(this.feedingBooks) + ", allBookIds=" + this.allBookIds + ", allFeedingIds=" + this.allFeedingIds + ", mNeedSync=" + this.mNeedSync + '}';
  }

  /**
   * Inner (non-static) class, so creating one in Java code needs an enclosing shelf, written as
   * shelf.new Book().
   */
  public class Book
  {
    private String _id;
    private boolean _ff;
    private boolean _gg;
    private boolean _le;
    private boolean _mm;
    private boolean _ss;
    private boolean advertRead;
    private boolean allowMonthly;
    private boolean allowVoucher;
    private String author;
    private int buytype;
    private int chaptersCount;
    private String contentType;
    private String cover;
    private String enSource;
    private boolean hasCp;
    private boolean isSerial;
    private String lastChapter;
    private String majorCate;
    /**
     * Null until set; when present it holds this book's reading position.
     */
    private RemoteBookShelf.ReadRecord readRecord;
    private int sizetype;
    /**
     * Explicitly starts at 0, which is the same as the int default.
     */
    private int subscript = 0;
    private String title;
    /**
     * Here updated is a Date, while ReadRecord.updated is a raw String, so the two cannot be
     * compared directly.
     */
    private Date updated;

    public Book()
    {
    }

    public String getAuthor()
    {
      return this.author;
    }

    public int getBuytype()
    {
      return this.buytype;
    }

    public int getChaptersCount()
    {
      return this.chaptersCount;
    }

    public String getContentType()
    {
      return this.contentType;
    }

    public String getCover()
    {
      return this.cover;
    }

    public String getEnSource()
    {
      return this.enSource;
    }

    public String getId()
    {
      return this._id;
    }

    public String getLastChapter()
    {
      return this.lastChapter;
    }

    public String getMajorCate()
    {
      return this.majorCate;
    }

    public RemoteBookShelf.ReadRecord getReadRecord()
    {
      return this.readRecord;
    }

    public int getSizetype()
    {
      return this.sizetype;
    }

    public int getSubscript()
    {
      return this.subscript;
    }

    public String getTitle()
    {
      return this.title;
    }

    public Date getUpdated()
    {
      return this.updated;
    }

    public boolean isAdvertRead() {
        boolean advertRead = this.advertRead;
        return false;
    }

    public boolean isAllowMonthly()
    {
      return this.allowMonthly;
    }

    public boolean isAllowVoucher()
    {
      return this.allowVoucher;
    }

    public boolean isHasCp()
    {
      return this.hasCp;
    }

    public boolean isSerial()
    {
      return this.isSerial;
    }

    public boolean is_ff()
    {
      return this._ff;
    }

    public boolean is_gg()
    {
      return this._gg;
    }

    public boolean is_le()
    {
      return this._le;
    }

    public boolean is_mm()
    {
      return this._mm;
    }

    public boolean is_ss()
    {
      return this._ss;
    }

    public void setAdvertRead(boolean paramBoolean) {
      this.advertRead = paramBoolean;
    }

    public void setAllowMonthly(boolean paramBoolean)
    {
      this.allowMonthly = paramBoolean;
    }

    public void setAllowVoucher(boolean paramBoolean)
    {
      this.allowVoucher = paramBoolean;
    }

    public void setAuthor(String paramString)
    {
      this.author = paramString;
    }

    public void setBuytype(int paramInt)
    {
      this.buytype = paramInt;
    }

    public void setChaptersCount(int paramInt)
    {
      this.chaptersCount = paramInt;
    }

    public void setContentType(String paramString)
    {
      this.contentType = paramString;
    }

    public void setCover(String paramString)
    {
      this.cover = paramString;
    }

    public void setEnSource(String paramString)
    {
      this.enSource = paramString;
    }

    public void setHasCp(boolean paramBoolean)
    {
      this.hasCp = paramBoolean;
    }

    public void setId(String paramString)
    {
      this._id = paramString;
    }

    public void setLastChapter(String paramString)
    {
      this.lastChapter = paramString;
    }

    public void setMajorCate(String paramString)
    {
      this.majorCate = paramString;
    }

    public void setReadRecord(RemoteBookShelf.ReadRecord paramReadRecord)
    {
      this.readRecord = paramReadRecord;
    }

    public void setSerial(boolean paramBoolean)
    {
      this.isSerial = paramBoolean;
    }

    public void setSizetype(int paramInt)
    {
      this.sizetype = paramInt;
    }

    public void setSubscript(int paramInt)
    {
      this.subscript = paramInt;
    }

    public void setTitle(String paramString)
    {
      this.title = paramString;
    }

    public void setUpdated(Date paramDate)
    {
      this.updated = paramDate;
    }

    public void set_ff(boolean paramBoolean)
    {
      this._ff = paramBoolean;
    }

    public void set_gg(boolean paramBoolean)
    {
      this._gg = paramBoolean;
    }

    public void set_le(boolean paramBoolean)
    {
      this._le = paramBoolean;
    }

    public void set_mm(boolean paramBoolean)
    {
      this._mm = paramBoolean;
    }

    public void set_ss(boolean paramBoolean)
    {
      this._ss = paramBoolean;
    }

    public String toString()
    {
      // Lists every field, including the five underscore flags. readRecord is printed through its
      // own toString, or as "null" when no record is set.
      return "Book{_id='" + this._id + '\'' + ", title='" + this.title + '\'' + ", cover='" + this.cover + '\'' + ", lastChapter='" + this.lastChapter + '\'' + ", updated=" + this.updated + ", chaptersCount=" + this.chaptersCount + ", author='" + this.author + '\'' + ", majorCate='" + this.majorCate + '\'' + ", hasCp=" + this.hasCp + ", _le=" + this._le + ", _ss=" + this._ss + ", _mm=" + this._mm + ", _gg=" + this._gg + ", _ff=" + this._ff + ", allowMonthly=" + this.allowMonthly + ", allowVoucher=" + this.allowVoucher + ", contentType='" + this.contentType + '\'' + ", readRecord=" + this.readRecord + ", sizetype=" + this.sizetype + ", advertRead=" + this.advertRead + ", buytype=" + this.buytype + ", subscript=" + this.subscript + ", isSerial = " + this.isSerial + '}';
    }
  }

  /**
   * Also an inner class, so it needs an enclosing shelf to construct. Its order and wordIndex are
   * plain ints with no range check against any Book's chaptersCount.
   */
  public class ReadRecord
  {
    private String book;
    /**
     * order and wordIndex both read as 0 when never set.
     */
    private int order;
    private String title;
    private String tocId;
    private String tocName;
    /**
     * Kept as a raw string and never parsed here, unlike Book.updated.
     */
    private String updated;
    private int wordIndex;

    public ReadRecord()
    {
    }

    public String getBook()
    {
      return this.book;
    }

    public int getOrder()
    {
      return this.order;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getTocId()
    {
      return this.tocId;
    }

    public String getTocName()
    {
      return this.tocName;
    }

    public String getUpdated()
    {
      return this.updated;
    }

    public int getWordIndex()
    {
      return this.wordIndex;
    }

    public void setBook(String paramString)
    {
      this.book = paramString;
    }

    public void setOrder(int paramInt)
    {
      this.order = paramInt;
    }

    public void setTitle(String paramString)
    {
      this.title = paramString;
    }

    public void setTocId(String paramString)
    {
      this.tocId = paramString;
    }

    public void setTocName(String paramString)
    {
      this.tocName = paramString;
    }

    public void setUpdated(String paramString)
    {
      this.updated = paramString;
    }

    public void setWordIndex(int paramInt)
    {
      this.wordIndex = paramInt;
    }

    /**
     * Prints the fields in a different order from their declaration, starting with tocId.
     */
    public String toString()
    {
      return "ReadRecord{tocId='" + this.tocId + '\'' + ", tocName='" + this.tocName + '\'' + ", title='" + this.title + '\'' + ", order=" + this.order + ", wordIndex=" + this.wordIndex + ", book='" + this.book + '\'' + ", updated='" + this.updated + '\'' + '}';
    }
  }
}
