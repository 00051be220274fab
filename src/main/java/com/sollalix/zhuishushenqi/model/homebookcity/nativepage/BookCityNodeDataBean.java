/*
 * Carries one node of a BookCityNativePageBean. It holds identity and titles, type codes kept as
 * strings, display and ordering values, and five content lists: books, advs, answer, post and
 * booklist. Nothing is computed or validated; each setter stores its argument as given, so lists
 * are shared by reference. Fields that are never set stay null, 0, 0.0 or false. Code reading a
 * node has to choose the list that fits the node and null-check it, since any of the five may be
 * absent.
 */
package com.sollalix.zhuishushenqi.model.homebookcity.nativepage;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

import java.io.Serializable;
import java.util.List;

public class BookCityNodeDataBean implements Serializable {

    /**
     * books : [{"_id":"","cover":"","title":"","majorCat":""}]
     * _id : 583b8afcef75288911f481a9
     * title : 横版大封面
     * advType : 1 2 3 4 5 6
     * advs : [{"link":"/community/bbs/topicThreadList?topicId=593373c844b352d658a43895","simpleDes":"简单简单简单","title":"标题标题标题"}]
     * alias : style_4
     * answer : [{"content":"可爱的多款飞","created":"2017-01-06T11:39:51.633Z","author":{"_id":"","lv":10,"gender":,"nickname":"","avatar":""},"_id":"586f7477ca541eba06e04fcd"}]
     * created : 2016-11-24T06:40:12.965Z
     * dataType : 6
     */

    private String _id;
    private String title;
    /**
     * A string, not an int, though the sample lists the codes 1 to 6. Comparisons must use string
     * equality, as in "3".equals(advType), and a null advType matches no code.
     */
    private String advType;
    private String alias;
    private String created;
    /**
     * Also a string code. It is independent of showDataType below, and neither is derived from the
     * other.
     */
    private String dataType;
    /**
     * Held as a double. A node that never set it reads 0.0, which callers cannot tell apart from
     * an explicit zero.
     */
    private double endTime;
    /**
     * gender and sex below are two distinct strings with their own accessors, and nothing keeps
     * them in step.
     */
    private String gender;
    private String icon;
    /**
     * A plain int that defaults to 0, so a node without it ties with any node whose order is set
     * to 0.
     */
    private int order;
    private String secondTitle;
    private String sellType;
    /**
     * An int rather than a boolean. This class gives no meaning to particular values, so the
     * reading code decides which numbers count as on.
     */
    private int showReadButton;
    /**
     * The getter keeps the is prefix (isLast()) while the setter drops it (setLast). It defaults
     * to false.
     */
    private boolean isLast;
    private String bookType;
    private String sex;
    private String majorCat;
    private int rotateDetail;
    private int rotateNum;
    /**
     * Read through isSort() and false unless setSort(true) was called.
     */
    private boolean sort;
    private int exposureType;
    /**
     * Setters keep the given list object itself, so later changes made through the caller's
     * reference show up here, and the reverse.
     */
    private List<BookCityBookBean> books;
    /**
     * Each AdvBean here needs its own parseColor call before getNavBgColorInInt is used. This
     * class never makes that call for them.
     */
    private List<AdvBean> advs;
    /**
     * answer and post hold BookAnswerBean and BookReviewBean. Both implement
     * BookCityCommunityItemDataBean, so callers can treat their items through that shared type.
     */
    private List<BookAnswerBean> answer;
    private List<BookReviewBean> post;
    private List<BookListBean> booklist;
    private String showDataType;

    public String getAdvType() {
        return advType;
    }

    public List<AdvBean> getAdvs() {
        return advs;
    }

    public String getAlias() {
        return alias;
    }

    public List<BookAnswerBean> getAnswer() {
        return answer;
    }

    public String getBookType() {
        return bookType;
    }

    public List<BookListBean> getBooklist() {
        return booklist;
    }

    public List<BookCityBookBean> getBooks() {
        return books;
    }

    public String getCreated() {
        return created;
    }

    public String getDataType() {
        return dataType;
    }

    public double getEndTime() {
        return endTime;
    }

    public int getExposureType() {
        return exposureType;
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    public String getMajorCat() {
        return majorCat;
    }

    public int getOrder() {
        return order;
    }

    public List<BookReviewBean> getPost() {
        return post;
    }

    public int getRotateDetail() {
        return rotateDetail;
    }

    public int getRotateNum() {
        return rotateNum;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public String getSellType() {
        return sellType;
    }

    public String getSex() {
        return sex;
    }

    public String getShowDataType() {
        return showDataType;
    }

    public int getShowReadButton() {
        return showReadButton;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isSort() {
        return sort;
    }

    public void setAdvType(String advType) {
        this.advType = advType;
    }

    public void setAdvs(List<AdvBean> advs) {
        this.advs = advs;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAnswer(List<BookAnswerBean> answer) {
        this.answer = answer;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setBooklist(List<BookListBean> booklist) {
        this.booklist = booklist;
    }

    public void setBooks(List<BookCityBookBean> books) {
        this.books = books;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public void setExposureType(int exposureType) {
        this.exposureType = exposureType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMajorCat(String majorCat) {
        this.majorCat = majorCat;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPost(List<BookReviewBean> post) {
        this.post = post;
    }

    public void setRotateDetail(int rotateDetail) {
        this.rotateDetail = rotateDetail;
    }

    public void setRotateNum(int rotateNum) {
        this.rotateNum = rotateNum;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowDataType(String showDataType) {
        this.showDataType = showDataType;
    }

    public void setShowReadButton(int showReadButton) {
        this.showReadButton = showReadButton;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
