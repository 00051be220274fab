/*
 * Formats counts into short strings with the units 万 (ten thousand), 千, 百 and 亿 (a hundred
 * million). It also has small helpers for blank checks, whitespace removal, parsing with a
 * fallback and building JSON array text. Each method is static and stands alone.
 */
package com.ixlefen;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class NumberFormatUtil {
	
	public static String formatTwoDecimals(float oldNumber){
		DecimalFormat df = new DecimalFormat("0.00");
		String valueNumber = df.format(oldNumber);
		return valueNumber;
	}
	
	/**
	 * Values below 10000 print whole; larger ones are divided by 10000 and shown with two
	 * decimals, so 12345 gives "1.23万".
	 */
	public static String formatWan(int value) {
        if (value < 10000) {
            return "" + value;
        }
        DecimalFormat df = new DecimalFormat(".00");
        double temp = (double) value / 10000;
        String s = df.format(temp);
        return s + "万";

    }

	/**
	 * Works like formatWan but only from 100000 up, so 50000 stays "50000" and 123456 gives
	 * "12.35万".
	 */
	public static String formatWanTenThousand(int value) {
        if (value < 100000) {
            return "" + value;
        }
        DecimalFormat df = new DecimalFormat(".00");
        double temp = (double) value / 10000;
        String s = df.format(temp);
        return s + "万";

    }

	/**
	 * Uses the float's own text with no pattern, so 15000 gives "1.5万" and 12345 gives "1.2345万".
	 */
	public static String formatWanFloat(int value) {
        if (value < 10000) {
            return String.valueOf(value);
        }
        float temp = (float)value / 10000;
        return temp +"万";

    }


	
	/**
	 * Truncates to the largest unit with a positive quotient: 25000 gives "2万", 3500 "3千", 250
	 * "2百" and 99 stays "99"; negative values come back unchanged.
	 */
	public static String formatCompact(int value) {
		int temp;
		if((temp = value / 10000) > 0){
			return temp + "万";
		}else if((temp = value / 1000) > 0){
			return temp + "千";
		}else if((temp = value / 100) > 0){
			return temp +"百";
					
		}
		return String.valueOf(value);
	}
	
	
	/**
	 * Null, empty, or only spaces, tabs, carriage returns and newlines count as blank; other
	 * whitespace does not.
	 */
	public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if(str.charAt(i)!=' ' && str.charAt(i)!='\t' && str.charAt(i)!='\r' && str.charAt(i)!='\n'){
				return false;
			}
        }
        return true;
    }
	
	/**
	 * One decimal instead of two, so 12345 gives "1.2万".
	 */
	public static String formatWanOneDecimal(int value) {
		if (value < 10000) {
			return String.valueOf(value);
		}
		DecimalFormat df = new DecimalFormat(".0");
		double temp = (double) value / 10000;
		String s = df.format(temp);
		return s + "万";

	}
	
	public static String formatWanOrYi(int value) {
        if (value < 10000) {
            return String.valueOf(value);
        }
        // The 亿 branch needs strictly more than 100000000, so exactly 100000000 gives "10000.0万"
        // while 250000000 gives "2.5亿".
        if(value > 100000000){
        	DecimalFormat df = new DecimalFormat(".0");
        	double temp = value*1.0/100000000;
        	String s = df.format(temp);
        	return s + "亿";
        }else{
        	DecimalFormat df = new DecimalFormat(".0");
        	double temp = value*1.0/10000;
        	String s = df.format(temp);
        	return s + "万";
        }

    }
	
	public static String formatWanOrYiLong(long value1) {
        if (value1 < 10000) {
            return String.valueOf(value1);
        }
        if(value1 > 100000000){
        	DecimalFormat df = new DecimalFormat(".0");
        	double temp = value1*1.0/100000000;
        	String s = df.format(temp);
        	return s + "亿";
        }else{
        	DecimalFormat df = new DecimalFormat(".0");
        	double temp = value1*1.0/10000;
        	String s = df.format(temp);
        	return s + "万";
        }
   }
	
	/**
	 * Null gives an empty string; the \s* alternative alone already removes every whitespace
	 * character.
	 */
	public static String removeWhitespaceRegex(final String input) {
       return input != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(input).replaceAll("") : "";
    }
	
	/**
	 * Null stays null, and only newline, carriage return, tab and space are removed.
	 */
	public static String removeWhitespace(String str) {
        if (str == null) {
            return null;
        }
        
        return str.replace("\n", "").replace("\r", "").replace("\t", "").replace(" ", "");
    }
	
	public static int parseIntSafe(String val){
		return parseIntOrDefault(val, 0);
	}
	
	public static long parseLongSafe(String val){
		try {
			return Long.parseLong(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Any parse failure, including null input, prints the stack trace and returns d; parseIntSafe
	 * passes 0.
	 */
	public static int parseIntOrDefault(String val, int d){
        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }
	
	/**
	 * Null gives an empty string rather than "[]"; otherwise elements are added in order, so
	 * {"a","b"} gives ["a","b"].
	 */
	public static String toJsonArray(String[] ustw){
		if (ustw == null) {
			return "";
		}
		JSONArray ja = new JSONArray();
		for (String u : ustw) {
			ja.put(u);
		}
		return ja.toString();
	}
}
