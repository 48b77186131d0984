package interceptor;

import com.brirafen.courier.db.bean.NeedSign;
import com.brirafen.couriers.utils.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import request.ParamSigner;
import retrofit2.Invocation;

/**
 * 支付中心: 标了 @NeedSign 的表单请求追加 sign 字段 (表单字段的 ParamSigner 签名, 密钥为渠道)
 */
public class PayCenterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null || !invocation.method().isAnnotationPresent(NeedSign.class)
                || !(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        Map<String, String> fields = new HashMap<>();
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            fields.put(form.name(i), form.value(i));
            builder.add(form.name(i), form.value(i));
        }
        builder.add("sign", ParamSigner.signature(fields, RequestParams.getAppChannel()));
        return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
    }
}
