package interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 扫描时的短接口: 连接与读取超时缩短到 10 秒, 不让扫描页面久等
 */
public class ShortApiInterceptor implements Interceptor {
    public static final int TIMEOUT_SECONDS = 10;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.withConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .withReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .proceed(chain.request());
    }
}
