package app.db.signout;

import java.util.List;

import orderinfo.OrderInfo2;

/**
 * Access to the order_info table (implemented by {@link OrderInfoDaoImpl}). An order's number
 * (OrderInfo2.getOrderNo) is its express number.
 */
public interface OrderInfoDao {

    void insert(OrderInfo2 orderInfo);

    void deleteAll(List<OrderInfo2> orderInfos);

    void deleteByExpressNo(String expressNo);

    List<OrderInfo2> queryByExpressNoAndTypes(String expressNo, int... types);

    /** At most 20 rows for the number, newest first. */
    List<OrderInfo2> queryRecentByExpressNo(String expressNo);

    default void insertInfo(OrderInfo2 orderInfo) {
        insert(orderInfo);
    }

    default void deleteByOrderNo(String orderNo) {
        deleteByExpressNo(orderNo);
    }

    default List<OrderInfo2> findByKey(String orderNo) {
        return queryRecentByExpressNo(orderNo);
    }

    default List<OrderInfo2> findByKeyAndStatus(String orderNo, int status) {
        return queryByExpressNoAndTypes(orderNo, status);
    }
}
