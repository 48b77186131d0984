/*
 * Builds request signatures and the password cipher text. sign(Map, key) copies the parameters,
 * drops any old Sign entry and stores the new signature under Sign. signature sorts the other
 * non-null entries by key name into a key=value&... string, appends the key and passes the UTF-8
 * bytes to the MD5 helper. The password form passes mobile and password, with null read as empty,
 * to DesECB. The methods after the password sign only forward to it or to sign(Map, key).
 */
package request;

import com.brirafen.dynetlib.params.DesECB;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名: 参数按键名排序, 拼成 key=value&...key=value 后接上签名密钥 (token 或渠道),
 * 取 MD5 (大写十六进制) 放入 "Sign". 密码用手机号作 DES 密钥加密.
 */
public class ParamSigner {
    public static final String SIGN_KEY = "Sign";

    /**
     * 返回带 Sign 的参数副本, 原 map 不变
     */
    public static HashMap sign(Map params, String key) {
        HashMap signed = new HashMap();
        if (params != null) {
            signed.putAll(params);
        }
        // Removing Sign keeps a signature from an earlier call out of the new one, and the map
        // ends with exactly one Sign entry.
        signed.remove(SIGN_KEY);
        signed.put(SIGN_KEY, signature(signed, key));
        return signed;
    }

    /**
     * 参数的签名串 (不含 Sign 本身)
     */
    public static String signature(Map params, String key) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (Object k : params.keySet()) {
                Object v = params.get(k);
                // Null keys and null values are dropped, and keys are compared as text. Example:
                // {b=2, a=1, c=null} with key K gives the string a=1&b=2K.
                if (k != null && v != null && !SIGN_KEY.equals(k.toString())) {
                    sorted.put(k.toString(), v);
                }
            }
        }
        StringBuilder buff = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (buff.length() > 0) {
                buff.append('&');
            }
            buff.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The key follows the last value with no separator. A null key adds nothing, and with
        // empty params the string is just the key.
        buff.append(key == null ? "" : key);
        return sign(buff.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * MD5 摘要, 大写十六进制
     */
    public static String sign(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps each byte in 0..255, so it prints as exactly two hex
                // digits; the 16 MD5 bytes give 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the signature is an empty string.
            return "";
        }
    }

    /**
     * 密码加密: 以手机号 (前 8 位) 为 DES 密钥, DES/ECB/PKCS5 后 Base64
     */
    public static String sign(String mobile, String password) {
        return DesECB.INSTANCE.encode(mobile == null ? "" : mobile, password == null ? "" : password);
    }

    public static String encryptPassword(String mobile, String password) {
        return sign(mobile, password);
    }

    public static String signPassword(String mobile, String password) {
        return sign(mobile, password);
    }

    public static String encodePassword(String mobile, String password) {
        return sign(mobile, password);
    }

    public static HashMap signParams(Map params, String key) {
        return sign(params, key);
    }

    public static HashMap signMap(Map params, String key) {
        return sign(params, key);
    }

    public static HashMap signBody(Map params, String key) {
        return sign(params, key);
    }

    public static HashMap signCopy(Map params, String key) {
        return sign(params, key);
    }

    public static HashMap signWithToken(Map params, String token) {
        return sign(params, token);
    }

    public static HashMap attachToken(Map params, String token) {
        return sign(params, token);
    }
}
