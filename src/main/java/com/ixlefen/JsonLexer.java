package com.ixlefen;

import com.alibaba.fastjson.JSONException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Base64;

/**
 * Splits JSON text into tokens. {@link #token} is the current one: 2 integer, 3 decimal, 4 string,
 * 6 true, 7 false, 8 null, 12 '{', 13 '}', 14 '[', 15 ']', 16 ',', 17 ':', 20 end of text.
 */
public class JsonLexer {
    public int token;
    private final String text;
    private int pos;
    private String stringVal;
    private String numberText;

    public JsonLexer(String text) {
        this.text = text;
        nextToken();
    }

    public int token() {
        return token;
    }

    /** Moves to the next token; {@code expect} is only a hint. */
    public void nextToken(int expect) {
        nextToken();
    }

    public void nextToken() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        if (pos >= text.length()) {
            token = 20;
            return;
        }
        char c = text.charAt(pos);
        switch (c) {
            case '{': token = 12; pos++; return;
            case '}': token = 13; pos++; return;
            case '[': token = 14; pos++; return;
            case ']': token = 15; pos++; return;
            case ',': token = 16; pos++; return;
            case ':': token = 17; pos++; return;
            case '"':
            case '\'':
                scanString(c);
                token = 4;
                return;
            default:
                break;
        }
        if (c == '-' || (c >= '0' && c <= '9')) {
            int start = pos++;
            boolean decimal = false;
            while (pos < text.length()) {
                char d = text.charAt(pos);
                if (d == '.' || d == 'e' || d == 'E' || ((d == '+' || d == '-') && decimal)) {
                    decimal = true;
                } else if (d < '0' || d > '9') {
                    break;
                }
                pos++;
            }
            numberText = text.substring(start, pos);
            token = decimal ? 3 : 2;
        } else if (text.startsWith("true", pos)) {
            pos += 4;
            token = 6;
        } else if (text.startsWith("false", pos)) {
            pos += 5;
            token = 7;
        } else if (text.startsWith("null", pos)) {
            pos += 4;
            token = 8;
        } else {
            throw new JSONException("syntax error, pos " + pos + ", char " + c);
        }
    }

    private void scanString(char quote) {
        StringBuilder sb = new StringBuilder();
        pos++;
        while (true) {
            if (pos >= text.length()) {
                throw new JSONException("unclosed string");
            }
            char c = text.charAt(pos++);
            if (c == quote) {
                break;
            }
            if (c == '\\') {
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(e); break;
                }
            } else {
                sb.append(c);
            }
        }
        stringVal = sb.toString();
    }

    public String stringVal() {
        return stringVal;
    }

    public int intValue() {
        return Integer.parseInt(numberText);
    }

    /** Integer, Long or BigInteger for an integer token; BigDecimal for a decimal one. */
    public Number numberValue() {
        if (token == 3) {
            return new BigDecimal(numberText);
        }
        BigInteger value = new BigInteger(numberText);
        if (value.bitLength() < 32) {
            return value.intValue();
        }
        return value.bitLength() < 64 ? (Number) value.longValue() : value;
    }

    /** The current string token read as Base64. */
    public byte[] bytesValue() {
        return Base64.getDecoder().decode(stringVal);
    }
}
