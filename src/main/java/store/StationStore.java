package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.SiteInfo;

/**
 * The station of the logged-in courier (UserInfo.StationFirst), kept in shared preferences so a
 * later login can tell whether the station changed.
 */
public class StationStore {
    private static final String PREFS = "local_station";
    private static final String KEY_STATION_ID = "StationId";
    private static final String KEY_ACCOUNT_ID = "AccountId";

    private static SharedPreferences prefs() {
        return MyApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null station removes the stored one.
     */
    public static void saveStation(SiteInfo siteInfo) {
        if (siteInfo == null) {
            prefs().edit().clear().apply();
            return;
        }
        prefs().edit()
                .putString(KEY_STATION_ID, siteInfo.getStationId())
                .putString(KEY_ACCOUNT_ID, siteInfo.getAccountId())
                .apply();
    }

    /**
     * The stored station, or null when none was saved.
     */
    public static SiteInfo getLocalStation() {
        SharedPreferences prefs = prefs();
        if (!prefs.contains(KEY_STATION_ID)) {
            return null;
        }
        SiteInfo siteInfo = new SiteInfo();
        siteInfo.setStationId(prefs.getString(KEY_STATION_ID, null));
        siteInfo.setAccountId(prefs.getString(KEY_ACCOUNT_ID, null));
        return siteInfo;
    }
}
