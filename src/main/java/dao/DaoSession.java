/*
 * Builds the DAOs for one session from DaoMaster's config map. Each config is cloned, given an
 * identity scope of the requested type, wrapped in its DAO, and registered under its entity class
 * so AbstractDaoSession's generic calls reach it. clear() empties those three scopes together.
 */
package dao;

import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.greendao.CourierOrderDao;
import com.brirafen.courier.greendao.ExpressCompanyDao;
import com.brirafen.courier.greendao.UserInfoDao;

import java.util.Map;

import model.CourierOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity (UserInfo, ExpressCompany, CourierOrder) over the same database,
 * each with its own identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig expressCompanyDaoConfig;
    private final DaoConfig courierOrderDaoConfig;

    private final UserInfoDao userInfoDao;
    private final ExpressCompanyDao expressCompanyDao;
    private final CourierOrderDao courierOrderDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set on the next line is
        // not shared with the master's map or with other sessions.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        expressCompanyDaoConfig = daoConfigMap.get(ExpressCompanyDao.class).clone();
        expressCompanyDaoConfig.initIdentityScope(type);

        courierOrderDaoConfig = daoConfigMap.get(CourierOrderDao.class).clone();
        courierOrderDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its cache from the config it receives.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        expressCompanyDao = new ExpressCompanyDao(expressCompanyDaoConfig, this);
        courierOrderDao = new CourierOrderDao(courierOrderDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take an entity object
        // route to the right table.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ExpressCompany.class, expressCompanyDao);
        registerDao(CourierOrder.class, courierOrderDao);
    }

    /**
     * Empties the identity scopes, so the next reads come from the database.
     */
    public void clear() {
        // Only the in-memory caches are emptied; rows in the database stay untouched.
        userInfoDaoConfig.clearIdentityScope();
        expressCompanyDaoConfig.clearIdentityScope();
        courierOrderDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ExpressCompanyDao getExpressCompanyDao() {
        return expressCompanyDao;
    }

    public CourierOrderDao getCourierOrderDao() {
        return courierOrderDao;
    }

}
