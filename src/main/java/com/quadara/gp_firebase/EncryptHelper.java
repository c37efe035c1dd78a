/*
 * Stores a key string in encrypted preferences, gets the decryption key from CMDecryptHelper, and
 * encrypts or decrypts text with triple-DES in CBC mode with PKCS5 padding, wrapping the
 * ciphertext in Base64. encryptWithKey and decryptWithKey share static state: the last key's
 * bytes, one fixed IV and one cached Cipher per direction. Repeated calls with the same key
 * therefore skip key setup. Any failure in either method is swallowed and returned as an empty
 * string.
 */
package com.quadara.gp_firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed.security.CMDecryptHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class EncryptHelper {
    public static final String E_CHI_MED_SP_NAME = "chi_med_config";
    static CMDecryptHelper helper = new CMDecryptHelper();
    /**
     * Bytes of the most recent key. Each call compares its key against these, and a different key
     * discards both cached ciphers.
     */
    static byte[] keyBytes = null;
    static byte[] ivBytes = null;
    static Cipher encryptInstance = null;
    static Cipher decryptInstance = null;


    /**
     * Writes the key under decrypt_key into the chi_med_config preferences, whose names and values
     * are encrypted with a master key kept in the platform key store. Security or I/O failures are
     * only printed, and nothing is saved.
     */
    public static void saveKeySafely(String keyStr) {
        MasterKey masterKey = null;
        try {
            masterKey = new MasterKey.Builder(GlobalContext.getApplication()).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();

            SharedPreferences encryptedSharedPrefs = EncryptedSharedPreferences.create(GlobalContext.getApplication(), E_CHI_MED_SP_NAME, masterKey, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

            SharedPreferences.Editor editor = encryptedSharedPrefs.edit();
            editor.putString("decrypt_key", keyStr);
            editor.apply();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the context and the encrypted preferences, and returns the key from CMDecryptHelper.
     */
    public static String getDecryptKeyFromEncryptSP(Context context) {
        Log.d("hzd", "using native key");
        return helper.getDecryptKey();
    }

    public static String encryptWithKey(String key, String content) {
        try {
            byte[] secretBytes = content.getBytes();
            if (null == keyBytes || !Arrays.equals(keyBytes, key.getBytes("UTF-8"))) {
                keyBytes = key.getBytes("UTF-8");
                encryptInstance = null;
                decryptInstance = null;
            }
            // The IV is the first 8 bytes of a fixed string's UTF-8 encoding. It is built once and
            // reused for both directions, because triple-DES CBC needs exactly 8.
            if (null == ivBytes) {
                byte[] iv = "CC一二三".getBytes("UTF-8");
                ivBytes = new byte[8];
                for (int i = 0; i < 8; i++) {
                    ivBytes[i] = iv[i];

                }
            }
            if (null == encryptInstance) {
                // DESedeKeySpec reads the first 24 key bytes and throws if fewer are given, which
                // lands in the catch and yields an empty string.
                DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
                SecretKey sk = keyFactory.generateSecret(spec);
                encryptInstance = Cipher.getInstance("desede/CBC/PKCS5Padding");
                encryptInstance.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(ivBytes));
            }
            byte[] result = encryptInstance.doFinal(secretBytes);
            return Base64.encodeToString(result, Base64.DEFAULT);

        } catch (Exception e) {

        }
        return "";
    }

    public static String decryptWithKey(String key, String content) {
        try {
            // Input must be the Base64 form produced by encryptWithKey. Bad Base64, a wrong key or
            // bad padding all end in the catch and return an empty string.
            byte[] decryptSource = Base64.decode(content, Base64.DEFAULT);
            if (null == keyBytes || !Arrays.equals(keyBytes, key.getBytes())) {
                keyBytes = key.getBytes();
                encryptInstance = null;
                decryptInstance = null;
            }
            if (null == ivBytes) {
                byte[] iv = "CC一二三".getBytes("UTF-8");
                ivBytes = new byte[8];
                for (int i = 0; i < 8; i++) {
                    ivBytes[i] = iv[i];

                }
            }
            if (null == decryptInstance) {
                DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
                SecretKey sk = keyFactory.generateSecret(spec);
                decryptInstance = Cipher.getInstance("desede/CBC/PKCS5Padding");
                decryptInstance.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(ivBytes));
            }
            byte[] result = decryptInstance.doFinal(decryptSource);
            return new String(result);

        } catch (Exception e) {

        }
        return "";
    }
}
