package com.brirafen.courier;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.db.room.DiYiDatabase;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.dynetlib.http.api.IDyConnectListener;
import com.brirafen.entrance.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import dao.DaoHolder;
import io.flutter.embedding.engine.FlutterEngineGroup;
import stack.ActivityStack;
import store.UserInfoStore;

/**
 * The courier app (manifest android:name). Holds the logged-in user, opens the greenDAO and Room
 * databases and hooks the HTTP layer's expiry notices at start-up; the third-party SDKs start only
 * after the user accepted the privacy terms ({@link #initThirdPartySdks()}).
 */
public class MyApplication extends Application {
    /** WeChat open-platform app id of this app (not in the sources). */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static MyApplication instance;

    /** The logged-in user; null until loaded or after logout. */
    public UserInfo userInfo;

    /** The smart box (locker) serial last logged in to. */
    public String cachedString;

    public IWXAPI wxApi;

    public FlutterEngineGroup flutterEngineGroup;

    /** Upload (Qiniu) base address per upload type. */
    private final Map<Integer, String> qiniuBaseUrls = new HashMap<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoHolder.getInstance().init(this);
        DiYiDatabase.Companion.getDatabase(this);
        ActivityStack.getInstance();
        com.brirafen.couriers.utils.SoundPlayer.getInstance().init(this);
        DyRequestApi.Companion.getINSTANCE().init(this, new IDyConnectListener() {
            @Override
            public void onInitExpired() {
                MyApplication.this.onInitExpired();
            }

            @Override
            public void onServerExpired(String connectKey) {
                // The clients read their address when they are created; the new address takes
                // effect for the clients built from now on.
            }
        });
    }

    /**
     * The logged-in user; when none is held yet, the one stored at the last login.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = UserInfoStore.getUserInfo();
        }
        return userInfo;
    }

    public UserInfo getCachedUserInfo() {
        return userInfo;
    }

    public void setCachedUserInfo(UserInfo cachedUserInfo) {
        this.userInfo = cachedUserInfo;
    }

    public String getSmartBoxSn() {
        return cachedString;
    }

    /**
     * The JWT of the logged-in user, or "" when nobody is logged in.
     */
    public String getToken() {
        UserInfo user = getUserInfo();
        if (user == null || user.getToken() == null) {
            return "";
        }
        return user.getToken();
    }

    public String getQiniuBaseUrl(int type) {
        return qiniuBaseUrls.get(type);
    }

    public void setQiniuBaseUrl(int type, String baseUrl) {
        qiniuBaseUrls.put(type, baseUrl);
    }

    /**
     * Starts the SDKs that may only run once the privacy terms are accepted: the WeChat API and
     * the Flutter engine group.
     */
    public void initThirdPartySdks() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        if (flutterEngineGroup == null) {
            flutterEngineGroup = new FlutterEngineGroup(this);
        }
    }

    /**
     * The login expired: forget the user, close every screen and open the login screen.
     */
    public void onInitExpired() {
        userInfo = null;
        UserInfoStore.clear();
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
