/*
 * Drives the older overdue screen against three local services that each test starts fresh: the
 * backend stub, an embedded MQTT broker, and a locker stub connected to that broker on port 1883.
 * The single test seeds one overdue order on the backend and one matching parcel in the locker. It
 * binds and runs the MQTT service through the helpers of the MQTT deliver test, then taps the
 * row's take-back button and checks both the list and the locker's state. Teardown stops the three
 * services in the reverse of the order setUp starts them.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import io.moquette.broker.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.locker.MqttLockerStub;

/**
 * The older overdue screen: take an overdue parcel back out of a v3 locker over MQTT (ReturnPackage), from
 * CourierPackageOverdueActivity as BoxLoginResultActivity's recycle prompt opens it (Page 2).
 */
@RunWith(RobolectricTestRunner.class)
public class CourierPackageOverdueActivityTest {
    /**
     * Shares the serial with the MQTT deliver test, so the locker stub, the seeded order and the
     * intent all name the same locker.
     */
    private static final String SN = CourierMQTTDeliverActivityTest.SN;
    private BackendStub server;
    private Server broker;
    private MqttLockerStub locker;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        broker = CourierMQTTDeliverActivityTest.startBroker();
        // Connects to the broker started on the line above, so the broker has to be up first.
        locker = new MqttLockerStub(SN).start("tcp://127.0.0.1:1883");
    }

    @After
    public void tearDown() {
        locker.stop();
        broker.stopServer();
        server.stop();
    }

    @Test
    public void takesAnOverdueParcelOutOfTheLocker() throws Exception {
        BackendStub.Account me = Courier.logIn(server);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("AccountId", me.accountId);
        order.put("SmartBoxSn", SN);
        order.put("Status", "Overdue");
        order.put("SendOrderId", "9001");
        order.put("ExpressNo", "SF0000000001");
        order.put("ReceiverMobile", "13912345678");
        server.addOrder(order);
        Map<String, Object> parcel = new LinkedHashMap<>();
        // Uses the same id as the order's SendOrderId, 9001, which pairs the locker's parcel with
        // the backend order.
        parcel.put("OrderId", "9001");
        // The assertion at the end expects freeCells[1], the count for this cell type, to be 1
        // once the parcel is out.
        parcel.put("CellType", 1);
        parcel.put("BoxCode", "3");
        locker.parcels.add(parcel);

        // The service is bound before the activity is built and run only after setup, following
        // the MQTT deliver test's helpers.
        CourierMQTTDeliverActivityTest.bindMqttService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierPackageOverdueActivity.class)
                .putExtra("Page", 2).putExtra("result_string", SN);
        CourierPackageOverdueActivity activity = Robolectric.buildActivity(CourierPackageOverdueActivity.class, intent).setup().get();
        CourierMQTTDeliverActivityTest.runStartedMqttService();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the list holds the one seeded parcel before laying it out.
        await("the overdue parcel listed", () -> list.getAdapter().getItemCount() == 1);

        // Robolectric does not lay out a RecyclerView by itself, so it is measured and laid out at
        // a fixed size to create the row views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.btn_back).performClick();
        await("the parcel taken out", () -> list.getAdapter().getItemCount() == 0);
        // Checks the locker side: its parcel list is empty, one cell of type 1 is free, and the
        // first ReturnPackage command carried OperateType 2.
        assertEquals(0, locker.parcels.size());
        assertEquals(1, locker.freeCells[1]);
        assertEquals("2", locker.getCommands("ReturnPackage").get(0).content.get("OperateType").getAsString());
    }
}
