package request;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成签过名的参数 map (与 RequestBodyBuilder 同一签名)
 */
public class RequestMapBuilder {
    public static HashMap build(Map params, String key) {
        return ParamSigner.sign(params, key);
    }
}
