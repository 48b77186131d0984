package request;

/**
 * RequestBodyBuilder 的旧名字, create(map, 密钥) 等继承自 RequestBodyBuilder
 */
public class RequestBodyUtils extends RequestBodyBuilder {
}
