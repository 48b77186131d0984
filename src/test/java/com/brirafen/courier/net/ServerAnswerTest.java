/*
 * Feeds server reply wrappers through the app's request pipelines and checks what a subscriber
 * receives. Outcome records either the onSuccess data or an onError code and message, and await
 * pumps the main looper until one of them arrives. commit and commitPayCenter parse a JSON wrapper
 * with Gson into one of the two wrapper types and push it through HttpApiHelper or DyRequestApi.
 * logInAs stores a user and token so that assertSentBackToLogin can check they were cleared. Each
 * test gets a fresh BackendStub server, and tearDown also clears the server system property that
 * one test sets.
 */
package com.brirafen.courier.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.dynetlib.bean.base.DyHttpResponse;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.brirafen.entrance.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * The rules the login rests on: how the server's wrappers become a result or an error code, and
 * that an expired login (401/403/406) sends the user back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerTest {
    /**
     * Gson is thread-safe, so one instance serves every parse in the class.
     */
    private static final Gson GSON = new Gson();

    private BackendStub server;

    /** What a request ended with, as the app's subscriber reports it. */
    private static class Outcome extends BaseHttpSubscriber<Object> {
        Object data;
        Integer code;
        String message;
        /**
         * Either callback sets done, and await polls this flag.
         */
        boolean done;

        @Override
        public void onSuccess(Object result) {
            data = result;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.message = msg;
            done = true;
        }

        /**
         * Polls for up to 10 s. Each pass idles the main looper so posted callbacks can run, then
         * sleeps 20 ms to let the io thread work; once the deadline passes, fail throws an
         * AssertionError.
         */
        Outcome await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            // An idle before the loop catches an answer that is already posted, so an immediate
            // result needs no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            while (!done) {
                if (System.currentTimeMillis() > end) {
                    fail("no answer");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // wrappersBecomeDataOrCodeAndMessage points this property at a stopped server's URL.
        // Clearing it here keeps later tests off that address.
        System.clearProperty(BackendStub.SERVER_PROPERTY);
    }

    private static Outcome commit(String json) throws InterruptedException {
        // The anonymous TypeToken subclass keeps the generic type for Gson, so Data parses into a
        // plain Object, for example the String "42".
        HttpResponse<Object> response = GSON.fromJson(json, new TypeToken<HttpResponse<Object>>() { }.getType());
        Outcome outcome = new Outcome();
        // Observable.just emits the parsed wrapper directly. Only the pipeline's mapping of Code
        // and Data is exercised here, with no network involved.
        HttpApiHelper.Companion.commitHttpRequest(Observable.just(response)).subscribe(outcome);
        return outcome.await();
    }

    private static Outcome commitPayCenter(String json) throws InterruptedException {
        // The pay centre's wrapper uses lower-case code, msg and data keys, which is why it has a
        // separate type and pipeline.
        DyHttpResponse<Object> response = GSON.fromJson(json, new TypeToken<DyHttpResponse<Object>>() { }.getType());
        Outcome outcome = new Outcome();
        DyRequestApi.Companion.commitRequest(Observable.just(response)).subscribe(outcome);
        return outcome.await();
    }

    /**
     * Sets the login in the three places that assertSentBackToLogin checks: the persisted store,
     * the application's in-memory user and the JWT on the DyRequestApi instance.
     */
    private static void logInAs(String token) {
        UserInfo user = new UserInfo();
        user.setAccountId("1001");
        user.setAccountMobile("13800000001");
        user.setAccountType(30);
        user.setToken(token);
        UserInfoStore.saveUserInfo(user);
        MyApplication.getInstance().userInfo = user;
        DyRequestApi.Companion.getINSTANCE().setJwtToken(token);
    }

    private static void assertSentBackToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        // next can be null when nothing was started. Mapping it to null makes assertEquals report
        // the missing screen instead of throwing a NullPointerException.
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // After the redirect the token must be the empty string, not null, and both copies of the
        // user must be null.
        assertEquals("", DyRequestApi.Companion.getINSTANCE().mJWTToken);
        assertNull(MyApplication.getInstance().userInfo);
        assertNull(UserInfoStore.getUserInfo());
    }

    @Test
    public void expiredLoginCodesSendTheUserBackToLogin() throws Exception {
        // Each code gets a fresh logInAs, so every round proves the clearing again. All three
        // codes become error 4001, and the server's message is kept.
        for (int code : new int[]{401, 403, 406}) {
            logInAs("jwt-" + code);
            Outcome outcome = commit("{\"Code\":" + code + ",\"Message\":\"登录过期\",\"Data\":null,\"RespTime\":\"2024-01-01 00:00:00\"}");
            assertEquals("code " + code, Integer.valueOf(4001), outcome.code);
            assertEquals("登录过期", outcome.message);
            assertSentBackToLogin();
        }

        // the stand-in answers 401 to a token it did not hand out
        logInAs("a-token-the-server-never-gave");
        // This part goes over real HTTP to the BackendStub server, which answers 401 to an unknown
        // token. The server's record then shows that the token was sent as a Bearer Authorization
        // header.
        Outcome outcome = new Outcome();
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                .refreshPasswordValidity(RequestBody.create(MediaType.parse("application/json"), "{}")))
                .subscribe(outcome);
        outcome.await();
        assertEquals(Integer.valueOf(4001), outcome.code);
        assertEquals("Bearer a-token-the-server-never-gave", server.getRecords("User/RefreshPasswordValidity").get(0).authorization);
        assertSentBackToLogin();
    }

    @Test
    public void wrappersBecomeDataOrCodeAndMessage() throws Exception {
        Outcome ok = commit("{\"Code\":200,\"Message\":\"成功\",\"Data\":\"42\",\"RespTime\":\"\"}");
        assertEquals("42", ok.data);
        assertNull(ok.code);

        // Code 200 with null Data is not a success: the pipeline reports 5001 and keeps the
        // server's message.
        Outcome empty = commit("{\"Code\":200,\"Message\":\"暂无数据\",\"Data\":null}");
        assertEquals(Integer.valueOf(5001), empty.code);
        assertEquals("暂无数据", empty.message);

        // Any other Code reaches onError unchanged, here 400 with its message.
        Outcome refused = commit("{\"Code\":400,\"Message\":\"账号或密码错误\",\"Data\":null}");
        assertEquals(Integer.valueOf(400), refused.code);
        assertEquals("账号或密码错误", refused.message);

        // the pay centre's wrapper: code 0 is success
        assertEquals("7", commitPayCenter("{\"code\":0,\"msg\":\"\",\"data\":\"7\"}").data);
        // On the pay-centre side, code 0 gave data "7", and a non-zero code such as 1002 reaches
        // onError as it is.
        Outcome unpaid = commitPayCenter("{\"code\":1002,\"msg\":\"余额不足\",\"data\":null}");
        assertEquals(Integer.valueOf(1002), unpaid.code);
        assertEquals("余额不足", unpaid.message);

        // the server's port no longer answers
        String url = server.getUrl();
        // Stopping the server before pointing the property at its old URL leaves a port with no
        // listener, so the request fails at the connection.
        server.stop();
        System.setProperty(BackendStub.SERVER_PROPERTY, url);
        Outcome offline = new Outcome();
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                .refreshPasswordValidity(RequestBody.create(MediaType.parse("application/json"), "{}")))
                .subscribe(offline);
        offline.await();
        // A transport failure is mapped to 5002 with the app's own network message, since there is
        // no server message.
        assertEquals(Integer.valueOf(5002), offline.code);
        assertEquals("请求失败,请检查您的网络状态", offline.message);
    }
}
