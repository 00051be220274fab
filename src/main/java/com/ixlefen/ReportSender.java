/*
 * Collects report JSON objects, stores them through a CountResolver and uploads the stored batches
 * by HTTP POST on a dedicated handler thread. enqueueReport runs on ReportExecutor. Mode 1 stores
 * one report and forces an immediate send with two retries, while other modes buffer reports until
 * the flush size and then store them together. Sending starts with message 1 on ReportWorker,
 * whose handler calls sendPendingReports to fetch, post and delete batches one at a time; message
 * 2 resets the store. The nested ReasonSender classes let a user pick a reason from a dialog and
 * enqueue it in mode 1.
 */
package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {
    public ReportWorker worker;
    public static volatile ReportSender instance;
    public Context context;
    public final CountResolver reportStore;
    /**
     * Retries left after a failed send; mode 1 sets it to 2, and each successful send sets it back
     * to 0.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Incremented only in debug mode, for the success-rate log.
     */
    public AtomicInteger totalCount = new AtomicInteger(0);
    public AtomicInteger successCount = new AtomicInteger(0);
    /**
     * Reports waiting for the buffer to reach the flush size before they are stored.
     */
    public List<JSONObject> pendingReports = new ArrayList<JSONObject>();

    public static ReportSender getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking on ReportExecutor.class; only the context from the first call
            // is kept.
            synchronized (ReportExecutor.class) {
                if (instance == null) {
                    instance = new ReportSender(context);
                }
            }
        }
        return instance;
    }

    public ReportSender(Context context) {
        this.context = context;
        this.reportStore = ReportContextHelper.getReportStore();
        this.worker = new ReportWorker();
    }

    public void enqueueReport(final int mode, final JSONObject productJSON) {
        ReportExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int count;
                if (ReportManager.isDebugMode()) {
                    totalCount.getAndIncrement();
                    if (mode == 1) {
                        ReportLogger.logMessage("ProcessReports", "pushCount: " + totalCount.get() + " right now");
                    } else {
                        ReportLogger.logMessage("ProcessReports", "pushCount: " + totalCount.get());
                    }
                }

                if (mode == 1) {
                    count = reportStore.countItem(productJSON);
                    retryCount.set(2);
                } else {
                    pendingReports.add(productJSON);
                    // Reports not sent in mode 1 only accumulate until the buffer reaches
                    // getFlushSize; nothing is stored or sent before then.
                    if (pendingReports.size() < ReportManager.getInstance().getFlushSize()) {
                        return;
                    }
                    count = reportStore.countItems(pendingReports);
                    // When countItems returns zero or less, the buffer is kept, so the next call
                    // stores it again together with the new report.
                    if (count > 0) {
                        pendingReports.clear();
                    }
                }
                Message message = Message.obtain();
                message.what = 1;
                // A send is posted at once for mode 1, for a count of -2, or when the count
                // exceeds getPendingCount. Otherwise it is delayed by getFlushInterval and skipped
                // if a send message is already queued, so with a pending count of 100 a stored
                // count of 30 waits for the interval.
                if (mode == 1 || count == -2 || count > ReportManager.getInstance().getPendingCount()) {
                    worker.post(message);
                } else {
                    long delay = ReportManager.getInstance().getFlushInterval();
                    worker.postDelayedIfAbsent(message, delay);
                }
            }
        });
    }

    /**
     * Posts the data as UTF-8 and succeeds only when the HTTP status is 200 and the JSON body has
     * code 0. A bad status or code throws ReportResponseException, and any IOException becomes
     * AppException.
     */
    public void postReport(String serverUrl, String rawPostData) throws AppException, ReportResponseException {
        HttpURLConnection conn = null;
        Closeable os = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            if (conn == null) {
                throw new AppException("connection is null!");
            }

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            ParamProcessor configuration = ReportManager.getInstance().getReportConfig();
            if (configuration != null) {
                HashMap<String, String> headers = new HashMap<>();
                // The report config fills a map whose entries become request headers.
                configuration.putParams(headers);
                if (headers.size() > 0) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            BufferedOutputStream stream = new BufferedOutputStream(conn.getOutputStream());
            os = stream;
            stream.write(rawPostData.getBytes("UTF-8"));
            stream.flush();
            // getInputStream can throw FileNotFoundException for error statuses, so the body is
            // then read from the error stream instead.
            try {
                is = conn.getInputStream();
            } catch (FileNotFoundException e) {
                ReportLogger.logException(e);
                is = conn.getErrorStream();
            }

            byte[] bResult = readStream(is);
            is.close();
            // already closed, nothing left to release for it
            is = null;
            String sResult = new String(bResult, "UTF-8");
            int code = conn.getResponseCode();

            // ret stays -1 when the body is not JSON or has no code field, and that counts as a
            // failure below.
            int ret = -1;
            try {
                JSONObject result = new JSONObject(sResult);
                ret = result.optInt("code", -1);
            } catch (JSONException e) {
                ReportLogger.logException(e);
            }

            if (ReportManager.isDebugMode()) {
                if (code == 200 && ret == 0) {
                    this.successCount.getAndIncrement();
                    ReportLogger.logMessage("ProcessReports", "valid report: " + rawPostData);
                } else {
                    ReportLogger.logMessage("ProcessReports", "invalid report: " + rawPostData);
                    ReportLogger.logMessage("ProcessReports", String.format(Locale.CHINA, "ret code: %s", code));
                    ReportLogger.logMessage("ProcessReports", String.format(Locale.CHINA, "ret_response: %s", sResult));

                }
                ReportLogger.logMessage("ProcessReports", "rate: " + this.successCount.get() + ":" + this.totalCount.get() + "___" + rawPostData);
            }

            if (code != 200 || ret != 0) {
                throw new ReportResponseException(String.format("report fail with response %s", sResult));
            }
        } catch (IOException e) {
            throw new AppException(e);
        } finally {
            // Both streams are closed quietly and the connection is dropped on every path,
            // including after an exception.
            ReportNetworkUtils.closeQuietly(os, is);
            if (conn != null) {
                conn.disconnect();
            }

        }
    }

    /**
     * Sending needs a non-empty device id, an available network and reporting switched on; the
     * first check that fails returns false.
     */
    public final boolean canReport() {
        if (TextUtils.isEmpty(ReportManager.getInstance().getDeviceId())) {
            return false;
        }

        if (!ReportNetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        if (!ReportManager.getInstance().isReporting()) {
            return false;
        }

        return true;
    }

    public void sendPendingReports() {
        try {
            if (!canReport()) {
                return;
            }
        } catch (Exception e) {
            // An exception from these checks is only logged, and sending goes ahead.
            ReportLogger.logException(e);
        }

        // count holds what removeReports returned after the last success. The loop runs while it
        // is positive, and a failure sets it to 0 to end the run.
        int count = 50;
        while (count > 0) {
            ReportManager.isDebugMode();

            // pair carries an identifier and a message; null means nothing more is stored, and
            // that ends the run.
            String[] pair = reportStore.getTagNames(50);
            if (pair == null) {
                return;
            }

            String identifier = pair[0];
            String message = pair[1];
            String toSend = message;
            String error = null;
            boolean failed = false;

            try {
                ParamProcessor configuration = ReportManager.getInstance().getReportConfig();
                if (configuration != null) {
                    // The config may transform the stored message; an empty result stops the run
                    // and leaves the batch stored.
                    toSend = configuration.getParam(message);
                }

                if (TextUtils.isEmpty(toSend)) {
                    return;
                }
                if (ReportManager.isDebugMode()) {
                    ReportLogger.logMessage("ProcessReports", "wait report: " + toSend);
                }
                postReport(ReportManager.getInstance().getDeviceId(), toSend);
            } catch (ReportResponseException e) {
                failed = true;
                error = "Response error: " + e.getMessage();
            } catch (AppException e) {
                failed = true;
                error = "Connect error: " + e.getMessage();
            } catch (Exception e) {
                failed = true;
                error = e.getMessage();
            } finally {
                // a failed batch stays stored so that the retry can send it again
                if (!failed) {
                    this.retryCount.set(0);
                    count = reportStore.removeReports(identifier);
                }
            }

            if (failed) {
                if (!TextUtils.isEmpty(error)) {
                    ReportLogger.logMessage("ProcessReports", error);
                }

                // The retry delay grows with each failure. With 2 retries left, remaining becomes
                // 1 and the delay 1000 ms; next it becomes 0 and 2000 ms; after that retryCount is
                // 0 and the run just ends.
                if (this.retryCount.get() <= 0) {
                    return;
                }

                int remaining = this.retryCount.decrementAndGet();
                if (remaining >= 0) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    long delayValue = (2 - remaining) * 1000;
                    // postDelayed drops any queued send message first, so only this retry stays
                    // scheduled.
                    this.worker.postDelayed(msg, delayValue);
                    ReportLogger.logMessage("ProcessReports", "retry once with count: "
                            + (remaining + 1) + "time: " + delayValue);
                }
                count = 0;
            }
        }
    }


    /**
     * Reads the stream to its end in 8 KB chunks; the input stream is left open for the caller to
     * close.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = null;

        try {
            byte[] buffer = new byte[8192];
            int count = 0;
            bos = new ByteArrayOutputStream();

            while ((count = is.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            bos.flush();
            return bos.toByteArray();
        } finally {
            ReportNetworkUtils.closeQuietly(bos);
        }
    }

    /**
     * Owns a low-priority HandlerThread, so every send and reset runs one after another away from
     * the calling threads.
     */
    public class ReportWorker {
        public Handler handler;


        public ReportWorker() {
            HandlerThread mHandlerThread = new HandlerThread("ReportNetHandlerThread",
                    Thread.MIN_PRIORITY);
            mHandlerThread.start();
            handler = new ReportHandler(mHandlerThread.getLooper());
        }

        public void post(Message msg) {
            if (handler == null) {
                ReportLogger.logMessage("ProcessReports", "worker has not been init safely");
            } else {
                handler.sendMessage(msg);
            }
        }

        public void postDelayed(Message msg, long delay) {
            if (handler == null) {
                ReportLogger.logMessage("ProcessReports", "worker has not been init safely");
            } else {
                // postDelayed replaces any queued message with the same what, while
                // postDelayedIfAbsent keeps the existing one and drops the new message.
                handler.removeMessages(msg.what);
                handler.sendMessageDelayed(msg, delay);
            }
        }

        public void postDelayedIfAbsent(Message message, long delayMillis) {
            if (this.handler == null) {
                ReportLogger.logMessage("ProcessReports", "worker has not been init safely");
            } else if (handler.hasMessages(message.what)) {
                return;
            } else {
                handler.sendMessageDelayed(message, delayMillis);
            }
        }

        public class ReportHandler extends Handler {

            public ReportHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {

                // Exceptions are logged here so that one failing send does not end the handler
                // thread's message loop.
                try {
                    switch (msg.what) {
                        case 1:
                            sendPendingReports();
                            break;
                        case 2:
                            reportStore.reset();
                            break;
                    }
                } catch (Exception e) {
                    ReportLogger.logException(e);
                }
            }
        }
    }

    /** The reason pickers need a live activity to show their dialog on. */
    public static boolean canSend(android.app.Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** Shows the reasons as a list; the one picked goes out as a report of the given type at once. */
    public static class ReasonSender {
        private final String type;

        ReasonSender(String type) {
            this.type = type;
        }

        public void send(final android.app.Activity activity, final String[] reasons) {
            // which is the index of the tapped item, so reasons[which] is the picked text.
            new android.app.AlertDialog.Builder(activity).setItems(reasons, (dialog, which) -> {
                JSONObject report = new JSONObject();
                // A JSONException is ignored, so the report is enqueued even if a field was not
                // set.
                try {
                    report.put("type", type);
                    report.put("reason", reasons[which]);
                } catch (JSONException ignored) {
                }
                // The application context is passed because getInstance keeps the context of
                // whichever call creates the singleton.
                ReportSender.getInstance(activity.getApplicationContext()).enqueueReport(1, report);
                // The thank-you toast appears as soon as the report is queued, before any upload.
                ToastUtil.show("感谢您的反馈");
            }).show();
        }
    }

    public static class ReportReasonSender extends ReasonSender {
        public ReportReasonSender() {
            super("report");
        }
    }

    public static class FeedbackSender extends ReasonSender {
        public FeedbackSender() {
            super("feedback");
        }
    }
}
