package com.ixlefen;

public abstract class ComplaintDialogBuilder {
    public interface OnReportListener {
    }

    public abstract void onReport(int position);
}
