package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of a request: MD5 of "k1=v1&k2=v2...&token=T", keys in sorted order, as 32
 * lower-case hex digits. It is sent as the authKey header.
 */
public class ApiSigner {
    public static String signParams(Map params, String token) {
        StringBuilder sb = new StringBuilder();
        for (Object e : new TreeMap<Object, Object>(params).entrySet()) {
            sb.append(((Map.Entry) e).getKey()).append('=').append(((Map.Entry) e).getValue()).append('&');
        }
        sb.append("token=").append(token);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
