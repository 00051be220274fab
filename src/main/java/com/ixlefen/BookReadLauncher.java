/*
 * Opens a book in the audio player by several entry paths that all end in openReader. A caller
 * with only a book id goes through openBookById, which fetches BookInfo first. A caller with no
 * TOC id goes through loadTocAndOpen, which fetches the TOC summaries and picks one with
 * findPreferredTocId. openReader then checks the network, copies the BookInfo, restores the saved
 * chapter for that TOC and starts playback on the UI thread. Each failure shows a toast and stops
 * the chain.
 */
package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.module.audio.model.AudioBookInfo;
import com.android.zhuishushenqi.module.audio.model.AudioInitParam;
import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.api.DistributeBookRelativeHostManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.util.List;

public class BookReadLauncher {

    /**
     * Delegates to loadTocAndOpen, so the TOC list is always fetched before the reader opens.
     */
    public static void openBook(Activity activity, BookInfo bookInfo) {
        loadTocAndOpen(activity, bookInfo);
    }

    /**
     * Takes a raw List and passes it on unchecked, so every element must be a TocSummary or the
     * scan throws ClassCastException.
     */
    public static String getPreferredTocId(List tocList) {
        return findPreferredTocId(tocList);
    }

    /**
     * Requests BookInfo with HttpUiThread.MAINTHREAD. A non-empty tocId opens the reader directly;
     * a null or empty tocId picks a TOC first.
     */
    public static void openBookById(Activity activity, String bookId, String tocId) {
        BookInfoConfigManager.getInstance().getBookInfo(bookId, HttpRequestBody.HttpUiThread.MAINTHREAD,
                new ResponseCallback<BookInfo>() {
            @Override
            public void onSuccess(BookInfo data) {
                // A success with no body gets the same toast as a failure, but only onFailure
                // passes HttpError to DistributeBookRelativeHostManager.selectHost.
                if (data == null) {
                    ToastUtil.showToast(activity, "获取书籍信息失败，请重试");
                    return;
                }
                if (TextUtils.isEmpty(tocId)) {
                    openBook(activity, data);
                } else {
                    openReader(activity, data, tocId);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(activity, "获取书籍信息失败，请重试");
                DistributeBookRelativeHostManager.selectHost(DistributeBookRelativeHostManager.DistributeReason.HttpError);
            }
        });
    }

    /**
     * Pass-through for callers that want the BookInfo without opening anything.
     */
    public static void fetchBookInfo(String bookId, ResponseCallback<BookInfo> callback) {
        BookInfoConfigManager.getInstance().getBookInfo(bookId, HttpRequestBody.HttpUiThread.MAINTHREAD, callback);
    }

    /**
     * 获取用户在指定 TOC 上的上次听书进度，没有记录返回 0。
     */
    public static int getSavedChapterIndex(String tocId) {
        TocReadRecord record = TocReadRecordHelper.getInstance().get(tocId);
        if (record != null) {
            return record.getChapterIndex();
        }
        return 0;
    }

    /**
     * bookInfo must be non-null, because its id and its is_le and is_ss flags form the TOC summary
     * request.
     */
    public static void loadTocAndOpen(final Activity activity, final BookInfo bookInfo) {
        ChapterApi.getInstance().getTocSummary(bookInfo.getId(), bookInfo.is_le(), bookInfo.is_ss(),
                new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<TocSummary> tocList = null;
                // A parse error is only printed. tocList stays null and falls into the empty-list
                // toast below.
                try {
                    tocList = GsonHelper.parseList(data, TocSummary.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (tocList == null || tocList.size() == 0) {
                    ToastUtil.showToast(activity, "获取资源站失败，请重试");
                    return;
                }

                // A non-empty list always yields an id here, either a zhuishuvip entry's id or
                // MIX_TOC_ID.
                String tocId = findPreferredTocId(tocList);
                openReader(activity, bookInfo, tocId);
            }

            @Override
            public void onFailure(ApiError error) {
                ToastUtil.showToast(activity, "获取资源站失败，请重试");
            }
        });
    }

    /**
     * Scans in list order and returns the id of the first summary whose source equals zhuishuvip,
     * ignoring later matches. For example, sources [a, zhuishuvip, zhuishuvip] give the second
     * entry's id. With no match, or an empty list, it returns the literal MIX_TOC_ID. A null list
     * throws NullPointerException at size().
     */
    public static String findPreferredTocId(List<TocSummary> tocList) {
        String defaultToc = "MIX_TOC_ID";
        int count = tocList.size();
        for (int i = 0; i < count; i++) {
            TocSummary toc = tocList.get(i);
            if ("zhuishuvip".equals(toc.getSource())) {
                return toc.get_id();
            }
        }
        return defaultToc;
    }

    /**
     * A logged-out user is sent to the login screen, and nothing is opened or queued for after
     * login. bookId is used only when bookInfo is null. Otherwise, whether tocId is empty decides
     * between fetching the TOC list and opening directly.
     */
    public static void openBookIfLoggedIn(@NonNull Activity activity, @Nullable BookInfo bookInfo, @Nullable String tocId, String bookId) {
        if (!AccountManager.isLoggedIn()) {
            activity.startActivity(ZssqLoginActivity.createIntent(activity));
            return;
        }
        if (bookInfo == null) {
            BookReadLauncher.openBookById(activity, bookId, tocId);
        } else {
            if (TextUtils.isEmpty(tocId)) {
                BookReadLauncher.loadTocAndOpen(activity, bookInfo);
            } else {
                BookReadLauncher.openReader(activity, bookInfo, tocId);
            }
        }

    }

    public static void openReader(Activity activity, BookInfo bookInfo, String tocId) {
        // With no network this returns silently and shows no toast.
        if (!ListenUiUtils.isNetworkAvailable(activity)) {
            return;
        }
        // The player is given the value returned by ListenUiUtils.copy, not bookInfo itself.
        BookInfo clonedInfo = ListenUiUtils.copy(bookInfo, BookInfo.class);
        // A null copy leaves the player with no book, so the user is told and playback never
        // starts.
        if (clonedInfo == null) {
            ToastUtil.showToast(activity, "获取书籍信息错误");
            return;
        }

        // Progress is keyed by the chosen TOC id. Picking a different TOC starts at chapter 0
        // unless that TOC has its own record.
        int chapterIndex = getSavedChapterIndex(tocId);
        AudioInitParam audioInitParam = new AudioInitParam("", chapterIndex);
        AudioBookInfo audioBookInfo = new AudioBookInfo(clonedInfo, tocId);
        // runOnUiThread runs the lambda at once when already on the UI thread and posts it
        // otherwise. So startPlayback runs on the UI thread whichever thread delivered the
        // callback.
        activity.runOnUiThread(() -> {
            AudioPlayer.getInstance().startPlayback(activity, audioBookInfo, audioInitParam);
        });
    }

}
