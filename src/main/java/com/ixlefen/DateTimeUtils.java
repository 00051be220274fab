package com.ixlefen;

/** DateTimeUtil under the name its callers use. */
public class DateTimeUtils extends DateTimeUtil {
}
