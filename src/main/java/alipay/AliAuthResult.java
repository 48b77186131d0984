package alipay;

import java.util.Map;

/**
 * The outcome the Alipay SDK returns from an authorisation. resultStatus "9000" means the call
 * finished; the result text is a list of key=value pairs joined by '&' that holds result_code
 * ("200" = authorised) and auth_code. With removeBrackets the values lose the
 * quotes/braces the SDK may put around them.
 */
public class AliAuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        String v = value;
        if (v.startsWith("\"") || v.startsWith("{")) {
            v = v.substring(1);
        }
        if (v.endsWith("\"") || v.endsWith("}")) {
            v = v.substring(0, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
