package interceptor;

import com.brirafen.couriers.utils.RequestParams;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 支付中心 (JSON 接口): 请求头带上当前账号
 */
public class PayCenterJavaInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("accountId", RequestParams.getAccountId() == null ? "" : RequestParams.getAccountId())
                .build());
    }
}
