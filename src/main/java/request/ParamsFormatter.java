package request;

import java.util.HashMap;
import java.util.Map;

/**
 * 把参数整理成签过名的 map (与 ParamSigner 同一签名)
 */
public class ParamsFormatter {
    public static HashMap format(Map params, String key) {
        return ParamSigner.sign(params, key);
    }
}
