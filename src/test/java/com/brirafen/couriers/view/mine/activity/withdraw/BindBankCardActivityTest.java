/*
 * Tests the bank-card screen as reached from the wallet and withdraw screens. The backend is
 * seeded with two banks and three branches, two of them under the first bank. Helpers open the
 * screen, pick a bank and search its branches, and fill the bind form and request an SMS code.
 * Tests bind with a wrong then right code, check that picking another bank drops the chosen branch
 * and blocks the bind, and change then unbind a card that is already bound. Each step is checked
 * against the card stored on the backend's wallet.
 */
package com.brirafen.couriers.view.mine.activity.withdraw;

import static com.brirafen.couriers.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.mine.activity.MyWalletActivity;
import com.bigkoo.pickerview.lib.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Bind, change and unbind the withdrawal bank card at the pay-centre stand-in, from the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardActivityTest {
    private BackendStub server;
    /**
     * The logged-in phone's wallet on the backend; bankCard stays null until a card is bound.
     */
    private BackendStub.Wallet wallet;
    /**
     * Set by openBindScreen to the withdraw screen it built.
     */
    private WithdrawActivityV2 withdraw;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        wallet = server.wallet(Courier.PHONE);
        // bankCd links each branch to its bank; the picker lists the banks in the order added, so
        // 0102 is item 0 and 0105 is item 1.
        server.banks.add(map("bankCd", "0102", "bankNm", "工商银行"));
        server.banks.add(map("bankCd", "0105", "bankNm", "建设银行"));
        server.bankBranches.add(map("bankCd", "0102", "bankCode", "102100000001", "bankName", "工商银行北京朝阳支行"));
        server.bankBranches.add(map("bankCd", "0105", "bankCode", "105100000001", "bankName", "建设银行北京朝阳支行"));
        // A second branch of bank 0102 means one district search matches branches of both banks,
        // while the other matches only one.
        server.bankBranches.add(map("bankCd", "0102", "bankCode", "102100000002", "bankName", "工商银行北京海淀支行"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Arguments must come as key, value pairs; an odd count makes pairs[i + 1] run past the end of
     * the array.
     */
    private static Map<String, Object> map(String... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Wallet -> withdraw -> the bank-card way, as the program opens them. */
    private BindBankCardActivity openBindScreen(String shownCard) throws Exception {
        MyWalletActivity walletScreen = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        // The click only queues the start, so idling before reading the intent lets it be
        // recorded.
        walletScreen.findViewById(R.id.my_wallet_out_money).performClick();
        Courier.idleMain();
        withdraw = Robolectric.buildActivity(WithdrawActivityV2.class, shadowOf(walletScreen).getNextStartedActivity()).setup().get();
        // shownCard is text the withdraw screen shows for the current card, either the unbound
        // text or the end of the bound card's number.
        Courier.await("the bound card", () -> text(withdraw, R.id.tv_bank_number).contains(shownCard));
        withdraw.findViewById(R.id.btn_withdraw_way_bank).performClick();
        Courier.idleMain();
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        Courier.await("the banks", () -> bind.getViewModel().getBankList().getValue() != null // the picker is built
                && bind.getDataBinding().getStateBankEditable() != null); // the card info is shown
        // A last idle lets work posted after the data arrived run before the test touches the
        // views.
        Courier.idleMain();
        return bind;
    }

    /** Picks the first bank in the picker, types part of a branch name and taps the branch found. */
    private static void chooseBranch(BindBankCardActivity bind, String typed, String branch) throws Exception {
        Courier.idleMain();
        bind.findViewById(R.id.btn_chose_banklist).performClick();
        // The picker dialog's content holds a bar whose first child is the button row; tapping its
        // second child confirms without moving the wheel, so the first bank is chosen.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick(); // the picker's confirm
        ((EditText) bind.findViewById(R.id.et_bank_name)).setText(typed);
        // The test sleeps in real time and also advances the main looper by the same 600 ms, so
        // the wait passes whichever clock it uses.
        Thread.sleep(600); // the search waits for typing to pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Courier.await("the branches", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_datas);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        // The typed district matches a branch of each bank, so exactly one row shows that the list
        // is filtered by the chosen bank.
        assertEquals("only the chosen bank's branches", 1, rows.getChildCount());
        assertEquals(branch, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // Tapping the row sets the branch whose bankCode the bind or change request later carries.
        rows.getChildAt(0).performClick();
        Courier.idleMain();
    }

    /** Fills the bind form with a 工商银行 朝阳 card, asks for the SMS code and ticks the agreement; returns the code sent. */
    private String fillTheForm(BindBankCardActivity bind) throws Exception {
        // The first bank with its 朝阳 branch, so the bind should carry bankCd 0102 and bankCode
        // 102100000001.
        chooseBranch(bind, "朝阳", "工商银行北京朝阳支行");
        ((EditText) bind.findViewById(R.id.et_bank_number)).setText("6222021234567890123");
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13900000009");
        ((EditText) bind.findViewById(R.id.et_username)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        bind.findViewById(R.id.btn_message).performClick();
        // getCheckCode stays null until the send request reaches the backend, so it is awaited.
        Courier.await("the SMS code", () -> server.getCheckCode(Courier.PHONE) != null);
        bind.findViewById(R.id.cb_check_permission).performClick();
        // The code is keyed by the account's phone, not by the card's phone typed above.
        return server.getCheckCode(Courier.PHONE);
    }

    @Test
    public void cardIsBoundWithTheSmsCode() throws Exception {
        BindBankCardActivity bind = openBindScreen("暂未绑定");
        String code = fillTheForm(bind);

        ((EditText) bind.findViewById(R.id.et_message)).setText("000000".equals(code) ? "111111" : "000000");
        // The typed code always differs from the issued one, so this bind must be refused.
        bind.findViewById(R.id.btn_bindbank).performClick();
        Courier.await("the refusal", () -> ShadowToast.showedToast("绑定银行卡失败: 验证码错误"));
        // The refused bind stores no card.
        assertNull(wallet.bankCard);

        ((EditText) bind.findViewById(R.id.et_message)).setText(code);
        bind.findViewById(R.id.btn_bindbank).performClick();
        Courier.await("the binding", () -> wallet.bankCard != null);
        assertEquals("0102", wallet.bankCard.get("bankCd"));
        assertEquals("102100000001", wallet.bankCard.get("bankCode"));
        assertEquals("6222021234567890123", wallet.bankCard.get("cardNo"));
        assertEquals("张三", wallet.bankCard.get("userName"));
        assertEquals("11010519491231002X", wallet.bankCard.get("idCardNo"));
        assertEquals("13900000009", wallet.bankCard.get("mobileNo"));
        // systemNo is set by the backend when binding; the screen shows it once it switches to the
        // bound card, with 解绑 on the right title.
        Courier.await("the bound card shown", () -> text(bind, R.id.tv_syscode).equals(wallet.bankCard.get("systemNo")));
        assertEquals("解绑", text(bind, R.id.tv_right));
        assertFalse("the bind form's code and agreement rows close", bind.findViewById(R.id.et_message).isShown()
                || bind.findViewById(R.id.cb_check_permission).isShown() || bind.findViewById(R.id.btn_bindbank).isShown());
    }

    @Test
    public void anotherBankDropsTheBranchChosenBefore() throws Exception {
        BindBankCardActivity bind = openBindScreen("暂未绑定");
        ((EditText) bind.findViewById(R.id.et_message)).setText(fillTheForm(bind));

        // then 建设银行 is picked, and bind tapped without a branch of it
        bind.findViewById(R.id.btn_chose_banklist).performClick();
        // In this picker layout the wheel is the bar's second child; item 1 is the second bank.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((WheelView) picker.getChildAt(1)).setCurrentItem(1);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick(); // the picker's confirm
        assertEquals("建设银行", text(bind, R.id.et_banktitle));
        // The SMS code was filled in, so the toast can only come from the branch, which belonged
        // to the bank picked before.
        bind.findViewById(R.id.btn_bindbank).performClick();
        Courier.idleMain();
        assertEquals("请选择有效银行信息", ShadowToast.getTextOfLatestToast());
        // The half-second sleep and idle give any late request time to arrive before checking that
        // none was sent.
        Thread.sleep(500);
        Courier.idleMain();
        assertTrue("nothing is sent to the pay centre", server.getRecords("paycenter/account/bind").isEmpty());
        assertNull(wallet.bankCard);
    }

    @Test
    public void boundCardIsChangedThenUnbound() throws Exception {
        // Seeds a card already bound to the second bank, with systemNo S1 and mappingId M1, so the
        // screen opens in its bound state.
        wallet.bankCard = map("bankCd", "0105", "bankNm", "建设银行", "bankCode", "105100000001", "bankName", "建设银行北京朝阳支行",
                "cardNo", "6217001234567890", "userName", "张三", "mobileNo", "13900000009", "idCardNo", "11010519491231002X",
                "systemNo", "S1", "mappingId", "M1", "status", "3");
        // checkState is stored as an integer, while map stores every value as a string.
        wallet.bankCard.put("checkState", 3);
        // The withdraw screen is awaited until its card text contains 7890, the end of the seeded
        // card number.
        BindBankCardActivity bind = openBindScreen("7890");
        Courier.await("the bound card", () -> text(bind, R.id.tv_syscode).equals("S1"));

        // The edit button opens the bank fields; the branch chosen next belongs to the first bank,
        // so bank and branch both change.
        bind.findViewById(R.id.btn_bankinfo_setedit).performClick();
        chooseBranch(bind, "海淀", "工商银行北京海淀支行");
        ((EditText) bind.findViewById(R.id.et_bank_number)).setText("6222029876543210");
        // The change is sent with the bound card's mappingId M1, which the record below shows.
        bind.findViewById(R.id.btn_bankinfo_change).performClick();
        Courier.await("the change", () -> "6222029876543210".equals(wallet.bankCard.get("cardNo"))
                && "102100000002".equals(wallet.bankCard.get("bankCode"))); // the stand-in puts the fields one by one
        assertEquals("102100000002", wallet.bankCard.get("bankCode"));
        assertEquals("M1", server.getRecords("paycenter/account/bank/mod").get(0).params.get("mappingId"));
        // The change ends with a result dialog fragment tagged operationtip.
        Courier.await("the result", () -> bind.getSupportFragmentManager().findFragmentByTag("operationtip") != null);

        bind.findViewById(R.id.tv_right).performClick(); // 解绑
        // Idling lets the dialog fragment commit, so findFragmentByTag finds it and requireView
        // does not throw.
        Courier.idleMain();
        DialogFragment unbind = (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("UnBindBankCardDialog");
        View dialog = unbind.requireView();
        // The unbind dialog asks for an SMS code of its own, which is awaited on the backend.
        dialog.findViewById(R.id.btnGetCode).performClick();
        Courier.await("the SMS code", () -> server.getCheckCode(Courier.PHONE) != null);
        ((EditText) dialog.findViewById(R.id.etCode)).setText(server.getCheckCode(Courier.PHONE));
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Unbinding clears the wallet's card and finishes the screen with RESULT_OK.
        Courier.await("the unbinding", bind::isFinishing);
        assertNull(wallet.bankCard);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }
}
