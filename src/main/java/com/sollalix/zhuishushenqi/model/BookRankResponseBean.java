/*
 * Maps a ranking lookup response. It holds a message and one nested result, with a status code
 * inherited from Root. The nested BookRankResultBean names a book by id and name, together with a
 * rank title and an int position. toString prints the outer message and code, and nests the
 * result's own toString, which carries that result's separate code field.
 */
package com.sollalix.zhuishushenqi.model;

public class BookRankResponseBean extends Root {
    private BookRankResultBean data;
    private String msg;

    /**
     * A non-static inner class, so each result holds a reference to its enclosing response.
     * Because it also extends Root, it has a code field separate from the outer response's code.
     */
    public class BookRankResultBean extends Root {
        private String _id;
        private String bookId;
        private String bookName;
        private int order;
        private String title;

        public String getBookId() {
            return this.bookId;
        }

        public String getBookName() {
            return this.bookName;
        }

        public int getOrder() {
            return this.order;
        }

        public String getTitle() {
            return this.title;
        }

        public String get_id() {
            return this._id;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String id) {
            this._id = id;
        }

        public String toString() {
            // The code printed here is the result's own inherited field, not the code of the
            // enclosing response.
            return "BookRankResultBean{_id='" + this._id + '\'' + ", title='" + this.title + '\'' + ", order=" + this.order + ", bookId='" + this.bookId + '\'' + ", bookName='" + this.bookName + '\'' + ", code='" + this.code + '\'' + '}';
        }
    }

    public BookRankResultBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setData(BookRankResultBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String toString() {
        // String concatenation calls data.toString(), and prints the word null when data was never
        // set.
        return "BookRankResponseBean{msg='" + this.msg + '\'' + ", data=" + this.data + ", code='" + this.code + '\'' + '}';
    }
}
