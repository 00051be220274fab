/*
 * Static helpers that turn org.json values into JsonModel objects and into lists of models,
 * strings or integers. Each forwards its arguments to the
 * Abeea493da710e86f057a62a687a9b222071bade0 class and passes null as the receiver, because there
 * is no instance. The to methods take the JSON value itself, while the opt methods take an object
 * plus a key. Generic variants take a Kotlin KClass, which Java callers obtain with
 * JvmClassMappingKt.getKotlinClass(Foo.class).
 */
package com.zalroro.ad.yzz.network.model;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.util.List;

import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonExtensionsKt {

  public static final <T extends JsonModel> T toObjectAs(JSONObject toObjectAs, KClass<T> clazz){
    return (T) Abeea493da710e86f057a62a687a9b222071bade0.l(-11264, null, toObjectAs, clazz);
  }

  public static final <T extends JsonModel> List<T> toObjectList(JSONArray toObjectList, KClass<T> clazz){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11258, null, toObjectList, clazz);
  }

  public static final List<String> toStringList(JSONArray toStringList){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11257, null, toStringList);
  }

  /**
   * Unlike optObjectListAs, this takes no class argument and is typed to AdTemplate lists only.
   */
  public static final List<AdTemplate> optObjectList(JSONObject optObjectList, String str){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11260, null, optObjectList, str);
  }
  public static final List<String> optStringList(JSONObject optObjectList, String str){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11253, null, optObjectList, str);
  }

  public static final List<Integer> toIntList(JSONArray toIntList){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11263, null, toIntList);
  }

  /**
   * Fixed to AdTemplate; for any other JsonModel type, use optObjectAs with a KClass.
   */
  public static final AdTemplate optObject(JSONObject optObject, String str){
    return (AdTemplate) Abeea493da710e86f057a62a687a9b222071bade0.l(-11262, null, optObject, str);
  }


  public static final <T extends JsonModel> T optObjectAs(JSONObject optObjectAs, String str,
                                                          KClass<T> clazz){
    return (T) Abeea493da710e86f057a62a687a9b222071bade0.l(-11261, null, optObjectAs, str, clazz);
  }

  public static final <T extends JsonModel> List<T> optObjectListAs
          (JSONObject optObjectListAs, String str, KClass<T> clazz){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11259, null, optObjectListAs, str, clazz);
  }

  public static final List<Integer> optIntList(JSONObject optIntList, String str){
    return (List) Abeea493da710e86f057a62a687a9b222071bade0.l(-11254, null, optIntList, str);
  }

}
