package express;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.greendao.ExpressCompanyDao;

import java.util.ArrayList;
import java.util.List;

import dao.DaoHolder;

/**
 * The express companies the server lists for the courier, kept in the greenDAO EXPRESS_COMPANY
 * table, and lookups over them. A company's id (ExpressId) is also its code. A type of 0 means
 * every company; another type keeps only the companies of that Category.
 */
public class ExpressCompanyHelper {
    private static final String PREFS_RECENT = "recent_express_company";

    private static ExpressCompanyDao getDao() {
        return DaoHolder.getInstance().getDaoSession().getExpressCompanyDao();
    }

    /**
     * Replaces the stored companies with the list the server sent.
     */
    public static void saveList(List<?> list) {
        List<ExpressCompany> companies = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof ExpressCompany) {
                companies.add((ExpressCompany) item);
            }
        }
        ExpressCompanyDao dao = getDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(companies);
    }

    public static List<ExpressCompany> queryList(int type) {
        if (type == 0) {
            return getDao().queryBuilder().list();
        }
        return getDao().queryBuilder().where(ExpressCompanyDao.Properties.Category.eq(type)).list();
    }

    public static List<ExpressCompany> getExpressCompanies(int type) {
        return queryList(type);
    }

    /**
     * The companies whose name, initial letters or id contain the keyword; all of them for an
     * empty keyword.
     */
    public static List<ExpressCompany> parseExpressList(String keyword) {
        List<ExpressCompany> all = queryList(0);
        if (keyword == null || keyword.trim().isEmpty()) {
            return all;
        }
        String key = keyword.trim().toLowerCase();
        List<ExpressCompany> result = new ArrayList<>();
        for (ExpressCompany company : all) {
            if (contains(company.getExpressName(), key) || contains(company.getLetters(), key)
                    || contains(company.getExpressId(), key)) {
                result.add(company);
            }
        }
        return result;
    }

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase().contains(key);
    }

    /**
     * The company with this id, or null.
     */
    public static ExpressCompany getCompanyById(String expressId) {
        return findCompany(expressId, 0);
    }

    public static ExpressCompany findByExpressId(String expressId) {
        return findCompany(expressId, 0);
    }

    public static ExpressCompany findByCode(String code) {
        return findCompany(code, 0);
    }

    /**
     * The company of the given type with this id, or null.
     */
    public static ExpressCompany findCompany(String expressId, int type) {
        if (expressId == null) {
            return null;
        }
        for (ExpressCompany company : queryList(type)) {
            if (expressId.equals(company.getExpressId())) {
                return company;
            }
        }
        return null;
    }

    /**
     * The name of the company with this id, or "" when none matches.
     */
    public static String getCompanyName(String expressId) {
        ExpressCompany company = findCompany(expressId, 0);
        if (company == null || company.getExpressName() == null) {
            return "";
        }
        return company.getExpressName();
    }

    private static ExpressCompany findByName(String name, int type) {
        if (name == null) {
            return null;
        }
        for (ExpressCompany company : queryList(type)) {
            if (name.equals(company.getExpressName())) {
                return company;
            }
        }
        return null;
    }

    /**
     * The id of the company with this name, or "" when none matches.
     */
    public static String getCompanyId(String name) {
        return getCompanyCode(name, 0);
    }

    public static String getCompanyCode(String name) {
        return getCompanyCode(name, 0);
    }

    public static String getCode(String name) {
        return getCompanyCode(name, 0);
    }

    public static String getCompanyCode(String name, int type) {
        ExpressCompany company = findByName(name, type);
        if (company == null || company.getExpressId() == null) {
            return "";
        }
        return company.getExpressId();
    }

    /**
     * Remembers the company last found for an express number.
     */
    public static void saveRecentCompany(int expressCompanyId, String expressNo) {
        MyApplication.getApplication().getSharedPreferences(PREFS_RECENT, Context.MODE_PRIVATE).edit()
                .putInt("expressCompanyId", expressCompanyId)
                .putString("expressNo", expressNo)
                .apply();
    }
}
