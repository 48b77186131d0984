package app.callback;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.bean.CmdResponse;
import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.couriers.bean.boxbean.OpenOverRsp;
import com.brirafen.couriers.bean.boxbean.ViceBoxInfo;

import mvp.BaseView;

/**
 * View contract for a courier's main screen around opening boxes. Implementers hand out the
 * entered text, code, message and status, and they receive loading and enable toggles, per-box
 * state, open and command results, recycle and express lookups, and errors. showDialog and
 * showResult share one signature (code, waybill number, message, cancel type), so a swapped call
 * still compiles. notifyOpen likewise places two Strings between two ints.
 */
public interface CourierMainView extends BaseView {

    String getText();

    void setLoading(boolean isLoading, String msg);

    void setBoxState(int boxId, int boxStatus);

    void setEnable(boolean enable);

    void showError(String msg);

    void onOpenFinished();

    int getStatus();

    void showDialog(String code, String waybillnum, String msg, int cancelType);

    void showResult(String code, String waybillnum, String msg, int cancelType);

    void showOpenResult(OpenOverRsp openOverRsp);

    void showRecycle(RecyclePackageVO vo);

    String getCode();

    void showCmdResult(CmdResponse cmdResponse);

    String getMessage();

    void showExpress(ExpressAndPhoneBean vo);

    void showEmpty();

    void showViceBox(ViceBoxInfo array);

    void hideKeyboard();

    void clearList();

    void notifyOpen(int type,String index, String expressNumber, int boxLockNum);

    void showCmd(CmdResponse data);
}
