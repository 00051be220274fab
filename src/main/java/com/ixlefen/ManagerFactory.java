/*
 * Wraps the push SDK's PushManager singleton to register the device, bind aliases and keep the
 * device's push tags in step with the locally stored book subscriptions. Subscribe and unsubscribe
 * calls first change the stored records through BookSubRecordHelper, using book-prefixed tags,
 * then call syncSubscribe. syncSubscribe reruns subscribeAll, which reads every record back and
 * sends them as the device's tag set. An empty record list, and unsubscribeAll, both send a single
 * tag with an empty name instead.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookSubRecord;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.List;

public class ManagerFactory implements DataManager {
    public static ManagerFactory instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static ManagerFactory getInstance() {
        if (instance == null)
            instance = new ManagerFactory();
        return instance;
    }


    @Override
    public void init(Context context) {
        PushManager.getInstance().initialize(context);
        // SDK log lines go to Logcat under the PUSH_LOG tag only when the global config reports
        // debug mode.
        if (GlobalConfig.getInstance().isDebug())
            PushManager.getInstance().setDebugLogger(context, new IUserLoggerInterface() {
                @Override
                public void log(String log) {
                    Log.i("PUSH_LOG", log);
                }
            });
    }

    public void stopService(Context context) {
    }


    @Override
    public boolean unbindAlias(Context context, String alias, boolean isSelf) {
        return PushManager.getInstance().unBindAlias(context, alias, isSelf);
    }

    @Override
    public void subscribeAll(Context context) {
        Logger2.info("GeTuiIntentService", "enter subscribeAll");

        List<BookSubRecord> bookSubs = BookSubRecordHelper.getInstance().getAllSubscribe();
        // A null result ends the sync without sending any tags, unlike an empty list, which goes
        // to the empty-name branch below.
        if (bookSubs == null)
            return;

        Log.i("GeTuiIntentService", "book sub=" + bookSubs.toString());

        if (bookSubs.size() > 0) {
            try {
                // Only the first 200 records become tags; with 350 records, indexes 0 to 199 are
                // sent and the rest are dropped.
                int tagLength = bookSubs.size() > 200 ? 200 : bookSubs.size();
                Tag[] tags = new Tag[tagLength];

                for (int i = 0; i < tags.length; i++) {
                    Tag tag = new Tag();
                    String name = bookSubs.get(i).pushId;
                    // A record with an empty pushId is skipped, leaving a null slot in the array
                    // at that index.
                    if (TextUtils.isEmpty(name))
                        continue;
                    tag.setName(name);
                    tags[i] = tag;
                }
                // The current time in milliseconds, as a string, is the serial number passed with
                // this setTag request.
                setTags(context, tags, "" + System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no records, one tag with an empty name is sent, the same request unsubscribeAll
            // makes.
            try {
                Tag[] tags = new Tag[1];
                Tag tag = new Tag();
                tag.setName("");
                tags[0] = tag;
                // This branch takes its context from GlobalConfig rather than from the parameter.
                setTags(GlobalConfig.getInstance().getContext(), tags, "" + System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean sendFeedback(Context context, String taskId, String actionId, int result) {
        return PushManager.getInstance().sendFeedbackMessage(context, taskId, actionId, result);
    }

    @Override
    public void subscribeBook(String bookId) {
        Logger2.info("GeTuiIntentService", "enter SubscribeBook bookId=" + bookId);
        if (!TextUtils.isEmpty(bookId)) {
            String bookTag = toBookTag(bookId);
            // The record is stored before the sync so that subscribeAll reads it back and includes
            // it in the tags sent.
            BookSubRecordHelper.getInstance().create(bookTag);
            syncSubscribe(GlobalConfig.getInstance().getContext());
        }
    }

    @Override
    public String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    @Override
    public void unsubscribeAll() {
        Logger2.info("GeTuiIntentService", "enter UnSubscribeAll");
        try {
            Tag[] tags = new Tag[1];
            Tag tag = new Tag();
            tag.setName("");
            tags[0] = tag;
            setTags(GlobalConfig.getInstance().getContext(), tags, "" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unsubscribeBooks(String[] bookIds) {
        if (!CollectionUtils.isEmptyArray(bookIds)) {
            // re stays true only if every UnSubscribe call returns true; &= still runs UnSubscribe
            // for every id, but one false result skips the sync even though earlier removals
            // remain.
            boolean re = true;
            for (String bookId : bookIds) {
                String bookTag = toBookTag(bookId);
                re &= BookSubRecordHelper.getInstance().UnSubscribe(bookTag);
            }
            if (re)
                syncSubscribe(GlobalConfig.getInstance().getContext());
        }
    }

    @Override
    public boolean bindAlias2(Context context, String alias) {
        return PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public void unsubscribeBook(String bookId) {
        Logger2.info("GeTuiIntentService", "enter UnSubscribeBook bookId=" + bookId);
        if (!TextUtils.isEmpty(bookId)) {
            String bookTag = toBookTag(bookId);
            // The tags are resynced only when the helper reports the record as removed.
            if (BookSubRecordHelper.getInstance().UnSubscribe(bookTag)) {
                syncSubscribe(GlobalConfig.getInstance().getContext());
            }
        }
    }

    public final String toBookTag(String bookId) {
        // Example: bookId 42 becomes book-42; subscribe and both unsubscribe paths build their
        // tags here.
        return "book-" + bookId;
    }

    public final int setTags(Context context, Tag[] tags, String sn) {
        return PushManager.getInstance().setTag(context, tags, sn);
    }

    /**
     * Sends the whole current record set rather than a difference, so repeated calls send the same
     * tags.
     */
    public void syncSubscribe(Context context) {
        Logger2.info("GeTuiIntentService", "enter syncSubscribe");
        subscribeAll(context);
    }

    @Override
    public void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    @Override
    public void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }
}
