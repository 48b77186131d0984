package request;

import java.util.Map;

/**
 * 只取签名串 (与 ParamSigner 同一签名算法)
 */
public class SignUtils {
    public static String sign(Map params, String key) {
        return ParamSigner.signature(params, key);
    }
}
