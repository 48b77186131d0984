/*
 * Runs an MQTT delivery session end to end: a moquette broker on loopback port 1883, an
 * MqttLockerStub for SN3001 connected through it, and the screen's MQTTServerService run by hand.
 * The order of steps matters. The paho MqttService binding must be registered before the activity
 * is built, the started service is run after setup, and the test waits for the loading dialog to
 * close once the locker answers Connect. Clicks go through click, which waits out the screen's 500
 * ms throttle, and destroying the activity at the end must send Exit.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.bean.DeviceInfoBean;
import com.brirafen.couriers.service.impl.MQTTServerService;

import io.moquette.broker.Server;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Properties;

import stubs.backend.BackendStub;
import stubs.locker.MqttLockerStub;

/**
 * Deliver into a v3 locker over MQTT, from CourierMQTTDeliverActivity as BoxLoginResultActivity opens it.
 * A real broker (moquette) runs on loopback at the port of the app's broker address (pointed here by courier.server);
 * the locker stand-in answers Connect, SendPackage, ConfirmSend, CancelSend and Exit through it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierMQTTDeliverActivityTest {
    static final String SN = "SN3001";
    private BackendStub server;
    private Server broker;
    private MqttLockerStub locker;

    /** Starts a broker on 127.0.0.1:1883 and the locker SN with two free small cells. */
    public static Server startBroker() throws Exception {
        // Loopback only, no websocket, no persistence and anonymous clients allowed, so the app's
        // client and the locker's client connect without credentials and nothing is kept between
        // tests.
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "1883");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        Server broker = new Server();
        broker.startServer(config);
        return broker;
    }

    /** What the system does on a device: binds paho's MqttService when the app's client asks for it. */
    public static void bindMqttService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, MqttService.class.getName());
        // Robolectric does not bind services by itself; registering this service's binder for the
        // intent makes the app's bindService receive a live MqttService.
        MqttService service = Robolectric.buildService(MqttService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, MqttService.class),
                service.onBind(intent));
        shadowOf(app).clearStartedServices(); // the login's own services
    }

    /** Runs the MQTTServerService the screen started, as the system would. */
    static void runStartedMqttService() {
        // Takes the next started service, which must be MQTTServerService, and runs onCreate and
        // then onStartCommand with flags 0 and start id 1.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MQTTServerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MQTTServerService.class, started).create().startCommand(0, 1);
    }

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        broker = startBroker();
        // The locker connects to the same broker address the app uses.
        locker = new MqttLockerStub(SN).start("tcp://127.0.0.1:1883");
        // Index 1 of freeCells is the small size: two free small cells, matching the device info's
        // setSmallNum(2).
        locker.freeCells[1] = 2;
    }

    @After
    public void tearDown() {
        // Stopped in the reverse order of starting: the locker's client, then the broker, then the
        // backend.
        locker.stop();
        broker.stopServer();
        server.stop();
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(600); // a user's pace: the screen drops a click within 500 ms of the last one
        // Advances the main looper's clock by the same 600 ms and runs anything due in that time
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void deliversOneParcelAndCancelsAnother() throws Exception {
        // The device info with two small cells and result_type 1 are the extras this screen is
        // given here along with the serial.
        DeviceInfoBean device = new DeviceInfoBean();
        device.setSmallNum(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierMQTTDeliverActivity.class)
                .putExtra("result_string", SN).putExtra("DeviceInfoBean", device).putExtra("result_type", 1);
        bindMqttService();
        ActivityController<CourierMQTTDeliverActivity> controller =
                Robolectric.buildActivity(CourierMQTTDeliverActivity.class, intent).setup();
        CourierMQTTDeliverActivity activity = controller.get();
        // The loading dialog is captured before the service runs, so the wait can watch that same
        // dialog close.
        Dialog loading = ShadowDialog.getLatestDialog();
        runStartedMqttService();
        await("the locker's answer to Connect", () -> !loading.isShowing());
        // The Connect command carries the logged-in courier's phone as AccountName.
        assertEquals(Courier.PHONE, locker.getCommands("Connect").get(0).content.get("AccountName").getAsString());

        View form = activity.findViewById(R.id.ll_deliver_main);
        View waiting = activity.findViewById(R.id.ll_deliver_open_waiting);
        ((EditText) activity.findViewById(R.id.open_box_input_no)).setText("SF1234567890");
        ((EditText) activity.findViewById(R.id.open_box_input_phone)).setText("13912345678"); // a valid phone submits
        // The locker took one of the two small cells, and the phone field is hidden while the
        // open-cell panel shows.
        await("the cell opened", () -> waiting.isShown());
        assertEquals(1, locker.freeCells[1]);
        assertFalse(activity.findViewById(R.id.open_box_input_phone).isShown());
        String cell = ((TextView) activity.findViewById(R.id.tv_gekou_number)).getText().toString();
        // The cell text reads desk 1 and box 1, built from the two string resources.
        assertEquals("1" + activity.getString(R.string.desk_no) + "1" + activity.getString(R.string.box_no), cell);

        click(activity.findViewById(R.id.bt_confirm_filish));
        await("the parcel stored", () -> form.isShown());
        // The locker stored the parcel with its waybill and phone, and the screen's small count
        // dropped to 1.
        assertEquals("SF1234567890", locker.parcels.get(0).get("ExpressNo"));
        assertEquals("13912345678", locker.parcels.get(0).get("Phone"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_small_number)).getText().toString());

        Thread.sleep(600); // typing the next parcel takes a user longer than the screen's 500 ms click throttle
        ((EditText) activity.findViewById(R.id.open_box_input_no)).setText("SF1234567891");
        ((EditText) activity.findViewById(R.id.open_box_input_phone)).setText("13912345679");
        await("the second cell opened", () -> waiting.isShown());
        assertEquals(0, locker.freeCells[1]);
        // Cancelling the second open cell gives it back, so the count rises from 0 to 1 and no
        // second parcel is stored.
        click(activity.findViewById(R.id.open_box_cancel));
        await("the second parcel cancelled", () -> form.isShown());
        assertEquals(1, locker.freeCells[1]);
        assertEquals(1, locker.parcels.size());

        // Running the lifecycle down to destroy is what sends Exit to the locker.
        controller.pause().stop().destroy();
        await("the locker told the courier left", () -> !locker.getCommands("Exit").isEmpty());
    }
}
