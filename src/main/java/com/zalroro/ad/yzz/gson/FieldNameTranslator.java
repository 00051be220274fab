/*
 * Maps a reflected Field to a String name chosen by each implementation.
 */
package com.zalroro.ad.yzz.gson;

import java.lang.reflect.Field;

public interface FieldNameTranslator {

    String translateName(Field f);
}
