package com.calvalia.app.android.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Constant {

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * The request signature: MD5, in 32 lower-case hex digits, of the time stamp followed by the
     * app secret.
     */
    public static String getMac(String timeStamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((timeStamp + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
