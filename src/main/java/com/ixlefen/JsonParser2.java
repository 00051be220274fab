package com.ixlefen;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads JSON values from a {@link JsonLexer}: plain values with {@link #parse}, typed ones through
 * the readers {@link #config} picks. {@link #context} is the path of the value being read; a
 * reader that meets a reference sets {@link #resolveStatus} to 1 and leaves a {@link ResolveTask}.
 */
public class JsonParser2 {
    public final JsonLexer lexer;
    public ParserSettings config;
    public PathNode context;
    public int resolveStatus;
    private final List<ResolveTask> resolveTasks = new ArrayList<>();

    public JsonParser2(String text, ParserSettings config) {
        this.lexer = new JsonLexer(text);
        this.config = config;
    }

    /** A value to be set once the object a reference points to is known. */
    public static class ResolveTask {
        public final String referenceValue;
        public BaseFieldReader fieldReader;
        public PathNode ownerContext;

        public ResolveTask(String referenceValue) {
            this.referenceValue = referenceValue;
        }
    }

    public void addResolveTask(ResolveTask task) {
        resolveTasks.add(task);
    }

    public ResolveTask getLastResolveTask() {
        return resolveTasks.get(resolveTasks.size() - 1);
    }

    /** The next value as JSONObject, JSONArray, String, Number, Boolean or null. */
    public Object parse() {
        Object value;
        switch (lexer.token) {
            case 2:
            case 3:
                value = lexer.numberValue();
                break;
            case 4:
                value = lexer.stringVal();
                break;
            case 6:
                value = Boolean.TRUE;
                break;
            case 7:
                value = Boolean.FALSE;
                break;
            case 8:
                value = null;
                break;
            case 12:
                return parseObject();
            case 14:
                JSONArray array = new JSONArray();
                parseArrayInto(Object.class, array, null);
                return array;
            default:
                throw new JSONException("syntax error, token " + lexer.token);
        }
        lexer.nextToken(16);
        return value;
    }

    private JSONObject parseObject() {
        JSONObject object = new JSONObject(true);
        lexer.nextToken(4);
        while (lexer.token != 13) {
            if (lexer.token != 4) {
                throw new JSONException("syntax error, expect name, token " + lexer.token);
            }
            String key = lexer.stringVal();
            lexer.nextToken(17);
            if (lexer.token != 17) {
                throw new JSONException("syntax error, expect ':', token " + lexer.token);
            }
            lexer.nextToken();
            object.put(key, parse());
            if (lexer.token == 16) {
                lexer.nextToken(4);
            }
        }
        lexer.nextToken(16);
        return object;
    }

    /** Reads a JSON array, each item as {@code componentType}, into {@code array}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void parseArrayInto(Class<?> componentType, Collection array, Object fieldName) {
        if (lexer.token != 14) {
            throw new JSONException("syntax error, expect '[', token " + lexer.token);
        }
        Deserializer reader = componentType == Object.class ? null : config.getDeserializer(componentType, componentType);
        lexer.nextToken();
        for (int i = 0; lexer.token != 15; i++) {
            array.add(reader == null ? parse() : reader.deserialize(this, componentType, i));
            if (lexer.token == 16) {
                lexer.nextToken();
            }
        }
        lexer.nextToken(16);
    }
}
