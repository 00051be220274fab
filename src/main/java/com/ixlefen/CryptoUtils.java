/*
 * Static helpers that hash, sign, encrypt, compress and pack data into JSON. The two sign methods
 * build one string from a map's sorted entries and hand it to hmacSha1, which returns the
 * HMAC-SHA1 digest in Base64. The two array builders turn record and bookmark lists into arrays of
 * positional rows. Most helpers catch exceptions, print them and return an empty string, null or a
 * shorter array instead of throwing.
 */
package com.ixlefen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

public class CryptoUtils {
    public static String md5Hex(String text) {
        String result = "";
        if (!StringUtils3.isEmpty(text)) {
            try {
                // getBytes() here uses the platform default charset.
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    // Masking with 255 turns a signed byte into 0 to 255, so byte -1 becomes "ff".
                    // A value under 16, such as 10, gives one digit "a", which is padded to "0a"
                    // so every byte adds exactly two characters.
                    String hex = Integer.toHexString(digest[i] & 255);
                    if (hex.length() == 1) {
                        hex = '0' + hex;
                    }
                    result = result + hex;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String hmacSha1(String value, String key) {
        String result;
        String encoded;
        try {
            // A null key or value throws inside the try, and the method then returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
            Mac instance = Mac.getInstance("HmacSHA1");
            instance.init(secretKeySpec);
            encoded = Base64Codec.encode(instance.doFinal(value.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            encoded = null;
        }
        if (encoded != null) {
            result = new String(encoded);
        } else {
            result = null;
        }
        return result;
    }

    public static String signParams(Map<String, Object> map, String key) {
        // TreeSet sorts keys in natural String order, so the signed string doesn't depend on the
        // map's iteration order, and a null key makes this line throw. Example: {b=2, a=1, sign=x}
        // gives "a1b2", and a null value is appended as "null".
        Set<String> keys = new TreeSet<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (String name : keys) {
            if (!name.equals("sign")) {
                sb.append(name);
                sb.append(map.get(name));
            }
        }
        return hmacSha1(sb.toString(), key);
    }

    public static JSONArray toRecordArray(List<ReadingRecord> list) {
        JSONArray rows = new JSONArray();
        // Each row holds the record's fields a to w in this fixed order, with o, p and v turned to
        // strings first. If a put throws, the partly built row is dropped and the loop goes on, so
        // the result can hold fewer rows than the list.
        for (int i = 0; i < list.size(); i++) {
            ReadingRecord readingRecord = list.get(i);
            JSONArray row = new JSONArray();
            try {
                row.put(readingRecord.a);
                row.put(readingRecord.b);
                row.put(readingRecord.c);
                row.put(readingRecord.d);
                row.put(readingRecord.e);
                row.put(readingRecord.f);
                row.put(readingRecord.g);
                row.put(readingRecord.h);
                row.put(readingRecord.i);
                row.put(readingRecord.j);
                row.put(readingRecord.k);
                row.put(readingRecord.l);
                row.put(readingRecord.m);
                row.put(readingRecord.n);
                row.put(String.valueOf(readingRecord.o));
                row.put(String.valueOf(readingRecord.p));
                row.put(readingRecord.q);
                row.put(readingRecord.r);
                row.put(readingRecord.s);
                row.put(readingRecord.t);
                row.put(readingRecord.u);
                row.put(String.valueOf(readingRecord.v));
                row.put(readingRecord.w);
                rows.put(row);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rows;
    }

    public static byte[] aesEncrypt(byte[] data, String key, String iv) {
        try {
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Key and IV bytes come from the platform default
            // charset. AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV; any other length
            // makes init throw, and the method returns null.
            instance.init(1, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            return instance.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String signValues(Map<String, Object> map, String key) {
        // Same sorting and "sign" skipping as signParams, but only values are joined, so {b=2,
        // a=1} gives "12".
        Set<String> keys = new TreeSet<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (String name : keys) {
            if (!name.equals("sign")) {
                sb.append(map.get(name));
            }
        }
        return hmacSha1(sb.toString(), key);
    }

    public static JSONArray toItemArray(List<BookmarkItem> list) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            BookmarkItem bookmarkItem = list.get(i);
            JSONArray row = new JSONArray();
            try {
                // Consumers depend on these column positions; note that type sits between url and
                // note.
                row.put(bookmarkItem.itemId);
                row.put(bookmarkItem.name);
                row.put(bookmarkItem.author);
                row.put(bookmarkItem.cover);
                row.put(bookmarkItem.url);
                row.put(bookmarkItem.type);
                row.put(bookmarkItem.note);
                row.put(bookmarkItem.time);
                rows.put(row);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rows;
    }

    public static byte[] gzipCompress(String text) {
        // Empty input gives null, not an empty gzip stream.
        if (StringUtils3.isEmpty(text)) {
            return null;
        }
        ByteArrayOutputStream byteStream = null;
        GZIPOutputStream gzipStream = null;
        byte[] compressed = null;
        try {
            byteStream = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(byteStream);
            // If write throws an Exception it is only printed, and the method still closes the
            // stream and returns whatever bytes exist. Other Throwables close the stream and are
            // rethrown.
            gzipStream.write(text.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            throw th;
        }
        // Closing the gzip stream flushes the deflater and writes the trailer, so it must happen
        // before toByteArray or the output would be cut short.
        if (gzipStream != null) {
            try {
                gzipStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        try {
            compressed = byteStream.toByteArray();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (byteStream != null) {
            try {
                // Flush and close have no effect on a ByteArrayOutputStream; the bytes were
                // already copied out above.
                byteStream.flush();
                byteStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
        return compressed;
    }
}
