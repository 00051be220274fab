/*
 * Static helpers for book-city list items. They convert a BookCityBookBean into a BookInfo, and
 * they build TagSpan values that mark which leading characters of a tag label get the shared Bebas
 * typeface. bindSearchTag then applies those spans to a TextView. buildSearchTag formats one of
 * four metrics from the bean into a localized string and records how long the number part is,
 * while buildTagFromText derives the same kind of span from plain text. startRead fetches full
 * book data, opens the reader, and then adds the book to the shelf with an exposure event. The
 * font loads once, when the class is first used.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.zhuishushenqi.R;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.List;

public class BookCityUtils {
    public static String[] userRoles = {"normal", "author", "doyen", "official", "moderator", "commentator"};
    /**
     * Loaded in the static block below; bindSearchTag applies it through CenteredTypefaceSpan to
     * the leading number of a tag.
     */
    public static Typeface bebasFont = null;

    static {
        // Runs at class load, so GlobalConfig must already hold a context the first time any
        // member of this class is used, since the font asset is read from it here.
        bebasFont = Typeface.createFromAsset(
                GlobalConfig.getInstance().getContext().getAssets(), String.format("%s", "fonts/BEBAS_.TTF"));
    }


    /**
     * Appends items to list in the given order and keeps duplicates; a null list, a null array or
     * an empty array leaves the list untouched.
     */
    public static <T> void addAll(List<T> list, T... items){
        if(list == null || items == null || items.length == 0 ){
            return ;
        }
        for (T item : items) {
            list.add(item);
        }
    }


    /**
     * Copies the listed display and purchase fields one to one into a new BookInfo; any BookInfo
     * field not set here keeps its default value. A null bean gives null.
     */
    public static BookInfo toBookInfo(BookCityBookBean bookCityBookBean){
        if(bookCityBookBean == null){
            return null;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.setId(bookCityBookBean.get_id());
        bookInfo.setCover(bookCityBookBean.getCover());
        bookInfo.set_gg(bookCityBookBean.is_gg());
        bookInfo.setAllowMonthly(bookCityBookBean.isAllowMonthly());
        bookInfo.setAllowFree(bookCityBookBean.isAllowFree());
        bookInfo.setAllowVoucher(bookCityBookBean.isAllowVoucher());
        bookInfo.setTitle(bookCityBookBean.getTitle());
        bookInfo.setAuthor(bookCityBookBean.getAuthor());
        bookInfo.setAdvertRead(bookCityBookBean.isAdvertRead());
        bookInfo.setBuytype(bookCityBookBean.getBuyType());
        bookInfo.setMajorCate(bookCityBookBean.getMajorCate());
        bookInfo.setContentType(bookCityBookBean.getContentType());
        bookInfo.setSizetype(bookCityBookBean.getSizetype());
        bookInfo.setFineBook(bookCityBookBean.isFineBook());
        bookInfo.setCopyrightDesc(bookCityBookBean.getCopyrightDesc());
        bookInfo.setChaptersCount(bookCityBookBean.getChaptersCount());
        bookInfo.setLastChapter(bookCityBookBean.getLastChapter());
        bookInfo.setUpdated(bookCityBookBean.getUpdated());
        bookInfo.setMinorCate(bookCityBookBean.getMinorCate());
        bookInfo.setHasCp(bookCityBookBean.isHasCp());
        return bookInfo;
    }

    /**
     * Returns null only for a null model or an empty tag. An unknown tag, a zero metric or a
     * missing rating still returns a span, with null text and start and length 0, which
     * bindSearchTag treats as hide. start is always 0, so the styled run is the first length
     * characters of the final text.
     */
    public static TagSpan buildSearchTag(BookCityBookBean model, String tag) {
        if (model == null || tag == null || tag.isEmpty()) {
            return null;
        }
        TagSpan tagSpan = new TagSpan();
        String text = null;
        int start = 0;
        int length = 0;
        switch (tag) {
            case "人气":
                if (model.getLatelyFollower() != 0) {
                    start = 0;
                    // length counts the number without its unit character and is measured before
                    // the resource string wraps it, so a formatted "12.3万" gives length 4.
                    text = NumberFormatUtil.formatWanOrYi(model.getLatelyFollower());
                    length = text.replace("亿","")
                            .replace("万","").length();
                    text = GlobalConfig.getInstance().getContext().getString(R.string.search_book_result_follower, text);
                }
                break;
            case "字数":
                if (model.getWordCount() != 0) {
                    start = 0;
                    text = NumberFormatUtil.formatCompact(model.getWordCount());
                    // Same rule for word count, with three possible unit characters stripped; "8千"
                    // would give length 1.
                    length = text.replace("万","")
                            .replace("千","")
                            .replace("百","").length();
                    text = GlobalConfig.getInstance().getContext().getString(R.string.search_book_result_word_count, text);
                }
                break;
            case "留存":
                if (model.getRetentionRatio() != 0) {
                    start = 0;
                    text = model.getRetentionRatio() + "";
                    // One character more than the number itself, so a retention of 45 gives text
                    // "45" and length 3.
                    length = text.length() + 1;
                    text = GlobalConfig.getInstance().getContext().getString(R.string.search_book_result_retention, text);
                }
                break;
            case "评分":
                if (model.getRating() != null && model.getRating().getScore() != 0) {
                    start = 0;
                    // The whole formatted score is counted, since there is no unit to strip.
                    text = AccountManager.formatScore(model.getRating().getScore());
                    length = text.length();
                    text = GlobalConfig.getInstance().getContext().getString(R.string.book_city_book_score, text);
                }
                break;
        }
        tagSpan.setStart(start);
        tagSpan.setLength(length);
        tagSpan.setText(text);
        return tagSpan;
    }

    /**
     * Builds a span from the start of text up to and including its last digit. "12万人" has its last
     * digit at index 1, giving length 2 and unchanged text, while "8.5" ends in a digit, so it
     * gives length 3 and the text gains a trailing space. Text with no digit gives length 1, and
     * null or empty text gives null.
     */
    public static TagSpan buildTagFromText(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        char[] chars = text.toCharArray();
        int start = 0;
        int pos = chars.length - 1;
        // index of the last digit, or 0 when the text has none
        int index = pos;
        for(; index >= 0; index --){
           if(Character.isDigit(chars[index])){
               break ;
           }
        }
        if(index < 0){
            index = 0;
        }
        int length = index + 1;
        TagSpan tagSpan = new TagSpan();
        tagSpan.setStart(start);
        tagSpan.setLength(length);
        // The space is appended only when the last character is a digit; the span length does not
        // change.
        if(index == pos){
            tagSpan.setText(text + " ");
        }else{
            tagSpan.setText(text);
        }
        return tagSpan;
    }

    /** Opens the book in the reader and puts it on the shelf (a new-user recommended book). */
    public static void startRead(Context context, final BookCityBookBean bean, final int position) {
        // context is cast to Activity, so it must be one. The bean id is looked up asynchronously,
        // and a failed lookup or a result with no id does nothing.
        BookApi.getBookInfo(bean.get_id(), new BookDataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                if(bookInfo == null || bookInfo.getId() == null){
                    return;
                }
                ReaderOtherIntentParam param = ReaderOtherIntentParam.newInstance(2);
                param.setFromWhere("书城-新用户推书样式");
                // The reader opens before the checks below, so teenager mode, a book already on
                // the shelf or a full shelf stop only the shelf add and the tracking, never the
                // reading.
                ReaderLauncher.with((Activity)context, param).openBook(bookInfo);
                if (TeenagerModeHelper.isTeenagerMode()) {
                    ToastUtil.showMessage("青少年模式暂不支持加入书架");
                    return;
                }
                BookReadRecordHelper readRecordHelper = BookReadRecordHelper.getInstance();
                // A book already on the shelf ends here, with no toast and no event.
                if(readRecordHelper.getOnShelf(bean.get_id()) != null){
                    return ;
                }
                if(AccountManager.isShelfFull()){
                    ToastUtil.show(GlobalConfig.getInstance().getContext(), GlobalConfig.getInstance().getContext().getString(R.string.book_add_overflow));
                    return ;
                }else {
                    // Creates the local shelf record, then syncs the add by book id, shows a
                    // toast, and sends a 书籍曝光 event whose position is 1-based (position + 1).
                    BookReadRecordHelper.getInstance().create(bookInfo);
                    BookSyncHelper.syncShelfAdd(GlobalConfig.getInstance().getContext(), bookInfo.getId());
                    ToastUtil.show(GlobalConfig.getInstance().getContext(), "添加成功");

                    SensorsBookExposureBean sensorsBookExposureBean = new SensorsBookExposureBean()
                            .fillNormalBean("场景推书", "新用户推荐", null, null, position + 1, null)
                            .fillBookInfoSourceBean("书籍曝光");
                    BookInfoDecorator bookInfoDecorator = new BookInfoDecorator(sensorsBookExposureBean)
                            .fillBookData(bean.get_id(), bean.getTitle(), bean.isAllowMonthly(), bean.isAllowFree(), !bean.isIsSerial());
                    SensorsTracker.track(bookInfoDecorator, "书籍曝光");
                }

            }

            @Override
            public void onGetDataFail(ApiError apiError) {
            }
        });
    }

    /**
     * Shows tvCount only when buildSearchTag yields text, and sets it to GONE otherwise. The 字数
     * tag gets gray text and the plain tag background, and every other tag gets red text and the
     * selected background. Backgrounds are replaced only when mNeedCountBg is true; otherwise the
     * view keeps its current one. Returns the span, which may be null.
     */
    public static TagSpan bindSearchTag(TextView tvCount, boolean mNeedCountBg, BookCityBookBean model, String valueCount) {
        TagSpan tagSpan = buildSearchTag(model, valueCount);
        if (tagSpan != null && tagSpan.getText() != null) {
            tvCount.setVisibility(View.VISIBLE);
            if("字数".equals(valueCount)){
                tvCount.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_gray_88));
                if (mNeedCountBg) {
                    tvCount.setBackground(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.search_bg_result_tag));
                }
            }else{
                tvCount.setTextColor(ContextCompat.getColor(GlobalConfig.getInstance().getContext(), R.color.text_red_EE));
                if (mNeedCountBg) {
                    tvCount.setBackground(ContextCompat.getDrawable(GlobalConfig.getInstance().getContext(), R.drawable.search_bg_result_tag_selected));
                }
            }

            SpannableString styledText = new SpannableString(tagSpan.getText());
            // setSpan takes an end index, and passing getLength() works because start is always 0,
            // so the Bebas font covers characters 0 up to length.
            styledText.setSpan(new CenteredTypefaceSpan(bebasFont), tagSpan.getStart(),
                    tagSpan.getLength(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvCount.setText(styledText);

        } else {
            tvCount.setVisibility(View.GONE);
        }
        return tagSpan;
    }

    /** A button click on the book city, tracked by its levels. */
    public static void logSensorsEvents(String... levels) {
        StatisticsTracker.trackButtonClickLevels(null, levels);
    }

    /**
     * Plain holder for a label plus the range from start to start + length that is drawn in the
     * Bebas font.
     */
    public static class TagSpan {
        public String text;
        public int start;
        public int length;

        public String getText() {
            return text;
        }

        public int getLength() {
            return length;
        }

        public int getStart() {
            return start;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }
}
