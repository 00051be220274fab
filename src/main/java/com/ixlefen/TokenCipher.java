/*
 * Encrypts and decrypts chapter content with AES-GCM using KeyManager's primary key. It also
 * builds time tokens by encrypting or signing a JSON timestamp, and recovers chapter keys through
 * ZsSecret. Every method needs a non-empty PairConfig.secondaryValue, which is bound as GCM
 * additional data or placed in front of a token. Missing input or an exception gives null, logged
 * only when TokenCache.debugEnabled. Content ciphertext is base64 IV plus base64 data; tokens are
 * secondaryValue, a colon, hex IV and hex data.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.mineno.encrypt.sdk.ZsSecret;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TokenCipher {
    public static boolean enabled = true;
    /**
     * 加密
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String encryptChapterContent(String str) {
        // Returns null at API level 21 and below; decryptChapterContent has no such check.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        try {
            if (TextUtils.isEmpty(str)) return null;
            if (TextUtils.isEmpty(PairConfig.secondaryValue)) return null;
            if (TextUtils.isEmpty(KeyManager.getPrimaryKey())) return null;
            byte[] data = str.getBytes();//待加密内容
            // The key bytes are used as they are, and AES accepts only 16, 24 or 32 bytes. Any
            // other length makes cipher.init throw, and the method returns null.
            byte[] key = KeyManager.getPrimaryKey().getBytes();
            if (key == null) return null;
            SecureRandom random = new SecureRandom();
            // A fresh random 12-byte IV per call means encrypting the same text twice gives
            // different output.
            byte[] iv = new byte[12];//96位
            random.nextBytes(iv);//生成随机向量
            SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
            // The 128-bit tag is appended by doFinal, so the result is the plaintext length plus
            // 16 bytes.
            GCMParameterSpec keyspec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, keyspec);//GCM加密初始化
            // secondaryValue is authenticated but not encrypted, so decryption must supply the
            // same value or the tag check fails.
            cipher.updateAAD(PairConfig.secondaryValue.getBytes());//设置aad参数，参与加密和解密，但是不加密和解密
            byte[] buff = cipher.doFinal(data);//加密
            if (buff == null) return null;
            // 12 bytes encode to exactly 16 base64 characters with no '=' padding. Decoding the
            // joined string therefore yields the IV bytes directly followed by the ciphertext,
            // which decryptChapterContent splits at byte 12.
            byte[] iv64 = Base64.encode(iv, Base64.DEFAULT);
            if (iv64 == null) return null;
            byte[] buff64 = Base64.encode(buff, Base64.DEFAULT);
            if (buff64 == null) return null;
            String token = new String(iv64) + new String(buff64);
            return token;
        } catch (Exception e) {
            e.printStackTrace();
            if (TokenCache.debugEnabled)
                Log.i("ZsApi", "token parsing exception:" + e);
            return null;
        }
    }

    /**
     * 加密，传入的是zs key
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String buildEncryptedTimeToken(String str) {
        // Here str is the AES key and the time JSON is the plaintext, and there is no API-level
        // check. For a 10-digit second count, the 19-character JSON gives 35 bytes with the tag,
        // which is 70 hex characters after the 24-character hex IV.
        try {
            String time = buildTimeJson();
            if (TextUtils.isEmpty(str)) return null;
            if (TextUtils.isEmpty(PairConfig.secondaryValue)) return null;
            if (TextUtils.isEmpty(time)) return null;
            byte[] data = str.getBytes();
            byte[] key = PairConfig.secondaryValue.getBytes();
            byte[] time1 = time.getBytes();//待加密内容
            SecureRandom random = new SecureRandom();
            byte[] iv = new byte[12];//96位
            random.nextBytes(iv);//生成随机向量
            // The key comes from str's bytes, so str must be 16, 24 or 32 bytes long or init
            // throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(data, "AES");
            GCMParameterSpec keyspec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, keyspec);//GCM加密初始化
            cipher.updateAAD(key);//设置aad参数，参与加密和解密，但是不加密和解密
            byte[] buff = cipher.doFinal(time1);//加密
            if (buff == null) return null;
            String iv16 = toHex(iv);
            String buff16 = toHex(buff);
            // secondaryValue appears in clear before the colon and is also bound as additional
            // data inside the tag.
            String token = PairConfig.secondaryValue + ":" + iv16 + buff16;
            return token;
        } catch (Exception e) {
            e.printStackTrace();
            if (TokenCache.debugEnabled)
                Log.i("ZsApi", "token parsing exception:" + e);
            return null;
        }
    }

    /**
     * 生成带时间戳的签名token
     */
    public static String buildSignedToken(String str) {

        String src = buildTimeJson();

        if (TextUtils.isEmpty(str)) return null;

        if (TextUtils.isEmpty(PairConfig.secondaryValue)) return null;

        if (TextUtils.isEmpty(src)) return null;

        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[12];//96位
        random.nextBytes(iv);//生成随机向量

        String iv16 = toHex(iv);

        // The part after the IV comes from ZsSecret.getToken, given the time JSON, str, the hex IV
        // and secondaryValue. The token keeps the same "secondaryValue:hexIV" layout as
        // buildEncryptedTimeToken.
        String buff16 = ZsSecret.getToken(src, str, iv16, PairConfig.secondaryValue);


        String token = PairConfig.secondaryValue + ":" + iv16 + buff16;

        return token;
    }

    /**
     * Masking with 0xff maps negative bytes to 0..255, and single digits get a leading zero: byte
     * -1 becomes "ff" and 10 becomes "0a". An empty array gives "".
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            return null;
        }

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String tmp = Integer.toHexString(buf[i] & 0xff);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }

            result.append(tmp);
        }

        return result.toString();
    }

    /**
     * 解密
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decryptChapterContent(String str) {
        try {
            String key = KeyManager.getPrimaryKey();

            // A missing key is checked first and logged on its own, before the input and
            // secondaryValue checks.
            if (TextUtils.isEmpty(key)) {
                if (TokenCache.debugEnabled)
                    Log.i("ZsApi", "chapter parsing key get failed");
                return null;
            }

            if (TextUtils.isEmpty(str)) return null;

            if (TextUtils.isEmpty(PairConfig.secondaryValue)) return null;

            byte[] buff = Base64.decode(str, Base64.DEFAULT);
            // Splits the decoded bytes back into the 12-byte IV and the ciphertext with its tag,
            // matching encryptChapterContent's layout.
            byte[] iv = SecretFileLoader.copyRange(buff, 0, 12);
            byte[] data = SecretFileLoader.copyRange(buff, 12, buff.length);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), 0, key.getBytes().length, "AES");
            GCMParameterSpec keyspec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, keyspec);//GCM解密初始化
            cipher.updateAAD(PairConfig.secondaryValue.getBytes());//aad参数设置
            // A wrong key, a different secondaryValue or altered data makes doFinal throw on the
            // tag check, so the result is null rather than garbage.
            byte[] data1 = cipher.doFinal(data);//解密
            if (data1 == null) return null;
            str = new String(data1);
        } catch (Exception e) {
            e.printStackTrace();
            if (TokenCache.debugEnabled)
                Log.i("ZsApi", "token parsing exception2:" + e);
            return null;
        }
        return str;
    }

    /**
     * 解密章节key
     */
    public static String getChapterKey(String str) {
        try {
            String key = KeyManager.getPrimaryKey();

            if (TextUtils.isEmpty(key)) {
                if (TokenCache.debugEnabled)
                    Log.i("ZsApi", "chapter parsing key get failed");
                return null;
            }

            if (TextUtils.isEmpty(str)) return null;

            if (TextUtils.isEmpty(PairConfig.secondaryValue)) return null;

            // The whole recovery is done by ZsSecret from the primary key, the input and
            // secondaryValue; this method only checks inputs and turns exceptions into null.
            str = ZsSecret.getChpterKey(key, str, PairConfig.secondaryValue);
        } catch (Exception e) {
            e.printStackTrace();
            if (TokenCache.debugEnabled)
                Log.i("ZsApi", "token parsing exception2:" + e);
            return null;
        }
        return str;
    }


    /**
     * The number is unquoted seconds since the epoch, so the output has the form {"time":N} with N
     * from currentTimeSeconds.
     */
    public static String buildTimeJson() {
        return "{\"time\":" + currentTimeSeconds() + "}";
    }

    /**
     * Integer division drops the milliseconds, so every call within the same second gives the same
     * value.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
