package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.SiteInfo;
import com.brirafen.courier.db.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dao.DaoHolder;

/** Auto-login: the user stored at login is the one the next start reads back. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {

    @Test
    public void userStoredAtLoginIsReadBackOnNextStart() {
        UserInfo first = new UserInfo();
        first.setAccountId("1001");
        first.setAccountMobile("13800000001");
        first.setToken("jwt-first");
        UserInfoStore.saveUserInfo(first);

        // a second login replaces the stored user
        UserInfo loggedIn = new UserInfo();
        loggedIn.setAccountId("1002");
        loggedIn.setAccountMobile("13800000002");
        loggedIn.setAccountType(30);
        loggedIn.setToken("jwt-second");
        SiteInfo station = new SiteInfo();
        station.setStationId("S9");
        loggedIn.setStationFirst(station);
        UserInfoStore.saveUserInfo(loggedIn);
        StationStore.saveStation(station); // as LoginPresenter stores them

        // next start: nothing held in memory, nothing cached by greenDAO
        MyApplication app = MyApplication.getInstance();
        app.userInfo = null;
        DaoHolder.getInstance().clearCache();

        UserInfo read = app.getUserInfo();
        assertNotNull(read);
        assertEquals("1002", read.getAccountId());
        assertEquals("13800000002", read.getAccountMobile());
        assertEquals(30, read.getAccountType());
        assertEquals("jwt-second", app.getToken());
        assertEquals("the station the uploads send", "S9", read.getStationFirst().getStationId());
    }
}
