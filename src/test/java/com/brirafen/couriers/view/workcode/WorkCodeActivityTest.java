/*
 * Adds a work code for one brand through three screens started one after another: the work-code
 * list, the brand picker it opens, and the field form the picker opens. The brand is queued on the
 * stub's workCodeBrands before the list starts, with two text fields and one image field. The test
 * fills these, picks a photo from the album and saves. It then checks the EditArrival request, the
 * upload token request of type 8 and the bytes stored under the uploaded address. Pausing and
 * resuming the list afterwards makes it load again and show the new entry with its pending state.
 */
package com.brirafen.couriers.view.workcode;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.user.AccountDetailActicityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Add an express work code, with its photo through the Qiniu upload (to the stand-in), from the work-code list (menu key 9) and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class WorkCodeActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        // This logIn overload starts its own stub and returns it, so the stub must be kept here to
        // be stopped in stop().
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * One field entry of a brand's Codes list; each is required and of type Input unless the
     * caller changes Type afterwards.
     */
    private static Map<String, Object> field(String key, String name) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("IsRequest", true);
        field.put("KeyName", key);
        field.put("Name", name);
        field.put("Type", "Input");
        return field;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent next) throws Exception {
        // The class comes from the started intent's component, and T is fixed by the caller's
        // variable; a mismatch fails as a ClassCastException on assignment.
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void addAWorkCodeForABrand() throws Exception {
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("ExpressId", "3");
        brand.put("ExpressNameExt", "顺丰");
        brand.put("LogoURL", "");
        Map<String, Object> photo = field("BadgePhoto", "工牌照片");
        photo.put("Type", "ImagePicker");
        brand.put("Codes", Arrays.asList(field("LoginName", "登录名"), field("StationCode", "网点编号"), photo));
        // The brand must be queued before the list activity is built, since the picker reads it
        // from the stub.
        server.workCodeBrands.add(brand);
        ActivityController<WorkCodeActivity> controller = Robolectric.buildActivity(WorkCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkCodeActivity.class)).setup();
        WorkCodeActivity list = controller.get();
        // Both checks are needed: the empty view visible and the list gone.
        await("the empty list", () -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.recyclerView).getVisibility() == View.GONE); // the empty view shows from the start

        list.findViewById(R.id.btn_add).performClick();
        WorkCodeCompanyActivity brands = open(shadowOf(list).getNextStartedActivity());
        RecyclerView brandList = brands.findViewById(R.id.recyclerView);
        await("the brands", () -> brandList.getChildCount() == 1);
        // Choosing the only brand row starts the form and finishes the picker at once.
        brandList.getChildAt(0).performClick();
        assertTrue(brands.isFinishing());

        // The form is started by the picker, so its intent is taken from the picker's shadow, not
        // the list's.
        WorkCodeInfoActivity info = open(shadowOf(brands).getNextStartedActivity());
        RecyclerView fields = info.findViewById(R.id.recyclerView);
        // Three rows appear, one per entry in Codes and in the same order, so index 2 is the image
        // field.
        await("the code fields", () -> fields.getChildCount() == 3);
        ((EditText) fields.getChildAt(0).findViewById(R.id.et_value)).setText("sf-courier-7");
        ((EditText) fields.getChildAt(1).findViewById(R.id.et_value)).setText("755A");
        // Storage permissions are granted before the album pick so no permission prompt stops it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AccountDetailActicityTest.pickFromAlbum(info, fields.getChildAt(2).findViewById(R.id.btn_take_image));
        // The image view shows only once the upload has finished.
        await("the photo uploaded", () -> fields.getChildAt(2).findViewById(R.id.iv_imagevalue).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.btn_add).performClick();
        await("the save", info::isFinishing);

        assertEquals(1, server.getRecords("Station/EditArrival").size());
        Map<String, Object> sent = server.getRecords("Station/EditArrival").get(0).params;
        assertEquals("sf-courier-7", sent.get("LoginName"));
        assertEquals("755A", sent.get("StationCode"));
        assertEquals("3", sent.get("ExpressId"));
        String badge = (String) sent.get("BadgePhoto"); // the photo's address on the upload host
        // The token is requested with Type "8", and the same 8 appears as a path segment of the
        // uploaded address.
        assertEquals("8", server.getRecords("BasicInfo/GetQiniuToken").get(0).params.get("Type"));
        assertTrue(badge, badge.startsWith(server.getUrl() + "/upload/8/") && badge.endsWith(".jpg"));
        assertTrue("the photo reached the upload host", server.files.get(badge.substring(server.getUrl().length() + 1)).length > 0);

        controller.pause().resume(); // back on the list, which reloads
        RecyclerView codes = list.findViewById(R.id.recyclerView);
        // The new entry is only listed after the reload triggered by resume.
        await("the new work code", () -> codes.getVisibility() == View.VISIBLE && codes.getChildCount() == 1);
        assertEquals("顺丰", text(codes.getChildAt(0), R.id.tv_company_name));
        // The login line shows the field's Name, a colon and a space, then the value typed in.
        assertEquals("登录名: sf-courier-7", text(codes.getChildAt(0), R.id.tv_loginname));
        // A newly added code is listed with the state text the server gives pending codes.
        assertEquals("待审核", text(codes.getChildAt(0), R.id.tv_state));
    }
}
