/*
 * A serializable data class holding one locker cell's numeric status flags and order details, with
 * derived properties that classify the cell for drawing, for status display and for idleness. The
 * flags are Ints tested against 1 or 0, so values other than 0 and 1 fall through most branches.
 * Equality and hashing use only deskNo and deskBoxNo, so two instances with different flags for
 * the same cabinet and cell count as equal in sets, maps and list lookups.
 */
package com.brirafen.couriers.weight

import android.text.TextUtils
import java.io.Serializable

/**
 * @Description:    Box细节状态类
 */
data class BoxState(//柜号
    var deskNo: Int,

    //设备格子
    var deskBoxNo: Int,

    //设备柜子
    var deskAdress: Int = 0,

    //设备格子地址
    var deskBoxAdress: Int = 0,

    //是否打开
    var opened: Int = 1,

    //是否锁定
    var locked: Int = 0,

    //是否占用
    var occupy: Int = 0,

    //是否故障
    var failed: Int = 0,

    //是否超时
    var overdue: Boolean = false,

    //投件状态
    var delivery: Int = 0,

    //租箱状态
    var rentStatus: Int = 0,

    //包月状态
    var pactStatus: Int = 0,

    //格口SN
    var cellSN: Int = 0,

    //格口ID
    var cellId: String = "",

    //格口类型
    var cellTypeId: Int = 0,

    //是否被选中
    var isSelect: Boolean = false,

    //格口高度比例
    var cellHeightRate: Int = 0,

    //计时时长
    var timerCount: Long = 0,

    //订单id
    var orderId: String? = null,

    //订单类型
    var orderType: Int? = null,

    //状态类型
    var statusType: Int = 0,

    //设备id
    var deviceId: String? = null,

    //是否是自己的派件单
    var occupyIsSelfOrder: Boolean = true,

    //新的格口名
    var NewCellName: String? = null
) : Serializable {

    val boxNumber: String
        get() {
            // Null or empty NewCellName gives an empty string; otherwise the name is wrapped, so
            // "A3" becomes "(第A3号)".
            if (TextUtils.isEmpty(NewCellName)) {
                return ""
            }
            return String.format("(第%s号)", NewCellName)
        }

    /**
     * 格子的状态
     */
    //0：其他、1：忙碌、2：故障或锁定、3：空闲
    val boxStateForDraw: Int
        get() {
            // Order matters: idle needs every flag at 0 and no overdue, then failed or locked wins
            // over busy, so locked=1 with occupy=1 gives 2; a cell that is only overdue gives 0.
            if (locked == 0 && occupy == 0 && failed == 0 && delivery == 0 && rentStatus == 0 && pactStatus == 0 && !overdue) {
                // 空闲
                return 3
            } else if (failed == 1 || locked == 1) {
                // 故障或锁定
                return 2
            } else if (occupy == 1 || rentStatus == 1 || pactStatus == 1 || delivery == 1) {
                // 忙碌
                return 1
            }
            return 0
        }

    /**
     * 格子的状态
     */
    val boxStateType: Int
        get() {
            // A closed cell (opened 0) is 1 whatever its other flags are; otherwise the first
            // match wins, so occupy=1 with failed=1 gives 2, and locked, rentStatus and pactStatus
            // are not read.
            return if (opened != 0) {
                when {
                    occupy == 1 -> 2
                    failed == 1 -> 4
                    overdue -> 5
                    delivery == 1 -> 6
                    else -> 0
                }
            } else 1
        }

    /**
     * 格子尺寸名称
     */
    fun boxCellTypeSizeName(): String {
        // Every id outside 0 to 3, negatives included, maps to the largest size name.
        return when (cellTypeId) {
            0 -> "超小"
            1 -> "小"
            2 -> "中"
            3 -> "大"
            else -> "超大"
        }
    }

    // 只按柜号和格子号比较
    override fun equals(other: Any?): Boolean {
        // The nullable type check also matches null, which the null test turns into false; any
        // other type goes to super.equals, which is false for an object of a different type.
        return if (other is BoxState?) {
            other != null && deskNo == other.deskNo && deskBoxNo == other.deskBoxNo
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so deskNo 2 with deskBoxNo 5 hashes to 67.
        return 31 * deskNo + deskBoxNo
    }

    /**
     * 是否空闲格子
     */
    fun isIdleBox(): Boolean {
        // A closed cell is never idle; unlike boxStateForDraw, rentStatus and pactStatus do not
        // block idleness here.
        return if (opened != 0) {
            !(occupy == 1 || locked == 1 || failed == 1 || overdue || delivery == 1)
        } else false
    }

    fun isRequestNewInfo(): Boolean {
        return orderType != null && orderType == 1
    }

    val orderTypeName: String
        get() {
            // Null and unlisted codes give an empty string.
            return when (orderType) {
                1 -> "派件包裹"
                2 -> "寄件包裹"
                3 -> "用户投件洗衣"
                4 -> "收衣员投件"
                5 -> "暂存订单"
                12 -> "信包订单"
                else -> ""
            }
        }

}
