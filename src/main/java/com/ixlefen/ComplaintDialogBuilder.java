package com.ixlefen;

public abstract class ComplaintDialogBuilder {
    public static class OnReportListener {
    }

    public abstract void onReport(int position);
}
