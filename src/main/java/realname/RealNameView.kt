package realname

import com.brirafen.couriers.bean.RealNameDetailsBean
import mvp.BaseView

/**
 * The page that shows the courier's real-name detail; null clears what is shown.
 */
interface RealNameView : BaseView {
    fun showRealNameDetails(bean: RealNameDetailsBean?)
}
