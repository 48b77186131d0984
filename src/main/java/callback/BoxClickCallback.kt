package callback

import com.brirafen.couriers.weight.BoxState

/**
 * A tap on the locker desk view: action 0 tap on a cell, 1 double tap on a cell, 2 double tap and
 * 3 tap on the title row; boxNo is the cell (or the desk number for the title), boxState the
 * cell's state (null for the title). Returns whether the tap was handled.
 */
typealias BoxClickCallback = (action: Int, boxNo: Int, boxState: BoxState?) -> Boolean
