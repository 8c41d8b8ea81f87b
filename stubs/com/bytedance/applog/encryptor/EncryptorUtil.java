/*
 * Stand-in for the app-log SDK's native encryptor, which can't be had: it passes the bytes through.
 */
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public class EncryptorUtil {

    public static byte[] ttEncrypt(byte[] data, int length) {
        return Arrays.copyOf(data, length);
    }
}
