/*
 * Wraps the category endpoints of CategoryApis so that callers get Flowable results. Each public
 * method passes its arguments, in order, to one mApi call and returns that call's Flowable after
 * the inherited transformFull has handled it. Seven of the ten request methods also add the user
 * type, read from the UserHelper singleton when the method runs. The two tag-detail methods add
 * the channel name from AppChannelManager as well. The class declares no fields of its own.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.CategoryApis;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsBean;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.model.category.CategoryTagsBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsModel;
import com.sollalix.zhuishushenqi.ui.category.bean.CategoryBundle;
import com.sollalix.zhuishushenqi.ui.category.bean.RelationTag;
import com.ixlefen.BaseHttpApi;
import com.ixlefen.CategoryParams;
import com.ixlefen.CategoryQuery;
import com.ixlefen.AppChannelManager;
import com.ixlefen.UserHelper;

import io.reactivex.Flowable;

public class CategoryRetrofitHelper extends BaseHttpApi<CategoryApis> {

    public Flowable<CategoryCatsBean> getCategoryCatsData(String gender, String major, String minor) {
        // This three-argument overload returns CategoryCatsBean. The one-argument
        // getCategoryCatsData further down calls a different getCategoryCats overload and returns
        // CategoryCatsModel, so callers cannot swap one for the other.
        return transformFull(mApi.getCategoryCats(gender, major, minor, UserHelper.getInstance().getUserType()));
    }

    /**
     * Sends true, then null as the source, just before the channel name; the search variant below
     * differs only by sending its source in place of that null.
     */
    public Flowable<CategoryDetailModel> getTagDetailBooks(CategoryParams categoryParams) {
        // Sixteen arguments are passed by position and must keep the order that the
        // getTagDetailBooks declaration expects. If two neighbouring values of the same type are
        // swapped, the code still compiles but sends wrong data.
        return transformFull(mApi.getTagDetailBooks(categoryParams.getTag(), categoryParams.getPackageName(),
                categoryParams.getSort(), categoryParams.getPrice(), categoryParams.getStatus(), categoryParams.getUpdated(),
                categoryParams.getWordCount(), categoryParams.getStart(), categoryParams.getLimit(), categoryParams.getToken(),
                UserHelper.getInstance().getUserType(), categoryParams.getAlias(), categoryParams.getGender(), true, null, AppChannelManager.getChannelName()));
    }

    /**
     * Same request as getTagDetailBooks, except that maleOrFemale fills the source slot
     * getTagDetailBooks leaves null.
     */
    public Flowable<CategoryDetailModel> getSearchTagDetailBooks(CategoryParams categoryParams, String maleOrFemale) {
        // If maleOrFemale is null, this builds exactly the same request as getTagDetailBooks.
        return transformFull(mApi.getTagDetailBooks(categoryParams.getTag(), categoryParams.getPackageName(),
                categoryParams.getSort(), categoryParams.getPrice(), categoryParams.getStatus(), categoryParams.getUpdated(),
                categoryParams.getWordCount(), categoryParams.getStart(), categoryParams.getLimit(), categoryParams.getToken(),
                UserHelper.getInstance().getUserType(), categoryParams.getAlias(), categoryParams.getGender(), true, maleOrFemale, AppChannelManager.getChannelName()));
    }


    public Flowable<RelationTag> getRelationTag(String tagId, String source, String from, String size) {
        // All four values are passed unchanged, and unlike most methods here, nothing is added
        // after them.
        return transformFull(mApi.getRelationTags(tagId, source, from, size));
    }

    public Flowable<CategoryV2StaticsModel> getCategoryV2HomePageData(String gender, String type) {
        // The user type is read when this method runs, so a later user-type change affects only
        // requests built after it.
        return transformFull(mApi.getCategoryV2HomePageDetail(gender, type, UserHelper.getInstance().getUserType()));
    }

    public Flowable<CategoryDetailModel> getCategoryDetailBooksData(CategoryQuery categoryQuery) {
        // Each CategoryQuery getter is unpacked into its own argument, in declaration order, and
        // the user type goes last. The query object itself is never handed to mApi.
        return transformFull(mApi.getCategoryDetailBooks(categoryQuery.getBookId(),
                categoryQuery.getAuthor(), categoryQuery.getCover(), categoryQuery.getTitle()
                , categoryQuery.getDescription(), categoryQuery.getCategory(), categoryQuery.getStatus(),
                categoryQuery.getLastChapter(), categoryQuery.getUnreadCount(), categoryQuery.getProgress(), categoryQuery.getSource(),
                categoryQuery.getUpdateTime(), UserHelper.getInstance().getUserType()));
    }

    public Flowable<CategoryHomePageModel> getCategoryHomePageData() {
        // No arguments are passed, so nothing here varies the request by gender or user type.
        return transformFull(mApi.getCategoryHomePageDetail());
    }

    public Flowable<CategoryCatsModel> getCategoryCatsData(String gender) {
        return transformFull(mApi.getCategoryCats(gender, UserHelper.getInstance().getUserType()));
    }

    public Flowable<CategoryTagsBean> getCategoryTags(String gender) {
        return transformFull(mApi.getCategoryTags(gender, UserHelper.getInstance().getUserType()));
    }

    public Flowable<CategoryBundle> getBookCategory(String gender, String source, String from) {
        // Gender, source and from are passed unchanged, without the user type that the
        // neighbouring methods add.
        return transformFull(mApi.getBookCategory(gender, source, from));
    }

    @Override
    public String getRequestHost() {
        // The base class reads the host through this override, and CategoryApis.HOST is the only
        // host this helper names.
        return CategoryApis.HOST;
    }
}
