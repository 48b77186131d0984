package com.brirafen.couriers.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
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

import stubs.backend.BackendStub;

/**
 * The main screen starts TakeServiceDataService, which the system then runs. In this code the
 * service only checks that a user is logged in (its station/location refresh is not in the code), so
 * the test shows it is started and runs with the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeServiceDataServiceTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void mainScreenStartsTheService() {
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierMainActivity.class)).setup().get();

        Intent started = shadowOf(main).getNextStartedService(); // among the services the main screen starts
        while (started != null && !TakeServiceDataService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(main).getNextStartedService();
        }
        assertNotNull("the main screen starts TakeServiceDataService", started);
        TakeServiceDataService service = Robolectric.buildService(TakeServiceDataService.class, started).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
    }
}
