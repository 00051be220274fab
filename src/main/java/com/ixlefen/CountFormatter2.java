/*
 * Turns a count into short text in 万 or 亿 units. formatCount picks a range, divides by 10^4 or
 * 10^8, and rounds half-up to two places through roundDouble. formatDecimal then prints exactly
 * two decimals, and counts of 10000 or less come back as plain digits.
 */
package com.ixlefen;

import java.math.BigDecimal;

/**
 * @description 计数转换
 */
public class CountFormatter2 {
    public static final Double TEN_THOUSAND = 10000.0;
    public static final Double MILLION = 1000000.0;
    public static final Double HUNDRED_MILLION = 100000000.0;

    /**
     * @description 将计数换成万/亿单位文本
     * @param original 原计数
     * @return 换算后的文本
     */
    public static String formatCount(long original){
        String des = String.valueOf(original);
        // In this range a 万 value can round up to 10000.00. For example, 99,999,999 gives
        // 9999.9999, which rounds to 10000.00 and is then shown as 1.00亿 instead.
        if(original > MILLION && original < HUNDRED_MILLION){
            Double wan = roundDouble(original / TEN_THOUSAND, 2, true);
            if(wan.doubleValue() == TEN_THOUSAND.doubleValue()){
                wan = wan / TEN_THOUSAND;
                des = formatDecimal(wan) + "亿";
            }else {
                des = formatDecimal(wan) + "万";
            }
        }else if(original > HUNDRED_MILLION) {
            Double yi = original / HUNDRED_MILLION;
            Double ratio = roundDouble(yi, 2, true);
            des = (formatDecimal(ratio) + "亿");
        }else if(original > TEN_THOUSAND){
            Double wan = original / TEN_THOUSAND;
            Double ratio = roundDouble(wan, 2, true);
            des = (formatDecimal(ratio) + "万");
        }
        return des;
    }

    public static String formatDecimal(double original){
        return new java.text.DecimalFormat(".00").format(original);
    }

    public static Double roundDouble(double original, int digits, boolean rUp){
        // new BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that
        // value rather than to a decimal literal.
        BigDecimal bd = new BigDecimal(original);
        if(rUp) {
            bd = bd.setScale(digits, BigDecimal.ROUND_HALF_UP);
        }else{
            bd = bd.setScale(digits, BigDecimal.ROUND_DOWN);
        }
        return bd.doubleValue();
    }
}
