/*
 * Saves one sign-off OrderEntity through the order DAO of the Room database built on the
 * Robolectric application, then reads the pending-upload list and checks that the same row comes
 * back with its generated id and fields.
 */
package app.db.signout;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.brirafen.couriers.db.room.DiYiDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import entity.OrderEntity;

/** Door-to-door sign-off: a record saved is the one the list reads back. */
@RunWith(RobolectricTestRunner.class)
public class SignOutRecordTest {

    @Test
    public void savedSignOffRecordIsReadBackByTheList() {
        // The DAO comes from the database class for the test application context, so the test
        // writes to the same store the app reads.
        UploadStore dao = DiYiDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOrderDao();

        OrderEntity record = new OrderEntity();
        record.setExpressNo("SF1234567890");
        record.setExpressCompanyId("3");
        record.setExpressCompanyName("SF");
        record.setReceiverMobile("13900000000");
        record.setSignType("本人签收");
        record.setExt("session-1");
        record.setCreateTime(1_700_000_000_000L);
        long id = dao.insertUpload(record);

        List list = dao.getPendingUploads();
        assertEquals(1, list.size());
        // The raw List is cast element by element, because getPendingUploads is used here without
        // a generic type.
        OrderEntity read = (OrderEntity) list.get(0);
        assertEquals(Long.valueOf(id), read.getId());
        assertEquals("SF1234567890", read.getExpressNo());
        assertEquals("13900000000", read.getReceiverMobile());
        assertEquals("本人签收", read.getSignType());
        assertEquals("session-1", read.getExt());
    }
}
