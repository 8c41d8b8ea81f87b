package com.we.modoo.applink;

/**
 * AES key and IV for the exchange's encrypted urls; the exchange gives them, none are set here.
 */
public class CryptoKeys {
    public static String key = "";
    public static String iv = "";

    public static String getKey() {
        return key;
    }

    public static String getIv() {
        return iv;
    }
}
