package request;

/**
 * ParamSigner 的旧名字, 签名方法都继承自 ParamSigner
 */
public class MapSigner extends ParamSigner {
}
