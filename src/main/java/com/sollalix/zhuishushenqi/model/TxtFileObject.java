package com.sollalix.zhuishushenqi.model;

import com.android.zhuishushenqi.model.db.dbhelper.BookFileHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import java.util.List;

/**
 * The local txt books on the shelf, kept in the database by BookFileHelper (keyed by file path).
 */
public class TxtFileObject
{
  public static List<BookFile> getTxtFiles()
  {
    return BookFileHelper.getInstance().getDao().loadAll();
  }

  public static void saveTxtFiles(List<BookFile> files)
  {
    BookFileHelper.getInstance().getDao().insertOrReplaceInTx(files);
  }

  public static void delete(BookFile file)
  {
    BookFileHelper.getInstance().delete(file);
  }

  public static void delete(List<BookFile> files)
  {
    BookFileHelper.getInstance().getDao().deleteInTx(files);
  }

  public static void updateProgress(BookFile file)
  {
    BookFileHelper.getInstance().save(file);
  }

  /** The stored book of this file path, with its reading position, or null. */
  public static BookFile getProgress(String filePath)
  {
    return BookFileHelper.getInstance().findBookFile(filePath);
  }
}
