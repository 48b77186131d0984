/*
 * Encrypts and decrypts text with DES in ECB mode and PKCS5 padding, carrying ciphertext as Base64
 * text. The string methods convert UTF-8 text and Base64, then delegate to the byte-array methods,
 * which build the key and run the cipher. The byte-array methods rethrow errors, while the string
 * versions swallow them and return an empty string. Text decodes back only with a key whose first
 * eight UTF-8 bytes match those used to encode it.
 */
package com.brirafen.dynetlib.params

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

object DesECB {
    const val ALGORITHM_DES = "DES/ECB/PKCS5Padding"

    /**
     * DES算法，加密 * @param data 待加密字符串
     *
     * @param key 加密私钥，长度不能够小于8位
     * @return 返回加密后的字符串，一般是由Base64编码转成字符串
     */
    fun encode(key: String, data: String): String {
        // Starts empty so any failure, such as a key shorter than eight bytes, returns an empty
        // string instead of throwing.
        var str = ""
        try {
            str = encode(key, data.toByteArray(charset("UTF-8")))
        } catch (e: Exception) {
        }
        return str
    }

    /**
     * DES算法，解密 * @param data 待解密字符串 * @param key 解密私钥，长度不能够小于8位 * @return 解密后的字符串
     */
    fun decode(key: String, data: String?): String {
        var str = ""
        try {
            val result: ByteArray
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equals("sunos", ignoreCase = true) || System.getProperty("os.name").equals("linux", ignoreCase = true))) {
                result = decode(key, Base64.decode(data, Base64.DEFAULT))
            } else {
                result = decode(key, Base64.decode(data, Base64.DEFAULT))
            }
            // String(result) uses the platform default charset, which on Android is UTF-8, the
            // same charset encode used for the plaintext.
            str = String(result)
        } catch (e: Exception) {
        }

        return str
    }

    @Throws(Exception::class)
    fun encode(key: String, data: ByteArray): String {
        var str = ""
        try {
            // DESKeySpec reads only the first eight key bytes and throws InvalidKeyException when
            // fewer are present, so longer keys sharing those bytes act the same.
            val dks = DESKeySpec(key.toByteArray(charset("UTF-8")))
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance(ALGORITHM_DES)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val bt = cipher.doFinal(data)

            str = Base64.encodeToString(bt, Base64.DEFAULT)
            // Base64.DEFAULT inserts line breaks; removing them and trimming gives a single-line
            // string, which Base64.decode still accepts.
            str = str.replace("\n", "").trim { it <= ' ' }

        } catch (e: Exception) {
            throw e
        }

        return str
    }

    @Throws(Exception::class)
    fun decode(key: String, data: ByteArray): ByteArray {
        var bt: ByteArray
        try {
            val dks = DESKeySpec(key.toByteArray(charset("UTF-8")))
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance(ALGORITHM_DES)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            // doFinal strips the PKCS5 padding and throws if the input length is not a multiple of
            // eight bytes or the padding is invalid, as a wrong key usually causes.
            bt = cipher.doFinal(data)
        } catch (e: Exception) {
            throw e
        }

        return bt
    }
}
