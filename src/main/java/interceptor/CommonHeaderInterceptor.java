package interceptor;

import com.brirafen.couriers.utils.RequestParams;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给快递员端的每个请求加上渠道与设备类型请求头
 */
public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("AppChannel", RequestParams.getAppChannel())
                .header("DeviceType", RequestParams.DEVICE_TYPE)
                .build();
        return chain.proceed(request);
    }
}
