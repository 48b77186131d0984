/*
 * Static wrappers that pass the key and data unchanged to the DesECB singleton's encode or decode
 * and return its string result.
 */
package crypto;

import com.brirafen.dynetlib.params.DesECB;

/**
 * 对称加解密 (DES/ECB/PKCS5, Base64 文本), 密钥取前 8 个字节
 */
public class CipherUtils {
    public static String encrypt(String key, String data) {
        return DesECB.INSTANCE.encode(key, data);
    }

    public static String decrypt(String key, String data) {
        return DesECB.INSTANCE.decode(key, data);
    }
}
