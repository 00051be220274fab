package com.ixlefen;

/** The report server answered, but not with status 200 and code 0. */
public class ReportResponseException extends Exception {
    public ReportResponseException(String message) {
        super(message);
    }
}
