package com.renrafen.lib.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NET {

    /**
     * Starts at 0 (WALLPAPER) until setDefaultId is called; every overload without an id reads it.
     */
    private static int sDefaultId;

    /**
     * SOURCE retention makes this a compile-time hint only, so any int still reaches the native
     * calls.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppId {
        int WALLPAPER = 0;
        int CALLER = 1;
        int EASE = 2;
        int WEATHER_GEO = 3;
        int DAILY_LUCKY = 4;
        int DAILY_NEWS = 5;
        int DAILY_SALE = 6;
        int TRACK_PACK = 7;
        int POLICE_SCANNER = 8;
    }

    /**
     * 第一个版本加密方式
     */
    public static final int ENCRYPT_V1 = 1;
    /**
     * 第二个版本加密方式
     */
    public static final int ENCRYPT_V2 = 2;

    /**
     * 第一个版本加密方式，签名
     */
    public static final int SIGN_V1 = 1;
    /**
     * 第二个版本加密方式，签名
     */
    public static final int SIGN_V2 = 2;

    /**
     * 第一个版本解密
     */
    public static final int DECRYPT_V1 = 1;
    /**
     * 第二个版本解密
     */
    public static final int DECRYPT_V2 = 2;
    
    static {
        // Runs once when the class initializes; if the library cannot be found, that
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("amber_security");
    }

    /**
     * Set default app id. If you do not set this value, the app id is '0' as default.
     * @param defaultId one of {@link NET.AppId}
     */
    public static void setDefaultId(@AppId int defaultId) {
        NET.sDefaultId = defaultId;
    }

    /**
     * Encrypt requests data use default app id.
     * @see #setDefaultId(int)
     * @param data requests data
     * @param version encryption version
     * @return encrypted data
     */
    public static String encrypt(String data, int version) {
        return encrypt(data, version, sDefaultId);
    }

    /**
     * Encrypt requests data use special app id.
     * @param data requests data
     * @param version encryption version
     * @param id app id
     * @return encrypted data
     */
    public static String encrypt(String data, int version, @AppId int id) {
        // No salt is passed here; only the native overload accepts one.
        return encrypt(data, version, id, null);
    }

    /**
     * Decrypt response data use default app id
     * @see #setDefaultId(int)
     * @param data response data
     * @param version decryption version
     * @return decrypted plain text
     */
    public static String decrypt(String data, int version) {
        return decrypt(data, version, sDefaultId);
    }

    /**
     * @param args cache for get sign arguments
     * @param version sign version
     * @return security sign
     */
    public static String[] getSign(String[] args, int version) {
        return getSign(args, version, sDefaultId);
    }

    public static native String encrypt(String data, int version, int id, byte[] salt);
    public static native String decrypt(String value, int version, int id);
    public static native String[] getSign(String[] args, int version, int id);
}
