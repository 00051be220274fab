/*
 * Wraps the book-purchase, chapter and account HTTP endpoints. Each method builds a parameter map,
 * sends it through the HttpClient singleton and hands the parsed model to an ApiCallback3; calls
 * to the purchase host also carry a "third-token" header from CryptoUtils2. Purchase calls go to
 * ApiService.getPurchaseBaseUrl(), while table-of-contents, account, read-record and error calls
 * go to ApiService.getApiHost(), and EPUB downloads go to a per-book host from
 * DistributeChapterManager. Several methods forward only non-null successes and drop failures, so
 * their callbacks may never fire. getChapterKey delegates to getFreeKey for logged-in users.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BatchPayPriceResponse;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.model.EpubChapterKey;
import com.sollalix.zhuishushenqi.model.PayBalance;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.UpReadRecord;
import com.sollalix.zhuishushenqi.model.downmodel.RequestDownLoadModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 购书相关服务API -- 单例模式使用
 */
public class PurchaseApiClient {
    /**
     * 基地址
     */
    public static String baseUrl;
    /**
     * 批量购物信息
     */
    public static String BATCH_INFO_PATH = "/purchase/v2/batchInfo";
    /**
     * 分章信息
     */
    public static String TOC_PATH = "/toc/%s";
    /**
     * 章节下载地址
     */
    public static String CHAPTER_PATH = "/chapter2/%s";

    /**
     * Account balance path, appended to the API host rather than the purchase host.
     */
    public static String ACCOUNT_PATH = "/user/account";

    /***
     * 购书
     */
    public static String BATCH_BUY_PATH = "/purchase/crypto/v2/batchBuy";
    /***
     * 已经购买和免费阅读的章节
     */
    public static String BOUGHT_CHAPTERS_PATH = "/purchase/crypto/v2/book/chapters/bought?bookId=%s&token=%s";
    /***
     * 已经购买和免费阅读的章节
     */
    public static String MONTHLY_BOUGHT_CHAPTERS_PATH = "/purchase/crypto/v2/monthly/book/chapters/bought?bookId=%s&token=%s";
    /***
     * 错误上报
     */
    public static String ERROR_REPORT_PATH = "/v2/book/%s/error";
    /***
     * 免费阅读 的链接
     */
    public static String FREE_KEY_PATH = "/purchase/crypto/freekey";

    static {
        // Resolved once when the class loads, by asking DistributeChapterManager for a chapter URL
        // with a null book id.
        baseUrl = loadBaseUrl();
    }

    public static String loadBaseUrl() {
        return DistributeChapterManager.getInstance().getChapterUrl(null);
    }

    public static PurchaseApiClient instance = null;

    /**
     * Created on the first call and reused on every later one.
     */
    public static PurchaseApiClient getInstance() {
        if (instance == null) {
            instance = new PurchaseApiClient();
        }
        return instance;
    }


    /**
     * 批量购买
     *
     * @param token        token
     * @param cp           cp站
     * @param startSeqId   开始的章节号
     * @param chapterCount 需要购买的章节数量
     * @param callback     回调
     */
    public void batchBuyChapters(String token, String bookId, String cp, final String startSeqId, String chapterCount,
                                 final ApiCallback3 callback) {
        // chapterCount is sent as "chapterNum"; contentType, isiOS, platform and productLine have
        // the same fixed values on every call.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("cp", cp);
        params.put("startSeqId", startSeqId);
        params.put("chapterNum", chapterCount);
        params.put("token", token);
        params.put("contentType", "epub");
        params.put("isiOS", "false");
        params.put("platform", "android");
        params.put("productLine", "6");
        params.put("deliveryChannel", SensorsAnalysisManager.getChannelName());

        Map<String, String> params_header = new HashMap<>();
        params_header.put("third-token", CryptoUtils2.getToken());

        // POST to the purchase host, with the response parsed as BatchPayResponse.
        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.POST, ApiService.getPurchaseBaseUrl() + BATCH_BUY_PATH, params, BatchPayResponse.class, new ResponseCallback() {
            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object obj) {
                // The caller gets the result first, and the checks below only add side effects;
                // any exception they throw is printed and swallowed, so it never reaches the
                // caller.
                callback.onSuccess(obj);
                try {
                    if (obj != null) {
                        BatchPayResponse batchPayResponse = (BatchPayResponse) obj;
                        // An insufficient balance triggers a balance refresh and a "余额不足" toast,
                        // separately from the isOk check below.
                        if (batchPayResponse.isBalanceNotEnough()) {
                            ReaderManager.getInstance().refreshUserBalance();
                            ToastUtil.show("余额不足");
                        }
                        if (!batchPayResponse.isOk()) {
                            if ("COPYRIGHT_EXPIRED".equals(batchPayResponse.getCode())) {
                                ToastUtil.show(batchPayResponse.getMsg());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, params_header);
    }

    /**
     * 获取批量购买的 价格信息
     */
    public void getBatchPrice(String token, String bookId, final ApiCallback3 callback) {
        // "type" carries the same epub value that batchBuyChapters sends as contentType.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("bookId", bookId);
        params.put("type", "epub");
        params.put("isiOS", "false");
        params.put("platform", "android");

        Map<String, String> params_header = new HashMap<>();
        params_header.put("third-token", CryptoUtils2.getToken());

        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.GET, ApiService.getPurchaseBaseUrl() + BATCH_INFO_PATH, params, BatchPayPriceResponse.class, new ResponseCallback() {
            // Failures are dropped and a null success is dropped too, so in those cases the
            // callback hears nothing.
            @Override
            public void onFailure(ApiError error) {
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    BatchPayPriceResponse data = (BatchPayPriceResponse) obj;
                    callback.onSuccess(obj);
                }
            }
        }, params_header);
    }

    /**
     * 获取已经购买的章节
     */
    public void getChapterKey(String token, String bookId, boolean isMonthly, final ApiCallback3 callback) {
        // Logged-in users get the free-read keys (getFreeKey) and return here. The bought-chapters request
        // below runs only when not logged in.
        if (AccountManager.isLogin(GlobalConfig.getInstance().getContext())) {
            getFreeKey(bookId, new ApiCallback3() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj != null) {
                        callback.onSuccess(obj);
                    }
                }

                @Override
                public void onFailure(Object obj) {

                }
            });
            return;
        }
        // isMonthly only picks between the two paths. bookId and token are formatted into the
        // query string, so no parameter map is sent; for example, bookId "b1" and token "t" end
        // the path with "?bookId=b1&token=t".
        String path;
        if (isMonthly) {
            path = String.format(MONTHLY_BOUGHT_CHAPTERS_PATH, bookId, token);
        } else {
            path = String.format(BOUGHT_CHAPTERS_PATH, bookId, token);
        }

        Map<String, String> params_header = new HashMap<>();
        params_header.put("third-token", CryptoUtils2.getToken());
        // Failures are ignored here, as in getBatchPrice.
        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.GET, ApiService.getPurchaseBaseUrl() + path, null, EpubChapterKey.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    callback.onSuccess(obj);
                }
            }

            @Override
            public void onFailure(ApiError error) {

            }
        }, params_header);


    }


    public void getToc(String bookId, final ApiCallback3 callback) {
        // Uses the API host and sends no third-token header; success and failure both reach the
        // callback, and a null success is forwarded too.
        String toc_url = ApiService.getApiHost() + String.format(TOC_PATH, bookId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("view", "chapters");
        params.put("platform", "android");
        HttpClient.getInstance().send(HttpRequestMethod.GET, toc_url, params, Toc.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * getChapterKey also calls this for logged-in users; the token parameter is added only when a
     * current account exists, and otherwise the request goes without it.
     */
    public void getFreeKey(String bookId, final ApiCallback3 callback) {
        String freeKey_url = ApiService.getPurchaseBaseUrl() + PurchaseApiClient.FREE_KEY_PATH;
        Map<String, String> params = new HashMap<String, String>();
        params.put("platform", "android");
        params.put("book", bookId);
        if (AccountManager.getCurrentAccount() != null) {
            params.put("token", AccountManager.getCurrentAccount().getToken());
        }
        Map<String, String> params_header = new HashMap<>();
        params_header.put("third-token", CryptoUtils2.getToken());
        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.GET, freeKey_url, params, EpubChapterKey.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        }, params_header);
    }

    /**
     * Downloads one EPUB file through HttpClient's DOWN_LOAD mode, with the request model carrying
     * the target directory and file name.
     */
    public void downloadEpub(final String cp, final String bookId, String fid, final ApiCallback3 callback) {
        // The URL is signed over fid plus "&version=1", and the file name over the bare fid. The
        // file lands at baseDir/MineNoShenQiAdFree/Chapter/Epub/<cp>/<bookId>/<sign2>.epub.
        String sign = AccountManager.sign(fid + "&version=1");
        String sign2 = AccountManager.sign(fid);
        // The host is resolved per book here, unlike the fixed purchase host.
        String host = DistributeChapterManager.getInstance().getChapterUrl(bookId);
        String url = host + String.format(CHAPTER_PATH, sign);
        String dirPath = AppConfig3.baseDir + "/MineNoShenQiAdFree/Chapter/Epub"
                + File.separator + cp + File.separator + bookId;
        final RequestDownLoadModel model = new RequestDownLoadModel(dirPath, sign2 + ".epub", url);

        HttpClient.getInstance().send(HttpRequestMethod.DOWN_LOAD, url, model, null, new ProgressListener() {

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
                // The callback is told first, and then the file at the model's target path is
                // removed through StorageUtils.
                StorageUtils.deleteFile(model.getDirPath() + File.separator + model.getFileName());
            }

            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess(obj);
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(long last, long total) {
            }

        });
    }


    public void getAccountBalance(String token, final ApiCallback3 callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Besides the token, the APK channel from AppChannelManager is sent.
        params.put("apkChannel", AppChannelManager.getChannel());
        HttpClient.getInstance().send(HttpRequestMethod.GET, ApiService.getApiHost() + ACCOUNT_PATH, params, PayBalance.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    PayBalance data = (PayBalance) obj;
                    callback.onSuccess(obj);
                }
            }

            // Failures and null results never reach the callback.
            @Override
            public void onFailure(ApiError error) {
            }
        });
    }


    /**
     * Fire-and-forget POST, since both outcomes are ignored and the caller gets no confirmation.
     */
    public void uploadReadRecord(String token, String records) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("records", records);
        HttpClient.getInstance().send(HttpRequestMethod.POST, ApiService.getApiHost() + "/user/bookRecord", params, UpReadRecord.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
    }

    /**
     * context must be an Activity, because both result handlers cast it to show a toast. cpId is
     * sent as "channel" and chaptId as "chapterTitle".
     */
    public void reportChapterError(final Context context, String bookId, String cpId, String chaptId, String errorMsg, String errorUrl) {
        String error_url = ApiService.getApiHost() + String.format(ERROR_REPORT_PATH, bookId);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("channel", cpId);
        params.put("chapterTitle", chaptId);
        params.put("reason", errorMsg);
        params.put("source", errorUrl);
        HttpClient.getInstance().send(HttpRequestMethod.POST, error_url, params, Root.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Shows "报错成功！" on success and "报错失败！" on failure.
                ToastUtil.show((Activity) context, "报错成功！");
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.show((Activity) context, "报错失败！");
            }
        });
    }

}
