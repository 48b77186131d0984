package com.brirafen.couriers.service.cycletask;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.data.PhotoUploadManager;
import entity.BoxRecord;
import stubs.backend.BackendStub;

/**
 * Job 77: TimeTaskJobService, started as the system starts it, takes a photo waiting in the database
 * and asks for an upload token; a failed upload leaves the photo waiting, with the reason, and a
 * later run tries it again. (The stand-in gives no Qiniu token: the Qiniu SDK would upload to the
 * vendor's hosts, not to this machine, so only the failing path can run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTaskJobServiceTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<BoxRecord> waiting() {
        return (List<BoxRecord>) PhotoUploadManager.getDao().getJobsByStatus(0);
    }

    @Test
    public void aFailedUploadStaysWaitingAndIsTriedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getExternalFilesDir("deliveryPicture"), "SF1234567890_1234.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        long now = System.currentTimeMillis() / 1000;
        PhotoUploadManager.insertRecord(new BoxRecord(null, "SF1234567890", "13900000000", "", "https://img.example/SF1234567890_1234.jpg",
                photo.getAbsolutePath(), now, 0, 0, 0, "", "", 0));

        ServiceController<TimeTaskJobService> service = Robolectric.buildService(TimeTaskJobService.class).create().startCommand(0, 1);
        try {
            await("the first try", () -> !server.getRecords("BasicInfo/GetQiniuToken").isEmpty()
                    && !waiting().isEmpty() && waiting().get(0).getErrorMessage() != null && !waiting().get(0).getErrorMessage().isEmpty());
            assertEquals("SF1234567890", server.getRecords("BasicInfo/GetQiniuToken").get(0).params.get("FileKey"));
            assertEquals("3", server.getRecords("BasicInfo/GetQiniuToken").get(0).params.get("Type"));
            assertEquals(1, waiting().size());
            assertTrue(photo.exists());

            await("the next run", () -> server.getRecords("BasicInfo/GetQiniuToken").size() >= 2); // 5 s later
            assertEquals(1, waiting().size());
        } finally {
            service.destroy();
        }
        assertFalse(waiting().isEmpty());
    }
}
