/*
 * Checks playback of a locker camera's recording. open builds PlayDeviceMonitorActivity with a
 * DHCameraInfo extra, and the activity asks the server for that device's local recordings. A
 * recording that comes back sizes the seek bar and puts a playback camera on the play window.
 * Recordings are served through the server's published map; when nothing is published, the
 * activity shows a toast and finishes. setUp starts the server and logs in before each test, and
 * tearDown stops it.
 */
package com.brirafen.couriers.view.work;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brirafen.courier.db.bean.DHCameraInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/**
 * Replay a locker camera's video, from PlayDeviceMonitorActivity as DelayDetailActivity opens it. The
 * recordings come from the stand-in; playback itself is the video SDK's plain stand-in, so the test stops at the
 * camera handed to the play window.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDeviceMonitorActivityTest {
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

    private static PlayDeviceMonitorActivity open() {
        // The camera's device id, begin time and order id are the values the recording request
        // must carry, as the first test checks.
        DHCameraInfo camera = new DHCameraInfo("0", "柜前", "DEV1", "2026-12-15 09:00:00", "601", "100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDeviceMonitorActivity.class).putExtra("data", camera);
        return Robolectric.buildActivity(PlayDeviceMonitorActivity.class, intent).setup().get();
    }

    @Test
    public void theRecordingOfTheMomentIsHandedToThePlayer() throws Exception {
        Map<String, Object> recording = new LinkedHashMap<>();
        recording.put("DeviceId", "DEV1");
        recording.put("channelID", "0");
        recording.put("beginTime", "1765789200000");
        recording.put("endTime", "1765789500000");
        recording.put("offsetTime", "30");
        recording.put("recordId", "R1");
        recording.put("encryptMode", "0");
        recording.put("fileLength", "1024");
        recording.put("type", "local");
        List<Object> recordings = new ArrayList<>();
        recordings.add(recording);
        // The list is published under the request path, so the server answers GetVideoLocalRecords
        // with this one recording; the second test publishes nothing and gets the empty case.
        server.published.put("DeviceCenter/GetVideoLocalRecords", recordings);

        PlayDeviceMonitorActivity activity = open();
        // The test waits until the seek bar maximum equals 2 * videoClipSeconds + 1, which means
        // the recording has been received; for example, a videoClipSeconds of 60 gives 121.
        await("the recording", () -> activity.dataBinding.seekBar.getMax() == 2 * server.videoClipSeconds + 1);

        BackendStub.Record asked = server.getRecords("DeviceCenter/GetVideoLocalRecords").get(0);
        assertEquals("DEV1", asked.params.get("DeviceId"));
        assertEquals("2026-12-15 09:00:00", asked.params.get("BeginTime"));
        assertEquals("601", asked.params.get("SendOrderId"));
        assertFalse(activity.isFinishing());
        // The selected window index is read so the check looks at the window the activity played
        // into.
        int window = activity.dataBinding.playWindow.getSelectedWindowIndex();
        assertTrue("the playback camera is on the play window", ((CellWindow) activity.dataBinding.playWindow.getWindow(window)).isLCPBCamera());
    }

    @Test
    public void withoutRecordingsTheScreenSaysSoAndCloses() throws Exception {
        PlayDeviceMonitorActivity activity = open();
        // With nothing published, the screen is expected to close by itself, so finishing is what
        // the test waits on.
        await("the close", activity::isFinishing);
        assertTrue(ShadowToast.showedToast("未查询到视频片段"));
    }
}
