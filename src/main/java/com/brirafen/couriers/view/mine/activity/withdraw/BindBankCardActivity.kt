/*
 * Runs the screen for binding, viewing, changing and unbinding a withdrawal bank card.
 * initExtraViews asks the view model for the bound card and the top-level bank list, and the
 * LiveData observers in initDataObservers draw whatever comes back. The user picks a bank in the
 * picker and types a branch name, and submitBankName looks up matching branches and shows them in
 * a drop-down. Choosing a branch fills selectedBank and selectedBranch, which submitBind and
 * submitBankChange check before calling the view model. The SMS button countdown runs through
 * TimeHander messages on the main looper and shares the countdown field with the checkCodeResult
 * observer.
 */
package com.brirafen.couriers.view.mine.activity.withdraw

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityBindBankBinding
import com.brirafen.couriers.bean.BankInfo
import com.brirafen.couriers.bean.BankInfoL2
import com.brirafen.couriers.bean.BindBankInfo
import com.brirafen.couriers.utils.ClickThrottle2
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.expand.launchTask
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.user.WebViewActivity
import com.brirafen.couriers.widget.dialog.OperationResultDialog
import com.brirafen.couriers.widget.dialog.UnBindBankCardDialog
import com.brirafen.couriers.widget.popwindow.AdapterPopWindow
import com.brirafen.couriers.utils.LogUtils3

class BindBankCardActivity : BaseManyMVVMActivity<BindBankViewModel, ActivityBindBankBinding>() {

    /**
     * Rebuilt on each bankList emission and null until the first one arrives, so the bank button
     * does nothing before the list loads.
     */
    private var bankPicker: com.bigkoo.pickerview.OptionsPickerView<BankInfo>?=null
    /**
     * Created on the first branch result and reused afterwards; onBackPressed and the cached path
     * in submitBankName do nothing while it is still null.
     */
    private var bankL2Popup :AdapterPopWindow?=null


    /**
     * selectedBranch is assigned before setText, so the text watcher sees the new text equal to
     * selectedBranch.bankName and does not start another branch search.
     */
    private val level2Adapter =
        BankLevel2Adapter().also { it.onItemClickListener = {
            bankL2Popup?.dismiss()
            selectedBranch=it
            dataBinding.etBankName.setText("${it.bankName}")
            dataBinding.etBankNumber.requestFocus()
            showBankL2Error("")
        } }

    /**保存当前选择的一级银行*/
    private var selectedBank:BankInfo?=null

    /**保存当前选择的二级银行*/
    private var selectedBranch:BankInfoL2?=null

    /**
     * Created on the first send-code click and set back to null in onDestroy; the tick loop keeps
     * going only while this is non-null.
     */
    private var timeHandler: TimeHander? = null

    /**
     * The no-argument Handler binds to the creating thread's looper, which is the main thread
     * because startCountdown runs from a click listener. Message 1 is one tick and message 2 ends
     * the countdown.
     */
    inner class TimeHander : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // From 60, the first tick (sent with no delay) shows 59; after 60 ticks one
                    // second apart it shows 0 and queues message 2 a second later.
                    countdown--
                    lifecycleScope.launchTask {
                        dataBinding.btnMessage.isEnabled = false
                        dataBinding.btnMessage.text =
                            String.format(this@BindBankCardActivity.getString(R.string.sms_code_down_time), countdown)
                        dataBinding.btnMessage.background =
                            this@BindBankCardActivity.resources.getDrawable(R.drawable.gray_gradient_shape)
                    }
                    // Once onDestroy has cleared timeHandler, a tick that is already running
                    // schedules no follow-up.
                    if (timeHandler != null) {
                        if (countdown == 0) {
                            timeHandler?.sendEmptyMessageDelayed(2, 1000)
                        } else {
                            timeHandler?.sendEmptyMessageDelayed(1, 1000)
                        }
                    }
                }
                2 -> {
                    // Reset here so the next startCountdown begins again from the full 60.
                    countdown = 60
                    lifecycleScope.launchTask {
                        dataBinding.btnMessage.isEnabled = true
                        dataBinding.btnMessage.text = this@BindBankCardActivity.getString(R.string.send_again)
                        dataBinding.btnMessage.background =
                            this@BindBankCardActivity.resources.getDrawable(R.drawable.blue_gradient_shape)
                    }
                }
            }

        }
    }

    /**
     * 上一次输入时间
     */
    var lastInputTime=0L

    /**
     * Written both by TimeHander and by the checkCodeResult observer, which sets it back to 60
     * when the SMS is reported sent, so the visible countdown restarts from that point.
     */
    var countdown=60//倒计时

    /**
     * The button is disabled on the first tick, so later clicks cannot start a second tick chain
     * while one is running.
     */
    private fun startCountdown() {
        if(timeHandler==null){
            timeHandler= TimeHander()
        }
        timeHandler?.sendEmptyMessage(1)
    }

    /**
     * 显示一级银行列表
     */
    fun showBankPicker(data: MutableList<BankInfo>){
        // options1 indexes into data. Picking a bank clears the branch selection and the branch
        // text, because branches belong to one bank.
        bankPicker = com.bigkoo.pickerview.OptionsPickerView(com.bigkoo.pickerview.OptionsPickerView.Builder(activityContext){
                options1, options2, options3, v ->
            val bankInfo = data[options1]
            dataBinding.etBanktitle.text="${bankInfo.bankNm}"
            selectedBank=bankInfo

            //重置二级银行信息
            selectedBranch=null
            dataBinding.etBankName.setText("")
        }.setTitleText("选择银行"))
        bankPicker!!.setPicker(data)
        bankPicker!!.setKeyBackCancelable(true)
    }

    /**
     * 显示银行二级(具体支行)列表
     */
    fun showBankL2Popup(data: List<BankInfoL2>) {
        // The adapter gets the new items first; closing a popup that is already showing means
        // toggleDropDown always starts from a closed popup under llBankL2.
        LogUtils3.debugTagged("csl_bind","显示二级银行")
        if(bankL2Popup==null){
         bankL2Popup=AdapterPopWindow(this,level2Adapter)
        }

        level2Adapter.setItems(data)
        if(bankL2Popup!=null){
            if(bankL2Popup!!.isShowing()){
                bankL2Popup!!.dismiss()
            }
        }
        bankL2Popup?.toggleDropDown(dataBinding.llBankL2)
    }

    /**
     * Back closes an open branch drop-down first and only leaves the screen when none is showing.
     */
    override fun onBackPressed() {
        bankL2Popup?.let {
            if(it.isShowing){
                it.dismiss()
                return
            }
        }
        super.onBackPressed()
    }


    /**
     * 获取二级银行(具体支行)列表 显示错误
     */
    fun showBankL2Error(msg:String){
         // An empty message clears the error and turns error display off; any other text is shown
         // as the error.
         if(TextUtils.isEmpty("$msg")){
             dataBinding.tilBankl2.error=""
             dataBinding.tilBankl2.isErrorEnabled=false
         }else{
             dataBinding.tilBankl2.error="$msg"
         }
    }

    companion object {

    }

    /**
     * Message 0 matches no branch in handleMessage, and removeCallbacksAndMessages(null) drops it
     * along with any pending tick. Nulling the field stops the loop.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(timeHandler!=null){
            timeHandler!!.sendEmptyMessage(0)
            timeHandler!!.removeCallbacksAndMessages(null)
            timeHandler=null
        }
    }

    override fun getTitleText(): String {
        return "绑定银行卡"
    }

    /**
     * 显示已绑定银行卡信息
     */
    fun showBankInfo(bankInfo: BindBankInfo?){
        // A card counts as bound only when systemNo is non-empty; otherwise info is null and the
        // form stays editable. checkState 1 shows the real-name deadline from remark, and 2 shows
        // that the link has expired.
        dataBinding.root.visibility=View.VISIBLE
        val info = if (bankInfo?.systemNo.isNullOrEmpty()) null else bankInfo
        dataBinding.bankInfo=info
        dataBinding.stateBankEditable=info==null
        if(info!=null){
            dataBinding.etIdcard.setText(InputValidator.maskMiddle("${info.idCardNo}",6,4))
            dataBinding.etBankNumber.setText("${info.cardNo}")
            if(info.checkState==1){
                dataBinding.tvRemark.text="请于${info.remark}之前完成实名, 如果已经操作过实名认证请耐心等待。"
            }else if(info.checkState==2){
                dataBinding.tvRemark.text="您在${info.remark}之前未完成实名,链接已经作废,请点击重新获取后重新实名。"
            }
            // The right title text appears only for a bound card and opens the unbind dialog
            // through onRightTextClick.
            setRightTextVisible(true,"解绑")
        }
    }

    /**
     * 显示解绑弹窗
     */
    fun showUnbindDialog() {
        val bankInfo = dataBinding.bankInfo
        if (bankInfo == null) {
            ToastUtils.showText("银行卡信息获取失败")
            return
        }
        // A null checkState becomes 3 for the dialog type.
        val type = bankInfo.checkState ?: 3

        val dialog = UnBindBankCardDialog.newInstance(type)
        dialog.setListener(object : UnBindBankCardDialog.OnUnBindActionListener {
            override fun onGetCode(dialog: UnBindBankCardDialog) {

                val userInfo = MyApplication.getInstance().userInfo
                val phone = userInfo?.accountMobile

                if (phone.isNullOrEmpty()) {
                    ToastUtils.showText("用户信息获取失败")
                    return
                }

                // Here the dialog starts its countdown only after the request succeeds, unlike the
                // page's own SMS button.
                viewModel.sendCheckCodeWithCallback(phone) { success ->
                    if (success) {
                        dialog.startCountdown()
                    }
                }
            }

            override fun onConfirm(dialog: UnBindBankCardDialog, smsCode: String) {

                val mappingId = dataBinding.bankInfo?.mappingId
                // checkState 3 unbinds with type 1, and any other state uses 4. mappingId is
                // passed on even when null.
                val unbindType=if(dataBinding.bankInfo?.checkState==3) 1 else 4

                viewModel.unbindCard(smsCode,mappingId,unbindType) { success ->
                    if (success) {
                        dialog.dismiss()
                        ToastUtils.showText("已解绑")
                        // RESULT_OK tells the calling screen that the card was removed.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })
        dialog.show(supportFragmentManager, "UnBindBankCardDialog")
    }


    override fun initDataObservers() {

        this.initErrorObserver()

        viewModel.bankList.observe(this){data:List<BankInfo> ->
            lifecycleScope.launchTask {
                showBankPicker(data as MutableList<BankInfo>)
            }
        }

        // The value is a pair: first is the key that submitBankName compares against bankCd plus
        // the branch text, and second is the branches. An empty list shows an error with no popup.
        // With 20 or more results a hint asks for a longer name, but the list is still shown.
        viewModel.branchBankList.observe(this){data ->
            lifecycleScope.launchTask {
                if (data.second.isEmpty()) {
                    showBankL2Error("未匹配到开户行")
                    return@launchTask
                }

                if (data.second.size >= 20) {
                    showBankL2Error("匹配结果太多, 输入更多支行名进行精确匹配")
                }else{
                    showBankL2Error("")
                }

                showBankL2Popup(data.second)
            }
        }
        // Resets the shared countdown once the send is reported.
        viewModel.checkCodeResult.observe(this){ data ->
            lifecycleScope.launchTask {
                ToastUtils.showText("已发送短信")
                countdown = 60
            }
        }


        ///////////////// 已经绑定银行卡

        viewModel.bindBankInfo.observe(this) {
            lifecycleScope.launchTask { showBankInfo(it) }
        }

        // checkSelected 1 opens ksCheckUrl and 2 opens checkUrl; anything else gives null and a
        // toast. The URL opens with ACTION_VIEW, and failing to start an activity shows a toast
        // instead of crashing.
        viewModel.reApproveInfo.observe(this){
            lifecycleScope.launchTask {
                val check_selected = it.checkSelected
                val faceUrl = if (check_selected == 1) {
                    it.ksCheckUrl;
                } else  if (check_selected==2) {
                    it.checkUrl;
                }else {
                    null;
                }
             if (TextUtils.isEmpty(faceUrl)) {
                    ToastUtils.showText("实名认证地址错误, 请联系客服");
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(faceUrl));
                        startActivity(intent);
                    } catch (e: Exception) {
                        ToastUtils.showText("无法启动浏览器, 请联系客服");
                    }
                }
            }
        }

        // Shows the server's message when there is one; otherwise it picks the default text from
        // isExcuteResult.
        viewModel.bindResult.observe(this){
            lifecycleScope.launchTask {
                OperationResultDialog(it.isExcuteResult,
                    "更换银行卡",
                    if(TextUtils.isEmpty(it.excuteMsg)){ if(it.isExcuteResult) "更换银行卡成功" else "更换银行卡失败, 请核实信息是否有误!" } else "${it.excuteMsg}").show(supportFragmentManager, "operationtip")
            }
        }
    }

    /**
     * 点击下一步, 验证银行名称和选中银行是否符合, 并且获取对应的银行列表
     */
    fun submitBankName(){

        // Checks run in order (bank chosen, then at least two characters), and the first failure
        // shows in the branch field's error and stops.
        if(selectedBank==null){
            showBankL2Error("请选择银行")
            return
        }

        val bankSubName = dataBinding.etBankName.text.toString()

        if(dataBinding.etBankName.text.length<2){
            showBankL2Error("请输入至少两位支行名")
            return
        }

        //输入的支行信息未变化的情况下, 直接显示上次的搜索结果
        if (viewModel.branchBankList.value != null && selectedBank!!.bankCd+bankSubName == viewModel.branchBankList.value?.first) {
            // If the last result's key equals bankCd + text (for example "X" + "ab" = "Xab"), the
            // existing popup is reopened and the return leaves submitBankName from inside the
            // inline let. With no popup yet, it goes on to reload.
            bankL2Popup?.let {
                it.toggleDropDown(dataBinding.llBankL2)
                showBankL2Error("")
            return
            }
        }

        viewModel.loadBranchBankList(selectedBank?.bankCd?:"",bankSubName)

    }

    /**
     * 点击绑定, 验证所有信息是否正确
     */
    fun submitBind() {

        // Each check shows a toast and stops at the first failure. The card number must be 13 to
        // 19 characters after trimming, and the agreement box counts as ticked through isSelected,
        // which its click listener flips.
        val parentBank = selectedBank
        val currentBank = selectedBranch

        val manName = dataBinding.etUsername.text.toString().trim()
        val cardNo = dataBinding.etBankNumber.text.toString().trim()
        val userIdCard = dataBinding.etIdcard.text.toString().trim()
        val smsCode = dataBinding.etMessage.text.toString().trim()
        val userPhone = dataBinding.etPhone.text.toString().trim()

        if (parentBank == null || currentBank == null) {
            ToastUtils.showText("请选择有效银行信息")
            return
        }

        if(TextUtils.isEmpty(cardNo)|| cardNo.length<13||cardNo.length>19){
            ToastUtils.showText("请输入有效的银行卡信息")
            return
        }

        if (TextUtils.isEmpty(userPhone) || !InputValidator.isPhoneNumber(userPhone)) {
            ToastUtils.showText("请输入正确的银行卡绑定的手机号");
            return;
        }

       // Any exception from the ID-card check is treated as invalid input.
       try {
           if (TextUtils.isEmpty(manName) || TextUtils.isEmpty(userIdCard) || !InputValidator.isIdCard(userIdCard)) {
               ToastUtils.showText("请输入有效姓名和身份证号");
               return;
           }
       }catch (e:Exception){
           ToastUtils.showText("请输入有效姓名或身份证号")
           return
       }

        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showText("请输入有效验证码");
            return;
        }

        if(!dataBinding.cbCheckPermission.isSelected){
            ToastUtils.showText("请确认开通协议")
            return
        }


        viewModel.bindBankCard(parentBank,currentBank,manName,cardNo,userPhone,userIdCard,smsCode)
    }

    /**
     * 更换银行卡
     */
    fun submitBankChange() {
        // Changing the card checks only the bound record, bank, branch and card number. Name, ID,
        // phone and SMS are not checked again, and mappingId comes from the loaded bound info.
        val parentBank = selectedBank
        val currentBank = selectedBranch
        val cardNo = dataBinding.etBankNumber.text.toString().trim()
        val mapping_id = viewModel.bindBankInfo.value?.mappingId

        if (viewModel.bindBankInfo.value == null) {
            ToastUtils.showText("原始绑定信息错误");
            return;
        }

        if (parentBank == null) {
            ToastUtils.showText("请选择有效银行信息")
            return
        }

        if (currentBank == null) {
            ToastUtils.showText("请选择有效开户行信息")
            return
        }
        if (TextUtils.isEmpty(cardNo) ||cardNo.length<13||cardNo.length>19) {
            ToastUtils.showText("请输入有效的银行卡信息");
            return;
        }
        viewModel.changeBankCard(parentBank,currentBank,cardNo,mapping_id)
    }

    /**
     * Blocks an inserted chunk that is exactly one space or one newline by returning an empty
     * string; null keeps the input as typed. Typing " " is dropped, but pasting "a b" keeps the
     * space.
     */
    class SpaceAndNewlineFilter:InputFilter{
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            if (source?.equals(" ")==true||"$source".contentEquals( "\n")) {
                return ""
            }
            return null
        }

    }


    override fun initViews() {

        setDialogCancelable(false)

        val spaceAndNewlineFilter = SpaceAndNewlineFilter()

        dataBinding.btnChoseBanklist.setOnClickListener {
            // The picker opens only while btnBanklist is visible.
            if (dataBinding.btnBanklist.visibility == View.VISIBLE) {
                bankPicker?.show()
                KeyboardUtils.hideSoftInput(this)
            }
        }
        dataBinding.btnBanklistv2.setOnClickListener {//下一步, 确定银行名称
            KeyboardUtils.hideSoftInput(this)
            submitBankName()
        }
        dataBinding.etBankName.filters = arrayOf(spaceAndNewlineFilter)
        // The login account mobile is passed to maskMiddle with 3 and 4.
        dataBinding.etLoginuser.setText(
            InputValidator.maskMiddle("${MyApplication.getInstance().userInfo?.accountMobile?:""}",3,4))
        dataBinding.etUsername.filters = arrayOf(spaceAndNewlineFilter)
        dataBinding.cbCheckPermission.setOnClickListener { v ->//选择同意
            v.isSelected = !v.isSelected
        }
        // The countdown starts before the request is sent. The code goes to the account mobile,
        // not to the number typed in etPhone.
        dataBinding.btnMessage.setOnClickListener {//点击获取验证码
            startCountdown()
            viewModel.sendCheckCode(MyApplication.getInstance().userInfo?.accountMobile?:"")
        }
        dataBinding.btnBindbank.setOnClickListener {//确认绑定银行卡
            submitBind()
        }
        dataBinding.btnRealnameCheck.setOnClickListener {//点击实名认证
            val bankInfo = viewModel.bindBankInfo.value
            val faceUrl = if (bankInfo?.checkSelected == 1) {
                bankInfo?.ksCheckUrl;
            } else if (bankInfo?.checkSelected == 2) {
                bankInfo?.checkUrl;
            } else {
                null;
            }
            if (TextUtils.isEmpty(faceUrl)) {
                ToastUtils.showText("实名认证地址错误, 请联系客服");
            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(faceUrl));
                    startActivity(intent);
                } catch (e: Exception) {
                    ToastUtils.showText("无法启动浏览器, 请联系客服");
                }
            }
        }
        dataBinding.btnRealnameRecheck.setOnClickListener {//点击重新获取
            viewModel.loadReApproveInfo()
        }
        dataBinding.btnBankinfoChange.setOnClickListener {//确定更换银行卡信息
            submitBankChange()
        }
        dataBinding.btnBankinfoSetedit.setOnClickListener {//开始编辑银行卡信息
            dataBinding.stateBankEditable = true;
            dataBinding.etBankName.setText("")
            dataBinding.etBanktitle.text = ""
            dataBinding.etBankNumber.setText("")
        }

        dataBinding.etBankName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // Debounces branch searches: each edit stores the time and posts a check 500 ms later,
            // and only a check that finds no newer edit runs the search. Edits at 0 and 300 ms:
            // the check at 500 sees 200 ms and skips, and the one at 800 sees 500 ms and searches.
            // Disabled fields and text equal to the chosen branch name are ignored.
            override fun afterTextChanged(s: Editable?) {
                val content= "$s"
                if(dataBinding.etBankName.isEnabled&&
                    content!=selectedBranch?.bankName){
                    lastInputTime=System.currentTimeMillis()
                    dataBinding.etBankName.postDelayed({
                        if (System.currentTimeMillis() - lastInputTime >= 500) {
                            lifecycleScope.launchTask {
                                submitBankName()
                            }
                        }
                    },500)
                }
            }

        })

        dataBinding.tvRegisterLine.setOnClickListener{
            startActivity(Intent(activityContext, WebViewActivity::class.java)
                .putExtra("link", AgreementUrls.getCooperationAgreementUrl())
                .putExtra("web_type",5))
        }


        //右侧标题
        setRightTextColor(resources.getColor(R.color.color_EB5B56))


    }


    override fun initExtraViews() {
        // Both loads start together; the bound-info result decides whether the form or the card
        // details show.
        viewModel.loadBindBankInfo()
        viewModel.loadBankList()
    }

    override fun onRightTextClick() {
        // Ignores repeat clicks within 1000 ms so one tap cannot open two unbind dialogs.
        if (ClickThrottle2.instance.isRapidRepeat(1000)){
            return
        }
        super.onRightTextClick()
        showUnbindDialog()
    }


}
