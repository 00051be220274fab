package com.ixlefen;

/** One log record of the sign-in SDK; it is sent as a row, each field known only by its position. */
public class ReadingRecord {
    public String a, b, c, d, e, f, g, h, i, j, k, l, m, n;
    public long o, p;
    public String q, r, s, t, u;
    public long v;
    public String w;
}
