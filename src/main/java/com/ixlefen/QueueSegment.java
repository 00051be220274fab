package com.ixlefen;

public class QueueSegment<T> {
    public static class RETRY_MARKER {
    }
}
