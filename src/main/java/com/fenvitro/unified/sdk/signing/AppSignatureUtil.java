/*
 * Turns an app signing certificate into a fingerprint string. The certificate bytes are hashed
 * with the named digest algorithm and written as colon-separated upper-case hex. An unknown
 * algorithm, or any other exception, is logged and yields the literal "error!".
 */
package com.fenvitro.unified.sdk.signing;

import android.content.pm.Signature;

import com.tornerel.ads.core.api.utils.LogUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class AppSignatureUtil {

    public static HashMap<String, ArrayList<String>> cache = new HashMap<>();

    public static String getFingerprint(Signature signature, String algorithm) {
        byte[] cert = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] publicKey = messageDigest.digest(cert);
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero:
                // byte 0x0a becomes "10a" and then "0A".
                StringBuilder hexString = new StringBuilder();
                for (byte aPublicKey : publicKey) {
                    // Two upper-case hex digits per byte, separated by colons
                    String appendString = Integer.toHexString(aPublicKey & 0xff | 0x100).substring(1, 3).toUpperCase();
                    hexString.append(appendString);
                    hexString.append(":");
                }
                // Removes the trailing colon, so "AB:CD:" becomes "AB:CD".
                String result = hexString.substring(0, hexString.length() - 1);
                return result.toString();
            }
        } catch (Exception e) {
            LogUtil.e("AppSigning", e.toString());
        }

        return "error!";
    }
}
