/*
 * Syncs per-book source tracking data with the server's /user/book/source endpoint, using a
 * per-book boolean in ConfigManager to remember which books are done. fetchBookSource GETs the
 * stored record and keeps it only if it belongs to the signed-in user. It then saves it through
 * SensorsBookInfoHelper and records the flag. uploadPendingSources walks the book ids whose flag
 * is not true, builds JSON from the locally known book info and posts it with uploadBookSource; a
 * successful post sets the flag. The key prefix is built the same way in three methods, so all
 * three must change together.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BookSourceResult;
import com.sollalix.zhuishushenqi.model.BookSourceUploadResult;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.talvavan.analysis.sensors.model.SensorsBookSourceBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;
import com.talvavan.analysis.sensors.model.base.ISensorsExposure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CloudBookIdsUploader {

    public static BaseSensorsExposureBean buildExposureBean(String bookId, BookSourceResult.Result result) {
        BaseSensorsExposureBean bookSourceBean = parseOwnBookSource(bookId, result);
        return bookSourceBean;
    }

    public static void saveUploadFlag(String bookId, boolean hasData) {
        setUploadFlag(bookId, hasData);
    }

    public static void uploadPendingSources(List<String> bookIds) {
        // A null or empty list sends nothing.
        if (bookIds == null || bookIds.isEmpty()) return;

        try {
            int count = 0;
            for (String id : bookIds) {
                // Books already flagged are skipped before the limit check, so they never use a
                // slot.
                if (!needsUpload(id)) continue;
                // At most ten uploads are started per call; with fifteen pending books that all
                // have info, ten requests go out and the eleventh candidate ends the loop.
                if (count >= 10) break;

                ISensorsExposure info = SensorsBookInfoHelper.getBookInfo(id);
                // Books with no locally saved info are skipped without using a slot.
                if (info == null) continue;

                // The slot is counted before uploadBookSource runs, and that method can still
                // return without sending, for example when no user is signed in.
                count++;
                uploadBookSource(id, info.createParamBuilder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearUploadFlag(String bookId) {
        // Removing the key makes needsUpload report true again, because the read defaults to
        // false.
        final String key = "bool_sensors_book_source_has_upload_" + bookId;
        ConfigManager.getInstance().remove(key);
    }

    /**
     * When the server answers but the response is missing or not ok, the caller gets
     * onSuccess(null); onFailure is reached only from the HTTP layer's own onFailure.
     */
    public static void fetchBookSource(final String bookId, final ResponseCallback<BaseSensorsExposureBean> callback) {
        ResponseCallback<BookSourceResult> httpCallback = new ResponseCallback<BookSourceResult>() {
            @Override
            public void onSuccess(BookSourceResult response) {
                if (response == null || !response.isOk()) {
                    Logger2.info("SensorsBookSourceHelper", "getBookSource FAIL " + bookId);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    return;
                }

                BookSourceResult.Result result = response.getResult();
                BaseSensorsExposureBean bean = buildExposureBean(bookId, result);
                if (callback != null) {
                    callback.onSuccess(bean);
                }
                // The flag is stored after the caller's callback runs. It is true only when a
                // record owned by this user parsed into a bean; a foreign or unparsable record
                // stores false, so the book stays eligible for upload.
                saveUploadFlag(bookId, bean != null);
            }

            @Override
            public void onFailure(ApiError error) {
                Logger2.info("SensorsBookSourceHelper", "getBookSource Exception " + bookId);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        };

        String url = ApiService.getApiHost() + "/user/book/source";
        // Capacity 4 with load factor 1.0 fits the four parameters below without a resize.
        Map<String, String> params = new HashMap<>(4, 1.0F);
        params.put("app", "minenoFree");
        params.put("platform", "android");
        params.put("bookId", bookId);
        params.put("token", AccountManager.getToken());

        HttpRequestBody request = new HttpRequestBody.Builder().url(url)
                .params(params).method(HttpRequestMethod.GET)
                .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
                .responseType(BookSourceResult.class)
                .callback(httpCallback).build();
        HttpClient.getInstance().execute2(request);
    }

    public static BaseSensorsExposureBean parseOwnBookSource(String bookId, BookSourceResult.Result result) {
        if (result == null) return null;
        // TextUtils.equals treats two nulls as equal, so a record with no user id matches when no
        // local user id is known.
        boolean same = TextUtils.equals(AccountManager.getUserId(), result.getUserId());
        if (!same) return null;

        BaseSensorsExposureBean bookSourceBean = parseBookSourceBean(result.getExtData());
        if (bookSourceBean != null) {
            // Only parsed beans are saved through SensorsBookInfoHelper, keyed by book id.
            SensorsBookInfoHelper.saveToDisk(bookId, bookSourceBean);
        }

        return bookSourceBean;
    }

    public static BaseSensorsExposureBean parseBookSourceBean(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GsonHelper.fromJson(json, SensorsBookSourceBean.class);
        } catch (Exception ignore) {
            return null;
        }
    }

    public static void setUploadFlag(String bookId, boolean value) {
        final String key = "bool_sensors_book_source_has_upload_" + bookId;
        ConfigManager.getInstance().putBoolean(key, value);
    }

    public static boolean needsUpload(String bookId) {
        final String key = "bool_sensors_book_source_has_upload_" + bookId;
        // An absent key reads as false, so a book never seen before needs upload; only a stored
        // true suppresses it.
        return !ConfigManager.getInstance().getBoolean(key, Boolean.FALSE);
    }

    public static void uploadBookSource(final String bookId, JSONObject proxyData) {
        // Nothing is sent unless the book id is non-empty, the JSON object exists and a user is
        // signed in; the flag then stays as it was.
        if (TextUtils.isEmpty(bookId) || proxyData == null || !AccountManager.isLoggedIn()) {
            return;
        }

        ResponseCallback<BookSourceUploadResult> httpCallback = new ResponseCallback<BookSourceUploadResult>() {
            @Override
            public void onSuccess(BookSourceUploadResult response) {
                if (response == null || !response.isSuccessful()) {
                    Logger2.info("SensorsBookSourceHelper", "uploadBookSource FAIL " + bookId);
                    return;
                }

                // Only a successful server response sets the flag; failures just log, leaving the
                // book pending for the next batch.
                saveUploadFlag(bookId, true);
            }

            @Override
            public void onFailure(ApiError error) {
                Logger2.info("SensorsBookSourceHelper", "uploadBookSource Exception " + bookId);
            }
        };

        String extData = proxyData.toString();
        if (TextUtils.isEmpty(extData)) {
           return;
        }

        // The body bundles the book id, the current token and the serialized JSON string, and Gson
        // turns it into the request body.
        BookSourceUploadResult.BookSourceData data = BookSourceUploadResult.createBookSourceData(bookId,
                AccountManager.getToken(), extData);
        String json = GsonHelper.toJson(data);
        String url = ApiService.getApiHost() + "/user/book/source";
        HttpRequestBody request = new HttpRequestBody.Builder().url(url)
                .params(json).method(HttpRequestMethod.JSON)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .responseType(BookSourceUploadResult.class)
                .callback(httpCallback).build();
        HttpClient.getInstance().execute2(request);
    }
}
