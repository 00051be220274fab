/*
 * Writes a Map as a JSON object through a JSONSerializer, following the writer's feature flags. A
 * null map becomes null, a map already in the serializer's reference table becomes a reference,
 * and any other map is written between braces after optional sorting and an optional class-name
 * field. Each entry passes the serializer's name and value filters and key and value processors,
 * and each value goes to the writer registered for its class. The serializer's context points at
 * this map while entries are written and is restored to the parent afterwards, even if writing
 * fails.
 */
package com.ixlefen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapValueWriter implements ObjectSerializer {
   @Override
   public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
      SerializeWriter out = serializer.out;
      if (object == null) {
         out.writeNull();
         return;
      }

      Map map = (Map)object;
      Class mapClass = map.getClass();
      // Only exact JSONObject, HashMap or LinkedHashMap instances are checked for an "@type" key;
      // when one is present the class name is not added below.
      boolean containsTypeKey = (mapClass == JSONObject.class || mapClass == HashMap.class || mapClass == LinkedHashMap.class) && map.containsKey("@type");

      // With SortField, a JSONObject is unwrapped to its inner map and any map that is neither
      // sorted nor a LinkedHashMap is copied into a TreeMap; TreeMap throws on keys it cannot
      // compare, which is caught so the unsorted map is used.
      if ((out.features & SerializerFeature.SortField.mask) != 0) {
         if (map instanceof JSONObject) {
            map = ((JSONObject)map).getInnerMap();
         }

         if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
            try {
               map = new TreeMap<>(map);
            } catch (Exception ignored) {
               // keys that cannot be sorted keep their original order
            }
         }
      }

      IdentityHashMap<Object, SerialContext> references = serializer.references;
      // The lookup uses the original object, not the sorted copy, because the table holds the
      // instances passed in.
      if (references != null && references.containsKey(object)) {
         serializer.writeReference(object);
         return;
      }

      SerialContext parentContext = serializer.context;
      serializer.setContext(parentContext, object, fieldName, 0);

      try {
         // 123 is '{'; the matching '}' (125) is written at the end.
         out.write(123);
         serializer.incrementIndent();
         boolean first;
         if ((out.features & SerializerFeature.WriteClassName.mask) != 0 && !containsTypeKey) {
            out.writeFieldName(serializer.config.typeKey, false);
            out.writeString(object.getClass().getName());
            // The class-name field counts as an entry, so the first real entry gets a leading
            // comma.
            first = false;
         } else {
            first = true;
         }

         Iterator iterator = map.entrySet().iterator();
         // Caches the last value class and its writer: for values String, String, Integer the
         // writer is looked up twice rather than three times.
         Class previousClass = null;
         ObjectSerializer previousWriter = null;
         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Object value = entry.getValue();
            Object key = entry.getKey();
            if (!serializer.applyName(object, key) || !serializer.apply(object, key, value)) {
               continue;
            }

            Object processedKey = serializer.processKey(object, key, value);
            Object processedValue = JSONSerializer.processValue(serializer, object, processedKey, value);
            // A value that is null after processing is skipped unless WriteMapNullValue is on;
            // skipping leaves first unchanged, so commas stay correct.
            if (processedValue == null && (out.features & SerializerFeature.WriteMapNullValue.mask) == 0) {
               continue;
            }

            if (processedKey instanceof String) {
               String keyText = (String)processedKey;
               if (!first) {
                  // 44 is ','.
                  out.write(44);
               }

               if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
                  serializer.println();
               }

               out.writeFieldName(keyText, true);
            } else {
               if (!first) {
                  out.write(44);
               }

               // With WriteNonStringKeyAsString, a non-enum key is written as a string of its JSON
               // text, so key 5 becomes "5"; enum keys, and all keys without the flag, go to
               // writeKey.
               if ((out.features & SerializerFeature.WriteNonStringKeyAsString.mask) != 0 && !(processedKey instanceof Enum)) {
                  serializer.writeKeyString(JSON.toJSONString(processedKey));
               } else {
                  serializer.writeKey(processedKey);
               }

               // 58 is ':'; only the non-String branch writes the separator itself.
               out.write(58);
            }

            if (processedValue == null) {
               out.writeNull();
            } else {
               Class valueClass = processedValue.getClass();
               if (valueClass == previousClass) {
                  previousWriter.write(serializer, processedValue, processedKey, null);
               } else {
                  previousWriter = serializer.config.getObjectWriter(valueClass);
                  previousWriter.write(serializer, processedValue, processedKey, null);
                  previousClass = valueClass;
               }
            }

            first = false;
         }
      } finally {
         // Restoring in finally keeps the parent context right for the enclosing writer even after
         // an exception.
         serializer.context = parentContext;
      }

      serializer.decrementIndent();
      // map.size also counts filtered and skipped entries, so a map whose entries were all skipped
      // still gets the newline before '}'.
      if ((out.features & SerializerFeature.PrettyFormat.mask) != 0 && map.size() > 0) {
         serializer.println();
      }

      out.write(125);
   }
}
