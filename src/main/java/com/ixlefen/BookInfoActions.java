/*
 * Static helpers for the book detail page that open related screens (community topics, login, VIP
 * center, review editor, author's books, table of contents) and handle sharing. Most helpers
 * return silently on null inputs. Those that need an account check AccountManager.isLoggedIn() and
 * send logged-out users to the login screen. Sharing goes through the singleton: showMenu records
 * the click and shows BookMenuDialog, and each picked item goes to shareBook, which records the
 * choice and passes the book's id, title, intro, cover and link to ShareHelper.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.module.login.view.ZssqLoginActivity;
import com.sollalix.zhuishushenqi.community.activity.ChannelListBookCircleActivity;
import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.ui.AuthorBooksActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.fragment.NewBookInfoTocDialog;
import com.sollalix.zhuishushenqi.ui.user.EditBookReviewActivity;

import java.util.HashMap;

public class BookInfoActions {

    public static BookInfoActions instance;

    /**
     * Creates the shared instance lazily on the first call; synchronized so that two threads
     * making that first call cannot each build one.
     */
    public static synchronized BookInfoActions getInstance() {
        if (instance == null) {
            instance = new BookInfoActions();
        }
        return instance;
    }


    /**
     * 打开书籍社区话题列表
     */
    public static void openBookCommunity(Context context, BookInfo bookInfo, int fromWhere, String directPath) {
        // A null book or context returns before any tracking or navigation happens.
        if (bookInfo == null || context == null) return;
        //埋点
        BookExposureBean bookExposureBean = new BookExposureBean("1006","27",bookInfo.getId(),bookInfo.getTitle(),
                "书籍详情页","0",1);
        // The exposure is recorded before the screen opens, under source position "27", the same
        // id that goes into the intent extra below.
        PageTracker.getInstance().trackExposure(bookExposureBean);
        Intent intent = ChannelListBookCircleActivity.createIntent(context,"book",bookInfo.getId(), fromWhere);
        intent.putExtra("extra_book_community_source_position_id", "27");
        intent.putExtra("extra_book_community_source_direct_path","书籍详情页$_$书籍社区");
        context.startActivity(intent);
        new BookViewTask(bookInfo.getId()).start();
    }

    /**
     * 打开登录页面
     */
    public static void openLogin(final Activity activity) {
        activity.startActivity(ZssqLoginActivity.createIntent(activity));
    }

    /** Opens the VIP center from a book page; a logged-out user is sent to login first. */
    public static void openVipPage(Activity activity, BookInfo bookInfo) {
        if (!AccountManager.isLoggedIn()) {
            openLogin(activity);
            return;
        }
        new PayClickTracker(activity).launchVipCenter(null);
    }

    /**
     * Logged-in users go through PayClickTracker's chapter VIP-center flow for this book, with -1
     * as the last argument; others get the login screen. A null book or activity does nothing.
     */
    public static void showReviewDialog(Activity activity, BookInfo bookInfo) {
        if (bookInfo == null || activity == null) return;
        if (AccountManager.isLoggedIn()) {
            PayClickTracker payClickTracker = new PayClickTracker(activity);
            payClickTracker.openVipCenterForChapter("书籍详情页",null,bookInfo.getId(),
                    bookInfo.getTitle(),-1);
        } else {
            activity.startActivity(ZssqLoginActivity.createIntent(activity));
        }
    }

    public void showMenu(final BookInfo bookInfo, final Activity activity, final BookMenuDialog.MenuListener listener) {
        if (bookInfo == null) {
            return;
        }

        // The share click is tracked before the dialog appears, so it counts even if the user
        // dismisses without choosing.
        ShareTracker.trackShareClick("书籍详情页", bookInfo.getId());

        bookInfo.getContentType();
        // The wrapper runs shareBook for the picked type first, then forwards the type to the
        // caller's listener if one was given; dismissal is only forwarded.
        new BookMenuDialog(activity, new BookMenuDialog.MenuListener() {
            @Override
            public void onItemSelected(int type) {
                shareBook(type, bookInfo, activity);
                if (listener != null) {
                    listener.onItemSelected(type);
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }).build().show();
    }

    public final void shareBook(int shareTo, BookInfo bookInfo, Activity activity) {
        if (bookInfo == null) {
            return;
        }
        // A finishing or destroyed activity stops the share here, before anything is tracked or
        // launched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String id = bookInfo.getId();
        String title = bookInfo.getTitle();
        String cover = bookInfo.getFullCover();
        String text = bookInfo.getLongIntro();
        // The share link is the book id appended to a fixed books path, with a shareFrom=app
        // query.
        String url = "http://m.novelreader.example/books/" + bookInfo.getId() + "?shareFrom=app";
        ShareTracker.trackShareChooseByIndex(shareTo, "书籍详情页", id, title, url);
        ShareHelper.shareBookContent(activity, id, title, text, url, cover, shareTo, new ShareActionListener() {
            @Override
            public void onSuccess2(BasePayPlugin auth, int action) {
            }

            @Override
            public void onError(BasePayPlugin auth, int requestCode, Throwable error) {
                if (activity != null) {
                    // Share target 0 fails with a warning asking the user to install the client
                    // app and retry; every other target gets a generic share-failed toast.
                    if (shareTo == 0) {
                        ToastUtil.showWarning(activity, "请安装微博客户端后重试");
                    } else {
                        ToastUtil.showShort(activity, "分享失败");
                    }
                }
            }

            @Override
            public void onProgress(BasePayPlugin auth, int event, HashMap<String, Object> task) {
                // Each progress callback logs a share_book analytics event.
                Analytics.logEvent("share_book", EventParams.create());
            }
        });
    }

    /**
     * Opens the table-of-contents dialog only when the activity is alive and all four
     * collaborators are non-null; otherwise it returns silently.
     */
    public static void showTocDialog(NewBookInfoActivity activity, TocSelector mTocChapterList, PurchaseState mChapterConfig, BookShelfHelper source, BookDataRefresher mTocCallback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mTocChapterList == null) return;
        if (mChapterConfig == null) return;
        if (source == null) return;
        if (mTocCallback == null) return;
        // Any exception thrown while building or showing the dialog is printed and swallowed, so
        // callers get no failure signal.
        try {
            NewBookInfoTocDialog.newInstance(mChapterConfig, mTocChapterList, source, mTocCallback).show(activity.getFragmentManager(), "NewBookInfoTocDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写书评
     */
    public static void openEditReview(Activity activity, String bookId) {
        // There are no null checks here, so activity must be non-null; the book id travels under
        // the "bookReviewBookId" extra.
        Intent intent = new Intent(activity, EditBookReviewActivity.class);
        intent.putExtra("bookReviewBookId", bookId);
        activity.startActivity(intent);
    }

    /**
     * 查看作者作品
     */
    public static void openAuthorBooks(Context context, BookInfo bookInfo) {
        if (bookInfo != null && context != null) {
            // The author name, not a book id, selects the list; the fromBookinfo extra marks the
            // launch as coming from the detail page.
            Intent intent = AuthorBooksActivity.createIntent(context, bookInfo.getAuthor());
            intent.putExtra("fromBookinfo", true);
            context.startActivity(intent);
        }
    }

}
