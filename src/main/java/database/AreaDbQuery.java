/*
 * Every method goes through db(), which takes the database from DaoHolder's session and creates
 * the three key-less tables if they are missing. DaoHolder.init must therefore have run first. The
 * save methods append whole lists, one transaction each, and clearAll empties all three tables so
 * a reload replaces the data rather than adding a second copy. The finders return each table
 * whole, with no filtering by parent id.
 */
package database;

import android.database.Cursor;

import com.brirafen.courier.db.entity.Areas;
import com.brirafen.courier.db.entity.Citys;
import com.brirafen.courier.db.entity.Province;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import dao.DaoHolder;

/**
 * Local copy of the province / city / area tables (from BasicInfo/GetProvinceList) in the app's
 * database, read back by the address picker.
 */
public class AreaDbQuery {

    /**
     * Before DaoHolder.init, getDaoSession returns null and this line throws. The tables have no
     * key or unique constraint, so saving the same row twice stores it twice.
     */
    private static Database db() {
        Database db = DaoHolder.getInstance().getDaoSession().getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS AREA_PROVINCE (ID TEXT, NAME TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AREA_CITY (ID TEXT, PROVINCE_ID TEXT, NAME TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS AREA_AREA (ID TEXT, CITY_ID TEXT, NAME TEXT)");
        return db;
    }

    public static void clearAll() {
        Database db = db();
        // Deletes rows only; the tables themselves remain, so the next db() call's CREATE IF NOT
        // EXISTS does nothing.
        db.execSQL("DELETE FROM AREA_PROVINCE");
        db.execSQL("DELETE FROM AREA_CITY");
        db.execSQL("DELETE FROM AREA_AREA");
    }

    public static void saveProvinces(List<Province> list) {
        Database db = db();
        // One transaction per list: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls back every row of this list. An empty list commits nothing.
        db.beginTransaction();
        try {
            for (Province p : list) {
                // Values are bound as parameters in the order of the column list, so names
                // containing quotes need no escaping.
                db.execSQL("INSERT INTO AREA_PROVINCE (ID, NAME) VALUES (?, ?)", new Object[]{p.getId(), p.getName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void saveCitys(List<Citys> list) {
        Database db = db();
        db.beginTransaction();
        try {
            for (Citys c : list) {
                // PROVINCE_ID links each city to its province, and findAllCitys returns it for the
                // picker to group on.
                db.execSQL("INSERT INTO AREA_CITY (ID, PROVINCE_ID, NAME) VALUES (?, ?, ?)",
                        new Object[]{c.getId(), c.getProvinceId(), c.getName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void saveAreas(List<Areas> list) {
        Database db = db();
        db.beginTransaction();
        try {
            for (Areas a : list) {
                db.execSQL("INSERT INTO AREA_AREA (ID, CITY_ID, NAME) VALUES (?, ?, ?)",
                        new Object[]{a.getId(), a.getCityId(), a.getName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static List<Province> findAllProvinces() {
        List<Province> result = new ArrayList<>();
        // Try-with-resources closes the cursor even if a getter throws. Columns are read by
        // position in SELECT order, so changing the column list means changing the indexes. An
        // empty table gives an empty list.
        try (Cursor c = db().rawQuery("SELECT ID, NAME FROM AREA_PROVINCE", null)) {
            while (c.moveToNext()) {
                Province p = new Province();
                p.setId(c.getString(0));
                p.setName(c.getString(1));
                result.add(p);
            }
        }
        return result;
    }

    public static List<Citys> findAllCitys() {
        List<Citys> result = new ArrayList<>();
        // Index 1 is PROVINCE_ID and index 2 is NAME, matching the order of this SELECT.
        try (Cursor c = db().rawQuery("SELECT ID, PROVINCE_ID, NAME FROM AREA_CITY", null)) {
            while (c.moveToNext()) {
                Citys city = new Citys();
                city.setId(c.getString(0));
                city.setProvinceId(c.getString(1));
                city.setName(c.getString(2));
                result.add(city);
            }
        }
        return result;
    }

    public static List<Areas> findAllAreas() {
        List<Areas> result = new ArrayList<>();
        // Same reading pattern as the other finders: index 1 is CITY_ID, the link to the parent
        // city.
        try (Cursor c = db().rawQuery("SELECT ID, CITY_ID, NAME FROM AREA_AREA", null)) {
            while (c.moveToNext()) {
                Areas a = new Areas();
                a.setId(c.getString(0));
                a.setCityId(c.getString(1));
                a.setName(c.getString(2));
                result.add(a);
            }
        }
        return result;
    }
}
