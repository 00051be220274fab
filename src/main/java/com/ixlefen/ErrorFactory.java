package com.ixlefen;

/**
 * The errors HttpClient reports. Codes as ApiResultCallback uses them: "10001" when no answer came
 * (the exception's message), "10009" for an empty body; otherwise the HTTP status.
 */
public class ErrorFactory {
    /** A successful answer that can't be delivered: its body is blank, or no type to parse it into. */
    public static ApiError parseFailure(boolean blankBody) {
        return new ApiError("10009", blankBody ? "response's body is null" : "no response type");
    }

    public static ApiError httpStatusError(String url, String code, String body) {
        return new ApiError(code, body);
    }

    public static ApiError jsonSyntaxError() {
        return new ApiError("10002", "json syntax error");
    }

    public static ApiError fromException(String url, Exception e) {
        return new ApiError("10001", e.getMessage());
    }
}
