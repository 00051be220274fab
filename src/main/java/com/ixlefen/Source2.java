package com.ixlefen;

public class Source2 {
    public static class Entry {
        public long timestamp;

        public long getTimestamp() {
            return timestamp;
        }
    }
}
