package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.httpcore.api.message.MessageApis;
import com.android.zhuishushenqi.model.db.dbhelper.AccountInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.AccountInfo;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.message.UnreadCountModel;

import java.io.IOException;

/**
 * Singleton that clears unread notifications and messages on the server and announces count
 * changes over the event bus.
 */
public class UnreadCountManager {
    public int unreadNotifCount;
    public int unreadMessageCount;
    public Context context;
    public static UnreadCountManager instance;
    public ApiManager apiManager = ApiManager.getInstance();

    public UnreadCountManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public static UnreadCountManager getInstance(Context context) {
        synchronized (UnreadCountManager.class) {
            if (instance == null) {
                instance = new UnreadCountManager(context);
            }
            return instance;
        }
    }
    /**
     * Signing out posts a zero count so listeners reset. Signing in fetches the real count.
     */
    public void onAccountChanged(Account acc) {
        if (acc != null) {
            Logger2.error("MyNotifManager", "请求消息用户登录");
            requestUnreadCount();
        }else {
            EventBus.getStore().post(new UnreadCountEvent(0));
        }
    }

    public int getUnreadNotifCount() {
        return unreadNotifCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setUnreadNotifCount(int unreadNotifCount) {
        this.unreadNotifCount = unreadNotifCount;
    }

    public void clearPrivateMessages() {
        Account acc = AccountManager.getAccount();
        // Without an account, nothing is sent.
        if (acc != null)
            new ClearPrivateTask().start(new String[]{acc.getToken()});
    }

    public void clearNotifications() {
        Account acc = AccountManager.getAccount();
        if (acc != null)
            new ClearNotifTask().start(new String[]{acc.getToken()});
    }

    public class ClearNotifTask extends ApiTask<Root> {
        @Override
        public Root doRequest(ApiService api, String[] params) throws IOException {
            // params[0] is the account token passed by clearNotifications.
            return api.markUnimportantNotificationsRead(params[0]);
        }

        @Override
        public void onResult(Root response) {
            // The local count, the stored account record and the AccountManager state are reset
            // before the event is posted, so listeners see the cleared state.
            UnreadCountManager.this.setUnreadNotifCount(0);
            AccountManager.onUnimportantNotifRead(context);
            Account acc = AccountManager.getAccount();
            if (acc != null) {
                AccountInfo info = AccountInfoHelper.getInstance().getByToken(
                        acc.getToken());
                if (info != null) {
                    info.setPrevUnimpNotif(0);
                    AccountInfoHelper.getInstance().save(info);
                }
            }
            EventBus.getStore().post(new NotificationsReadEvent());
        }
    }

    public class ClearPrivateTask extends ApiTask<Root> {
        @Override
        public Root doRequest(ApiService api, String[] params)
                throws IOException {
            return api.markImportantNotificationsRead(params[0]);
        }

        @Override
        public void onResult(Root response) {
            UnreadCountManager.this.setUnreadMessageCount(0);
            // Here the event is posted before AccountManager is told the messages were read.
            EventBus.getStore().post(new NotificationsReadEvent());
            AccountManager.onImportantNotifRead(context);
        }

    }

    public void requestUnreadCount() {
        MessageApis api = (MessageApis) apiManager.getApi();
        // A count is posted only when ecode is "0". Errors and other codes leave listeners
        // unchanged.
        api.getUnreadCount(AccountManager.getToken(), "102")
                .compose(RxTransformers.transformer()).subscribe(new NormalSubscriber<UnreadCountModel>() {
            @Override
            public void onError(ErrorType errorType, String msg) {

            }

            @Override
            public void onSuccess(UnreadCountModel result) {
                if (result != null) {
                    if ("0".equals(result.ecode)) {
                        EventBus.getStore().post(new UnreadCountEvent(NumberUtil.parseIntOrZero(result.count)));
                    }
                }
            }
        });
    }
}
