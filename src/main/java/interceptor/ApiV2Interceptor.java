package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 第二版接口: 请求头带上 ApiVersion: 2
 */
public class ApiV2Interceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("ApiVersion", "2").build());
    }
}
