package com.ixlefen;

/**
 * Two static strings shared process-wide. Both are null until assigned.
 */
public class PairConfig {
    public static String primaryValue;
    public static String secondaryValue;
}
