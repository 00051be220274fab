/*
 * Gathers analytics parameters for a book into a single accumulating `EventParams` and renders
 * them as a JSON string. The `fill*` methods each add a group of keys and return `this`. `getData`
 * builds the result. `getExtData` drives the whole path from a `BookInfoDecorator`: read source,
 * device info, book info, activity info, exposure info, then a cached override of
 * `exposure_category3`. Instances come only from `create()`, because the constructor is private.
 */
package com.talvavan.analysis.sensors.model;

import com.ixlefen.SensorsAnalysisManager;
import com.ixlefen.EventParams;
import com.ixlefen.FloatLayerStats;
import com.ixlefen.SensorsBookExtCache;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

import java.io.Serializable;

import org.json.JSONObject;

public class SensorsPayExtDataBean implements Serializable {

    private static final long serialVersionUID = 9000454111940855111L;
    /**
     * The single accumulator shared by every `fill*` method. Each fill adds keys to it, and
     * `getData` builds from whatever has been added so far.
     */
    private EventParams mSensorsParamBuilder;

    /**
     * Private, so `create()` is the only way to get an instance. It always starts with an empty
     * builder.
     */
    private SensorsPayExtDataBean() {
        mSensorsParamBuilder = EventParams.create();
    }

    /**
     * `dest_name` is not read from the bean. It is looked up from the bean's `dest_key` through
     * `FloatLayerStats.getDestName`, so the name always follows the key.
     */
    public SensorsPayExtDataBean fillActivityInfo(SensorsActivityShowBean activityShowBean) {
        mSensorsParamBuilder.put("activity_category1", activityShowBean.getActivity_category1())
                            .put("activity_category2", activityShowBean.getActivity_category2())
                            .put("activity_category3", activityShowBean.getActivity_category3())
                            .put("activity_identifier", activityShowBean.getActivity_identifier())
                            .put("dest_name", FloatLayerStats.getDestName(activityShowBean.getDest_key()))
                            .put("dest_key", activityShowBean.getDest_key())
                            .put("dest_id", activityShowBean.getDest_id())
                            .put("activity_name", activityShowBean.getActivity_name())
                            .put("exposure_category1", activityShowBean.getExposure_category1())
                            .put("exposure_category2", activityShowBean.getExposure_category2());
        return this;
    }

    /**
     * A narrower overload. It writes no `activity_category2`, no `activity_category3` and no
     * `exposure_category` keys, only the six listed here, with `dest_name` again derived from
     * `destKey`.
     */
    public SensorsPayExtDataBean fillActivityInfo(String activity_category1, String identifier,
            String destKey, String destId, String activityName) {
        mSensorsParamBuilder.put("activity_category1", activity_category1)
                .put("activity_identifier", identifier)
                .put("dest_name", FloatLayerStats.getDestName(destKey))
                .put("dest_key", destKey)
                .put("dest_id", destId)
                .put("activity_name", activityName);
        return this;
    }

    /**
     * The index and the two flags go in as typed integer and boolean values. `isShortageSearch` is
     * a primitive, so `is_shortage_search` always carries `true` or `false`.
     */
    public SensorsPayExtDataBean fillBookExposure(String category1, String category2,
            String category3, String category4, Integer arrangementIndex, Boolean isExposureMore,
            String booklistId, String booklistName, String community_id, String dashen_post_id,
            String shortage_answer_id,
            String zs_uid, boolean isShortageSearch) {
        mSensorsParamBuilder.put("exposure_category1", category1)
                            .put("exposure_category2", category2)
                            .put("exposure_category3", category3)
                            .put("exposure_category4", category4)
                            .putInt("exposure_index", arrangementIndex)
                            .putBoolean("exposure_ismore", isExposureMore)
                            .put("booklist_id", booklistId)
                            .put("booklist_name", booklistName)
                            .put("community_id", community_id)
                            .put("dashen_post_id", dashen_post_id)
                            .put("shortage_answer_id", shortage_answer_id)
                            .putBoolean("is_shortage_search",
                                    isShortageSearch)
                            .put("zs_uid", zs_uid);
        return this;
    }

    public SensorsPayExtDataBean fillBookInfo(String bookId, String bookName, Boolean isVipBook,
            Boolean isFreereadBook, Boolean isFinishBook) {
        mSensorsParamBuilder.put("book_id", bookId)
                            .put("book_name", bookName)
                            .putBoolean("is_vip_book", isVipBook)
                            .putBoolean("is_freeread_book", isFreereadBook)
                            .putBoolean("is_finish_book", isFinishBook);
        return this;
    }

    /**
     * Merges the JSON returned by `SensorsAnalysisManager.getDeviceInfoJson` into the builder when
     * there is one. A null result is skipped, and the bean is returned unchanged.
     */
    public SensorsPayExtDataBean fillCpsData() {
        JSONObject cpsDataJson = SensorsAnalysisManager.getDeviceInfoJson();
        if (cpsDataJson != null) {
            mSensorsParamBuilder.putJson(cpsDataJson);
        }
        return this;
    }

    public SensorsPayExtDataBean fillReadOperationSource(String readOperationSource) {
        mSensorsParamBuilder.put("read_operation_source", readOperationSource);
        return this;
    }

    public static SensorsPayExtDataBean create() {
        return new SensorsPayExtDataBean();
    }

    /**
     * A null decorator yields "" instead of a JSON string. Otherwise `fillActivityInfo` runs
     * before `fillBookExposure`, and both write `exposure_category1` and `exposure_category2`.
     * When both type checks pass, the exposure bean's values are written second.
     */
    public static String getExtData(BookInfoDecorator decorator) {
        if (decorator == null) {
            return "";
        }
        BaseSensorsExposureBean exposureBean = decorator.getSensorsExposure();
        SensorsPayExtDataBean extDataBean = create();
        // `read_operation_source` is only added when the decorator carries an exposure bean.
        if (exposureBean != null) {
            extDataBean.fillReadOperationSource(exposureBean.getBookInfoSource());
        }
        extDataBean.fillCpsData()
                .fillBookInfo(decorator.getBook_id(), decorator.getBook_name(),
                        decorator.getIs_vip_book(),
                        decorator.getIs_freeread_book(),
                        decorator.getIs_finish_book());

        // These two type checks are independent rather than else-if, so a bean matching both gets
        // both groups of keys.
        if (exposureBean instanceof SensorsActivityShowBean) {
            extDataBean.fillActivityInfo((SensorsActivityShowBean) exposureBean);
        }
        if (exposureBean instanceof SensorsBookExposureBean) {
            SensorsBookExposureBean sensorsBookExposureBean = (SensorsBookExposureBean) exposureBean;
            extDataBean.fillBookExposure(sensorsBookExposureBean.getExposure_category1(),
                    sensorsBookExposureBean.getExposure_category2(),
                    sensorsBookExposureBean.getExposure_category3(),
                    sensorsBookExposureBean.getExposure_category4(),
                    sensorsBookExposureBean.getExposure_index(),
                    sensorsBookExposureBean.getExposure_ismore(),
                    sensorsBookExposureBean.getBooklist_id(),
                    sensorsBookExposureBean.getBooklist_name(),
                    sensorsBookExposureBean.getCommunity_id(),
                    sensorsBookExposureBean.getDashen_post_id(),
                    sensorsBookExposureBean.getShortage_answer_id(),
                    sensorsBookExposureBean.getZs_uid(),
                    sensorsBookExposureBean.isShortageSearch());
        }
        // The override below edits this built `JSONObject` directly, not the builder. It therefore
        // takes effect after all the fills above.
        JSONObject jsonObject = extDataBean.getData();
        // Looks up a per-book extension bean by the decorator's book id. Only the private-promote
        // subtype is used here.
        SensorsActivityBookExtBean bookExtData = SensorsBookExtCache.getCachedBean(decorator.getBook_id());
        if (bookExtData instanceof SensorsPrivatePromoteBookExtBean) {
            SensorsPrivatePromoteBookExtBean sensorsPrivatePromoteBookExtBean = (SensorsPrivatePromoteBookExtBean) bookExtData;
            // Only a non-empty cached `exposure_category3` is applied. `JSONObject.put` replaces
            // any value that `fillBookExposure` wrote under that key.
            if (sensorsPrivatePromoteBookExtBean != null
                    && sensorsPrivatePromoteBookExtBean.hasExposure_category3()) {
                // `JSONObject.put` declares a checked `JSONException`. On failure the trace is
                // printed and the string is returned without the override.
                try {
                    jsonObject.put("exposure_category3",
                            sensorsPrivatePromoteBookExtBean.getExposure_category3());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * Builds from everything filled so far. It can be called at any point in the chain.
     */
    public JSONObject getData() {
        return mSensorsParamBuilder.build();
    }

}
