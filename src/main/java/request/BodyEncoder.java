package request;

/**
 * RequestBodyBuilder 的旧名字, 编码方法都继承自 RequestBodyBuilder
 */
public class BodyEncoder extends RequestBodyBuilder {
}
