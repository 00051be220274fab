/*
 * Builds an InsideLink by turning the type string into an InsideLinkType via build, then passing
 * value and, optionally, extra along.
 */
package com.sollalix.zhuishushenqi.model;

public class InsideLinkFactory {
    public static InsideLink create(String type, String value) {
        return new InsideLink(InsideLinkType.build(type), value);
    }

    public static InsideLink create(String type, String value, String extra) {
        return new InsideLink(InsideLinkType.build(type), value, extra);
    }
}
