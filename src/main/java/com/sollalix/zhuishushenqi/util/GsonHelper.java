/*
 * Holds one shared Gson instance with a Date deserializer that accepts timestamps with or without
 * milliseconds. Wraps it in parse and serialize helpers, and turns Gson trees into nested Java
 * Lists and Maps. Failure handling differs: parseList, toJson and toJsonString return null on
 * error, while fromJson, parseType and parseJsonObject let Gson's exceptions propagate.
 */
package com.sollalix.zhuishushenqi.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sollalix.zhuishushenqi.push.PushMessageBean;

import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 利用Gson解析json数据
 */
public final class GsonHelper {
	/**
	 * A fresh SimpleDateFormat per call avoids sharing one instance across threads. Each "Z"
	 * becomes "+0000" so a UTC suffix fits the pattern's zone field. Input with milliseconds, like
	 * "...:05.678Z", parses on the first try. Input like "...:05Z" fails the required ".SSS", so
	 * the fallback drops the last character and appends ".0+0000", giving "...:05.0+0000".
	 */
	public static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
		public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			String dateString = json.getAsString().replace("Z", "+0000");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date date = sdf.parse(dateString, new ParsePosition(0));
			if (date != null) {
				return date;
			}
			String dateStr2 = json.getAsString();
			return sdf.parse(dateStr2.substring(0, dateStr2.length() - 1) + ".0+0000", new ParsePosition(0));
		}
	}).create();

	public static PushMessageBean parsePushMessage(String pushMessage) {
		if (gson != null) {
			return gson.fromJson(pushMessage, PushMessageBean.class);
		}
		return null;
	}
	/**
	 * 将json数组中的每个元素解析为指定类型，解析失败时返回null
	 */
	public static   <V> List<V>  parseList(String jsonData, Class<V> clazz) {
		// Elements are parsed one at a time with a concrete Class, which avoids erased generics in
		// a List<V> type. Non-array input or any bad element gives null, and an empty array gives
		// an empty list.
		try {

			JsonParser parser = new JsonParser();
			JsonArray array = parser.parse(jsonData).getAsJsonArray();
			List<V> lcs = new ArrayList<V>();
			for (final   JsonElement disc : array) {
				 lcs.add(gson.fromJson(disc, clazz));
				 
			}
			return lcs;

		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return null;
	}

	public static boolean isNotJson(String content){
		return !isJson(content);
	}
	/**
	 * Null and empty strings are rejected before parsing; any JsonParseException means false.
	 */
	public static boolean isJson(String content){
		if(content==null||0==content.length()){
			return false;
		}
		try{
			JsonParser parser = new JsonParser();
			parser.parse(content);
		}catch(JsonParseException  e){
			return false;
		}
		return true;
	}
	public static String toJson(Object obj){
		try {
			return gson.toJson(obj);
		}catch (Exception e) {
			//ignore
		}
		return null;
	}
	public static <T> T fromJson(String json, Class<T> classOfT)  {
		return gson.fromJson(json, classOfT);
	}
	public static <T> T parseType(String json, Type typeOfT)  {
		return gson.fromJson(json, typeOfT);
	}

	/**
	 * Nested arrays become Lists and objects become Maps, recursively. For example, [[1],{"a":2}]
	 * yields a List whose first item is a List holding a JsonPrimitive and whose second is a Map
	 * with "a" mapped to "2".
	 */
	public static List<Object> toList(JsonArray array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.size(); i++) {
			JsonElement element = array.get(i);
			if (element instanceof JsonArray) {
				list.add(toList((JsonArray) element));
			} else if (element instanceof JsonObject) {
				list.add(toMap((JsonObject) element));
			} else {
				list.add(element);
			}
		}
		return list;
	}

	public static Map<String, Object> toMap(JsonObject jsonObject) {
		// A HashMap does not keep the JSON key order.
		Map<String, Object> result = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof JsonArray) {
				result.put(key, toList((JsonArray) value));
			} else if (value instanceof JsonObject) {
				result.put(key, toMap((JsonObject) value));
			} else {
				// Primitive values are stored as their plain string content: "abc"
				// becomes abc, 12 becomes "12", JSON null becomes "null". Primitives inside arrays
				// stay JsonElement.
				String s = value instanceof JsonPrimitive ? ((JsonPrimitive) value).getAsString() : value.toString();
				result.put(key, s);
			}
		}
		return result;
	}

	/**
	 * Null for a null or empty list and for any serialization error, so callers cannot tell these
	 * cases apart.
	 */
	public static <T> String toJsonString(List<T> channels) {
		try {
			if (channels != null && !channels.isEmpty()) {
				return gson.toJson(channels);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Throws if data is malformed or its top level is not a JSON object.
	 */
	public static JsonObject parseJsonObject(String data) {
		JsonParser parser = new JsonParser();
		return parser.parse(data).getAsJsonObject();
	}

}
