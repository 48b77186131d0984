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

/**
 * Serves the app's HTTP calls from memory on the loopback address. handle() sends multipart posts
 * to the root to the Qiniu upload and every PUT to the OSS upload. Any other request has its query
 * and body merged into one parameter map, is recorded, and gets a hosted file if one is stored
 * under its path; otherwise pay-centre paths go to payCenter and the rest to answer. Callers are
 * found through the Bearer token, which only login puts into tokens; answer serves a few paths
 * without one and refuses the rest with 401. Accounts, orders, wallets, check codes and the lists
 * a test fills are shared by every handler and last only as long as this object. A
 * RuntimeException in any handler still gets HTTP 200, with Code 500 and the exception's text.
 */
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
        /** Post (letters/newspapers) open for this account (UserInfo.IsOpenLetter); a refusal for Letter/LetterLoginValid. */
        public boolean openLetter;
        public String letterRefusal;
        public int balanceType = 1;
        /** Merchants asking to use this account at lockers (id -> name), and those it authorised. */
        public final Map<String, String> tenantRequests = new ConcurrentHashMap<>();
        public final List<String> authorizedTenants = Collections.synchronizedList(new ArrayList<>());
        /** Lockers (DeviceSn) this courier is logged in on. */
        public final List<String> lockerLogins = Collections.synchronizedList(new ArrayList<>());
        public Object expressCompanies;
        /** Ids of the express companies this courier delivers for (CourierUser/...ExpressCompany). */
        public final List<String> companyIds = Collections.synchronizedList(new ArrayList<>());
        /** Merchants authorised to use this account: maps of AuthorizedId, TenantName, AuthorizeTime, Disabled. */
        public final List<Map<String, Object>> merchants = Collections.synchronizedList(new ArrayList<>());
        public boolean openArrivalInfo;
        public boolean openOnlyExpressOut;
        /** The avatar's address (User/UploadHeadImg). */
        public String headImg = "";
        /** The ID number given for real-name verification. */
        public String idCard = "";
        /** Lockers (DeviceGroupSN) this courier follows (SmartBox/FollowDevice). */
        public final List<String> follows = Collections.synchronizedList(new ArrayList<>());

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
    /** The address the reverse geocoder (geocoder) answers for any place; null = no result. */
    public volatile String address;
    /** Collect orders (揽件), see collect(...). */
    public final List<Map<String, Object>> collectOrders = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, String> checkCodes = new ConcurrentHashMap<>();
    /** The express companies the server offers (BasicInfo/GetExpressCompany): maps of ExpressId, ExpressName. */
    public final List<Map<String, Object>> expressCompanies = Collections.synchronizedList(new ArrayList<>());
    /** What the server publishes for the app to list (adverts, announcements, coupons, intercept types ...): path -> items. */
    public final Map<String, List<Object>> published = new ConcurrentHashMap<>();
    /** BasicInfo/GetWarningBalance: the balance below which the app warns. */
    public String warningBalance = "0";
    /** DeviceCenter/GetVideoLocalRecords: seconds of video the server lets the app replay on each side of a moment. */
    public int videoClipSeconds = 30;
    /** The newest app version (APP/GetCourierVersion: Version, VersionCode, UpdateMode, UpdateDetail, DownloadUrl); null = none. */
    public volatile Map<String, Object> latestVersion;
    /** The published versions with their notes (APP/GetCourierAppVersionList), newest first. */
    public final List<Map<String, Object>> versionHistory = Collections.synchronizedList(new ArrayList<>());
    /** Agreement page addresses by web type (APP/GetAgreementUrl, field Type). */
    public final Map<String, String> agreementUrls = new ConcurrentHashMap<>();
    /** Files served as they are, by path (e.g. "download/app.apk"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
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
        order.putIfAbsent("ExpressInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())); // put in as the server learns of it
        orders.add(order);
    }

    /** An order as the lists show it: its company's name, the station and customer number of its locker, its cell's name. */
    private Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> bean = new LinkedHashMap<>(order);
        for (Map<String, Object> company : new ArrayList<>(expressCompanies)) {
            if (string(company.get("ExpressId")).equals(string(order.get("ExpressId")))) {
                bean.putIfAbsent("ExpressCompanyName", company.get("ExpressName"));
            }
        }
        Map<String, Object> locker = lockers.getOrDefault(string(order.get("SmartBoxSn")), new LinkedHashMap<>());
        bean.putIfAbsent("CustomerSN", locker.get("CustomerSN"));
        for (Map<String, Object> station : new ArrayList<>(stations)) {
            if (string(station.get("StationId")).equals(string(locker.get("StationId")))) {
                bean.putIfAbsent("StationName", station.get("StationName"));
            }
        }
        for (Map<String, Object> box : new ArrayList<>(smartBoxes)) {
            if (string(box.get("DeviceGroupSN")).equals(string(order.get("SmartBoxSn")))) {
                bean.putIfAbsent("StationName", box.get("StationName"));
            }
        }
        if (order.get("CellName") != null) {
            bean.putIfAbsent("NewCellName", order.get("CellName"));
        }
        return bean;
    }

    // ---------------------------------------------------------------- protocol

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").trim();
            if (path.isEmpty() && String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data")) {
                qiniuUpload(exchange); // the Qiniu form upload, binary: see qiniuUpload
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod())) {
                ossPut(exchange, path); // the Aliyun OSS PutObject (the door-to-door sign-off photos), binary: see ossPut
                return;
            }
            String body = readBody(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, Object> params = parseParams(body, contentType, exchange.getRequestURI().getRawQuery());
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            records.add(new Record(path, authorization, params));
            byte[] file = files.get(path);
            if (file != null) { // a file the server hosts (e.g. the update package)
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            String json;
            if (path.startsWith("paycenter/") || path.startsWith("settlement/") || path.startsWith("fund/")) {
                json = payCenter(path, params, tokenAccount(authorization));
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
                checkCodes.put(string(params.getOrDefault("Phone", params.get("Mobile"))), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                return ok(result(true, "验证码已发送"));
            case "APP/GetCourierVersion": // the login screen asks before anyone is logged in
                return ok(latestVersion == null ? new LinkedHashMap<String, Object>() : latestVersion);
            // Tianditu's reverse geocoder answers for the coordinates in postStr and needs a tk
            // key. This stub reads neither: it gives the same address, or the same empty result,
            // for every place and every caller.
            case "geocoder": { // the Tianditu reverse geocoder (GET ?postStr={lon,lat}): the address a test set
                Map<String, Object> geo = new LinkedHashMap<>();
                geo.put("status", address == null ? "1" : "0");
                geo.put("msg", address == null ? "无结果" : "ok");
                geo.put("result", address == null ? null : Collections.singletonMap("formatted_address", address));
                return gson.toJson(geo);
            }
            case "BasicInfo/GetExpressCompany": // the register screen asks before anyone is logged in
                return ok(new ArrayList<>(expressCompanies.isEmpty() ? published.getOrDefault(path, Collections.emptyList()) : expressCompanies));
            case "User/ForgetPassword":
            case "User/Register":
            case "CourierUser/CourierRegister":
                return setPassword(path, params);
            case "SmartBox/SearchSmartBoxList": // registration asks before anyone is logged in
            case "SmartBox/GetOftenSmartBox":
            case "SmartBox/GetFollowSmartBox":
                if (caller == null && !path.endsWith("SearchSmartBoxList")) {
                    break;
                }
                return smartBoxList(path, params, caller);
            case "Station/GetStationRegisterCode": { // the register code of the station a nearby cabinet belongs to (registration)
                for (Map<String, Object> station : new ArrayList<>(stations)) {
                    if (string(station.get("StationId")).equals(string(params.get("StationId"))) && station.get("RegisterCode") != null) {
                        return ok(string(station.get("RegisterCode")));
                    }
                }
                return wrap(400, "该站点暂无注册码", null);
            }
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
                data.put("IdCard", caller.idCard);
                data.put("RealName", caller.name);
                data.put("Remark", "");
                return ok(data);
            }
            case "User/VerificationAvailable":
            case "User/VerificationAvailableBySmart": {
                Map<String, Object> data = new LinkedHashMap<>();
                String asking = caller.tenantRequests.isEmpty() ? null : caller.tenantRequests.keySet().iterator().next();
                data.put("BalanceType", asking != null ? 102 : caller.balanceType);
                data.put("AuthorizedTenantId", asking != null ? Long.parseLong(asking) : 0);
                data.put("MessageTip", asking != null || caller.balanceType == 1 ? ""
                        : caller.balanceType == 2 ? "您的账户余额为" + caller.funds + "元，不足以继续派件，请充值后使用" : "您的账号已停用，请联系客服");
                data.put("StationId", caller.stationId);
                data.put("SendOrderValidLevel", 1);
                data.put("CanShelfDeliver", false);
                return ok(data);
            }
            case "V2/SendOrder/CourierReportHome":
                return ok(reportHome(caller));
            case "User/GetCourierConfig": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("IsOpenArrivalInfo", caller.openArrivalInfo);
                data.put("IsOpenOnlyExpressOut", caller.openOnlyExpressOut);
                return ok(data);
            }
            case "CourierUser/CourierWalletTradeInfo": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("AccountMoney", caller.funds);
                data.put("RechargeMoney", caller.funds);
                data.put("ProfitMoney", wallet(caller).income);
                data.put("ShortMessagePrice", "0.00");
                return ok(data);
            }
            case "BasicInfo/GetWarningBalance":
                return ok(warningBalance);
            case "APP/GetCourierVersion":
                return ok(new LinkedHashMap<String, Object>());
            case "APP/GetSystemMsgAndAnnounceList":
                return messages(params);
            case "APP/GetAnnouncementList":
            case "APP/GetCourierAppAdverList":
            case "APP/GetCouponList":
            case "BasicInfo/GetIconList":
            case "BasicInfo/GetExpressCompany":
                return ok(new ArrayList<>(published.getOrDefault(path, Collections.emptyList())));
            case "Letter/LetterLoginValid": // a set letterRefusal is the server's refusal message
                return ok(caller.letterRefusal == null ? result(true, "") : result(false, caller.letterRefusal));
            case "CourierUser/IsDelivery":
                return ok(result(true, ""));
            case "V2/SendOrder/IsAllowUseIOT":
                return ok(result(false, ""));
            case "CourierUser/CourierSmartLogin":
            case "CourierUser/LoginOnlyScanCode":
                return lockerLogin(params, caller);
            case "User/GetAuthorizedAccountTenantDetail":
            case "User/ConfirmAuthorizedToOtherTenant":
                return tenantAuthorization(path, params, caller);
            case "V2/SendOrder/GetDeskBoxListAndBoxLocked":
            case "V2/SendOrder/GetNextMultiDesk":
                return deskCells(path, params);
            case "V2/SendOrder/BatchExpressInUnLockCell":
            case "V2/SendOrder/BatchExpressGenerateOrder":
            case "V2/SendOrder/ValidMobile":
                return batchDelivery(path, params, caller);
            case "V2/SendOrder/InterceptSearch":
            case "V2/SendOrder/EditInterceptType":
                return intercepts(path, params, caller);
            case "SendOrder/CourierEnter":
                return courierEnter(params, caller);
            case "CourierTeam/QueryTeamInfo":
            case "CourierTeam/QueryTeamCouriers":
            case "CourierTeam/GetTeamInfo":
            case "CourierTeam/InvitedCourier":
            case "CourierTeam/ConfirmInvitation":
            case "CourierTeam/RemoveTeamCourier":
            case "CourierTeam/BuildCourierTeam":
            case "CourierTeam/BindTeamExpress":
            case "CourierTeam/DisBandCourierTeam":
            case "CourierTeam/SetTeamStatus":
            case "CourierTeam/SetHandleOtherPackages":
                return teams(path, params, caller);
            case "BasicInfo/GetProvinceList": // the regions of the team form
                return ok(new ArrayList<>(provinces));
            case "SmartBox/FollowDevice":
            case "SmartBox/GetSingleSmartBox":
            case "CourierUser/GetBoxInfoList":
            case "LeaseOrder/SubmitLeaseOrder":
            case "LeaseOrder/CancelOrder":
                return leaseBoxes(path, params, caller);
            case "V2/SendOrder/GetOnlyOutTypeList":
                return ok(new ArrayList<>(published.getOrDefault(path, Collections.emptyList())));
            case "V2/SendOrder/EditOnlyOutType": { // the door-to-door sign-off types: type 1 adds Name, 2 renames Id, 3 deletes Id
                List<Object> types = published.computeIfAbsent("V2/SendOrder/GetOnlyOutTypeList", key -> Collections.synchronizedList(new ArrayList<>()));
                String type = string(params.get("type"));
                if ("1".equals(type)) {
                    Map<String, Object> added = new LinkedHashMap<>();
                    added.put("Id", String.valueOf(ids.incrementAndGet()));
                    added.put("Name", string(params.get("Name")));
                    added.put("Value", added.get("Id"));
                    types.add(added);
                    return ok(result(true, "添加成功"));
                }
                synchronized (types) {
                    for (Object each : types) {
                        Map<String, Object> signType = (Map<String, Object>) each;
                        if (string(signType.get("Id")).equals(string(params.get("Id")))) {
                            if ("3".equals(type)) {
                                types.remove(each);
                            } else {
                                signType.put("Name", string(params.get("Name")));
                            }
                            return ok(result(true, "操作成功"));
                        }
                    }
                }
                return wrap(400, "签收类型不存在", null);
            }
            case "SendOrder/QueryExpressCompanyByExpressNoV2":
                return waybillCompany(params);
            case "Station/QrcodeGetStationInfo":
            case "Station/GetStationFeeApply":
            case "Station/GetStationSendFeeNewList":
            case "Station/StationSendFeeApplyInfo":
            case "Station/SubmitSendFeeApply":
            case "Station/ExpressSelectedOrderList":
                return stations(path, params, caller);
            case "V2/Arrival/GetArrivalList":
            case "V2/Arrival/GetArrivalExpressList":
            case "V2/Arrival/QueryArrivalExpress":
            case "V2/Arrival/DeleteArrivalExpress":
            case "Station/EditArrival":
                return workCodes(path, params, caller);
            case "NewPostOrder/CourierStationList":
            case "NewPostOrder/CourierWaitCollectOrderListByStation":
            case "NewPostOrder/CourierOrderList":
            case "NewPostOrder/CourierOrderDetail":
            case "NewPostOrder/EditPostOrder":
            case "NewPostOrder/UploadCheckPackagePhotos":
            case "PostOrder/CourierRefuseAccept":
            case "RealName/GetAuthenticateUser":
                return collect(path, params);
            case "User/ChangePassword":
            case "V2/User/EditUser":
            case "CourierUser/QueryCourierExpressCompany":
            case "CourierUser/AddDispatchCourierExpressCompany":
            case "CourierUser/RemoveDispatchCourierExpressCompany":
            case "User/ListAuthorizedTenantData":
            case "User/GetAuthorizedTenantDetail":
            case "User/DisableAuthorizeTenant":
            case "User/DeleteAuthorizeTenantData":
            case "User/EditIsOpenArrivalInfo":
            case "User/EditIsOpenOnlyExpressOut":
            case "APP/GetCourierAppVersionList":
            case "APP/UploadSuggest":
            case "APP/GetAgreementUrl":
                return account(path, params, caller);
            case "V2/SendOrder/CourierOrder":
            case "V2/SendOrder/CourierSendOrderDetail":
            case "V2/SendOrder/SendSmsNew":
            case "V2/SendOrder/SendSms":
            case "V2/SendOrder/RepeatExpressIn":
            case "V2/SendOrder/OnlyOpenBoxNew":
                return sendOrders(path, params, caller);
            case "V2/SendOrder/GetInterceptTypeList":
                return ok(new ArrayList<>(published.getOrDefault(path, Collections.emptyList())));
            case "V2/SendOrder/CourierSearch":
            case "PostOrder/CourierSearchOrder":
                return searchOrders(path, params, caller);
            case "APP/UpdateSystemStatus":
            case "APP/UpdateAnnouncementStatus":
                return markRead(path, params);
            case "DeviceCenter/GetVideoLocalRecords": { // a camera's local recordings (PageData maps with DeviceId), published by a test; a fresh video-cloud token
                List<Object> pageData = new ArrayList<>();
                for (Object item : published.getOrDefault(path, Collections.emptyList())) {
                    Map<?, ?> recording = (Map<?, ?>) item;
                    if (string(recording.get("DeviceId")).equals(string(params.get("DeviceId")))
                            && string(recording.get("channelID")).equals(string(params.get("ChannelId")))) {
                        pageData.add(recording);
                    }
                }
                Map<String, Object> records = new LinkedHashMap<>();
                records.put("currentPage", 1);
                records.put("pageData", pageData);
                records.put("pageSize", pageData.size());
                records.put("totalPage", 1);
                records.put("totalRows", pageData.size());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("GetlechangeTokenInfo", java.util.Collections.singletonMap("token", UUID.randomUUID().toString()));
                data.put("VideoLocalRecordInfo", records);
                data.put("DaHuaVideoTimeSecond", videoClipSeconds);
                return ok(data);
            }
            case "V2/SendOrder/CourierMsgResendList": { // the pickup SMS of the caller's orders (those with a MsgStatus), by MsgSendStatus and Keyword, pages of 10
                List<Object> found = new ArrayList<>();
                String state = string(params.getOrDefault("MsgSendStatus", "-1"));
                String keyword = string(params.get("Keyword"));
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if (caller.accountId.equals(string(order.get("AccountId"))) && order.containsKey("MsgStatus")
                                && ("-1".equals(state) || state.equals(string(order.get("MsgStatus"))))
                                && (string(order.get("ExpressNo")).contains(keyword) || string(order.get("ReceiverMobile")).contains(keyword))) {
                            found.add(order);
                        }
                    }
                }
                int from = Math.min(found.size(), (Integer.parseInt(string(params.getOrDefault("Page", "1"))) - 1) * 10);
                List<Object> page = new ArrayList<>();
                for (Object order : found.subList(from, Math.min(found.size(), from + 10))) {
                    Map<String, Object> bean = new LinkedHashMap<>((Map<String, Object>) order);
                    bean.remove("Status");
                    bean.put("TotalCount", found.size());
                    page.add(bean);
                }
                return ok(page);
            }
            case "SendOrder/GetLoopLog": { // the delivery records (DelayBean maps) kept on the caller's order under "LoopLog"
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if (caller.accountId.equals(string(order.get("AccountId"))) && string(order.get("SendOrderId")).equals(string(params.get("SendOrderId")))) {
                            return ok(order.getOrDefault("LoopLog", new ArrayList<>()));
                        }
                    }
                }
                return wrap(400, "订单不存在", null);
            }
            case "V2/Package/GetPackageScopes":
            case "V2/Package/PayForPackage":
            case "V2/Package/QueryPackage":
            case "V2/Package/QueryPackageCount":
            case "V2/Package/GetStationPackage":
                return mealPackages(path, params, caller);
            case "LeaseOrder/GetLeaseOrderList":
            case "LeaseOrder/GetSingleOrder":
            case "LeaseOrder/GoPayment":
                return leaseOrders(path, params, caller);
            case "V2/SmartBox/GetSmartBoxCellDetail":
            case "V2/SmartBox/GetCellPackageDetail":
            case "V2/SendOrder/GetCellPrice":
                return lockerCells(path, params, caller);
            case "V2/SendOrder/CourierSearchV2":
            case "V2/SendOrder/CourierRecover":
            case "V2/SendOrder/CourierOut":
            case "V2/SendOrder/ExitSend":
                return lockerOrders(path, params, caller);
            case "User/WalletTradeHistory":
            case "User/WalletTradeMoney":
            case "V2/User/PayWayList":
            case "V2/User/RechargeTypeCoupon":
            case "CourierUser/MyCoupon":
            case "V2/CourierUser/CourierGetMoney":
            case "V2/User/CreateRechargeOrder":
            case "V2/User/RechargeOrderAliAppPayParameter":
            case "V2/User/CourierRechargeOrderWxAppPayParameter":
            case "V2/User/RechargeOrderFYParameter":
            case "V2/User/GetWithdrawConfig":
            case "V2/User/WithdrawMoneyForFY":
            case "CourierUser/AccountRecharge":
            case "CourierUser/AccountBinding":
            case "V2/SendOrder/CourierReport":
            case "V2/CourierUser/CourierSendReport":
                return money(path, params, caller);
            case "V2/SendOrder/GetGridInfo":
            case "V2/SendOrder/GetGridInfoForWx":
            case "SendOrder/GetSendExpressCompany":
            case "V2/SendOrder/SendOrder":
            case "V2/SendOrder/ConfirmSend":
            case "V2/SendOrder/CancelSend":
                return v4Locker(path, params, caller);
            case "V2/SendOrder/SearchOrder": { // the receiver's parcels waiting in this locker, to merge with
                List<Object> found = new ArrayList<>();
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if ("Waiting".equals(order.get("Status")) && caller.accountId.equals(string(order.get("AccountId")))
                                && string(order.get("SmartBoxSn")).equals(string(params.get("SmartBoxSn")))
                                && string(order.get("ReceiverMobile")).equals(string(params.get("Mobile")))) {
                            Map<String, Object> bean = new LinkedHashMap<>();
                            bean.put("BoxOrderId", order.get("SendOrderId"));
                            bean.put("SmartBoxSn", order.get("SmartBoxSn"));
                            bean.put("NewCellName", order.get("CellName"));
                            bean.put("ExpressId", string(order.get("ExpressId")));
                            bean.put("CellId", string(order.get("CellId")));
                            bean.put("SubsidiaryCode", string(order.get("DeskNo")));
                            bean.put("SubsidiaryBoxCode", string(order.get("DeskBoxNo")));
                            found.add(bean);
                        }
                    }
                }
                return ok(found);
            }
            case "V2/SendOrder/Status": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("IsArrive", false);
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if (string(order.get("ExpressNo")).equals(string(params.get("ExpressNo")))
                                && ("Waiting".equals(order.get("Status")) || "Overdue".equals(order.get("Status")))) {
                            data.put("IsArrive", true);
                        }
                    }
                }
                return ok(data);
            }
            case "Station/OpenSmartShelf": // lights the scanned shelf slot
                return ok(result(true, "点亮成功"));
            case "V2/SendOrder/OnlyOpenBox":
            case "V2/SendOrder/AppendOrder":
            case "V2/SendOrder/AppendCancel":
            case "V2/SendOrder/SetBadStatus":
            case "V2/SendOrder/UpdateOutMobile":
            case "V2/SendOrder/UpdateExpressId":
            case "V2/SmartBox/GetCellPackageDetailNew":
                return cellOrders(path, params, caller);
            case "User/CreateRechargeOrder": // the old recharge screen's paths: the same orders as V2
            case "User/RechargeOrderAliAppPayParameter":
            case "User/CourierRechargeOrderWxAppPayParameter":
                return money("V2/" + path, params, caller);
            case "CourierUser/GetRechargeTypeCoupon":
                return money("V2/User/RechargeTypeCoupon", params, caller);
            case "CourierUser/CourierGetMoney":
                return money("V2/CourierUser/CourierGetMoney", params, caller);
            case "V2/SendOrder/ExpressIn": { // a parcel put on a shelf: waiting for its receiver
                Map<String, Object> order = new LinkedHashMap<>(params);
                order.put("AccountId", caller.accountId);
                order.put("Status", "Waiting");
                order.put("SendOrderId", String.valueOf(ids.incrementAndGet()));
                order.put("ExpressInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(order);
                return ok(result(true, "入库成功"));
            }
            case "User/WithdrawalRecordList": // the caller's withdrawals (OrderId, Amount, CreateTime, OrderStatus, ...), pages of 10
            case "User/GetWithdrawalRecordDetail":
                return withdrawalRecords(path, params, caller);
            case "PactOrder/GetSinglePactSmartBox": // a locker's free cells and booking slots to reserve
            case "PactOrder/SubmitPactOrder":
            case "PactOrder/GetSinglePactOrder":
            case "PactOrder/ConfirmPack":
            case "PactOrder/CancelPactOrder":
                return pactOrders(path, params, caller);
            case "BasicInfo/GetQiniuToken": // a Qiniu upload token; the app uploads to SubFolder + "/" + FileKey, seen at FilePath
                return qiniuToken(params);
            case "User/UploadHeadImg": { // the uploaded photo becomes the caller's avatar
                caller.headImg = string(params.get("HeadImg"));
                Map<String, Object> data = result(true, "头像修改成功");
                data.put("HeadImgUrl", caller.headImg);
                return ok(data);
            }
            case "WechatPostOrder/GetGridInfo": { // a v3 locker: its free cells and my overdue parcels in it, pages of 10
                int[] free = lockerFreeCells.getOrDefault(string(params.get("SmartBoxSn")), new int[5]);
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("DeviceSn", string(params.get("SmartBoxSn")));
                device.put("SmallNum", free[1]);
                device.put("MiddleNum", free[2]);
                device.put("LargeNum", free[3]);
                List<Object> overdue = new ArrayList<>();
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if ("Overdue".equals(order.get("Status")) && caller.accountId.equals(string(order.get("AccountId")))
                                && string(params.get("SmartBoxSn")).equals(string(order.get("SmartBoxSn")))) {
                            Map<String, Object> bean = orderView(order);
                            bean.put("Status", 2); // DispatchOrderBean's Status: 2 overdue
                            overdue.add(bean);
                        }
                    }
                }
                Map<String, Object> data = result(true, "");
                data.put("Device", device);
                data.put("IsOverdue", !overdue.isEmpty());
                data.put("Count", overdue.size());
                data.put("OverdueList", page(overdue, params));
                return ok(data);
            }
            case "User/tcface/imageRecognition": // ID photo and name sent for review
            case "User/tcface/uploadInfo":
                if (string(params.get("RealName")).isEmpty() || string(params.get("IdCard")).isEmpty()) {
                    return ok(result(false, "请输入姓名和身份证号"));
                }
                caller.name = string(params.get("RealName"));
                caller.idCard = string(params.get("IdCard"));
                caller.accountStatus = "3"; // under review
                return ok(result(true, "，请等待审核"));
            case "User/tcface/result": // the face check's outcome (the Tencent SDK, or the Alipay app's return)
            case "User/alipayface/faceRecognition": {
                boolean passed = "true".equals(string(params.get("IsCertifacationSuccess")));
                caller.accountStatus = passed ? "1" : "4";
                return ok(result(passed, passed ? "认证成功" : "认证失败"));
            }
            case "AlipayOfflinelabor/GetProjectAndJob": { // where the Alipay app verifies this courier
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("AliProjectId", "P" + caller.tenantId);
                data.put("JobId", "J" + caller.accountId);
                data.put("JobName", caller.tenantName + "快递员");
                data.put("RegisterUrl", "alipays://platformapi/startapp?appId=20000067&projectId=P" + caller.tenantId + "&jobId=J" + caller.accountId);
                return ok(data);
            }
            case "WechatPostOrder/GetNoFinsihOrder": { // my parcels still in a v3 locker whose number or phone holds Key (the older overdue screen), pages of 10
                List<Object> waiting = new ArrayList<>();
                List<Object> overdue = new ArrayList<>();
                String key = string(params.get("Key"));
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if (caller.accountId.equals(string(order.get("AccountId"))) && string(params.get("SmartBoxSn")).equals(string(order.get("SmartBoxSn")))
                                && (string(order.get("ExpressNo")).contains(key) || string(order.get("ReceiverMobile")).contains(key))) {
                            if ("Waiting".equals(order.get("Status")) || "Overdue".equals(order.get("Status"))) {
                                Map<String, Object> bean = orderView(order);
                                bean.put("Status", "Overdue".equals(order.get("Status")) ? 2 : 1);
                                ("Overdue".equals(order.get("Status")) ? overdue : waiting).add(bean);
                            }
                        }
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("Count", waiting.size());
                data.put("WaitList", page(waiting, params));
                data.put("OverdueList", page(overdue, params));
                return ok(data);
            }
            case "V2/SendOrder/GetZhunPeiDaOssAuthToken": // STS credentials for one sign-off photo: see ossToken
                return ossToken(params, caller);
            default:
                return wrap(404, "接口未实现: " + path, null);
        }
    }

    // ---------------------------------------------------------------- Aliyun OSS uploads (the door-to-door sign-off photos)

    /** Security tokens handed out by GetZhunPeiDaOssAuthToken, with the account each was issued to. */
    private final Map<String, String> ossTokens = new ConcurrentHashMap<>();

    /** STS credentials for the sign-off bucket, the folder of the express company, the callback the upload makes and its variables (from the request). */
    private String ossToken(Map<String, Object> params, Account caller) {
        if (caller == null) {
            return wrap(401, "请先登录", null);
        }
        String token = UUID.randomUUID().toString();
        ossTokens.put(token, caller.accountId);
        Map<String, Object> oss = new LinkedHashMap<>();
        oss.put("accessKeyId", "STS." + caller.accountId);
        oss.put("accessKeySecret", UUID.randomUUID().toString());
        oss.put("securityToken", token);
        oss.put("bucketName", "zhunpeida");
        oss.put("endPoint", "https://oss.example"); // the app sends it to this server when the server setting is set
        oss.put("filePath", "sign/" + string(params.get("ExpressId")) + "/");
        oss.put("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)));
        Map<String, Object> vars = new LinkedHashMap<>();
        vars.put("x:company", string(params.get("ExpressId")));
        vars.put("x:sheetNo", string(params.get("BillCode")));
        vars.put("x:photoType", string(params.get("PhotoType")));
        vars.put("x:userId", caller.accountId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ossInfo", oss);
        data.put("callback", Collections.singletonMap("callbackUrl", getUrl() + "/V2/SendOrder/ZhunPeiDaOssCallback"));
        data.put("callbackVar", vars);
        return ok(data);
    }

    /**
     * The OSS PutObject (PUT /bucket/key, path style at an IP endpoint) signed with a security token this server issued:
     * stores the bytes under "bucket/key" (files) and answers 200 with the ETag (MD5); an upload naming a callback gets
     * the callback's answer as body ({"code":200}: the photo is on file). Recorded under "PUT bucket/key" with the
     * callback variables (x-oss-callback-var). An unknown token gets 403 InvalidAccessKeyId.
     */
    private void ossPut(HttpExchange exchange, String path) throws IOException {
        byte[] data = exchange.getRequestBody().readAllBytes();
        String encodedVars = exchange.getRequestHeaders().getFirst("x-oss-callback-var");
        Map<String, Object> vars = new LinkedHashMap<>();
        if (encodedVars != null) {
            vars.putAll(gson.fromJson(new String(Base64.getDecoder().decode(encodedVars), StandardCharsets.UTF_8), Map.class));
        }
        records.add(new Record("PUT " + path, exchange.getRequestHeaders().getFirst("Authorization"), vars));
        byte[] body = new byte[0];
        int status = 200;
        // Aliyun OSS also checks the Authorization header's signature against the secret of the
        // access key. This stub checks only that x-oss-security-token is a token ossToken issued,
        // and it ignores the signature and the access key id.
        if (!ossTokens.containsKey(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")))) {
            status = 403;
            body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code><Message>The security token you provided is invalid.</Message></Error>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        } else {
            files.put(path, data);
            exchange.getResponseHeaders().set("ETag", "\"" + md5Hex(data) + "\"");
            // With x-oss-callback set, OSS posts to the callback URL and hands the client that
            // server's reply, failing the upload if the callback fails. This stub calls no URL and
            // always returns the same success body once the token is accepted.
            if (exchange.getRequestHeaders().getFirst("x-oss-callback") != null) {
                body = "{\"code\":200,\"msg\":\"操作成功\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- Qiniu uploads

    private static final String QINIU_BUCKET = "courier";
    private final byte[] qiniuSecret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    /** Set by a test: every Qiniu upload is refused with this error (a failing upload host); null = uploads work. */
    public volatile String uploadRefusal;

    /** An upload token "AccessKey:sign:policy" (the policy names the bucket and a deadline an hour on), signed with this server's secret. */
    private String qiniuToken(Map<String, Object> params) {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", QINIU_BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        String token = "stub:" + qiniuSign(encoded) + ":" + encoded;
        String folder = "upload/" + string(params.get("Type"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("BucketName", QINIU_BUCKET);
        data.put("SubFolder", folder);
        data.put("FilePath", getUrl() + "/" + folder + "/" + string(params.get("FileKey")));
        data.put("QNToken", token);
        data.put("UploadToken", token);
        return ok(data);
    }

    private String qiniuSign(String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(qiniuSecret, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Qiniu form upload (multipart POST to the host's root with fields token, key, file): a valid token stores the
     * file under its key, served back at getUrl() + "/" + key (files), and answers {"key","hash"} (hash: the Qiniu etag);
     * recorded under path "" without the file.
     */
    private void qiniuUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1); // bytes kept one to one
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                fields.put(name.group(1), part.substring(head + 4, part.length() - 2)); // a part's data ends with CRLF
            }
        }
        byte[] file = string(fields.remove("file")).getBytes(StandardCharsets.ISO_8859_1);
        records.add(new Record("", null, fields));
        String[] token = string(fields.get("token")).split(":");
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (uploadRefusal != null) {
            status = 503;
            answer.put("error", uploadRefusal);
        } else if (token.length != 3 || !qiniuSign(token[2]).equals(token[1])) {
            status = 401;
            answer.put("error", "bad token");
        } else if (JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            status = 401;
            answer.put("error", "expired token");
        } else {
            String hash = qiniuEtag(file);
            String key = fields.containsKey("key") ? string(fields.get("key")) : hash;
            files.put(key, file);
            answer.put("key", key);
            answer.put("hash", hash);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Qiniu's etag: URL-safe Base64 of 0x16 + SHA-1 of the data (one 4 MB block) or 0x96 + SHA-1 of the blocks' SHA-1s. */
    private static String qiniuEtag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int from = 0; from < Math.max(1, data.length); from += block) {
                java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
                sha1.update(data, from, Math.min(block, data.length - from));
                sums.write(sha1.digest());
            }
            boolean one = data.length <= block;
            byte[] sum = one ? sums.toByteArray() : java.security.MessageDigest.getInstance("SHA-1").digest(sums.toByteArray());
            ByteArrayOutputStream etag = new ByteArrayOutputStream();
            etag.write(one ? 0x16 : 0x96);
            etag.write(sum);
            return Base64.getUrlEncoder().encodeToString(etag.toByteArray());
        } catch (java.security.NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lockers to lease, set by a test: maps of SmartBox fields (DeviceGroupId, DeviceGroupSN, StationName, Longitude,
     *  Latitude ...) and of BoxDetailBean fields (StationArea, free cells OversizeGrid, LargeGrid, MediumGrid, SmallGrid,
     *  lease periods Data [{Time hours, StartTime, EndTime, OversizeFee, LargeFee, MediumFee, SmallFee}]). */
    public final List<Map<String, Object>> smartBoxes = Collections.synchronizedList(new ArrayList<>());

    /** Lockers by search text and distance from the posted place (metres), the caller's often used ones (those it delivered
     *  into) or followed ones; IsFollow for the caller; 10 a page. */
    private String smartBoxList(String path, Map<String, Object> params, Account caller) {
        List<Map<String, Object>> found = new ArrayList<>();
        String key = string(params.getOrDefault("SearchKey", ""));
        for (Map<String, Object> box : new ArrayList<>(smartBoxes)) {
            String sn = string(box.get("DeviceGroupSN"));
            boolean often = false;
            synchronized (orders) {
                for (Map<String, Object> order : orders) {
                    often |= caller != null && caller.accountId.equals(string(order.get("AccountId"))) && sn.equals(string(order.get("SmartBoxSn")));
                }
            }
            if (path.endsWith("SearchSmartBoxList") ? string(box.get("StationName")).contains(key) || string(box.get("DetailAddress")).contains(key)
                    : path.endsWith("GetOftenSmartBox") ? often : caller.follows.contains(sn)) {
                Map<String, Object> bean = new LinkedHashMap<>(box);
                bean.put("IsFollow", caller != null && caller.follows.contains(sn));
                if (box.get("Latitude") != null && params.get("Latitude") != null) { // equirectangular distance
                    double lat1 = Math.toRadians(Double.parseDouble(string(params.get("Latitude"))));
                    double lat2 = Math.toRadians(Double.parseDouble(string(box.get("Latitude"))));
                    double dLon = Math.toRadians(Double.parseDouble(string(box.get("Longitude"))) - Double.parseDouble(string(params.get("Longitude"))));
                    bean.put("Distance", Math.round(6371000 * Math.hypot(dLon * Math.cos((lat1 + lat2) / 2), lat2 - lat1)));
                }
                found.add(bean);
            }
        }
        found.sort(java.util.Comparator.comparingDouble(bean -> Double.parseDouble(string(bean.getOrDefault("Distance", 0)))));
        return ok(page(found, params));
    }

    /** Following a locker, its cells and lease periods, leasing cells (a lease of Type 1 holding them) and cancelling. */
    @SuppressWarnings("unchecked")
    private String leaseBoxes(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("FollowDevice")) {
            String sn = string(params.get("DeviceGroupSN"));
            caller.follows.remove(sn);
            if ("true".equals(string(params.get("IsFollow")))) {
                caller.follows.add(sn);
            }
            return ok(result(true, caller.follows.contains(sn) ? "关注成功" : "已取消关注"));
        }
        if (path.endsWith("CancelOrder")) {
            params.put("DeviceGroupId", "");
            for (Map<String, Object> box : new ArrayList<>(smartBoxes)) {
                if (string(box.get("DeviceGroupSN")).equals(string(params.get("DeviceGroupSN")))) {
                    params.put("DeviceGroupId", string(box.get("DeviceGroupId")));
                }
            }
        }
        Map<String, Object> box = null;
        for (Map<String, Object> each : new ArrayList<>(smartBoxes)) {
            if (string(each.get("DeviceGroupId")).equals(string(params.get("DeviceGroupId")))) {
                box = each;
            }
        }
        if (box == null) {
            return wrap(400, "柜子不存在", null);
        }
        if (path.endsWith("GetSingleSmartBox")) {
            Map<String, Object> data = result(true, "");
            data.putAll(box);
            return ok(data);
        }
        if (path.endsWith("GetBoxInfoList")) { // the cells of the locker (lockers, by its DeviceGroupSN) to pick: 1 = holds a parcel
            List<Object> cells = new ArrayList<>();
            Map<String, Object> locker = lockers.getOrDefault(string(box.get("DeviceGroupSN")), new LinkedHashMap<>());
            for (Object desk : (List<Object>) locker.getOrDefault("CellDetail", new ArrayList<>())) {
                for (String group : new String[]{"BoxCellOne", "BoxCellTwo", "BoxCellThree", "BoxCellFour"}) {
                    for (Object item : (List<Object>) ((Map<String, Object>) desk).getOrDefault(group, new ArrayList<>())) {
                        Map<String, Object> cell = (Map<String, Object>) item;
                        boolean used = false;
                        synchronized (orders) {
                            for (Map<String, Object> order : orders) {
                                used |= !"Out".equals(order.get("Status")) && string(order.get("CellId")).equals(string(cell.get("CellId")));
                            }
                        }
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("SmartBoxId", string(cell.get("CellId")));
                        bean.put("CellSN", string(cell.get("CellSN")));
                        bean.put("CellType", Double.valueOf(string(cell.getOrDefault("CellTypeId", 0))).intValue());
                        bean.put("SubsidiaryCode", string(cell.get("SubsidiaryCode")));
                        bean.put("SubsidiaryBoxCode", string(cell.get("SubsidiaryBoxCode")));
                        bean.put("CellStatus", used ? 1 : 0);
                        cells.add(bean);
                    }
                }
            }
            return ok(cells);
        }
        if (path.endsWith("SubmitLeaseOrder")) {
            return submitPact(box, params, caller, "Time", 1);
        }
        for (Map<String, Object> lease : new ArrayList<>(leases)) {
            if (caller.accountId.equals(string(lease.get("AccountId"))) && string(lease.get("OrderId")).equals(string(params.get("OrderId")))
                    && "1".equals(string(lease.get("OrderStatus")))) {
                lease.put("OrderStatus", 3); // the held cells are free again
                for (String grid : GRIDS) {
                    box.put(grid + "Grid", Integer.parseInt(string(box.get(grid + "Grid"))) + Integer.parseInt(string(lease.get(grid + "GridNumber"))));
                }
                return ok(result(true, "取消成功"));
            }
        }
        return ok(result(false, "订单不存在"));
    }

    /** Stations, set by a test: StationId, TenantId, StationName, Address, ContactName, ContactMobile,
     *  Companies [{ExpressId, ExpressName, SendFee}] (the fee per parcel the station offers). */
    public final List<Map<String, Object>> stations = Collections.synchronizedList(new ArrayList<>());
    /** Dispatch-fee applications: AccountId, StationId, ExpressId, ExpressName, SendFee, State (1 pending, 2 confirmed
     *  by the station, 3 refused, 4 ended), ApplyId. */
    public final List<Map<String, Object>> feeApplies = Collections.synchronizedList(new ArrayList<>());

    /** Stations I deliver to: station by QR, my applications, submit/end one, fee statistics from the orders. */
    private String stations(String path, Map<String, Object> params, Account caller) {
        String stationId = string(params.containsKey("QrcodeStationId") ? params.get("QrcodeStationId") : params.get("StationId"));
        Map<String, Object> station = null;
        for (Map<String, Object> each : new ArrayList<>(stations)) {
            if (string(each.get("StationId")).equals(stationId)) {
                station = each;
            }
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> apply : new ArrayList<>(feeApplies)) {
            if (caller.accountId.equals(string(apply.get("AccountId")))) {
                mine.add(apply);
            }
        }
        switch (path) {
            case "Station/QrcodeGetStationInfo":
                return station == null ? wrap(400, "驿站不存在", null) : ok(station);
            case "Station/GetStationSendFeeNewList":
                return ok(station == null ? new ArrayList<>() : station.get("Companies"));
            case "Station/GetStationFeeApply": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> each : new ArrayList<>(stations)) {
                    List<Object> applies = new ArrayList<>();
                    for (Map<String, Object> apply : mine) {
                        if (apply.get("StationId").equals(each.get("StationId"))) {
                            applies.add(apply);
                        }
                    }
                    if (!applies.isEmpty()) {
                        Map<String, Object> bean = new LinkedHashMap<>(each);
                        bean.put("StationSendFeeApplyInfoList", applies);
                        list.add(bean);
                    }
                }
                return ok(list);
            }
            case "Station/StationSendFeeApplyInfo": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> apply : mine) {
                    if (string(apply.get("StationId")).equals(stationId)) {
                        list.add(apply);
                    }
                }
                return ok(list);
            }
            case "Station/SubmitSendFeeApply": {
                if (station == null) {
                    return ok(result(false, "驿站不存在"));
                }
                Map<String, Object> apply = null;
                for (Map<String, Object> each : mine) {
                    if (string(each.get("ApplyId")).equals(string(params.get("ApplyId")))) {
                        apply = each;
                    }
                }
                if ("true".equals(string(params.get("IsUnLink")))) {
                    if (apply == null) {
                        return ok(result(false, "合作不存在"));
                    }
                    apply.put("State", 4);
                    return ok(result(true, "已解除合作"));
                }
                if (apply == null) {
                    apply = new LinkedHashMap<>();
                    apply.put("AccountId", caller.accountId);
                    apply.put("StationId", stationId);
                    apply.put("ApplyId", ids.incrementAndGet());
                    apply.put("ExpressId", string(params.get("ExpressId")));
                    for (Object company : (List<?>) station.getOrDefault("Companies", new ArrayList<>())) {
                        if (string(((Map<?, ?>) company).get("ExpressId")).equals(string(params.get("ExpressId")))) {
                            apply.put("ExpressName", ((Map<?, ?>) company).get("ExpressName"));
                        }
                    }
                    feeApplies.add(apply);
                }
                apply.put("SendFee", Double.parseDouble(string(params.get("SendFee"))));
                apply.put("State", 1);
                return ok(result(true, "提交成功,等待驿站确认"));
            }
            default: { // Station/ExpressSelectedOrderList: my orders entered (InDate yyyy-MM-dd) in the range, per station and company
                String express = string(params.get("ExpressId"));
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        String day = string(order.get("InDate"));
                        if (!caller.accountId.equals(string(order.get("AccountId")))
                                || day.compareTo(string(params.get("StartTime"))) < 0 || day.compareTo(string(params.get("EndTime"))) > 0
                                || !("0".equals(stationId) || stationId.equals(string(order.get("StationId"))))
                                || !("0".equals(express) || express.equals(string(order.get("ExpressCompanyId"))))) {
                            continue;
                        }
                        String key = order.get("StationId") + "/" + order.get("ExpressCompanyId");
                        Map<String, Object> row = rows.get(key);
                        if (row == null) {
                            row = new LinkedHashMap<>();
                            row.put("StationId", string(order.get("StationId")));
                            row.put("ExpressId", Long.parseLong(string(order.get("ExpressCompanyId"))));
                            row.put("ExpressName", string(order.get("ExpressCompanyName")));
                            long fee = 0;
                            for (Map<String, Object> apply : mine) {
                                if (Integer.valueOf(2).equals(apply.get("State")) && string(apply.get("StationId")).equals(row.get("StationId"))
                                        && string(apply.get("ExpressId")).equals(string(order.get("ExpressCompanyId")))) {
                                    fee = Math.round(((Number) apply.get("SendFee")).doubleValue() * 100);
                                }
                            }
                            for (Map<String, Object> each : new ArrayList<>(stations)) {
                                if (string(each.get("StationId")).equals(row.get("StationId"))) {
                                    row.put("StationName", each.get("StationName"));
                                }
                            }
                            row.put("SendFee", fee);
                            row.put("InCount", 0L);
                            row.put("OutCount", 0L);
                            row.put("SumFee", 0L);
                            rows.put(key, row);
                        }
                        row.put("InCount", (Long) row.get("InCount") + 1);
                        if ("Out".equals(string(order.get("Status")))) {
                            row.put("OutCount", (Long) row.get("OutCount") + 1);
                            row.put("SumFee", (Long) row.get("SumFee") + (Long) row.get("SendFee"));
                        }
                    }
                }
                return ok(new ArrayList<>(rows.values()));
            }
        }
    }

    /** The company of a waybill (door-to-door sign-off): from the order with that ExpressNo; unknown numbers name no company. */
    private String waybillCompany(Map<String, Object> params) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ExpressNo", string(params.get("ExpressNo")));
        data.put("ExpressCompanyIds", new ArrayList<>());
        data.put("ExpressCompanyNames", new ArrayList<>());
        data.put("IsExpressIn", "false");
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (string(order.get("ExpressNo")).equals(string(params.get("ExpressNo")))) {
                    data.put("ExpressCompanyIds", Collections.singletonList(Integer.parseInt(string(order.get("ExpressCompanyId")))));
                    data.put("ExpressCompanyNames", Collections.singletonList(string(order.get("ExpressCompanyName"))));
                    data.put("ReceiverMobile", string(order.get("ReceiverMobile")));
                    data.put("IsExpressIn", String.valueOf("Waiting".equals(order.get("Status")) || "Overdue".equals(order.get("Status"))));
                }
            }
        }
        return ok(data);
    }

    /** Delivery teams, set by a test: TeamId, TeamName, TeamLeaderId, TeamLeaderName, TeamLeaderMobile, IsActive,
     *  Couriers [{CourierId, CourierMobile, CourierName, IsAdmin, Status}] (Status 0 invited, 1 member, 2 refused, 5 removed). */
    public final List<Map<String, Object>> teams = Collections.synchronizedList(new ArrayList<>());

    /** The regions the server knows (BasicInfo/GetProvinceList), set by a test: Id, Name, City [{Id, ProvinceId, Name, Area [{Id, CityId, Name}]}]. */
    public final List<Map<String, Object>> provinces = Collections.synchronizedList(new ArrayList<>());

    /** A courier of a team as the team lists show it (Status 0 invited, 1 joined). */
    private static Map<String, Object> teamCourier(Account account, boolean admin, int status) {
        Map<String, Object> courier = new LinkedHashMap<>();
        courier.put("CourierId", account.accountId);
        courier.put("CourierMobile", account.phone);
        courier.put("CourierName", account.name);
        courier.put("IsAdmin", admin);
        courier.put("Status", status);
        return courier;
    }

    /** Teams: building one (its builder leads it; IsActive 0 until a courier joins, 3 stopped), my team, its
     *  couriers, inviting by phone, answering an invitation, removing a courier, its companies, settings and disbanding. */
    @SuppressWarnings("unchecked")
    private String teams(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("BuildCourierTeam")) {
            Map<String, Object> me = teamCourier(caller, true, 1);
            Map<String, Object> team = new LinkedHashMap<>();
            team.put("TeamId", "T" + ids.incrementAndGet());
            team.put("TenantId", caller.tenantId);
            for (String key : new String[]{"TeamName", "ProvinceId", "CityId", "AreaId", "Remark"}) {
                team.put(key, string(params.get(key)));
            }
            team.put("TeamLeaderId", caller.accountId);
            team.put("TeamLeaderName", string(params.getOrDefault("AccountName", caller.name)));
            team.put("TeamLeaderMobile", string(params.getOrDefault("AccountMobile", caller.phone)));
            team.put("IsActive", 0);
            team.put("CanHandleOtherPackages", 0);
            team.put("ExpressIds", "");
            team.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            team.put("Couriers", new ArrayList<>(List.of(me)));
            teams.add(team);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TeamId", team.get("TeamId"));
            data.put("TenantId", caller.tenantId);
            return ok(data);
        }
        Map<String, Object> team = null;
        Map<String, Object> me = null;
        for (Map<String, Object> each : new ArrayList<>(teams)) {
            for (Map<String, Object> courier : (List<Map<String, Object>>) each.get("Couriers")) {
                boolean mine = caller.accountId.equals(string(courier.get("CourierId")));
                if (params.containsKey("TeamId") ? string(each.get("TeamId")).equals(string(params.get("TeamId")))
                        : mine && Integer.valueOf(1).equals(courier.get("Status"))) {
                    team = each;
                    me = mine ? courier : me;
                }
            }
        }
        if (path.endsWith("QueryTeamInfo")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("HasTeam", team != null);
            data.put("IsTeamLeader", team != null && caller.accountId.equals(string(team.get("TeamLeaderId"))));
            data.put("TeamInfo", team);
            data.put("InBoxOrders", 0);
            data.put("TodaySendOrderCount", 0);
            return ok(data);
        }
        if (team == null) {
            return wrap(400, "团队不存在", null);
        }
        List<Map<String, Object>> couriers = (List<Map<String, Object>>) team.get("Couriers");
        boolean leader = caller.accountId.equals(string(team.get("TeamLeaderId")));
        switch (path) {
            case "CourierTeam/QueryTeamCouriers": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("TeamId", team.get("TeamId"));
                data.put("TeamName", team.get("TeamName"));
                data.put("Couriers", couriers);
                return ok(data);
            }
            case "CourierTeam/GetTeamInfo": {
                Map<String, Object> data = new LinkedHashMap<>(team);
                data.put("Status", me == null ? 0 : me.get("Status"));
                return ok(data);
            }
            case "CourierTeam/InvitedCourier": {
                Account invitee = accounts.get(string(params.get("Mobile")));
                if (!leader) {
                    return ok(result(false, "只有团队管理员可以邀请"));
                }
                if (invitee == null) {
                    return ok(result(false, "该手机号未注册"));
                }
                Map<String, Object> courier = teamCourier(invitee, false, 0);
                couriers.removeIf(each -> invitee.accountId.equals(string(each.get("CourierId"))));
                couriers.add(courier);
                return ok(result(true, "邀请已发送"));
            }
            case "CourierTeam/ConfirmInvitation":
                if (me == null || !Integer.valueOf(0).equals(me.get("Status"))) {
                    return ok(result(false, "没有待处理的邀请"));
                }
                me.put("Status", "false".equals(string(params.get("IsAccepInvitation"))) ? 2 : 1);
                if (Integer.valueOf(1).equals(me.get("Status")) && Integer.valueOf(0).equals(team.get("IsActive"))) {
                    team.put("IsActive", 1); // a team is active once a courier has joined
                }
                return ok(result(true, "操作成功"));
            case "CourierTeam/BindTeamExpress":
            case "CourierTeam/DisBandCourierTeam":
            case "CourierTeam/SetTeamStatus":
            case "CourierTeam/SetHandleOtherPackages":
                if (!leader) {
                    return ok(result(false, "只有团队管理员可以操作"));
                }
                if (path.endsWith("BindTeamExpress")) {
                    team.put("ExpressIds", string(params.get("ExpressIds")));
                } else if (path.endsWith("DisBandCourierTeam")) {
                    teams.remove(team);
                    return ok(result(true, "团队已解散"));
                } else if (path.endsWith("SetTeamStatus")) {
                    team.put("IsActive", "true".equals(string(params.get("IsStop"))) ? 3 : 1);
                } else {
                    team.put("CanHandleOtherPackages", Integer.parseInt(string(params.get("CanHandleOtherPackages"))));
                }
                return ok(result(true, "设置成功"));
            default: // RemoveTeamCourier
                if (!leader) {
                    return ok(result(false, "只有团队管理员可以移除成员"));
                }
                for (Map<String, Object> courier : couriers) {
                    if (string(courier.get("CourierId")).equals(string(params.get("CourierId")))) {
                        courier.put("Status", 5);
                        return ok(result(true, "已移除"));
                    }
                }
                return ok(result(false, "成员不存在"));
        }
    }

    /** Set by a test: express entry is answered ExcuteResult false with this message; null = entries are taken. */
    public volatile String enterRefusal;

    /** Express entry: each item of "Data" becomes an order of the caller with Status "Entered". */
    @SuppressWarnings("unchecked")
    private String courierEnter(Map<String, Object> params, Account caller) {
        Object data = params.get("Data");
        List<Object> items = data instanceof List ? (List<Object>) data : gson.fromJson(string(data), List.class);
        if (items == null || items.isEmpty()) {
            return ok(result(false, "没有可提交的快递"));
        }
        if (enterRefusal != null) {
            return ok(result(false, enterRefusal));
        }
        for (Object item : items) {
            Map<String, Object> order = new LinkedHashMap<>((Map<String, Object>) item);
            order.put("AccountId", caller.accountId);
            order.put("Status", "Entered");
            orders.add(order);
        }
        return ok(result(true, "提交成功"));
    }

    /** Express brands a work code may be set up for: ExpressId, ExpressNameExt, LogoURL, Codes. Set by a test. */
    public final List<Map<String, Object>> workCodeBrands = Collections.synchronizedList(new ArrayList<>());
    /** Work codes: {AccountId, LogoURL, Data{Id, ExpressId, ExpressNameExt, Status, the code values}}; 1 = approved. */
    public final List<Map<String, Object>> workCodes = Collections.synchronizedList(new ArrayList<>());

    /** Work codes: list, brands, detail, delete, and EditArrival adding (pending review, Status 3) or updating. */
    @SuppressWarnings("unchecked")
    private String workCodes(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("GetArrivalExpressList")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ExpressInfos", new ArrayList<>(workCodeBrands));
            data.put("ServicePhone", "");
            return ok(data);
        }
        String id = string(params.get("Id"));
        List<Object> mine = new ArrayList<>();
        Map<String, Object> found = null;
        synchronized (workCodes) {
            for (Map<String, Object> code : workCodes) {
                if (caller.accountId.equals(string(code.get("AccountId")))) {
                    mine.add(code);
                    if (string(((Map<String, Object>) code.get("Data")).get("Id")).equals(id)) {
                        found = code;
                    }
                }
            }
        }
        if (path.endsWith("GetArrivalList")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Data", mine);
            data.put("ServicePhone", "");
            return ok(data);
        }
        if (path.endsWith("DeleteArrivalExpress")) {
            return ok(result(found != null && workCodes.remove(found), found != null ? "删除成功" : "工号不存在"));
        }
        if (path.endsWith("QueryArrivalExpress")) {
            if (found == null) {
                return wrap(400, "工号不存在", null);
            }
            Map<String, Object> values = (Map<String, Object>) found.get("Data");
            Map<String, Object> brand = null;
            for (Map<String, Object> each : workCodeBrands) {
                if (string(each.get("ExpressId")).equals(string(values.get("ExpressId")))) {
                    brand = new LinkedHashMap<>(each);
                    List<Object> codes = new ArrayList<>();
                    for (Object field : (List<Object>) each.get("Codes")) {
                        Map<String, Object> filled = new LinkedHashMap<>((Map<String, Object>) field);
                        filled.put("Value", values.get(string(filled.get("KeyName"))));
                        codes.add(filled);
                    }
                    brand.put("Codes", codes);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ExpressInfo", brand);
            data.put("Data", values);
            return ok(data);
        }
        if (!id.isEmpty() && found == null) {
            return ok(result(false, "工号不存在"));
        }
        Map<String, Object> values = found == null ? new LinkedHashMap<>() : (Map<String, Object>) found.get("Data");
        values.putAll(params);
        values.remove("Sign");
        if (found == null) {
            values.put("Id", String.valueOf(ids.incrementAndGet()));
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("AccountId", caller.accountId);
            code.put("LogoURL", "");
            code.put("Data", values);
            workCodes.add(code);
        }
        values.put("Status", 3);
        return ok(result(true, "提交成功"));
    }

    /**
     * The courier's dispatched orders: maps of DispatchOrderBean fields, "Status" held as
     * Waiting / Overdue / Returned / Out and sent as the bean's Status 1 / 2 / 3 / 4. A resent SMS sets
     * MsgStatus 5 and the receiver, a re-entry counts "RepeatCount", a remote opening counts "OpenCount".
     */
    private String sendOrders(String path, Map<String, Object> params, Account caller) {
        List<String> states = java.util.Arrays.asList("Waiting", "Overdue", "Returned", "Out");
        List<Object> found = new ArrayList<>();
        String id = string(params.containsKey("BusinessOrderId") ? params.get("BusinessOrderId")
                : params.containsKey("OrderId") ? params.get("OrderId") : params.get("SendOrderId"));
        List<String> smsIds = new ArrayList<>();
        if (params.get("Data") instanceof List) {
            for (Object message : (List<?>) params.get("Data")) {
                smsIds.add(string(((Map<?, ?>) message).get("OrderId")));
            }
        }
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                Object status = order.get("Status");
                if (!caller.accountId.equals(string(order.get("AccountId"))) || !states.contains(status)) {
                    continue;
                }
                String orderId = string(order.get("SendOrderId"));
                if (path.contains("SendSms") && smsIds.contains(orderId)) {
                    Map<?, ?> message = (Map<?, ?>) ((List<?>) params.get("Data")).get(smsIds.indexOf(orderId));
                    order.put("ReceiverMobile", string(message.get("ReceiverMobile")));
                    order.put("MsgStatus", 5);
                    found.add(orderId);
                } else if (path.endsWith("RepeatExpressIn") || path.endsWith("OnlyOpenBoxNew")) {
                    if (orderId.equals(id)) {
                        String counter = path.endsWith("RepeatExpressIn") ? "RepeatCount" : "OpenCount";
                        order.put(counter, Integer.parseInt(string(order.getOrDefault(counter, "0"))) + 1);
                        return ok(result(true, path.endsWith("RepeatExpressIn") ? "重投成功" : "开箱成功"));
                    }
                } else if (path.endsWith("EditInterceptType") && orderId.equals(id)) {
                    // DispatchInfoActivity sets a type from GetInterceptTypeList (DictValue; its DictKey is the description), "0" allows pickup
                    String type = string(params.get("InterceptType"));
                    order.put("InterceptType", Integer.parseInt(type));
                    order.put("InterceptRemark", string(params.get("InterceptRemark")));
                    order.put("Intercept", !"0".equals(type));
                    for (Object item : published.getOrDefault("V2/SendOrder/GetInterceptTypeList", Collections.emptyList())) {
                        if (type.equals(string(((Map<?, ?>) item).get("DictValue")))) {
                            order.put("InterceptTypeDescription", string(((Map<?, ?>) item).get("DictKey")));
                        }
                    }
                    return ok(result(true, "操作成功"));
                } else if (path.endsWith("CourierSendOrderDetail") && orderId.equals(id)) {
                    Map<String, Object> bean = orderView(order);
                    bean.put("Status", states.indexOf(status) + 1);
                    return ok(bean);
                } else if (path.endsWith("CourierOrder")) {
                    int type = Integer.parseInt(string(params.getOrDefault("Type", "-1")));
                    if (type == -1 || type == states.indexOf(status) + 1) {
                        Map<String, Object> bean = orderView(order);
                        bean.put("Status", states.indexOf(status) + 1);
                        found.add(bean);
                    }
                }
            }
        }
        if (path.contains("SendSms")) {
            return ok(result(!found.isEmpty() && found.size() == smsIds.size(), found.isEmpty() ? "订单不存在" : "发送成功"));
        }
        if (!path.endsWith("CourierOrder")) {
            return path.endsWith("Detail") ? wrap(400, "订单不存在", null) : ok(result(false, "订单不存在"));
        }
        int size = Integer.parseInt(string(params.getOrDefault("PageSize", "10")));
        int from = Math.min(found.size(), (Integer.parseInt(string(params.getOrDefault("Page", "1"))) - 1) * size);
        return ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
    }

    /**
     * Order search by a part of the waybill number or the phone: V2/SendOrder/CourierSearch looks in the
     * caller's dispatched orders (pages of 10, Status sent as in sendOrders), PostOrder/CourierSearchOrder in the
     * collect orders (ExpressNo, ReceiverMobile, SenderMobile).
     */
    private String searchOrders(String path, Map<String, Object> params, Account caller) {
        String keyword = string(params.get("Keyword")).toUpperCase();
        List<Object> found = new ArrayList<>();
        boolean dispatch = path.startsWith("V2/");
        List<Map<String, Object>> source = dispatch ? orders : collectOrders;
        List<String> states = java.util.Arrays.asList("Waiting", "Overdue", "Returned", "Out");
        synchronized (source) {
            for (Map<String, Object> order : source) {
                if (dispatch && (!caller.accountId.equals(string(order.get("AccountId"))) || !states.contains(order.get("Status")))) {
                    continue;
                }
                if (!keyword.isEmpty() && (string(order.get("ExpressNo")).toUpperCase().contains(keyword)
                        || string(order.get("ReceiverMobile")).contains(keyword) || string(order.get("SenderMobile")).contains(keyword))) {
                    Map<String, Object> bean = orderView(order);
                    if (dispatch) {
                        bean.put("Status", states.indexOf(order.get("Status")) + 1);
                    }
                    found.add(bean);
                }
            }
        }
        int from = dispatch ? Math.min(found.size(), (Integer.parseInt(string(params.getOrDefault("Page", "1"))) - 1) * 10) : 0;
        return ok(new ArrayList<>(found.subList(from, dispatch ? Math.min(found.size(), from + 10) : found.size())));
    }

    /**
     * System messages (published under "ServerMsgs": SystemMessageBean maps) and announcements (published under
     * "APP/GetAnnouncementList"): APP/GetSystemMsgAndAnnounceList gives Type 0 or 1 in pages of 10; reading one
     * marks it read (MsgStatus true, IsRead 1).
     */
    private String messages(Map<String, Object> params) {
        boolean notices = "1".equals(string(params.get("Type")));
        List<Object> all = new ArrayList<>(published.getOrDefault(notices ? "APP/GetAnnouncementList" : "ServerMsgs", Collections.emptyList()));
        int from = Math.min(all.size(), (Integer.parseInt(string(params.getOrDefault("Page", "1"))) - 1) * 10);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(notices ? "AnnouncementOuts" : "ServerMsgs", all.subList(from, Math.min(all.size(), from + 10)));
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private String markRead(String path, Map<String, Object> params) {
        boolean notice = path.endsWith("UpdateAnnouncementStatus");
        String key = notice ? "AnnouncementId" : "UniqueId";
        for (Object item : published.getOrDefault(notice ? "APP/GetAnnouncementList" : "ServerMsgs", Collections.emptyList())) {
            Map<String, Object> message = (Map<String, Object>) item;
            if (string(message.get(key)).equals(string(params.get(key)))) {
                message.put(notice ? "IsRead" : "MsgStatus", notice ? (Object) 1 : (Object) true);
                return ok(result(true, "操作成功"));
            }
        }
        return ok(result(false, "消息不存在"));
    }

    /** Intercept list: the caller's orders marked "Intercept"; removing an intercept clears the mark. */
    private String intercepts(String path, Map<String, Object> params, Account caller) {
        if (params.containsKey("InterceptType")) { // the order detail's intercept setting, see sendOrders
            return sendOrders(path, params, caller);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (!caller.accountId.equals(string(order.get("AccountId"))) || !Boolean.TRUE.equals(order.get("Intercept"))) {
                    continue;
                }
                if (path.endsWith("EditInterceptType")) {
                    if (string(order.get("SendOrderId")).equals(string(params.get("OrderId")))) {
                        order.put("Intercept", !"true".equals(string(params.get("IsRemoveBlack"))));
                        return ok(result(true, "操作成功"));
                    }
                    continue;
                }
                String express = string(params.get("ExpressId"));
                if (string(order.get("ExpressNo")).contains(string(params.get("Keyword")))
                        && (express.isEmpty() || "0".equals(express) || express.equals(string(order.get("ExpressCompanyId"))))) {
                    found.add(order);
                }
            }
        }
        if (path.endsWith("EditInterceptType")) {
            return ok(result(false, "订单不存在"));
        }
        int size = params.containsKey("PageSize") ? Integer.parseInt(string(params.get("PageSize"))) : 20;
        int from = Math.min(found.size(), (Integer.parseInt(string(params.getOrDefault("Page", "1"))) - 1) * size);
        return ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
    }

    /** Meal packages, set by a test: maps of StationMealBean fields (Id, Name, Num, Price, TotalPrice ...) plus
     *  StationId and Scopes (the lockers it may be used at); a purchase is kept in mealPurchases. */
    public final List<Map<String, Object>> mealPackages = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> mealPurchases = Collections.synchronizedList(new ArrayList<>());

    private String mealPackages(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("QueryPackage") || path.endsWith("QueryPackageCount")) { // my purchases: Status "2" in effect, "0" all
            List<Object> all = new ArrayList<>();
            List<Object> effect = new ArrayList<>();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (Map<String, Object> purchase : new ArrayList<>(mealPurchases)) {
                if (caller.accountId.equals(string(purchase.get("AccountId")))) {
                    Map<String, Object> bean = new LinkedHashMap<>(purchase);
                    boolean inEffect = now.compareTo(string(purchase.get("ExpireTime"))) < 0 && Long.parseLong(string(purchase.get("RemainNum"))) > 0;
                    bean.put("Status", inEffect ? "2" : "3");
                    bean.put("StatusDescription", inEffect ? "生效中" : "已失效");
                    all.add(bean);
                    if (inEffect) {
                        effect.add(bean);
                    }
                }
            }
            if (path.endsWith("QueryPackageCount")) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("Total", all.size());
                data.put("EffectTotal", effect.size());
                return ok(data);
            }
            List<Object> found = "2".equals(string(params.get("Status"))) ? effect : all;
            return ok(page(found, params));
        }
        if (path.endsWith("GetStationPackage")) { // the packages a station sells, and its phone
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("CompanyPhone", "");
            for (Map<String, Object> station : new ArrayList<>(stations)) {
                if (string(station.get("StationId")).equals(string(params.get("StationId")))) {
                    data.put("CompanyPhone", string(station.get("ContactMobile")));
                }
            }
            List<Object> sold = new ArrayList<>();
            for (Map<String, Object> each : new ArrayList<>(mealPackages)) {
                if (string(each.get("StationId")).equals(string(params.get("StationId")))) {
                    sold.add(each);
                }
            }
            data.put("Data", sold);
            return ok(data);
        }
        Map<String, Object> meal = null;
        synchronized (mealPackages) {
            for (Map<String, Object> candidate : mealPackages) {
                if (string(candidate.get("Id")).equals(string(params.get("PackageId")))) {
                    meal = candidate;
                }
            }
        }
        if (path.endsWith("GetPackageScopes")) {
            return ok(meal == null || !"1".equals(string(params.get("Page"))) ? new ArrayList<>() : meal.getOrDefault("Scopes", new ArrayList<>()));
        }
        String code = checkCodes.get(caller.phone);
        if (code == null || !code.equals(string(params.get("CheckCode")))) {
            return ok(result(false, "验证码错误"));
        }
        if (meal == null || !string(meal.get("StationId")).equals(string(params.get("PackageStationId")))) {
            return ok(result(false, "套餐不存在"));
        }
        java.math.BigDecimal left = new java.math.BigDecimal(caller.funds).subtract(new java.math.BigDecimal(string(meal.get("TotalPrice"))));
        if (left.signum() < 0) {
            return ok(result(false, "余额不足"));
        }
        caller.funds = left.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        checkCodes.remove(caller.phone);
        Map<String, Object> purchase = new LinkedHashMap<>(meal);
        purchase.put("AccountId", caller.accountId);
        purchase.put("PackageId", string(meal.get("Id")));
        purchase.put("PackageName", meal.get("Name"));
        purchase.put("TypeDescription", meal.get("Name"));
        purchase.put("Id", "M" + ids.incrementAndGet());
        purchase.put("PayPrice", string(meal.get("TotalPrice")));
        purchase.put("UseNum", 0);
        purchase.put("RemainNum", meal.get("Num"));
        java.util.Calendar expire = java.util.Calendar.getInstance();
        purchase.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expire.getTime()));
        expire.add(java.util.Calendar.MONTH, Integer.parseInt(string(meal.getOrDefault("ValidMonth", 0))));
        expire.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(string(meal.getOrDefault("ValidDay", 0))));
        purchase.put("ExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expire.getTime()));
        mealPurchases.add(purchase);
        return ok(result(true, "购买成功"));
    }

    /** Lease orders, set by a test: maps of LeaseOrderBean fields (OrderId, Type, OrderStatus 1 unpaid,
     *  2 leased, 3/4 cancelled, 5 due, CreateTime, OrderOverTime minutes, Amount ...) plus AccountId. */
    public final List<Map<String, Object>> leases = Collections.synchronizedList(new ArrayList<>());
    /** The payment stand-in: a lease payment stays unpaid unless a test sets this. */
    public volatile boolean leasePayAccepted;

    private String leaseOrders(String path, Map<String, Object> params, Account caller) {
        int type = Integer.parseInt(string(params.getOrDefault("Type", "0")));
        List<Object> found = new ArrayList<>();
        synchronized (leases) {
            for (Map<String, Object> lease : leases) {
                if (!caller.accountId.equals(string(lease.get("AccountId")))) {
                    continue;
                }
                int status = Integer.parseInt(string(lease.get("OrderStatus")));
                if (path.endsWith("GetLeaseOrderList")) {
                    if (type == 0 || (type == 1 && (status == 1 || status == 2)) || (type == 2 && status == 5)) {
                        found.add(lease);
                    }
                } else if (string(lease.get("OrderId")).equals(string(params.get("OrderId")))) {
                    if (path.endsWith("GetSingleOrder")) {
                        return ok(lease);
                    }
                    if (status != 1 || !leasePayAccepted) {
                        return ok(result(false, status != 1 ? "订单状态已变更" : "支付未完成"));
                    }
                    lease.put("OrderStatus", 2);
                    return ok(result(true, "支付成功"));
                }
            }
        }
        if (path.endsWith("GetLeaseOrderList")) {
            return ok("1".equals(string(params.getOrDefault("Page", "1"))) ? found : new ArrayList<>());
        }
        return wrap(400, "订单不存在", null);
    }

    /** Lockers to reserve, set by a test: maps of FollowDetailBean fields (StationName, StationArea, free cells
     *  OversizeGrid, LargeGrid, MediumGrid, SmallGrid, slots Data [{BookTime hours, BookTimeStr, OversizeFee, LargeFee,
     *  MediumFee, SmallFee}]) plus DeviceGroupId, DeviceGroupSN. A reservation is a lease of Type 2 holding its cells. */
    public final List<Map<String, Object>> pactBoxes = Collections.synchronizedList(new ArrayList<>());
    private static final String[] GRIDS = {"Oversize", "Large", "Medium", "Small"};

    @SuppressWarnings("unchecked")
    private String pactOrders(String path, Map<String, Object> params, Account caller) {
        Map<String, Object> box = null;
        Map<String, Object> order = null;
        for (Map<String, Object> each : new ArrayList<>(pactBoxes)) {
            if (string(each.get("DeviceGroupId")).equals(string(params.get("DeviceGroupId")))) {
                box = each;
            }
        }
        for (Map<String, Object> each : new ArrayList<>(leases)) {
            if (caller.accountId.equals(string(each.get("AccountId"))) && string(each.get("OrderId")).equals(string(params.get("OrderId")))) {
                order = each;
            }
        }
        if (path.endsWith("GetSinglePactSmartBox")) {
            return box == null ? wrap(400, "柜子不存在", null) : ok(box);
        }
        if (path.endsWith("SubmitPactOrder")) {
            return box == null ? wrap(400, "柜子不存在", null) : submitPact(box, params, caller, "BookTime", 2);
        }
        if (order == null) {
            return wrap(400, "订单不存在", null);
        }
        int status = Integer.parseInt(string(order.get("OrderStatus")));
        if (path.endsWith("GetSinglePactOrder")) {
            return ok(order);
        }
        if (status != 1) {
            return ok(result(false, "订单状态已变更"));
        }
        if (path.endsWith("ConfirmPack")) { // the payment stand-in, as for leases
            if (!leasePayAccepted) {
                return ok(result(false, "支付未完成"));
            }
            order.put("OrderStatus", 2);
            return ok(result(true, "支付成功"));
        }
        order.put("OrderStatus", 3); // CancelPactOrder: the held cells are free again
        for (Map<String, Object> each : new ArrayList<>(pactBoxes)) {
            if (string(each.get("DeviceGroupSN")).equals(string(order.get("DeviceGroupSN")))) {
                for (String grid : GRIDS) {
                    each.put(grid + "Grid", Integer.parseInt(string(each.get(grid + "Grid"))) + Integer.parseInt(string(order.get(grid + "GridNumber"))));
                }
            }
        }
        return ok(result(true, "取消成功"));
    }

    /** A reservation (type 2; a lease is type 1) takes the free cells asked for at the chosen slot's fees; a size short of cells is reported (Status false). */
    @SuppressWarnings("unchecked")
    private synchronized String submitPact(Map<String, Object> box, Map<String, Object> params, Account caller, String slotKey, int type) {
        Map<String, Object> info = result(false, type == 2 ? "您有未支付的预约订单" : "您有未支付的租赁订单");
        for (Map<String, Object> lease : new ArrayList<>(leases)) {
            if (caller.accountId.equals(string(lease.get("AccountId"))) && "1".equals(string(lease.get("OrderStatus")))) {
                info.put("TranType", 7);
                return ok(info);
            }
        }
        Map<String, Object> slot = null;
        for (Map<String, Object> each : (List<Map<String, Object>>) box.getOrDefault("Data", new ArrayList<>())) {
            if (string(each.get(slotKey)).equals(string(params.get("Time")))) {
                slot = each;
            }
        }
        if (slot == null) {
            info.put("ExcuteMsg", "请选择预约时间");
            return ok(info);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        List<Object> cells = new ArrayList<>();
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        boolean shortOfCells = false;
        for (int i = 0; i < GRIDS.length; i++) {
            int wanted = Integer.parseInt(string(params.getOrDefault(GRIDS[i] + "Grid", "0")));
            int free = Integer.parseInt(string(box.get(GRIDS[i] + "Grid")));
            int got = Math.min(wanted, free);
            order.put(GRIDS[i] + "GridNumber", got);
            order.put(GRIDS[i] + "GridFee", slot.get(GRIDS[i] + "Fee"));
            amount = amount.add(money(slot.get(GRIDS[i] + "Fee")).multiply(java.math.BigDecimal.valueOf(got)));
            if (wanted > 0) {
                Map<String, Object> cell = new LinkedHashMap<>();
                cell.put("CellType", i + 1);
                cell.put("BoxNumber", got < wanted ? wanted - got : got);
                cell.put("Status", got == wanted);
                cells.add(cell);
                shortOfCells |= got < wanted;
            }
        }
        if (amount.signum() == 0) {
            info.put("ExcuteMsg", "可预约格口不足");
            return ok(info);
        }
        for (String grid : GRIDS) {
            box.put(grid + "Grid", Integer.parseInt(string(box.get(grid + "Grid"))) - (int) order.get(grid + "GridNumber"));
        }
        order.put("AccountId", caller.accountId);
        order.put("OrderId", (type == 2 ? "P" : "L") + ids.incrementAndGet());
        order.put("Type", type);
        order.put("OrderStatus", 1);
        order.put("StationId", string(params.get("StationId")));
        order.put("StationName", box.get("StationName"));
        order.put("DetailedAddress", box.get("StationArea"));
        order.put("DeviceGroupSN", box.get("DeviceGroupSN"));
        order.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("AppointmentTime", string(params.get("Time")));
        order.put("OrderOverTime", 15);
        order.put("Amount", amount.doubleValue());
        leases.add(order);
        info = result(true, "提交成功");
        info.put("OrderId", order.get("OrderId"));
        info.put("TranType", shortOfCells ? 2 : 1);
        info.put("Amount", amount.doubleValue());
        info.put("Data", cells);
        return ok(info);
    }

    /** Lockers of the visual delivery, set by a test: SmartBoxSn -> the SmartInfoBean map (CustomerSN, MainDeviceId, StationId,
     *  CellDetail [{SubsidiaryCode, BoxCellOne [{CellId, CellSN, SubsidiaryCode, SubsidiaryBoxCode, CellHeightRate, IsScreen}]}]). */
    public final Map<String, Map<String, Object>> lockers = new ConcurrentHashMap<>();

    /** A locker's picture and cells: a cell is empty unless an order not taken out lies in it (CellId). */
    @SuppressWarnings("unchecked")
    private String lockerCells(String path, Map<String, Object> params, Account caller) {
        List<Map<String, Object>> inLocker = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (!"Out".equals(order.get("Status")) && !"Cancelled".equals(order.get("Status"))) {
                    inLocker.add(order);
                }
            }
        }
        if (path.endsWith("GetCellPrice")) {
            int linger = 0;
            for (Map<String, Object> order : inLocker) {
                if (string(params.get("SmartBoxSn")).equals(string(order.get("SmartBoxSn"))) && "Overdue".equals(order.get("Status"))) {
                    linger++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("LingerOrderCount", linger);
            return ok(data);
        }
        if (path.endsWith("GetCellPackageDetail")) {
            List<Object> packages = new ArrayList<>();
            for (Map<String, Object> order : inLocker) {
                if (string(params.get("CellId")).equals(string(order.get("CellId")))) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("ExpressNumber", order.get("ExpressNo"));
                    detail.put("ReceiverPhone", order.get("ReceiverMobile"));
                    detail.put("SendOrderId", order.get("SendOrderId"));
                    packages.add(detail);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PackageDetails", packages);
            return ok(data);
        }
        Map<String, Object> locker = lockers.get(string(params.get("DeviceGroupSN")));
        if (locker == null) {
            return wrap(400, "设备不存在", null);
        }
        Map<String, Object> data = gson.fromJson(gson.toJson(locker), Map.class);
        for (Object desk : (List<Object>) data.getOrDefault("CellDetail", new ArrayList<>())) {
            for (String group : new String[]{"BoxCellOne", "BoxCellTwo", "BoxCellThree", "BoxCellFour"}) {
                for (Object cell : (List<Object>) ((Map<String, Object>) desk).getOrDefault(group, new ArrayList<>())) {
                    boolean empty = true;
                    for (Map<String, Object> order : inLocker) {
                        empty &= !string(((Map<String, Object>) cell).get("CellId")).equals(string(order.get("CellId")));
                    }
                    ((Map<String, Object>) cell).put("IsEmpty", empty);
                }
            }
        }
        return ok(data);
    }

    /**
     * A locker's orders: CourierSearchV2 lists the courier's orders still in the locker SmartBoxSn
     * (IsLinger "true": only overdue or returned ones, which may be resent); CourierRecover / CourierOut take the
     * order OrderId out of its cell; ExitSend ends the session at the locker.
     */
    private String lockerOrders(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("ExitSend")) {
            return ok(new LinkedHashMap<String, Object>());
        }
        List<String> states = java.util.Arrays.asList("Waiting", "Overdue", "Returned", "Out");
        boolean lingerOnly = "true".equals(string(params.get("IsLinger")));
        List<Object> found = new ArrayList<>();
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                Object status = order.get("Status");
                boolean linger = "Overdue".equals(status) || "Returned".equals(status);
                if (!caller.accountId.equals(string(order.get("AccountId"))) || !states.contains(status) || "Out".equals(status)) {
                    continue;
                }
                if (path.endsWith("CourierSearchV2")) {
                    if (string(params.get("SmartBoxSn")).equals(string(order.get("SmartBoxSn"))) && (linger || !lingerOnly)) {
                        Map<String, Object> bean = orderView(order);
                        bean.put("Status", states.indexOf(status) + 1);
                        bean.put("IsLinger", linger);
                        bean.put("AllowDeliver", String.valueOf(linger));
                        found.add(bean);
                    }
                } else if (string(order.get("SendOrderId")).equals(string(params.get("OrderId")))) {
                    order.put("Status", "Out");
                    order.put("OutType", string(params.get("OutType")));
                    return ok(result(true, "开箱成功"));
                }
            }
        }
        return path.endsWith("CourierSearchV2") ? ok(found) : ok(result(false, "订单不存在"));
    }

    /** Cells marked out of order (V2/SendOrder/SetBadStatus), by CellId. */
    public final java.util.Set<String> badCells = ConcurrentHashMap.newKeySet();

    /**
     * The parcels in one cell: OnlyOpenBox opens the cell CellId of the caller's order
     * AppendOrderInfo.BoxOrderId for one more parcel to the same receiver (order "Appending"), AppendOrder makes
     * it a waiting order in that cell, AppendCancel drops it; SetBadStatus marks the cell out of order;
     * UpdateOutMobile / UpdateExpressId change the order OrderId; GetCellPackageDetailNew lists the cell's parcels.
     */
    @SuppressWarnings("unchecked")
    private String cellOrders(String path, Map<String, Object> params, Account caller) {
        String cellId = string(params.get("CellId")).replaceAll("\\.0$", "");
        if (path.endsWith("SetBadStatus")) {
            badCells.add(cellId);
            return ok(result(true, "已标记故障"));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> info = params.get("AppendOrderInfo") instanceof Map ? (Map<String, Object>) params.get("AppendOrderInfo") : new LinkedHashMap<>();
        synchronized (orders) {
            if (path.endsWith("GetCellPackageDetailNew")) {
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> order : orders) {
                    if (cellId.equals(string(order.get("CellId"))) && caller.accountId.equals(string(order.get("AccountId")))
                            && ("Waiting".equals(order.get("Status")) || "Overdue".equals(order.get("Status")))) {
                        Map<String, Object> view = orderView(order);
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("OrderId", order.get("SendOrderId"));
                        bean.put("ExpressNumber", order.get("ExpressNo"));
                        bean.put("ReceiverPhone", order.get("ReceiverMobile"));
                        bean.put("ExpressId", Integer.parseInt("0" + string(order.get("ExpressId")).replaceAll("\\.0$", "")));
                        bean.put("ExpressName", view.get("ExpressCompanyName"));
                        bean.put("Password", order.get("Password"));
                        bean.put("MsgStatusCn", order.get("MsgStatus") == null ? "未发送" : "已发送");
                        bean.put("ExpressOutTypeCn", "Overdue".equals(order.get("Status")) ? "已超期" : "待取件");
                        bean.put("StartTime", order.get("ExpressInTime"));
                        try {
                            bean.put("StorageDays", String.valueOf((System.currentTimeMillis()
                                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string(order.get("ExpressInTime"))).getTime()) / 86_400_000L));
                        } catch (java.text.ParseException e) {
                            bean.put("StorageDays", "0");
                        }
                        bean.put("NewCellName", order.get("CellName"));
                        bean.put("SubsidiaryCode", order.get("DeskNo"));
                        bean.put("SubsidiaryBoxCode", order.get("DeskBoxNo"));
                        found.add(bean);
                    }
                }
                return ok(found);
            }
            if (path.endsWith("UpdateOutMobile") || path.endsWith("UpdateExpressId")) {
                for (Map<String, Object> order : orders) {
                    if (string(order.get("SendOrderId")).equals(string(params.get("OrderId"))) && caller.accountId.equals(string(order.get("AccountId")))) {
                        if (path.endsWith("UpdateOutMobile")) {
                            order.put("ReceiverMobile", string(params.get("ReceiverMobile")));
                        } else {
                            order.put("ExpressId", string(params.get("ExpressCompanyId")));
                            order.put("ExpressCompanyId", string(params.get("ExpressCompanyId")));
                            order.remove("ExpressCompanyName");
                        }
                        return ok(result(true, "修改成功"));
                    }
                }
                return ok(result(false, "订单不存在"));
            }
            String expressNo = string(info.get("ExpressNo"));
            if (path.endsWith("AppendCancel")) {
                for (Map<String, Object> order : orders) {
                    if ("Appending".equals(order.get("Status")) && expressNo.equals(string(order.get("ExpressNo"))) && cellId.equals(string(order.get("CellId")))) {
                        order.put("Status", "Cancelled");
                        return ok(result(true, "已取消追加"));
                    }
                }
                return ok(result(false, "订单不存在"));
            }
            Map<String, Object> base = null; // the parcel already in the cell, waiting for the same receiver
            for (Map<String, Object> order : orders) {
                if (string(order.get("SendOrderId")).equals(string(info.get("BoxOrderId"))) && caller.accountId.equals(string(order.get("AccountId")))
                        && cellId.equals(string(order.get("CellId"))) && ("Waiting".equals(order.get("Status")) || "Overdue".equals(order.get("Status")))) {
                    base = order;
                }
            }
            if (base == null) {
                return ok(result(false, "格口内无该订单"));
            }
            Map<String, Object> appended = null;
            for (Map<String, Object> order : orders) {
                if ("Appending".equals(order.get("Status")) && expressNo.equals(string(order.get("ExpressNo"))) && cellId.equals(string(order.get("CellId")))) {
                    appended = order;
                }
            }
            if (appended == null) {
                appended = new LinkedHashMap<>();
                for (String key : new String[]{"SmartBoxSn", "CellId", "CellName", "DeskNo", "DeskBoxNo", "ReceiverMobile", "BoxType"}) {
                    appended.put(key, base.get(key));
                }
                appended.put("AccountId", caller.accountId);
                appended.put("SendOrderId", String.valueOf(ids.incrementAndGet()));
                appended.put("ExpressNo", expressNo);
                appended.put("ExpressId", string(info.get("ExpressCompanyId")));
                appended.put("AppendTo", base.get("SendOrderId"));
                orders.add(appended);
            }
            if (path.endsWith("OnlyOpenBox")) {
                appended.put("Status", "Appending");
                return ok(result(true, "开箱成功"));
            }
            appended.put("Status", "Waiting"); // AppendOrder
            appended.put("ExpressInTime", now);
            return ok(result(true, "追加投柜成功"));
        }
    }

    /** Cells locked for a batch delivery: "MainDeviceId/SubsidiaryCode/CellId". */
    private final java.util.Set<String> lockedCells = ConcurrentHashMap.newKeySet();

    /**
     * Batch delivery: GetDeskBoxListAndBoxLocked locks and lists the free cells (no parcel in them, not locked) of
     * the desk DeskNo of the locker whose MainDeviceId is DeviceId; GetNextMultiDesk names the next desk after DeskNo that
     * has a free cell ("" when none).
     */
    @SuppressWarnings("unchecked")
    private String deskCells(String path, Map<String, Object> params) {
        Map<String, Object> locker = null;
        for (Map<String, Object> each : lockers.values()) {
            if (string(each.get("MainDeviceId")).equals(string(params.get("DeviceId")))) {
                locker = each;
            }
        }
        if (locker == null) {
            return wrap(400, "设备不存在", null);
        }
        java.util.Set<String> used = new java.util.HashSet<>();
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (!"Out".equals(order.get("Status")) && !"Cancelled".equals(order.get("Status"))) {
                    used.add(string(order.get("CellId")));
                }
            }
        }
        boolean next = path.endsWith("GetNextMultiDesk");
        boolean after = false;
        for (Object deskItem : (List<Object>) locker.getOrDefault("CellDetail", new ArrayList<>())) {
            Map<String, Object> desk = (Map<String, Object>) deskItem;
            String deskNo = string(desk.get("SubsidiaryCode")).replaceAll("\\.0$", ""); // a number read from JSON as 1.0
            List<Object> free = new ArrayList<>();
            for (String group : new String[]{"BoxCellOne", "BoxCellTwo", "BoxCellThree", "BoxCellFour"}) {
                for (Object cellItem : (List<Object>) desk.getOrDefault(group, new ArrayList<>())) {
                    Map<String, Object> cell = (Map<String, Object>) cellItem;
                    String key = string(params.get("DeviceId")) + "/" + deskNo + "/" + string(cell.get("CellId"));
                    if (!used.contains(string(cell.get("CellId"))) && !lockedCells.contains(key) && !badCells.contains(string(cell.get("CellId"))) && !string(cell.get("IsScreen")).matches("true|1(\\.0)?")) { // a screen is no cell
                        Map<String, Object> box = new LinkedHashMap<>();
                        box.put("CellId", cell.get("CellId"));
                        box.put("CellSn", string(cell.get("CellSN")));
                        box.put("SubsidiaryCode", deskNo);
                        box.put("SubsidiaryBoxCode", string(cell.get("SubsidiaryBoxCode")));
                        box.put("CellType", Double.valueOf(string(cell.getOrDefault("CellTypeId", 0))).intValue());
                        free.add(box);
                    }
                }
            }
            if (next && after && !free.isEmpty()) {
                return ok(deskNo);
            }
            after |= deskNo.equals(string(params.get("DeskNo")));
            if (!next && deskNo.equals(string(params.get("DeskNo")))) {
                for (Object box : free) {
                    lockedCells.add(string(params.get("DeviceId")) + "/" + deskNo + "/" + string(((Map<String, Object>) box).get("CellId")));
                }
                return ok(free);
            }
        }
        return next ? ok("") : wrap(400, "副柜不存在", null);
    }

    /** Batch delivery: the desk's cells are unlocked, then each parcel becomes a waiting order in its cell. */
    private String batchDelivery(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("ValidMobile")) {
            boolean valid = string(params.get("RecvPhone")).matches("1\\d{10}");
            Map<String, Object> data = result(valid, valid ? "" : "手机号码格式错误");
            data.put("IsReminderMobile", false);
            return ok(data);
        }
        if (path.endsWith("BatchExpressInUnLockCell")) { // the desk's cells locked for the batch are released
            lockedCells.removeIf(cell -> cell.startsWith(string(params.get("MainDeviceId")) + "/" + string(params.get("SubsidiaryCode")) + "/"));
            return ok(result(true, "开箱成功"));
        }
        String expressNo = string(params.get("ExpressNo"));
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (expressNo.equals(string(order.get("ExpressNo"))) && !"Out".equals(order.get("Status"))) {
                    return wrap(400, "该单号已入柜", null);
                }
            }
        }
        Map<String, Object> order = new LinkedHashMap<>(params);
        order.put("AccountId", caller.accountId);
        order.put("Status", "Waiting");
        order.put("SendOrderId", String.valueOf(ids.incrementAndGet()));
        order.put("ReceiverMobile", string(params.get("RecvPhone")));
        order.put("ExpressInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsSuccess", true);
        data.put("Message", "");
        data.put("ExpressNo", expressNo);
        return ok(data);
    }

    /**
     * Collect orders (揽件) of the courier: maps of JiJianBean fields (PostOrderId, PostOrderStatus 1 waiting,
     * 2 collected, 3/4 refused, 5 finished; StationId, StationName, ...; the sender's CertName, CertNo, HideCertNo).
     * List, detail, waybill entry, photos and refusal act on these records; pages hold 10.
     */
    @SuppressWarnings("unchecked")
    private String collect(String path, Map<String, Object> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> order = null;
        synchronized (collectOrders) {
            for (Map<String, Object> each : collectOrders) {
                String status = string(each.get("PostOrderStatus"));
                String type = string(params.get("Type"));
                boolean match;
                if (path.endsWith("CourierStationList")) {
                    match = status.equals("1");
                } else if (path.endsWith("CourierWaitCollectOrderListByStation")) {
                    match = status.equals("1") && string(each.get("StationId")).equals(string(params.get("DeviceStationId")));
                } else if (path.endsWith("CourierOrderList")) {
                    match = type.equals("1") ? status.equals("2") : type.equals("2") ? status.equals("5")
                            : type.equals("3") && (status.equals("3") || status.equals("4"));
                } else {
                    match = string(each.get("PostOrderId")).equals(string(params.get("PostOrderId")));
                }
                if (match) {
                    found.add(each);
                    order = each;
                }
            }
            if (path.endsWith("CourierStationList")) {
                Map<String, Map<String, Object>> stations = new LinkedHashMap<>();
                for (Map<String, Object> each : found) {
                    Map<String, Object> station = stations.computeIfAbsent(string(each.get("StationId")), id -> new LinkedHashMap<>());
                    station.put("StationId", each.get("StationId"));
                    station.put("StationName", each.get("StationName"));
                    station.put("Address", each.get("DeviceAddress"));
                    station.put("Count", ((Number) station.getOrDefault("Count", 0)).intValue() + 1);
                    station.put("TotalCount", found.size());
                }
                return ok(page(new ArrayList<Object>(stations.values()), params));
            }
            if (path.endsWith("ByStation") || path.endsWith("CourierOrderList")) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> each : found) {
                    Map<String, Object> copy = new LinkedHashMap<>(each);
                    copy.put("TotalCount", found.size());
                    list.add(copy);
                }
                return ok(page(list, params));
            }
            if (order == null) {
                return wrap(400, "订单不存在", null);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            switch (path) {
                case "NewPostOrder/EditPostOrder":
                    if (!string(order.get("PostOrderStatus")).equals("2")) {
                        return ok(result(false, "订单状态不可填写运单号"));
                    }
                    order.put("ExpressNumber", params.get("ExpressNumber"));
                    return ok(result(true, "提交成功"));
                case "NewPostOrder/UploadCheckPackagePhotos":
                    order.put("CheckPackagePhotos", String.join(",", (List<String>) params.get("CheckPackagePhotos")));
                    order.put("OutPackagePhotos", String.join(",", (List<String>) params.get("OutPackagePhotos")));
                    return ok(result(true, "上传成功"));
                case "PostOrder/CourierRefuseAccept":
                    if (!string(order.get("PostOrderStatus")).equals("1")) {
                        return ok(result(false, "订单状态已变更"));
                    }
                    order.put("PostOrderStatus", 3);
                    order.put("CancelReason", params.get("RefuseReason"));
                    order.put("StatusTime", now);
                    return ok(result(true, "拒收成功"));
                case "RealName/GetAuthenticateUser": {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("CertName", order.get("CertName"));
                    data.put("CertNo", order.get("CertNo"));
                    data.put("HideCertNo", order.get("HideCertNo"));
                    data.put("CertStatus", order.get("SenderCertStatus"));
                    return ok(data);
                }
                default:
                    return ok(order);
            }
        }
    }

    /** Page "Page" (from 1, the first when not given) of a list, 10 a page. */
    private static <T> List<T> page(List<T> list, Map<String, Object> params) {
        int page = params.get("Page") == null ? 1 : Integer.parseInt(string(params.get("Page")));
        return new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10)));
    }

    /** The "Mine" endpoints: password, deregister, express companies, authorised merchants, server toggles. */
    private String account(String path, Map<String, Object> params, Account caller) {
        switch (path) {
            case "User/ChangePassword": {
                String phone = caller.phone;
                if (!caller.password.equals(decryptPassword(phone, string(params.get("OldPassword"))))) {
                    return wrap(400, "原密码错误", null);
                }
                String password = decryptPassword(phone, string(params.get("Password")));
                if (password == null || !password.equals(decryptPassword(phone, string(params.get("Password2"))))) {
                    return wrap(400, "两次密码不一致", null);
                }
                caller.password = password;
                return ok(result(true, "修改成功"));
            }
            case "V2/User/EditUser":
                if (!caller.accountId.equals(string(params.get("AccountId")))) {
                    return wrap(400, "账号不匹配", null);
                }
                if (!Boolean.parseBoolean(string(params.get("IsEnable")))) {
                    accounts.remove(caller.phone);
                    tokens.remove(caller.token);
                }
                return ok(result(true, "操作成功"));
            case "CourierUser/QueryCourierExpressCompany": {
                List<Map<String, Object>> mine = new ArrayList<>();
                synchronized (expressCompanies) {
                    for (Map<String, Object> company : expressCompanies) {
                        if (caller.companyIds.contains(string(company.get("ExpressId")))) {
                            mine.add(company);
                        }
                    }
                }
                return ok(mine);
            }
            case "CourierUser/AddDispatchCourierExpressCompany":
            case "CourierUser/RemoveDispatchCourierExpressCompany": {
                Object data = params.get("Data");
                List<?> list = data instanceof List ? (List<?>) data : gson.fromJson(string(data), List.class);
                for (Object item : list) {
                    String id = string(((Map<?, ?>) item).get("ExpressCompanyId")).replaceAll("\\.0$", "");
                    caller.companyIds.remove(id);
                    if (path.endsWith("AddDispatchCourierExpressCompany")) {
                        caller.companyIds.add(id);
                    }
                }
                return ok(result(true, "操作成功"));
            }
            case "User/ListAuthorizedTenantData": { // DateType 1: in force, 2: disabled; one page holds all
                List<Map<String, Object>> list = new ArrayList<>();
                boolean disabled = "2".equals(string(params.get("DateType")));
                synchronized (caller.merchants) {
                    for (Map<String, Object> m : caller.merchants) {
                        if (Boolean.TRUE.equals(m.get("Disabled")) == disabled && "1".equals(string(params.get("Page")))) {
                            list.add(m);
                        }
                    }
                }
                return ok(list);
            }
            case "User/GetAuthorizedTenantDetail":
            case "User/DisableAuthorizeTenant":
            case "User/DeleteAuthorizeTenantData": {
                Map<String, Object> merchant = null;
                for (Map<String, Object> m : caller.merchants) {
                    if (string(m.get("AuthorizedId")).equals(string(params.get("AuthorizedId")))) {
                        merchant = m;
                    }
                }
                if (merchant == null) {
                    return wrap(400, "授权不存在", null);
                }
                if (path.equals("User/DisableAuthorizeTenant")) {
                    merchant.put("Disabled", true);
                    return ok(result(true, "已禁用"));
                }
                if (path.equals("User/DeleteAuthorizeTenantData")) {
                    caller.merchants.remove(merchant);
                    return ok(result(true, "已删除"));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("AccountMobile", caller.phone);
                data.put("AuthorizedStatusName", Boolean.TRUE.equals(merchant.get("Disabled")) ? "已禁用" : "已授权");
                data.put("AuditStatusName", "已审核");
                data.put("DeliveryStatusName", "可投递");
                return ok(data);
            }
            case "User/EditIsOpenArrivalInfo":
                caller.openArrivalInfo = Boolean.parseBoolean(string(params.get("IsOpenArrivalInfo")));
                return ok(result(true, "设置成功"));
            case "User/EditIsOpenOnlyExpressOut":
                caller.openOnlyExpressOut = Boolean.parseBoolean(string(params.get("IsOpenOnlyExpressOut")));
                return ok(result(true, "设置成功"));
            case "APP/GetCourierAppVersionList":
                return ok(new ArrayList<>(versionHistory));
            case "APP/UploadSuggest":
                if (string(params.get("Suggest")).trim().isEmpty()) {
                    return wrap(400, "反馈内容不能为空", null);
                }
                return ok(result(true, "提交成功,感谢您的反馈"));
            case "APP/GetAgreementUrl": {
                String url = agreementUrls.get(string(params.get("Type")));
                if (url == null) {
                    return wrap(400, "协议不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("Url", url);
                return ok(data);
            }
            default:
                return wrap(404, "接口未实现: " + path, null);
        }
    }

    /** The SMS code last sent to a phone (User/GetCheckCode), as the courier reads it from the SMS. */
    public String getCheckCode(String phone) {
        return checkCodes.get(phone);
    }

    /** User/ForgetPassword sets a new password, the register paths create the account; both need the SMS code. */
    private String setPassword(String path, Map<String, Object> params) {
        String phone = string(params.get("Phone"));
        String code = checkCodes.get(phone);
        if (code == null || !code.equals(string(params.get("CheckCode")))) {
            return wrap(400, "验证码错误", null);
        }
        String password = decryptPassword(phone, string(params.get("Password")));
        if (password == null || !password.equals(decryptPassword(phone, string(params.get("Password2"))))) {
            return wrap(400, "两次密码不一致", null);
        }
        Account account = accounts.get(phone);
        if (path.equals("User/ForgetPassword")) {
            if (account == null) {
                return wrap(400, "账号不存在", null);
            }
            account.password = password;
            checkCodes.remove(phone);
            return ok(result(true, "密码修改成功"));
        }
        if (account != null) {
            return wrap(400, "该手机号已注册", null);
        }
        account = addAccount(phone, password, Integer.parseInt(string(params.get("AccountType"))));
        account.expressCompanies = params.get("ExpressCompany");
        checkCodes.remove(phone);
        return ok(userInfo(account));
    }

    /** v4 lockers (HTTP delivery): SmartBoxSn -> free cells by BoxType (0 super small, 1 small, 2 middle, 3 large, 4 extra large). */
    public final Map<String, int[]> lockerFreeCells = new ConcurrentHashMap<>();

    /**
     * Delivery into a v4 locker over HTTP: GetGridInfo counts the free cells; SendOrder opens a free cell of
     * BoxType for the parcel (order "Opened"), or on a locker of the visual delivery the cell CellId names; ConfirmSend makes it a
     * waiting order; CancelSend frees the cell.
     */
    @SuppressWarnings("unchecked")
    private String v4Locker(String path, Map<String, Object> params, Account caller) {
        if (path.endsWith("GetSendExpressCompany")) {
            return ok(new ArrayList<>(expressCompanies));
        }
        int[] free = lockerFreeCells.get(string(params.get("SmartBoxSn")));
        String sn = string(params.get("SmartBoxSn"));
        boolean pictured = lockers.containsKey(sn) && !path.contains("GetGridInfo"); // visual delivery: cells named by CellId
        if (free == null && pictured) {
            free = new int[5];
        }
        if (free == null) {
            return wrap(400, "设备不存在", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.endsWith("GetGridInfo") || path.endsWith("GetGridInfoForWx")) {
            data.put("SuperSmallNum", free[0]);
            data.put("SmallNum", free[1]);
            data.put("MiddleNum", free[2]);
            data.put("LargeNum", free[3]);
            data.put("XLargeNum", free[4]);
            data.put("HasXLargeCell", free[4] > 0);
            int linger = 0;
            synchronized (orders) {
                for (Map<String, Object> order : orders) { // the caller's overdue parcels in this locker, to take back
                    if ("Overdue".equals(order.get("Status")) && caller.accountId.equals(string(order.get("AccountId")))
                            && string(params.get("SmartBoxSn")).equals(string(order.get("SmartBoxSn")))) {
                        linger++;
                    }
                }
            }
            data.put("LingerOrderCount", linger);
            return ok(data);
        }
        if (path.endsWith("SendOrder")) {
            int type = Integer.parseInt(string(params.get("BoxType")));
            String cellId = string(params.get("CellId"));
            String deskNo = "1"; // the desk and box number of the cell opened
            String deskBoxNo = null;
            if (pictured) { // the visual delivery opens the cell it names: one on the locker's picture holding no parcel
                boolean known = false;
                boolean empty = true;
                for (Object desk : (List<Object>) lockers.get(sn).getOrDefault("CellDetail", new ArrayList<>())) {
                    for (String group : new String[]{"BoxCellOne", "BoxCellTwo", "BoxCellThree", "BoxCellFour"}) {
                        for (Object cell : (List<Object>) ((Map<String, Object>) desk).getOrDefault(group, new ArrayList<>())) {
                            if (cellId.equals(string(((Map<String, Object>) cell).get("CellId")))) {
                                known = true;
                                deskNo = string(((Map<String, Object>) desk).get("SubsidiaryCode")).replaceAll("\\.0$", "");
                                deskBoxNo = string(((Map<String, Object>) cell).get("SubsidiaryBoxCode"));
                            }
                        }
                    }
                }
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        empty &= !(sn.equals(string(order.get("SmartBoxSn"))) && cellId.equals(string(order.get("CellId")))
                                && !"Out".equals(order.get("Status")) && !"Cancelled".equals(order.get("Status")));
                    }
                }
                data.put("IsSendSuccess", known && empty);
                if (!known || !empty) {
                    data.put("SendMsg", known ? "该格口已有包裹" : "格口不存在");
                    return ok(data);
                }
            } else synchronized (free) {
                data.put("IsSendSuccess", free[type] > 0);
                if (free[type] == 0) {
                    data.put("SendMsg", "该柜型无空闲格口");
                    return ok(data);
                }
                free[type]--;
                java.util.Set<String> taken = new java.util.HashSet<>(); // desk 1's box numbers that hold a parcel
                synchronized (orders) {
                    for (Map<String, Object> order : orders) {
                        if (sn.equals(string(order.get("SmartBoxSn"))) && !"Out".equals(order.get("Status")) && !"Cancelled".equals(order.get("Status"))) {
                            taken.add(string(order.get("DeskBoxNo")));
                        }
                    }
                }
                int box = 1;
                while (taken.contains(String.valueOf(box))) {
                    box++;
                }
                deskBoxNo = String.valueOf(box);
                cellId = sn + "-" + deskBoxNo; // the cell's id, unique across lockers
            }
            Map<String, Object> order = new LinkedHashMap<>(params);
            order.put("CellId", cellId);
            order.put("DeskNo", deskNo);
            order.put("DeskBoxNo", deskBoxNo);
            order.put("AccountId", caller.accountId);
            order.put("Status", "Opened");
            order.put("SendOrderId", String.valueOf(ids.incrementAndGet()));
            order.put("ReceiverMobile", string(params.get("RecvPhone")));
            order.put("CellName", "A" + order.get("SendOrderId"));
            order.put("ExpressCompanyId", string(params.get("ExpressId"))); // as the waybill look-up answers it
            for (Map<String, Object> company : new ArrayList<>(expressCompanies)) {
                if (string(company.get("ExpressId")).equals(string(params.get("ExpressId")))) {
                    order.put("ExpressCompanyName", company.get("ExpressName"));
                }
            }
            orders.add(order);
            data.put("OrderId", order.get("SendOrderId"));
            data.put("NewCellName", order.get("CellName"));
            data.put("BoxNo", order.get("CellName"));
            data.put("DeskNo", deskNo);
            data.put("DeskBoxNo", deskBoxNo);
            data.put("ExpressNo", params.get("ExpressNo"));
            data.put("RecvPhone", params.get("RecvPhone"));
            return ok(data);
        }
        boolean confirm = path.endsWith("ConfirmSend");
        String id = string(params.get(confirm ? "BusinessOrderId" : "OrderId"));
        synchronized (orders) {
            for (Map<String, Object> order : orders) {
                if (id.equals(order.get("SendOrderId")) && "Opened".equals(order.get("Status"))) {
                    order.put("Status", confirm ? "Waiting" : "Cancelled");
                    order.put("ExpressInTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    if (!confirm) {
                        synchronized (free) {
                            free[Integer.parseInt(string(order.get("BoxType")))]++;
                        }
                    }
                    data.put("ExcuteResult", true);
                    data.put(confirm ? "IsConfirmSuccess" : "IsCancelSuccess", true);
                    data.put(confirm ? "ConfirmMsg" : "CancelMsg", confirm ? "投柜成功" : "已取消投柜");
                    return ok(data);
                }
            }
        }
        return ok(result(false, "订单不存在"));
    }

    /** The courier logs in on the locker's own screen: the locker (DeviceSn) is told who is there. */
    private String lockerLogin(Map<String, Object> params, Account caller) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean ok = caller.phone.equals(string(params.get("UserPhone"))) || string(params.get("UserPhone")).isEmpty();
        if (ok) {
            caller.lockerLogins.add(string(params.get("DeviceSn")));
        }
        data.put("ExcuteResult", ok);
        data.put("ExcuteMsg", ok ? "登录成功" : "账号不符");
        data.put("ExcuteType", ok ? 1 : 0);
        return ok(data);
    }

    /** A merchant's request to use the courier's account: its detail, and the courier's consent. */
    private String tenantAuthorization(String path, Map<String, Object> params, Account caller) {
        String id = string(params.get("AuthorizedTenantId"));
        String name = caller.tenantRequests.get(id);
        if (name == null) {
            return wrap(400, "没有该商家的授权申请", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ExcuteResult", true);
        if (path.equals("User/GetAuthorizedAccountTenantDetail")) {
            data.put("HeadImg", "");
            data.put("IDCardRealName", caller.name);
            data.put("AuthorizedTenantName", name);
            return ok(data);
        }
        caller.tenantRequests.remove(id);
        caller.authorizedTenants.add(id);
        data.put("MessageType", 2);
        data.put("MessageTip", "授权成功,商家审核中");
        return ok(data);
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
        data.put("IsOpenLetter", account.openLetter);
        data.put("HeadImg", account.headImg);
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

    // ---------------------------------------------------------------- money

    /** The money side of an account: income, trades, coupons, bound accounts, orders, withdrawals, reports. */
    /** The WeChat merchant the recharge orders are paid to. */
    public String wxAppId = "wx0courier0app";
    public String wxPartnerId = "1900000109";

    public static class Wallet {
        public String income = "0.00";
        public String alipayNumber;
        /** The bank card bound at the pay centre: the bind fields plus systemNo, mappingId, checkState, status; null when none. */
        public Map<String, Object> bankCard;
        public double serviceCharge = 0.006;
        /** The least fee a withdrawal pays (V2/User/GetWithdrawConfig). */
        public String withdrawFeeMin = "2";
        public boolean promiseSigned;
        /** Trades: Type, MoneyType (1 income, 2 pay-out), Name, Time "yyyy-MM-dd HH:mm:ss", Amount. */
        public final List<Map<String, Object>> trades = Collections.synchronizedList(new ArrayList<>());
        /** Coupons: RechargeAmount, CouponRule, ... and State (1 available, 2 used, 0 expired). */
        public final List<Map<String, Object>> coupons = Collections.synchronizedList(new ArrayList<>());
        /** Recharge orders: OrderId, Amount, Paid (set only by a payment a test confirms). */
        public final List<Map<String, Object>> rechargeOrders = Collections.synchronizedList(new ArrayList<>());
        public final List<Map<String, Object>> withdrawals = Collections.synchronizedList(new ArrayList<>());
        /** The data-center chart: DateTime, Count per day. */
        public final List<Map<String, Object>> sendReport = Collections.synchronizedList(new ArrayList<>());
        public final Map<String, Object> courierReport = new ConcurrentHashMap<>();
    }

    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    /** The pay ways the server offers: PaymentId, PaymentName, PaymentUrl. */
    public final List<Map<String, Object>> payWays = Collections.synchronizedList(new ArrayList<>());

    public Wallet wallet(String phone) {
        return wallet(accounts.get(phone));
    }

    private Wallet wallet(Account account) {
        return wallets.computeIfAbsent(account.accountId, id -> new Wallet());
    }

    private static java.math.BigDecimal money(Object value) {
        return new java.math.BigDecimal(string(value).isEmpty() ? "0" : string(value));
    }

    private String money(String path, Map<String, Object> params, Account caller) {
        Wallet wallet = wallet(caller);
        switch (path) {
            case "User/WalletTradeHistory":
            case "User/WalletTradeMoney": {
                List<Object> found = new ArrayList<>();
                java.math.BigDecimal in = java.math.BigDecimal.ZERO;
                java.math.BigDecimal out = java.math.BigDecimal.ZERO;
                String type = string(params.get("Type"));
                synchronized (wallet.trades) {
                    for (Map<String, Object> trade : wallet.trades) {
                        String time = string(trade.get("Time"));
                        if ((type.isEmpty() || "-1".equals(type) || type.equals(string(trade.get("Type"))))
                                && time.compareTo(string(params.get("StartTime"))) >= 0 && time.compareTo(string(params.get("EndTime"))) <= 0) {
                            found.add(trade);
                            if ("1".equals(string(trade.get("MoneyType")))) {
                                in = in.add(money(trade.get("Amount")));
                            } else {
                                out = out.add(money(trade.get("Amount")));
                            }
                        }
                    }
                }
                if (path.endsWith("History")) {
                    return ok(page(found, params));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("GetMoney", in.toPlainString());
                data.put("OutMoney", out.toPlainString());
                return ok(data);
            }
            case "V2/User/PayWayList":
                return ok(new ArrayList<>(payWays));
            case "V2/User/RechargeTypeCoupon":
            case "CourierUser/MyCoupon": {
                String state = path.startsWith("V2") ? "1" : string(params.get("Type"));
                List<Object> list = new ArrayList<>();
                int[] counts = new int[3];
                synchronized (wallet.coupons) {
                    for (Map<String, Object> coupon : wallet.coupons) {
                        counts[Integer.parseInt(string(coupon.get("State")))]++;
                        if (state.equals(string(coupon.get("State")))) {
                            list.add(coupon);
                        }
                    }
                }
                if (path.startsWith("V2")) {
                    return ok(list);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("UseCount", counts[1]);
                data.put("UseRunoutCount", counts[2]);
                data.put("OverdueCount", counts[0]);
                data.put("MyCouponList", list);
                return ok(data);
            }
            case "V2/CourierUser/CourierGetMoney": {
                Map<String, Object> data = new LinkedHashMap<>(result(true, ""));
                data.put("IncomeFunds", Double.parseDouble(wallet.income));
                data.put("AlipayNumber", wallet.alipayNumber);
                data.put("ServiceCharge", wallet.serviceCharge);
                return ok(data);
            }
            case "V2/User/CreateRechargeOrder": {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("OrderId", "R" + ids.incrementAndGet());
                order.put("Amount", string(params.get("Amount")));
                order.put("Paid", false);
                wallet.rechargeOrders.add(order);
                return ok(result(true, string(order.get("OrderId"))));
            }
            case "V2/User/RechargeOrderAliAppPayParameter":
            case "V2/User/CourierRechargeOrderWxAppPayParameter":
            case "V2/User/RechargeOrderFYParameter": {
                Map<String, Object> order = null;
                for (Map<String, Object> each : new ArrayList<>(wallet.rechargeOrders)) {
                    if (each.get("OrderId").equals(string(params.get("OrderId")))) {
                        order = each;
                    }
                }
                if (order == null) {
                    return wrap(400, "订单不存在", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (path.contains("Ali")) { // the order string the Alipay SDK takes
                    // The order string the Alipay SDK takes also carries app_id, method,
                    // biz_content and a signature. This stub sends only the trade number and the
                    // amount.
                    data.put("ExcuteResult", "out_trade_no=" + order.get("OrderId") + "&total_amount=" + order.get("Amount"));
                } else if (path.contains("Wx")) { // the WeChat app-pay request (PayReq) for this order, signed as WeChat signs it
                    data.put("AppId", wxAppId);
                    data.put("PartnerId", wxPartnerId);
                    data.put("PrepayId", "wx" + order.get("OrderId"));
                    data.put("NonceStr", UUID.randomUUID().toString().replace("-", ""));
                    data.put("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    data.put("Package", "Sign=WXPay");
                    // WeChat Pay appends the merchant's API key ("&key=" plus the key) to these
                    // sorted fields before taking the upper-case MD5. This stub hashes the fields
                    // with no key, so its Sign would not match one that WeChat computes.
                    data.put("Sign", md5Hex(("appid=" + wxAppId + "&noncestr=" + data.get("NonceStr") + "&package=Sign=WXPay&partnerid="
                            + wxPartnerId + "&prepayid=" + data.get("PrepayId") + "&timestamp=" + data.get("TimeStamp")).getBytes(StandardCharsets.UTF_8)));
                } else { // what the Fuiou SDK is handed
                    data.put("OrderId", order.get("OrderId"));
                    data.put("Amount", order.get("Amount"));
                    data.put("OrderDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
                    data.put("OrderTmStart", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                    data.put("OrderTmEnd", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 30 * 60_000L)));
                    data.put("GoodsName", "账户充值");
                    data.put("GoodsDetail", "账户充值" + order.get("Amount") + "元");
                    data.put("MchCode", "0001");
                    data.put("AppId", "");
                    data.put("BackNotifyUrl", "");
                    data.put("OrderToken", UUID.randomUUID().toString());
                }
                return ok(data);
            }
            case "V2/User/GetWithdrawConfig": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("WithdrawMoneyMin", "2");
                data.put("WithdrawMoneyMax", "50000");
                data.put("WithdrawProcedureFeeMin", wallet.withdrawFeeMin);
                return ok(data);
            }
            case "V2/User/WithdrawMoneyForFY":
            case "CourierUser/AccountRecharge": {
                boolean recharge = path.endsWith("AccountRecharge");
                if (recharge && !string(params.get("CheckCode")).equals(checkCodes.get(caller.phone))) {
                    return ok(result(false, "验证码错误"));
                }
                java.math.BigDecimal amount = money(params.get(recharge ? "Amount" : "Money"));
                if (amount.compareTo(money(wallet.income)) > 0) {
                    return ok(result(false, "可提现余额不足"));
                }
                wallet.income = money(wallet.income).subtract(amount).toPlainString();
                if (recharge) {
                    caller.funds = money(caller.funds).add(amount).toPlainString();
                } else {
                    Map<String, Object> withdrawal = new LinkedHashMap<>();
                    withdrawal.put("Id", ids.incrementAndGet());
                    withdrawal.put("Money", amount.toPlainString());
                    withdrawal.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    withdrawal.put("OrderStatus", 0); // under review until the pay centre pays it out
                    withdrawal.put("OrderStatusName", "审核中");
                    withdrawal.put("PayType", Integer.parseInt(string(params.getOrDefault("PayType", "10"))));
                    withdrawal.put("PayTypeName", wallet.bankCard != null ? "银行卡" : "富友");
                    withdrawal.put("ServiceFee", amount.multiply(java.math.BigDecimal.valueOf(wallet.serviceCharge))
                            .max(money(wallet.withdrawFeeMin)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                    withdrawal.put("PayTime", "");
                    wallet.withdrawals.add(withdrawal);
                }
                return ok(result(true, recharge ? "充值成功" : "提现申请已提交"));
            }
            case "CourierUser/AccountBinding":
                if (!string(params.get("CheckCode")).equals(checkCodes.get(string(params.get("AlipayNumber"))))) {
                    return ok(result(false, "验证码错误"));
                }
                wallet.alipayNumber = string(params.get("AlipayNumber"));
                return ok(result(true, "绑定成功"));
            case "V2/SendOrder/CourierReport":
                return ok(new LinkedHashMap<>(wallet.courierReport));
            default: // V2/CourierUser/CourierSendReport
                return ok(new ArrayList<>(wallet.sendReport));
        }
    }

    /** Withdrawal records: a withdrawal made here (Id, Money) shows as OrderId, Amount. */
    private String withdrawalRecords(String path, Map<String, Object> params, Account caller) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (wallet(caller).withdrawals) {
            for (Map<String, Object> w : wallet(caller).withdrawals) {
                Map<String, Object> record = new LinkedHashMap<>(w);
                record.putIfAbsent("OrderId", string(w.get("Id")));
                record.putIfAbsent("Amount", w.get("Money"));
                found.add(record);
            }
        }
        if (path.endsWith("List")) {
            return ok(page(found, params));
        }
        for (Map<String, Object> record : found) {
            if (string(record.get("OrderId")).equals(string(params.get("OrderId")))) {
                return ok(record);
            }
        }
        return wrap(404, "提现记录不存在", null);
    }

    /** The pay-centre endpoints of the withdraw screens: the income-declaration promise and the bound card. */
    private String payCenter(String path, Map<String, Object> params, Account caller) {
        if (caller == null) {
            return payCenter(path, params);
        }
        Wallet wallet = wallet(caller);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "成功");
        switch (path) {
            case "paycenter/promise/check/v1": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("signFlag", wallet.promiseSigned ? 1 : 0);
                data.put("promiseType", 1);
                data.put("certOwner", caller.tenantName);
                data.put("certNumber", "110101199001011234");
                data.put("content", "<h2>收入自主申报承诺书</h2><p>本人承诺如实申报收入。</p>");
                data.put("signVersion", "v1");
                envelope.put("data", data);
                break;
            }
            case "paycenter/promise/sign":
                wallet.promiseSigned = true;
                envelope.put("data", true);
                break;
            case "paycenter/account/code":
            case "paycenter/bank/type/list":
            case "paycenter/bank/list":
            case "paycenter/account/bind":
            case "paycenter/account/bank/mod":
            case "paycenter/account/mod":
                return bankCard(path, params, caller, wallet);
            case "paycenter/account/info": { // the bound card, or none
                if (wallet.bankCard != null) {
                    envelope.put("data", new LinkedHashMap<>(wallet.bankCard));
                    break;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bindExisted", false);
                data.put("cardNo", "");
                envelope.put("data", data);
                break;
            }
            case "paycenter/refund/verifycode":
            case "paycenter/refund/courier/submit":
            case "paycenter/refund/courier/recharge":
            case "paycenter/refund/courier":
                return refunds(path, params, caller, wallet);
            default:
                return payCenter(path, params);
        }
        return gson.newBuilder().serializeNulls().create().toJson(envelope);
    }

    /** Banks the pay centre offers (bankCd, bankNm) and their branches (bankCd, bankCode, bankName), as a test sets them. */
    public final List<Map<String, Object>> banks = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> bankBranches = Collections.synchronizedList(new ArrayList<>());

    /** SMS code to the courier's phone, bank and branch search, bind, change (bank/mod) and unbind (mod) of the card. */
    private String bankCard(String path, Map<String, Object> params, Account caller, Wallet wallet) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "成功");
        Map<String, Object> card = wallet.bankCard;
        switch (path) {
            case "paycenter/account/code":
                checkCodes.put(string(params.get("mobile")), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                envelope.put("data", true);
                break;
            case "paycenter/bank/type/list":
            case "paycenter/bank/list": {
                boolean branches = path.endsWith("bank/list");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> bank : new ArrayList<>(branches ? bankBranches : banks)) {
                    if (string(bank.get(branches ? "bankName" : "bankNm")).contains(string(params.get(branches ? "bankName" : "bankNm")))
                            && (!branches || string(bank.get("bankCd")).equals(string(params.get("bankCd"))))) {
                        found.add(bank);
                    }
                }
                envelope.put("data", found);
                break;
            }
            case "paycenter/account/bind":
                if (card != null) {
                    return payCenterError(1, "已绑定银行卡");
                }
                if (!string(params.get("verifyNo")).equals(checkCodes.get(caller.phone))) {
                    return payCenterError(1, "验证码错误");
                }
                card = new LinkedHashMap<>();
                for (String key : new String[]{"bankCd", "bankNm", "userName", "cardNo", "bankCode", "bankName", "mobileNo", "idCardNo"}) {
                    card.put(key, string(params.get(key)));
                }
                card.put("bindExisted", true);
                card.put("systemNo", "S" + ids.incrementAndGet());
                card.put("mappingId", "M" + ids.incrementAndGet());
                card.put("checkState", 3); // real-name done
                card.put("status", "3"); // in use
                checkCodes.remove(caller.phone);
                wallet.bankCard = card;
                envelope.put("data", new LinkedHashMap<>(card));
                break;
            case "paycenter/account/bank/mod":
            case "paycenter/account/mod":
                if (card == null || !string(card.get("mappingId")).equals(string(params.get("mappingId")))) {
                    return payCenterError(1, "银行卡不存在");
                }
                if (path.endsWith("account/mod")) { // unbind: operateType 1 (checked card) needs the SMS code
                    if ("1".equals(string(params.get("operateType"))) && !string(params.get("verifyNo")).equals(checkCodes.get(caller.phone))) {
                        return payCenterError(1, "验证码错误");
                    }
                    wallet.bankCard = null;
                    envelope.put("data", true);
                    break;
                }
                for (String key : new String[]{"bankCd", "bankNm", "cardNo", "bankCode", "bankName"}) {
                    card.put(key, string(params.get(key)));
                }
                Map<String, Object> approve = new LinkedHashMap<>();
                approve.put("checkState", card.get("checkState"));
                approve.put("systemNo", card.get("systemNo"));
                envelope.put("data", approve);
                break;
        }
        return gson.toJson(envelope);
    }

    private String payCenterError(int code, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        return gson.toJson(envelope);
    }

    /** Refunds of recharged money, by account: amount, refundTime, creditedNo, refundNo, refundChannnelName, status (1 pending). */
    public final Map<String, List<Map<String, Object>>> refunds = new ConcurrentHashMap<>();

    /** The paid recharges (rechargeOrders with Paid, CreateTime, PayChannel) may be refunded once, with the SMS code. */
    private String refunds(String path, Map<String, Object> params, Account caller, Wallet wallet) {
        List<Map<String, Object>> mine = refunds.computeIfAbsent(caller.accountId, id -> Collections.synchronizedList(new ArrayList<>()));
        List<Object> records = new ArrayList<>();
        Map<String, Object> recharge = null;
        for (Map<String, Object> order : new ArrayList<>(wallet.rechargeOrders)) {
            boolean refunded = false;
            for (Map<String, Object> refund : new ArrayList<>(mine)) {
                refunded |= string(refund.get("creditedNo")).equals(string(order.get("OrderId")));
            }
            if (Boolean.TRUE.equals(order.get("Paid"))) {
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("accountId", caller.accountId);
                log.put("amount", money(order.get("Amount")).doubleValue());
                log.put("creditedDate", order.get("CreateTime"));
                log.put("creditedNo", order.get("OrderId"));
                log.put("mobile", caller.phone);
                log.put("payChannel", order.get("PayChannel"));
                log.put("status", refunded ? "4" : "2");
                records.add(log);
                if (string(order.get("OrderId")).equals(string(params.get("crediteNo")))) {
                    recharge = log;
                }
            }
        }
        switch (path) {
            case "paycenter/refund/verifycode":
                checkCodes.put(string(params.get("mobile")), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                return payCenterData(true);
            case "paycenter/refund/courier/submit": {
                java.math.BigDecimal amount = money(params.get("refundAmount"));
                if (!string(params.get("verifyNo")).equals(checkCodes.get(caller.phone))) {
                    return payCenterError(1, "验证码错误");
                } else if (recharge == null || "4".equals(recharge.get("status"))) {
                    return payCenterError(1, recharge == null ? "充值记录不存在" : "该笔充值已退款");
                } else if (amount.signum() <= 0 || amount.compareTo(money(recharge.get("amount"))) > 0 || amount.compareTo(money(caller.funds)) > 0) {
                    return payCenterError(1, "退款金额超出可退金额");
                }
                checkCodes.remove(caller.phone);
                caller.funds = money(caller.funds).subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("amount", amount.doubleValue());
                refund.put("refundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                refund.put("creditedNo", recharge.get("creditedNo"));
                refund.put("refundNo", "T" + ids.incrementAndGet());
                refund.put("refundChannnelName", "原路退回");
                refund.put("status", 1);
                mine.add(0, refund);
                return payCenterData(true);
            }
            default: { // the recharges, or (paycenter/refund/courier) the refunds, in pages of size
                List<Object> all = path.endsWith("recharge") ? records : new ArrayList<>(mine);
                int size = Integer.parseInt(string(params.getOrDefault("size", "20")));
                int current = Integer.parseInt(string(params.getOrDefault("current", "1")));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("current", current);
                page.put("pages", (all.size() + size - 1) / size);
                page.put("records", new ArrayList<>(all.subList(Math.min(all.size(), (current - 1) * size), Math.min(all.size(), current * size))));
                page.put("size", size);
                page.put("total", all.size());
                return payCenterData(page);
            }
        }
    }

    private String payCenterData(Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "成功");
        envelope.put("data", data);
        return gson.toJson(envelope);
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
        return md5Hex(buff.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** MD5 of the bytes in upper-case hex. */
    static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // every JVM has MD5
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
        } else if (contentType != null && (contentType.startsWith("application/x-www-form-urlencoded")
                || contentType.startsWith("application/json") && !trimmed.startsWith("["))) { // the pay centre's form fields go out labelled JSON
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
