/*
 * Turns a CPS channel attribution record into the first screen a new user lands on after the
 * splash. The latest channel fields are copied into the inherited intentData, and
 * handleSplashAction decides whether this channel data still needs handling. dispatchSceneType
 * then routes on the scene type to the reader, book detail, a web page, a category list or the
 * bookshelf, recording a click-attribution event for each. Opening the reader also stores the
 * book's gender, adds the book to a guest user's shelf and, for a nearly empty shelf, seeds it
 * with recommended books.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.CpsChannelInfo;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.model.NewUserRecommendBookModel;
import com.sollalix.zhuishushenqi.model.SplashIntentDataModel;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryTagDetailListActivity;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.talvavan.analysis.sensors.model.SensorsBookExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.util.ArrayList;
import java.util.List;

public class CpsChannelJump extends SplashJump {

    /**
     * Source of the "latest" channel values; may be null, in which case copyLatestChannelInfo
     * leaves intentData untouched.
     */
    public CpsChannelInfo cpsChannelInfo;

    public CpsChannelJump(CpsChannelInfo info) {
        this.cpsChannelInfo = info;
    }

    @Override
    public void copyLatestChannelInfo() {
        if (cpsChannelInfo == null) return;
        intentData.setBookId(cpsChannelInfo.getLatestBookId());
        intentData.setSceneType(cpsChannelInfo.getLatestSceneType());
        intentData.setTypeValue(cpsChannelInfo.getLatestTypeValue());
        intentData.setChannelId(cpsChannelInfo.getLatestChannelId());
        intentData.setChannelName(cpsChannelInfo.getLatestChannelName());
    }

    @Override
    public void handleSplashAction(Activity activity) {
        // On the first channel jump the global flag is set before dispatching, so later launches
        // take the else branch and only act on channel data not yet marked handled.
        if (!ChannelManager.hasChannelJumped()) {
            ConfigManager.getInstance().putBoolean("has_channel_jump_key", true);
            ChannelManager.saveChannelData(intentData);
            dispatchSceneType(activity);
        } else {
            if (!ChannelManager.isChannelDataHandled(intentData)) {
                ChannelManager.saveChannelData(intentData);
                dispatchSceneType(activity);
            }
        }
    }

    /**
     * An empty or null book id opens nothing and records no click.
     */
    public final void openBookDetail(Activity activity, String bookId) {
        if (TextUtils.isEmpty(bookId)) return;
        FloatLayerStats.trackClick("点击归因", "book", bookId, null, null);
        activity.startActivity(NewBookInfoActivity.createIntent(activity, bookId));
    }

    /**
     * If the caller is already the home activity, it shows the teenager dialog instead of starting
     * a new home activity.
     */
    public final void openBookshelf(Activity activity) {
        FloatLayerStats.trackClick("点击归因", "book-shelf", null, null, null);
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).showTeenagerDialog();
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
    }

    /**
     * typeValue is a comma-separated "gender,category" pair, for example "男频,X" gives type
     * "male_v2" and category "X"; an unknown gender or empty category returns without opening
     * anything, and any exception is only printed.
     */
    public final void openCategory(Activity activity, String typeValue) {
        try {
            if (TextUtils.isEmpty(typeValue)) return;
            String[] values = typeValue.split(",");
            if (values.length < 1) return;
            String gender = values[0];
            String category = values[1];
            String type = "";
            if ("男频".equals(gender)) {
                type = "male_v2";
            } else if ("女频".equals(gender)) {
                type = "female_v2";
            } else if ("出版".equals(gender)) {
                type = "press_v2";
            }
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(category)) {
                return;
            }
            FloatLayerStats.trackClick("点击归因", "category", category, null, null);
            activity.startActivity(CategoryTagDetailListActivity.newIntentWithFirstTag(activity, category, "", type, "", "", gender));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the attribution URL in a web page with an empty title; an empty URL does nothing and
     * records no click.
     */
    public final void openUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            FloatLayerStats.trackClick("点击归因", "url", url, null, null);
            activity.startActivity(IntentFactory.createHeartModeWebIntent(activity, "", url));
        }
    }

    /**
     * Loads the book asynchronously and opens it in the reader on success; each failure path
     * (empty id, null info, exception while opening, request failure) is reported to
     * AdErrorReporter under the "点击归因" tag instead of being thrown.
     */
    public final void openBookReader(Activity activity, String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            AdErrorReporter.report("点击归因", "", "归因书籍Id为空", "");
            return;
        }
        BookApi.requestBookInfo(bookId, new DataCallback<BookInfo>() {
            @Override
            public void onGetDataSuccess(BookInfo bookInfo) {
                try {
                    if (bookInfo != null) {
                        saveUserGender(bookInfo);
                        FloatLayerStats.trackClick("点击归因", "reader", bookId, null, null);
                        AdStateHolder.getInstance().setBookInfo(bookInfo);
                        ReaderOtherIntentParam params = new ReaderOtherIntentParam.Builder().fromSplashUser(true).fromSourcePage(2).build();
                        ReaderLauncher.with(activity, params).openBook(bookInfo);
                        ReaderManager.getInstance().setBookInfo(bookInfo);
                        // Only for users who are not logged in and do not already have the book on
                        // the shelf: a read record is created and a shelf-add sync is sent.
                        if (!AccountManager.isLogin() && BookReadRecordHelper.getInstance().getOnShelf(bookInfo.getId()) == null) {
                            BookReadRecordHelper.getInstance().create(bookInfo);
                            BookSyncHelper.syncShelfAdd(activity, bookInfo.getId());
                        }
                    } else {
                        AdErrorReporter.report("点击归因", bookId, "归因书籍信息为空", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String exception = e.getMessage();
                    AdErrorReporter.report("点击归因", bookId, "归因书籍吊起异常", exception);
                }
            }

            @Override
            public void onGetDataFail(ApiError apiError) {
                // A null ApiError is reported with an empty message.
                String err = apiError != null ? apiError.getMessage() : "";
                AdErrorReporter.report("点击归因", bookId, "归因书籍信息获取异常", err);
            }
        });
        // This shelf check runs right after the book request is issued, not inside its callback;
        // recommendations are requested only when the shelf has at most one non-deleted record.
        List<BookReadRecord> shelfBooks = BookReadRecordHelper.getInstance().getAllNotDeleted();
        if (CollectionUtils.isEmpty(shelfBooks) || shelfBooks.size() <= 1) {
            NewUserWelfareManager.requestCpsRecommendBook(bookId, new ResponseCallback<NewUserRecommendBookModel>() {
                @Override
                public void onSuccess(NewUserRecommendBookModel model) {
                    if (model != null && !CollectionUtils.isEmpty(model.getBooks())) {
                        List<NewUserRecommendBookModel.RecommendBook> recommends = model.getBooks();
                        List<BookReadRecord> result = new ArrayList<>();
                        // The loop index is kept so the exposure report gets a 1-based position,
                        // e.g. the third recommended book reports position 3.
                        for (int i=0; i<recommends.size(); i++) {
                            NewUserRecommendBookModel.RecommendBook book = recommends.get(i);
                            if (book != null &&  book.get_id() != null &&  book.getMinorCate() != null) {
                                // The minor category is cached per book id under "minorcat_<id>"
                                // even for books already on the shelf.
                                SharedPreferencesUtil.putString(GlobalConfig.getInstance().getContext(), "minorcat_" + book.get_id(), book.getMinorCate());
                            }
                            // Books already on the shelf are skipped, so repeated recommendations
                            // never create duplicate records or extra sync and exposure events.
                            if (book != null && BookReadRecordHelper.getInstance().getOnShelf(book.get_id()) == null) {
                                result.add(BookReadRecordHelper.getInstance().create(book));
                                BookSyncHelper.syncShelfAdd(GlobalConfig.getInstance().getContext().getApplicationContext(), book.get_id());
                                SensorsBookExposureBean bookExposureBean = new SensorsBookExposureBean().fillNormalBean("场景推书", "投放渠道-书架", null, null, i + 1, null)
                                        .fillBookInfoSourceBean("书籍曝光");
                                SensorsBookInfoHelper.reportAddToShelf(new BookInfoDecorator(bookExposureBean).fillBookData(book.get_id(),
                                        book.getTitle(), book.isAllowMonthly(), book.isAllowFree(), !book.isSerial()), "阅读器");
                            }
                        }
                        // Newly created records are saved in one batch; when every recommended
                        // book was already shelved the list is empty.
                        BookReadRecordHelper.getInstance().save(result);
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                }
            });
        }
    }

    /**
     * Scene types "1" reader, "2" detail, "3" URL and "6" category mark the channel handled, while
     * "4" bookshelf does not; an empty scene type or "-1" does nothing at all, and any other value
     * only clears the new-user welfare flag and stamps the attribution time.
     */
    public final void dispatchSceneType(Activity activity) {
        SplashIntentDataModel data = intentData;
        if (data == null) return;
        if (!TextUtils.isEmpty(data.getSceneType()) && !"-1".equals(intentData.getSceneType())) {
            SharedPreferencesUtil.putBoolean(activity, "first_trust_new_user_walfare", false);
            //保存归因行为时间戳
            SharedPreferencesUtil.putLong(activity, "sp_last_time_click_attr_success_action", System.currentTimeMillis());
            if ("1".equals(intentData.getSceneType())) {
                openBookReader(activity, intentData.getBookId());
                ChannelManager.markChannelHandled(intentData.getChannelId());
            } else if ("2".equals(intentData.getSceneType())) {
                openBookDetail(activity, intentData.getBookId());
                ChannelManager.markChannelHandled(intentData.getChannelId());
            } else if ("3".equals(intentData.getSceneType())) {
                openUrl(activity, intentData.getTypeValue());
                ChannelManager.markChannelHandled(intentData.getChannelId());
            } else if ("6".equals(intentData.getSceneType())) {
                openCategory(activity, intentData.getTypeValue());
                ChannelManager.markChannelHandled(intentData.getChannelId());
            } else if ("4".equals(intentData.getSceneType())) {
                openBookshelf(activity);
            }
        }
    }

    /**
     * Uses the first gender of the book as the user's sex. The attribute object is taken from
     * memory, else from the disk cache, else created fresh, and is then written to both places; a
     * book with no gender leaves everything unchanged.
     */
    public final void saveUserGender(BookInfo bookInfo) {
        if (!CollectionUtils.isEmpty(bookInfo.getGender())) {
            NewUserAttribute newUserAttribute = AdStateHolder.getInstance().getNewUserAttribute();
            if (newUserAttribute == null) {
                newUserAttribute = (NewUserAttribute)DiskCacheUtil.readFromFile("new_user_attribute");
            }
            if (newUserAttribute == null) {
                newUserAttribute = new NewUserAttribute();
            }
            newUserAttribute.setSex(bookInfo.getGender().get(0));
            AdStateHolder.getInstance().setNewUserAttribute(newUserAttribute);
            DiskCacheUtil.writeToFile(newUserAttribute, "new_user_attribute");
        }
    }
}
