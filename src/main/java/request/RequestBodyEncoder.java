package request;

/**
 * RequestBodyBuilder 的旧名字, 编码方法都继承自 RequestBodyBuilder
 */
public class RequestBodyEncoder extends RequestBodyBuilder {
}
