/*
 * Declares category and tag endpoints: category lists, category and tag statics, filtered book
 * searches by category or by tag, tag lists and related tags. Two methods named getCategoryCats
 * share one path but differ in parameter count and in the model the response is read into, so the
 * overload chosen decides both the keys sent and the result type. Both book searches page with
 * start and limit ints and take most filters as Strings.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsBean;
import com.sollalix.zhuishushenqi.model.category.CategoryCatsModel;
import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel;
import com.sollalix.zhuishushenqi.model.category.CategoryHomePageModel;
import com.sollalix.zhuishushenqi.model.category.CategoryTagsBean;
import com.sollalix.zhuishushenqi.model.category.CategoryV2StaticsModel;
import com.sollalix.zhuishushenqi.ui.category.bean.CategoryBundle;
import com.sollalix.zhuishushenqi.ui.category.bean.RelationTag;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface CategoryApis {

    /**
     * HOST is evaluated once from ApiService.getCachedDeviceId() at interface initialisation.
     */
    String HOST = ApiService.getCachedDeviceId();

    /**
     * Two-argument overload: sends only packageName and userid and reads the response as
     * CategoryCatsModel.
     */
    @GetApiPath("/category/cats")
    Flowable<CategoryCatsModel> getCategoryCats(
            @QueryParam("packageName") String packageName,
            @QueryParam("userid") String userid);

    /**
     * Four-argument overload: adds gender and major and reads the response as CategoryCatsBean
     * instead.
     */
    @GetApiPath("/category/cats")
    Flowable<CategoryCatsBean> getCategoryCats(
            @QueryParam("gender") String gender,
            @QueryParam("major") String major,
            @QueryParam("packageName") String packageName,
            @QueryParam("userid") String userid);

    /**
     * Category search: alias, cat, isserial, price, updated, wordCount and isnew are all String
     * filters, with start and limit as int paging.
     */
    @GetApiPath("/category/fuzzy-search")
    Flowable<CategoryDetailModel> getCategoryDetailBooks(@QueryParam("alias") String alias,
                                                         @QueryParam("packageName") String packageName,
                                                         @QueryParam("sort") String sort,
                                                         @QueryParam("cat") String cat,
                                                         @QueryParam("isserial") String isserial,
                                                         @QueryParam("price") String price,
                                                         @QueryParam("updated") String updated,
                                                         @QueryParam("wordCount") String wordCount,
                                                         @QueryParam("start") int start,
                                                         @QueryParam("limit") int limit,
                                                         @QueryParam("token") String token,
                                                         @QueryParam("isnew") String isnew,
                                                         @QueryParam("userid") String userid);

    /**
     * Takes no parameters, unlike the /v2/category/statics call below, which sends packageName,
     * hasTag and userid.
     */
    @GetApiPath("/category/statics")
    Flowable<CategoryHomePageModel> getCategoryHomePageDetail();

    /**
     * Tag statics, filtered by packageName, type and sex.
     */
    @GetApiPath("/tag/statics")
    Flowable<CategoryBundle> getBookCategory(@QueryParam("packageName") String packageName,
                                             @QueryParam("type") String type,
                                             @QueryParam("sex") String sex);

    @GetApiPath("/category/tags")
    Flowable<CategoryTagsBean> getCategoryTags(@QueryParam("packageName") String packageName,
                                               @QueryParam("userid") String userid);

    /**
     * Shares most keys with getCategoryDetailBooks but adds query, status, gender, source, channel
     * and the boolean isTagConditionAnd, and has no cat, isserial or isnew keys.
     */
    @GetApiPath("/tag/fuzzy-search")
    Flowable<CategoryDetailModel> getTagDetailBooks(@QueryParam("query") String query,@QueryParam("packageName") String packageName,
                                                         @QueryParam("sort") String sort,
                                                         @QueryParam("price") String price,
                                                         @QueryParam("status") String status,
                                                         @QueryParam("updated") String updated,
                                                         @QueryParam("wordCount") String wordCount,
                                                         @QueryParam("start") int start,
                                                         @QueryParam("limit") int limit,
                                                         @QueryParam("token") String token,
                                                          @QueryParam("userid") String userid,
                                                    @QueryParam("alias") String alias,
                                                    @QueryParam("gender") String gender,
                                                    @QueryParam("isTagConditionAnd") boolean isTagConditionAnd,
                                                    @QueryParam("source") String source,
                                                    @QueryParam("channel") String channel);

    /**
     * hasTag is passed as a String, not a boolean.
     */
    @GetApiPath("/v2/category/statics")
    Flowable<CategoryV2StaticsModel> getCategoryV2HomePageDetail(
            @QueryParam("packageName") String packageName,
            @QueryParam("hasTag") String hasTag,
            @QueryParam("userid") String userid);

    /**
     * 获取二级标签对应的相关标签
     */
    @GetApiPath("/tag/relationTags")
    Flowable<RelationTag> getRelationTags(
            @QueryParam("packageName") String packageName,
            @QueryParam("tagChannel") String tagChannel,
            @QueryParam("secondTagName") String secondTagName,
            @QueryParam("thirdTagName") String thirdTagName);
}
