/*
 * Picks the reason list for a content report or a feedback dialog and hands it to a ReportSender
 * sender. Custom lists are preferred when they hold any entries; otherwise the fixed category
 * arrays are used. One lazily created shared instance holds the custom lists. Both dialog methods
 * first ask ReportSender.canSend and return quietly if it refuses. Any exception is swallowed and
 * printed only in debug mode.
 */
package com.ixlefen;

import android.app.Activity;

public class ComplaintReasonHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot give another thread a
     * partly built instance.
     */
    public static volatile ComplaintReasonHelper instance;

    public static ComplaintReasonHelper getInstance() {
        if (instance == null) {
            synchronized (ComplaintReasonHelper.class) {
                if (instance == null) {
                    instance = new ComplaintReasonHelper();
                }
            }
        }
        return instance;
    }

    public final static String reportCategories[] = {"色情低俗", "暴力血腥", "欺诈广告", "政治敏感",
            "抄袭侵权", "涉及未成年不良信息"};
    public final static String feedbackCategories[] = {"错字漏字", "内容排版混乱", "章节顺序错乱", "章节缺失或重复", "更新延迟或断更", "咨询建议"};

    /**
     * Null until some caller fills these; a null or empty array falls back to the fixed category
     * list.
     */
    public String customFeedbackReasons[];
    public String customReportReasons[];
    public boolean reasonsLoaded = false;


    /**
     * Returns backup when custom is null or has zero elements; a custom array with one or more
     * entries is returned as is. The backup itself is not checked.
     */
    public static String[] chooseNonEmpty(String[] custom, String[] backup) {
        return (custom == null || custom.length <= 0) ? backup : custom;
    }

    public void showReportDialog(Activity activity) {
        if (!ReportSender.canSend(activity))
            return;

        try {
            String[] reasons = chooseNonEmpty(customReportReasons, reportCategories);
            new ReportSender.ReportReasonSender().send(activity, reasons);
        } catch (Exception e) {
            // Errors are printed only in debug builds; the dialog simply does not appear
            // otherwise.
            if (GlobalConfig.getInstance().isDebug())
                e.printStackTrace();
        }
    }

    public void showFeedbackDialog(Activity activity) {
        if (!ReportSender.canSend(activity))
            return;

        try {
            String[] reasons = chooseNonEmpty(customFeedbackReasons, feedbackCategories);
            new ReportSender.FeedbackSender().send(activity, reasons);
        } catch (Exception e) {
            if (GlobalConfig.getInstance().isDebug())
                e.printStackTrace();
        }
    }


}
