/*
 * Collects request key material. It builds a single-entry header map, whose name comes from
 * getKeyName and whose value comes from TokenCipher, and it can write bytes to a file in external
 * storage. initAll builds the header map and then calls a fixed series of ApiKeys getters,
 * discarding every result. The code here never reads secretKeys, a public table of ten strings.
 */
package com.ixlefen;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class KeyUtils {

    public static String[] secretKeys = new String[]{"KEY_PLACEHOLDER_01", "KEY_PLACEHOLDER_02", "KEY_PLACEHOLDER_03", "KEY_PLACEHOLDER_04", "KEY_PLACEHOLDER_05", "KEY_PLACEHOLDER_06", "KEY_PLACEHOLDER_07", "KEY_PLACEHOLDER_08", "KEY_PLACEHOLDER_09", "KEY_PLACEHOLDER_10"};

    public static String getKeyName(){
        return "hie";
    }

    public static void saveLocalKey(byte[] bytes){
        // A null array writes nothing and creates no file.
        if (bytes == null){
            return;
        }
        // Splits the input into three equal parts of length / 3 bytes, and any remainder is
        // dropped; for example, 10 bytes give three parts of 3 bytes each, and the byte at index 9
        // is ignored.
        int binTag = bytes.length / 3;
        byte[] bin1 = new byte[binTag];
        byte[] bin2 = new byte[binTag];
        byte[] bin3 = new byte[binTag];
        for (int i = 0; i < binTag; i++) {
            bin1[i] = bytes[i];
        }
        for (int i = binTag; i < 2 * binTag; i++) {
            bin2[i - binTag] = bytes[i];
        }
        for (int i = 2 * binTag; i < binTag; i++) {
            bin3[i - 2 * binTag] = bytes[i];
        }

        // Only the first third is written to zs_local_key.png under the external storage root, and
        // the FileOutputStream replaces any existing file there.
        ByteArrayInputStream bais = new ByteArrayInputStream(bin1);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(AppConstants.externalStorageRoot + "/zs_local_key.png"));
            int b;
            while ((b = bais.read()) != -1) {
                bos.write(b);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes the bytes still held in its buffer; a close
            // failure is printed, not thrown.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void initAll(){
        buildHeaderMap();
        // These getters run only for their side effects, since every return value is dropped.
        ApiKeys.getComposedKey();
        ApiKeys.getFixedCode();
        ApiKeys.getFixedPrefix();
        ApiKeys.getKeyPart1();
        ApiKeys.getKeyPart3();
        ApiKeys.getKeyPart5();
        ApiKeys.getKeyPart7();
        ApiKeys.getKeyPart9();
        ApiKeys.getKeyPart2();
        ApiKeys.getKeyPart4();
        ApiKeys.getKeyPart6();
        ApiKeys.getKeyPart8();
        ApiKeys.getKeyPart10();
        ApiKeys.getFixedSecret();
        ApiKeys.getKeyIndex();
    }

    public static Map<String, String> buildHeaderMap(){
        String keyName = getKeyName();
        // Returns null when the header name or the encrypted value is empty, so callers must
        // handle a null map instead of an empty one.
        if (TextUtils.isEmpty(keyName)){
            return null;
        }
        Map<String, String> reqHeaders = new HashMap<>();
        String encrypted = TokenCipher.encryptChapterContent("");
        if (TextUtils.isEmpty(encrypted)){
            return null;
        }
        reqHeaders.put(keyName, encrypted);
        saveLocalKey(null);
        return reqHeaders;
    }
}
