package com.sollalix.zhuishushenqi.model;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.android.zhuishushenqi.model.db.dbmodel.BookNetReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

public class BookShelf
{
  private BookReadRecord bookRecord;
  private long lastRead;
  private long lastUpdate;
  private BookFeed bookFeed;
  private BookNetReadRecord bookNetReadRecord;
  private BookFile txt;
  private int type;
  private boolean top;

  public void setBookRecord(BookReadRecord bookRecord)
  {
    this.bookRecord = bookRecord;
    this.type = 0;
    this.top = bookRecord.isTop();
  }

  public void setLastRead(long lastRead)
  {
    this.lastRead = lastRead;
  }

  public void setLastUpdate(long lastUpdate)
  {
    this.lastUpdate = lastUpdate;
  }

  public void setBookFeed(BookFeed bookFeed)
  {
    this.bookFeed = bookFeed;
    this.type = 3;
  }

  public void setBookNetReadRecord(BookNetReadRecord bookNetReadRecord)
  {
    this.bookNetReadRecord = bookNetReadRecord;
    this.type = 5;
  }

  public void setTxt(BookFile txt)
  {
    this.txt = txt;
    this.type = 2;
    this.top = txt.isTop();
  }

  public BookNetReadRecord getBookNetReadRecord()
  {
    return this.bookNetReadRecord;
  }

  public BookFile getTxt()
  {
    return this.txt;
  }

  public BookReadRecord getBookRecord()
  {
    return this.bookRecord;
  }

  public int getType()
  {
    return this.type;
  }

  public boolean isTop()
  {
    return this.top;
  }

  public BookFeed getBookFeed()
  {
    return this.bookFeed;
  }

  public long getLastUpdate()
  {
    return this.lastUpdate;
  }

  public long getLastRead()
  {
    return this.lastRead;
  }
}
