// Stand-in for the app's HTTP backend (the courier/locker server, the pay centre and the upload hosts).
// It listens on 127.0.0.1 only, keeps the accounts and the records the app posts in memory, and answers
// in the wrappers the app reads: {"Code","Message","Data","RespTime"} (Code 200 = success) and, for the
// pay centre (/paycenter/..., /settlement/..., /fund/...), {"code","msg","data"} (code 0 = success).
// Point the app at it with System.setProperty("courier.server", stub.getUrl()) (read by
// com.brirafen.dynetlib.http.retrofit.ServerHost), or use startForApp().
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class BackendStub {
    public static final String SERVER_PROPERTY = "courier.server";
    public static final int SUCCESS = 200;

    /** An account the server holds. */
    public static class Account {
        public final String phone;
        public String password;
        public final String accountId;
        public int accountType;
        public String accountStatus = "1";
        public boolean forceReset;
        public String name = "快递员";
        public String tenantId = "1";
        public String tenantName = "测试租户";
        public String stationId = "100";
        public String token;
        public String funds = "100.00";

        Account(String phone, String password, int accountType, String accountId) {
            this.phone = phone;
            this.password = password;
            this.accountType = accountType;
            this.accountId = accountId;
        }
    }

    /** One request the app sent: path, headers of interest and the decoded parameters. */
    public static class Record {
        public final String path;
        public final String authorization;
        public final Map<String, Object> params;

        Record(String path, String authorization, Map<String, Object> params) {
            this.path = path;
            this.authorization = authorization;
            this.params = params;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final List<Record> records = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger(1000);
    private HttpServer server;

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** Starts on a free port and points every host the app names at it. */
    public static BackendStub startForApp() throws IOException {
        BackendStub stub = new BackendStub().start(0);
        System.setProperty(SERVER_PROPERTY, stub.getUrl());
        return stub;
    }

    public void stop() {
        if (server == null) {
            return;
        }
        if (getUrl().equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
        server.stop(0);
        server = null;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Account addAccount(String phone, String password, int accountType) {
        Account account = new Account(phone, password, accountType, String.valueOf(ids.incrementAndGet()));
        accounts.put(phone, account);
        return account;
    }

    public Account getAccount(String phone) {
        return accounts.get(phone);
    }

    public List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public List<Record> getRecords(String path) {
        List<Record> result = new ArrayList<>();
        for (Record record : getRecords()) {
            if (record.path.equals(path)) {
                result.add(record);
            }
        }
        return result;
    }

    public void addOrder(Map<String, Object> order) {
        orders.add(order);
    }

    // ---------------------------------------------------------------- protocol

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").trim();
            String body = readBody(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> params = parseParams(body, contentType, exchange.getRequestURI().getRawQuery());
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            records.add(new Record(path, authorization, params));
            String json;
            if (path.startsWith("paycenter/") || path.startsWith("settlement/") || path.startsWith("fund/")) {
                json = payCenter(path, params);
            } else {
                json = answer(path, params, tokenAccount(authorization));
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            byte[] bytes = ("{\"Code\":500,\"Message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Account tokenAccount(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()).trim());
    }

    private String answer(String path, Map<String, Object> params, Account caller) {
        switch (path) {
            case "User/Login":
                return login(params);
            case "User/GetCheckCode":
            case "V2/User/GetCheckCode":
                return ok(result(true, "验证码已发送"));
            default:
                break;
        }
        if (caller == null) {
            return wrap(401, "登录状态过期,请重新登录", null);
        }
        switch (path) {
            case "User/RefreshPasswordValidity":
                caller.forceReset = false;
                return ok(result(true, "操作成功"));
            case "User/QueryUserInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("AccountStatus", caller.accountStatus);
                data.put("IdCard", "");
                data.put("RealName", caller.name);
                data.put("Remark", "");
                return ok(data);
            }
            case "User/VerificationAvailable":
            case "User/VerificationAvailableBySmart": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("BalanceType", 1);
                data.put("AuthorizedTenantId", 0);
                data.put("MessageTip", "");
                data.put("StationId", caller.stationId);
                data.put("SendOrderValidLevel", 1);
                data.put("CanShelfDeliver", false);
                return ok(data);
            }
            case "V2/SendOrder/CourierReportHome":
                return ok(reportHome(caller));
            case "User/GetCourierConfig": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("IsOpenArrivalInfo", false);
                data.put("IsOpenOnlyExpressOut", false);
                return ok(data);
            }
            case "CourierUser/CourierWalletTradeInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("AccountMoney", caller.funds);
                data.put("RechargeMoney", caller.funds);
                data.put("ProfitMoney", "0.00");
                data.put("ShortMessagePrice", "0.00");
                return ok(data);
            }
            case "BasicInfo/GetWarningBalance":
                return ok("0");
            case "APP/GetCourierVersion":
                return ok(new LinkedHashMap<String, Object>());
            case "APP/GetSystemMsgAndAnnounceList":
                return ok(new LinkedHashMap<String, Object>());
            case "APP/GetAnnouncementList":
            case "APP/GetCourierAppAdverList":
            case "APP/GetCouponList":
            case "BasicInfo/GetIconList":
            case "BasicInfo/GetExpressCompany":
            case "CourierUser/QueryCourierExpressCompany":
                return ok(new ArrayList<>());
            case "Letter/LetterLoginValid":
                return ok(result(true, ""));
            default:
                return wrap(404, "接口未实现: " + path, null);
        }
    }

    /** User/Login: Phone plus Password, which the app encrypts with DES/ECB keyed by the phone. */
    private String login(Map<String, Object> params) {
        if (!string(params.get("Sign")).equals(sign(params, ""))) {
            return wrap(400, "签名错误", null);
        }
        String phone = string(params.get("Phone"));
        Account account = accounts.get(phone);
        if (account == null) {
            return wrap(400, "账号不存在", null);
        }
        String password = decryptPassword(phone, string(params.get("Password")));
        if (!account.password.equals(password)) {
            return wrap(400, "账号或密码错误", null);
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(account.token, account);
        return ok(userInfo(account));
    }

    private Map<String, Object> userInfo(Account account) {
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("StationId", account.stationId);
        station.put("AccountId", account.accountId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AccountId", account.accountId);
        data.put("AccountMobile", account.phone);
        data.put("AccountName", account.name);
        data.put("IDCardRealName", account.name);
        data.put("AccountStatus", account.accountStatus);
        data.put("AccountType", account.accountType);
        data.put("AccountTypeName", account.accountType == 30 ? "快递员" : "管理员");
        data.put("Token", account.token);
        data.put("TokenExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)));
        data.put("TenantId", account.tenantId);
        data.put("TenantName", account.tenantName);
        data.put("MainLogo", "");
        data.put("BelongCompanyId", 1);
        data.put("BelongCompanyName", account.tenantName);
        data.put("BelongLinkPhone", "");
        data.put("Funds", account.funds);
        data.put("IsForceReset", account.forceReset);
        data.put("IsOpenLetter", false);
        data.put("HeadImg", "");
        data.put("StationFirst", station);
        return data;
    }

    private Map<String, Object> reportHome(Account caller) {
        int waiting = 0;
        int overdue = 0;
        int today = 0;
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (!caller.accountId.equals(string(order.get("AccountId")))) {
                    continue;
                }
                String status = string(order.get("Status"));
                if ("Waiting".equals(status)) {
                    waiting++;
                } else if ("Overdue".equals(status)) {
                    overdue++;
                }
                today++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("SendPieceWait", waiting);
        data.put("SendPieceOverdue", overdue);
        data.put("TodayInput", today);
        data.put("PostPieceWait", 0);
        data.put("MessageError", 0);
        return data;
    }

    private String payCenter(String path, Map<String, Object> params) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 404);
        envelope.put("msg", "接口未实现: " + path);
        envelope.put("data", null);
        return gson.toJson(envelope);
    }

    private static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ExcuteResult", ok);
        data.put("ExcuteMsg", msg);
        return data;
    }

    private String ok(Object data) {
        return wrap(SUCCESS, "成功", data);
    }

    private String wrap(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("Code", code);
        envelope.put("Message", message);
        envelope.put("Data", data);
        envelope.put("RespTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return gson.newBuilder().serializeNulls().create().toJson(envelope);
    }

    // ---------------------------------------------------------------- decoding what the app sends

    /** The app's password encoding: DES/ECB/PKCS5 with the phone's first 8 bytes as key, Base64. */
    static String decryptPassword(String phone, String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(phone.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's signature: MD5 (upper-case hex) of the sorted key=value pairs joined by '&', then the key. */
    static String sign(Map<String, Object> params, String key) {
        java.util.TreeMap<String, Object> sorted = new java.util.TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null && !"Sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder buff = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (buff.length() > 0) {
                buff.append('&');
            }
            buff.append(entry.getKey()).append('=').append(entry.getValue());
        }
        buff.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(buff.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    private Map<String, Object> parseParams(String body, String contentType, String query) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (query != null) {
            params.putAll(parseForm(query));
        }
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            JsonObject object = JsonParser.parseString(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString()
                        : value.isJsonNull() ? null : gson.fromJson(value, Object.class));
            }
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(trimmed));
        }
        return params;
    }

    private static Map<String, Object> parseForm(String form) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String string(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Runs the stand-in alone: java stubs.backend.BackendStub [port] [phone password type]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStub stub = new BackendStub().start(port);
        if (args.length >= 4) {
            stub.addAccount(args[1], args[2], Integer.parseInt(args[3]));
        }
        System.out.println(stub.getUrl());
    }
}
