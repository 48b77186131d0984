package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brirafen.couriers.bean.DeviceInfoBean;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;

/**
 * Job 31 (v3 locker over MQTT), from CourierMQTTDeliverActivity as BoxLoginResultActivity opens it, up to the
 * point the MQTT broker takes over: the screen starts the MQTT service for this locker and loads the locker's
 * companies from the backend. The commands themselves need a broker (not on the test classpath).
 */
@RunWith(RobolectricTestRunner.class)
public class CourierMQTTDeliverActivityTest {
    private static final String SN = "SN3001";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingTheLockerStartsItsMqttSession() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierMQTTDeliverActivity.class)
                .putExtra("result_string", SN).putExtra("DeviceInfoBean", new DeviceInfoBean()).putExtra("result_type", 1);
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearStartedServices(); // the login's own services
        CourierMQTTDeliverActivity activity = Robolectric.buildActivity(CourierMQTTDeliverActivity.class, intent).setup().get();

        Intent service = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MQTTServerService.class.getName(), service.getComponent().getClassName());
        assertEquals(SN, service.getStringExtra("boxSn"));
        await("the locker's companies", () -> !server.getRecords("SendOrder/GetSendExpressCompany").isEmpty());
        assertEquals(SN, server.getRecords("SendOrder/GetSendExpressCompany").get(0).params.get("DeviceSn"));
    }
}
