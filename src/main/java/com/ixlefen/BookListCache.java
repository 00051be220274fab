/*
 * Keeps one shared, in-memory list of book-list entries that callers read, fill and prune.
 * getInstance creates the shared object on first use; release drops it, so the next getInstance
 * starts with an empty list. addBook turns a BookSummary into a BooksBean stamped with the current
 * time and appends it, removeBook drops an entry found by equality, and getBookIds reduces the
 * entries to their book ids.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookListCache {

    public static BookListCache instance;
    public List<BookListDetailModel.DataBean.BooksBean> books = new ArrayList<>();

    public synchronized static BookListCache getInstance() {
        if (instance == null) {
            instance = new BookListCache();
        }
        return instance;
    }

    public void clear() {
        this.books.clear();
    }

    public void release()
    {
        if (this.instance!=null)this.instance=null;
    }

    public List<BookListDetailModel.DataBean.BooksBean> getBooks() {
        return this.books;
    }

    public List<String> getBookIds() {
        List<String> bookIds = new ArrayList<>();
        try {
            // Any exception while reading an entry, such as a null book, ends the loop; the ids
            // gathered up to that point are still returned.
            if (null != books && books.size() > 0) {
                for (BookListDetailModel.DataBean.BooksBean items : books) {
                    bookIds.add(items.getBook().get_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookIds;
    }


    //添加书架Bean
    public void addBook(BookSummary summary) {
        BookListDetailModel.DataBean.BooksBean.BookBean throwBook = new BookListDetailModel.DataBean.BooksBean.BookBean();
        throwBook.set_id(summary.getId());
        throwBook.setCover(summary.getCover());
        throwBook.setMajorCate(summary.getCat());
        throwBook.setAuthor(summary.getAuthor());
        throwBook.setTitle(summary.getTitle());
        throwBook.setWordCount(summary.getWordCount());
        throwBook.setAllowFree(summary.isAllowFree());
        throwBook.setAllowMonthly(summary.isAllowMonthly());
        throwBook.setContentType(summary.getContentType());
        throwBook.setSerial(summary.isSerial());
        throwBook.setSuperscript(summary.getSuperscript());
        BookListDetailModel.DataBean.BooksBean adpBook = new BookListDetailModel.DataBean.BooksBean();
        adpBook.setCreated(new Date());

        adpBook.setBook(throwBook);
        // There is no duplicate check: adding the same summary twice yields two entries with the
        // same id.
        books.add(adpBook);
    }

    //删除书架Bean
    public void removeBook(BookListDetailModel.DataBean.BooksBean booksBean) {
        // List.remove(Object) matches by equals and removes only the first matching entry.
        books.remove(booksBean);
    }


    public void setBooks(List<BookListDetailModel.DataBean.BooksBean> books) {
        // Stores the caller's list itself, so later clear, addBook and removeBook calls act on
        // that list.
        this.books = books;
    }
}
