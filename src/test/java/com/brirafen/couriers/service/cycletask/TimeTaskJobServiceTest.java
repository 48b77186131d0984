/*
 * Checks that a photo record waiting in the upload table is retried until the upload host accepts
 * it. The test writes an 8000-byte file, inserts a BoxRecord pointing at it and sets the server's
 * uploadRefusal so uploads fail. It then opens CourierMainActivity, finds the TimeTaskJobService
 * Intent among the services the screen started and runs that service. After the first try the
 * record must still be waiting with an error message and no stored file; clearing the refusal lets
 * a later run upload the same bytes and empty the waiting list.
 */
package com.brirafen.couriers.service.cycletask;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.CourierMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.data.PhotoUploadManager;
import entity.BoxRecord;
import stubs.backend.BackendStub;

/**
 * TimeTaskJobService, started by the main screen, takes a photo waiting in the database
 * and uploads it to Qiniu (the stand-in); while the upload host refuses, the photo stays waiting with
 * the reason, and a later run uploads it.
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
        // Reads the records with status 0, the status the inserted record starts with. The test
        // polls this list to follow the upload.
        return (List<BoxRecord>) PhotoUploadManager.getDao().getJobsByStatus(0);
    }

    @Test
    public void aFailedUploadStaysWaitingAndGoesOnALaterRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getExternalFilesDir("deliveryPicture"), "SF1234567890_1234.jpg");
        byte[] bytes = new byte[8000]; // the uploader takes 7000 bytes or less for a missing photo
        // Only the first two bytes are set and the rest stay zero. The whole array is later
        // compared with what the server stored.
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xD8;
        Files.write(photo.toPath(), bytes);
        // The record's time is given in seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // The record holds the file's local path and a remote URL whose last segment is the same
        // file name.
        PhotoUploadManager.insertRecord(new BoxRecord(null, "SF1234567890", "13900000000", "", "https://img.example/SF1234567890_1234.jpg",
                photo.getAbsolutePath(), now, 0, 0, 0, "", "", 0));
        // While uploadRefusal is non-null the server refuses uploads with this reason. The first
        // wait below expects a non-empty error message on the record.
        server.uploadRefusal = "upload host unavailable";

        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class, new Intent(app, CourierMainActivity.class)).setup().get();
        Intent started = shadowOf(main).getNextStartedService(); // among the services the main screen starts
        // Each call to getNextStartedService pops one started service Intent. The loop skips the
        // other services until it reaches this one or runs out.
        while (started != null && !TimeTaskJobService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        assertNotNull("the main screen starts TimeTaskJobService", started);
        // startCommand(0, 1) delivers onStartCommand with flags 0 and start id 1, as a
        // startService call would.
        ServiceController<TimeTaskJobService> service = Robolectric.buildService(TimeTaskJobService.class, started).create().startCommand(0, 1);
        try {
            // The first try counts as done once the server has recorded a request and the waiting
            // record carries an error message.
            await("the first try", () -> !server.getRecords("").isEmpty()
                    && !waiting().isEmpty() && waiting().get(0).getErrorMessage() != null && !waiting().get(0).getErrorMessage().isEmpty());
            // The token request names the file by its name with Type 3, and the stored key below
            // repeats both: upload/3/ followed by the file name.
            assertTrue("the photo's name ends its address, type 3", server.getRecords("BasicInfo/GetQiniuToken").stream().anyMatch(
                    token -> "SF1234567890_1234.jpg".equals(token.params.get("FileKey")) && "3".equals(token.params.get("Type"))));
            // The refusal neither drops nor duplicates the record, and the local file is kept for
            // the retry.
            assertEquals(1, waiting().size());
            assertTrue(photo.exists());
            assertTrue(server.files.isEmpty());

            // Clearing the refusal lets the service's next cycle succeed without restarting the
            // service.
            server.uploadRefusal = null;
            await("the next run", () -> waiting().isEmpty()); // 5 s later
            // The server keeps uploads by key, and the stored bytes must match the file byte for
            // byte.
            assertArrayEquals(bytes, server.files.get("upload/3/SF1234567890_1234.jpg"));
        } finally {
            service.destroy();
        }
    }
}
