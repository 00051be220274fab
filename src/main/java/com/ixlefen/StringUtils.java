package com.ixlefen;

import java.util.Random;

public final class StringUtils {
    public static String lastValue = "";

    /**
     * Characters are drawn from 36 lowercase letters and digits. A length of zero or less yields
     * an empty string.
     */
    public static String generateRandomString(int length) {
        String value = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuffer buf = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int pos = random.nextInt(value.length());
            buf.append(value.charAt(pos));
        }
        return buf.toString();
    }
}
