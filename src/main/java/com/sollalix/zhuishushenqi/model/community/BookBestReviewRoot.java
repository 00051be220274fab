/*
 * Holds a page of best reviews for a book as private fields with one getter and one setter each.
 * The root carries the ok and last flags and the list of posts. Each post nests its author, a
 * helpful tally and a list of vote options. Nothing is computed or checked: every getter returns
 * what its setter last stored, so an object field that was never set reads null and a number reads
 * zero. Unlike CommunityListModel, the end of paging here comes from the stored last flag, not
 * from counting posts.
 */
package com.sollalix.zhuishushenqi.model.community;

import com.sollalix.zhuishushenqi.model.Author;

import java.util.List;

public class BookBestReviewRoot {

    /**
     * Stored as given; isLast does not derive it from the size of posts.
     */
    private boolean last;
    private boolean ok;

    /**
     * There is no default list, so this stays null until setPosts is called, and iterating it
     * before then throws NullPointerException.
     */
    private List<PostsBean> posts;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public List<PostsBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostsBean> posts) {
        this.posts = posts;
    }

    /**
     * One review post. Its counters are stored independently: voteCount is not derived from votes,
     * and commentCount is not derived from uniqueCommentCount.
     */
    public static class PostsBean {

        /**
         * Null unless setHelpful is called.
         */
        private HelpfulBean helpful;
        /**
         * The identifier is held under the name _id, so its accessors are get_id and set_id.
         */
        private String _id;
        private String bookId;

        private Author author;
        private String title;
        private String content;
        private String state;
        private String type;
        /**
         * The int counters read zero when never set.
         */
        private int voteCount;
        private int likeCount;
        private int rating;
        /**
         * Timestamps are kept as raw strings and never parsed here, unlike the Date fields in
         * BookHelpAnswerModel.
         */
        private String created;
        private String updated;
        private int commentCount;
        private int uniqueCommentCount;
        private int flag;
        /**
         * Because the field is named isLike, its accessors become isIsLike and setIsLike.
         */
        private boolean isLike;

        private List<VotesBean> votes;

        private String block;
        private boolean haveImage;
        private String game;
        /**
         * readCount is a long, while the other counters are int.
         */
        private long readCount;

        public long getReadCount() {
            return readCount;
        }

        public Author getAuthor() {
            return author;
        }

        public String getBlock() {
            return block;
        }

        public String getBookId() {
            return bookId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public int getFlag() {
            return flag;
        }

        public String getGame() {
            return game;
        }

        public HelpfulBean getHelpful() {
            return helpful;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getRating() {
            return rating;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getUniqueCommentCount() {
            return uniqueCommentCount;
        }

        public String getUpdated() {
            return updated;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public List<VotesBean> getVotes() {
            return votes;
        }

        public String get_id() {
            return _id;
        }

        public boolean isHaveImage() {
            return haveImage;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public void setHaveImage(boolean haveImage) {
            this.haveImage = haveImage;
        }

        public void setHelpful(HelpfulBean helpful) {
            this.helpful = helpful;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setReadCount(long readCount) {
            this.readCount = readCount;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniqueCommentCount(int uniqueCommentCount) {
            this.uniqueCommentCount = uniqueCommentCount;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public void setVotes(List<VotesBean> votes) {
            this.votes = votes;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Yes/no tally for a review. total is stored on its own and is not computed from yes plus
         * no: setting yes to 3 and no to 1 leaves total at 0 until setTotal is called.
         */
        public static class HelpfulBean {
            private int no;
            private int total;
            private int yes;

            public int getNo() {
                return no;
            }

            public int getTotal() {
                return total;
            }

            public int getYes() {
                return yes;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setYes(int yes) {
                this.yes = yes;
            }
        }

        /**
         * One vote option. The fields are spelled Content and Count with capitals, but the
         * accessors are getContent and getCount.
         */
        public static class VotesBean {
            private String Content;
            private int Count;

            public String getContent() {
                return Content;
            }

            public int getCount() {
                return Count;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }
        }
    }
}
