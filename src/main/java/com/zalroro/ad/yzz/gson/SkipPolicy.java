/*
 * Decides, per field through FieldAttributes or per class, whether to leave it out.
 */
package com.zalroro.ad.yzz.gson;

public interface SkipPolicy {

    boolean shouldSkipField(FieldAttributes attr);

    boolean shouldSkipClass(Class<?> cls);
}
