/*
 * Shows the details of one posting order and offers the next courier action for it. initExtras
 * reads the order id and wires the listeners, and each onResume asks the presenter to load the
 * order. The presenter answers through showJiJian, which stores the bean and calls bindDetail.
 * bindDetail picks which sections, labels and photo grids appear from the order status and photo
 * fields. The action button then routes by status and by the label that showTakenInfo wrote.
 * jiJianBean stays null until the first load, and the handlers that read it do nothing before
 * then.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.image.ImageLoader
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityCollectWaitingDetailBinding
import com.brirafen.courier.db.bean.JiJianBean
import com.brirafen.couriers.bean.JijianStateEnum
import com.brirafen.couriers.control.presenter.PostOrderDetailPresenter
import com.brirafen.couriers.utils.ClipboardUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.StringFilters
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.view.signorder.ShowImageActivity
import com.brirafen.couriers.view.work.activity.collectadapter.PhotoGridAdapter
import com.brirafen.couriers.view.work.activity.realname.RealNameDetailsActivity
import com.brirafen.couriers.widget.dialog.MessageDialog2
import com.brirafen.couriers.weight.dialog.HelpTipPopup
import app.callback.JiJianView
import java.lang.ref.WeakReference

/**
 * ClassName:网点待取件
 */
class CollectWaitingDetailActivity :
    BaseManyActivity<ActivityCollectWaitingDetailBinding, JiJianView, PostOrderDetailPresenter>(),
    JiJianView, View.OnClickListener, View.OnLongClickListener {

    /**
     * The id arrives through the intent extra in initExtras. It is sent again to the presenter on
     * every resume and passed on to the real-name and upload screens.
     */
    private var postOrderId: String = ""
    /**
     * Set only by showJiJian. Every copy, call and routing handler checks it with a null-safe
     * call.
     */
    private var jiJianBean: JiJianBean? = null

    override fun initExtras() {
        // Reads the order id under the same "PostOrderId" key that this screen uses when it starts
        // the follow-up screens.
        postOrderId = intent.getStringExtra("PostOrderId").toString()
        contentBinding.btnRefuse.setOnClickListener(this)
        contentBinding.tvCopy.setOnClickListener(this)

        // Long-pressing the sender or receiver name or address lands in onLongClick, which copies
        // the whole contact block.
        contentBinding.tvSendName.setOnLongClickListener(this)
        contentBinding.tvSendAddress.setOnLongClickListener(this)
        contentBinding.tvReceivedName.setOnLongClickListener(this)
        contentBinding.tvReceivedAddress.setOnLongClickListener(this)
        contentBinding.ivCallTel.setOnClickListener(this)
        contentBinding.cardRealNme.setOnClickListener(this)
        // The icon on the right of the title bar opens the help popup in onRightIconClick.
        setRightIcon(true, R.drawable.icon_top_tips)
        setRightIconSize(20)
    }

    override fun onResume() {
        super.onResume()
        // The order is fetched again each time the screen resumes. Returning from the refuse,
        // edit, upload or real-name screens therefore shows the latest status and photos.
        presenter.loadPostOrderDetail(postOrderId)
    }

    override fun createPresenter(): PostOrderDetailPresenter {
        return PostOrderDetailPresenter(mContext)
    }

    override fun createContentBinding(): ActivityCollectWaitingDetailBinding {
        return ActivityCollectWaitingDetailBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String = "订单详情"

    /**
     * This is the presenter's callback once the order has loaded. Storing the bean first means the
     * click handlers can read it.
     */
    override fun showJiJian(jiJianBean: JiJianBean) {
        this.jiJianBean = jiJianBean
        bindDetail(jiJianBean)
        contentBinding.tvCopySend.visibility = View.VISIBLE
        contentBinding.tvCopyReceived.visibility = View.VISIBLE
        // The copy links are registered only after data exists, so tapping them always copies the
        // loaded contact details.
        contentBinding.tvCopySend.setOnClickListener({ copySenderInfo() })
        contentBinding.tvCopyReceived.setOnClickListener({ copyReceiverInfo() })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_refuse -> {
                handleRefuseButton()
            }

            R.id.tv_copy -> {
                jiJianBean?.let {
                    ClipboardUtils.copyText(mContext, it.expressNumber);ToastUtils.showText(
                    "复制成功"
                )
                }

            }

            R.id.iv_call_tel -> {
                jiJianBean?.let { ClipboardUtils.callPhone(mContext, it.senderMobile) }
            }

            R.id.card_realNme -> {
                // The branch compares the label text that bindDetail set, not the bean. A "not
                // verified" label opens an OK-only info dialog. Any other label opens the
                // real-name details with the order id and the certificate phone, or an empty
                // string when there is no bean.
                if (contentBinding.realNameStatus.text.toString()
                        .trim() == getString(R.string.noRealName)
                ) {
                    WeakReference(MessageDialog2(mContext)).get()?.apply {
                        show()
                        setContent(getString(R.string.noRealNameTip))
                        setCancelVisible(false)
                        setEnterText(getString(R.string.alert_ok))
                            .setOnConfirmListener({ doNothing() })
                    }
                } else {
                    val intent = Intent(this, RealNameDetailsActivity::class.java)
                        .putExtra("PostOrderId", postOrderId)
                    intent.putExtra("phone", jiJianBean?.certMobile ?: "")
                    startActivity(intent)
                }
            }
        }
    }

    private fun doNothing() {

    }

    override fun onLongClick(view: View?): Boolean {
        when (view?.id) {
            R.id.tv_send_name, R.id.tv_send_phone, R.id.tv_send_address -> {
                copySenderInfo()
            }

            R.id.tv_received_name, R.id.tv_received_phone, R.id.tv_received_address -> {
                copyReceiverInfo()
            }
        }
        // Returns false, so the long press is reported as unconsumed after the copy.
        return false
    }

    /**
     * 处理拒收按钮点击
     */
    private fun handleRefuseButton() {
        // Only the waiting-take and take-finished statuses do anything here. For any other status
        // the tap is ignored, and showRefuseInfo and showFinishedInfo hide the button anyway.
        jiJianBean?.let { jiJianBean ->
            when {
                // 订单待揽件 - 点击跳拒收页面
                jiJianBean.postOrderStatus == JijianStateEnum.WAITING_TAKE.state -> {
                    startActivity(
                        Intent(mContext, CollectRefusedActivity::class.java)
                            .putExtra("PostOrderId", jiJianBean.postOrderId)
                    )
                }

                // 订单已揽件 - 点击跳编辑交接单号及信息页
                jiJianBean.postOrderStatus == JijianStateEnum.TAKE_FINISH.state -> {
                    // The label set in showTakenInfo decides the route. The upload label means
                    // photos are required and none exist yet; otherwise the button opens waybill
                    // editing with the express company name.
                    if (contentBinding.btnRefuse.text == "上传包裹验视照片") {
                        startUploadImage()
                    } else {
                        startActivity(
                            Intent(mContext, CollectWaitingEditActivity::class.java)
                                .putExtra("PostOrderId", jiJianBean.postOrderId)
                                .putExtra("ExpressName", jiJianBean.expressCompanyName)

                        )
                    }

                }
            }
        }
    }

    /**
     * 绑定详情数据
     */
    private fun bindDetail(jiJian: JiJianBean) {
        with(contentBinding) {
            tvStationName.text = jiJian.stationName
            // When there is no cabinet number, the cabinet label is hidden instead of showing only
            // the "号柜" suffix.
            if (InputValidator.isNotEmpty(jiJian.customerSN)) {
                tvBox.text = "${jiJian.customerSN}号柜"
            } else {
                tvBox.visibility = View.GONE
            }
            tvStationAddress.text = jiJian.deviceAddress
            ImageLoader.loadWithLogo(
                mContext,
                jiJian.expressCompanyLogo,
                ivExpressLogo
            )
            tvExpressName.text = jiJian.expressCompanyName
            tvProductType.text = jiJian.productName
            // chargeWeight is divided by 1000 as a float. For example, 1500 is shown as "1.5kg".
            tvWeight.text = "${jiJian.chargeWeight / 1000f}kg"
            tvSendName.text =
                jiJian.senderName + "     " + jiJian.senderMobile
            tvSendAddress.text = jiJian.senderFullAddress
            tvReceivedName.text =
                jiJian.receiverName + "      " + jiJian.receiverMobile
            tvReceivedAddress.text = jiJian.receiverFullAddress
            tvFee.text = "￥${jiJian.postOrderAmount}"

            tvBoxTime.text = jiJian.putInTime
            // Sender certificate status 1 or 3 counts as verified and gets an arrow. Any other
            // value shows not verified and clears the drawables, so an arrow from an earlier load
            // does not remain.
            if (jiJian.senderCertStatus == 1 || jiJian.senderCertStatus == 3) {
                realNameStatus.text = getString(R.string.alreadyRealName)
                setRealNameArrow()
            } else {
                realNameStatus.text = getString(R.string.noRealName)
                realNameStatus.setCompoundDrawables(null, null, null, null)
            }
            // The status picks the title and the detail section. Only the take-finished branch
            // sets its own title, inside showTakenInfo.
            when (jiJian.postOrderStatus) {
                JijianStateEnum.WAITING_TAKE.state -> {
                    tvType.text = "订单待揽件"
                }

                JijianStateEnum.TAKE_FINISH.state -> {
                    // 已揽件
                    showTakenInfo(jiJian)
                }

                JijianStateEnum.REFUSE_WAITING.state -> {
                    tvType.text = "订单已拒收(待取件)"
                    showRefuseInfo(jiJian)
                }

                JijianStateEnum.REFUSE_TAKE.state -> {
                    tvType.text = "订单已拒收(已取件)"
                    showRefuseInfo(jiJian)
                }

                JijianStateEnum.FINISH.state -> {
                    tvType.text = "订单已完成"
                    showFinishedInfo(jiJian)
                }

                else -> {
                    // An unrecognised status gets an empty title and no action button, and is laid
                    // out like a finished order.
                    tvType.text = ""
                    btnRefuse.visibility = View.GONE
                    showFinishedInfo(jiJian)
                }
            }


            // Photo cards appear only when the order requires images. The trace card needs both
            // the inner and outer photo strings to be non-empty; otherwise its visibility is left
            // as it was, while the box card is shown or hidden explicitly.
            if (jiJian.isNeedPostOrderImg) {
                val checkPackagePhotos = jiJian.checkPackagePhotos
                val outPackagePhotos = jiJian.outPackagePhotos
                if (!checkPackagePhotos.isNullOrEmpty() && !outPackagePhotos.isNullOrEmpty()) {
                    cardPhotoTrace.visibility = View.VISIBLE
                    showPhotoTrace(jiJian)
                }
                val boxPackagePhoto = jiJian.boxPackagePhoto
                if (!boxPackagePhoto.isNullOrEmpty()) {
                    contentBinding.cardBoxPhoto.visibility = View.VISIBLE
                    showBoxPhotos(boxPackagePhoto)
                } else {
                    contentBinding.cardBoxPhoto.visibility = View.GONE
                }
            } else {
                cardPhotoTrace.visibility = View.GONE
                contentBinding.cardBoxPhoto.visibility = View.GONE
            }
        }
    }

    /**
     * 实名状态右侧显示箭头
     */
    private fun setRealNameArrow() {
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.arrow_right)
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        contentBinding.realNameStatus.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * 显示已完成信息
     */
    private fun showFinishedInfo(jiJian: JiJianBean) {
        with(contentBinding) {
            // A finished order shows both the finish and take groups, the cabinet fee and the
            // finish time, and has no action button.
            groupFinish.visibility = View.VISIBLE
            groupTake.visibility = View.VISIBLE
            tvTakeNo.text = jiJian.receiveCode
            tvOrderCode.text = jiJian.expressNumber

            tvTakeTime.text = jiJian.submitServerTime

            btnRefuse.visibility = View.GONE


            tvBoxFeeTitle.visibility = View.VISIBLE
            tvBoxFee.visibility = View.VISIBLE
            tvBoxFee.text = "￥${jiJian.cellAmount}"


            tvFinishTime.text = jiJian.finishTime
        }
    }

    /**
     * 显示拒收信息
     */
    private fun showRefuseInfo(jiJian: JiJianBean) {
        with(contentBinding) {
            groupRefuse.visibility = View.VISIBLE
            tvReturnNo.text = jiJian.password
            // A missing cancel reason or return time shows "无". A missing status time hides the
            // whole refuse-time row instead.
            if (InputValidator.isNotEmpty(jiJian.cancelReason)) {
                tvReturnRemark.text = jiJian.cancelReason
            } else {
                tvReturnRemark.text = "无"
            }

            if (InputValidator.isNotEmpty(jiJian.statusTime)) {
                tvRefuseTime.text = jiJian.statusTime
            } else {
                rlRefuseTime.visibility = View.GONE
            }
            if (InputValidator.isNotEmpty(jiJian.returnTime)) {
                tvRefuseTakeTime.text = jiJian.returnTime
            } else {
                tvRefuseTakeTime.text = "无"
            }


            // A refused order has no follow-up action here, so the button is hidden.
            btnRefuse.visibility = View.GONE

        }
    }

    /**
     * 显示已揽件信息
     */
    private fun showTakenInfo(jiJian: JiJianBean) {
        // The take group and the cabinet fee become visible, and the button stays visible so the
        // courier can continue.
        contentBinding.groupTake.visibility = View.VISIBLE
        with(contentBinding) {
            tvBoxFeeTitle.visibility = View.VISIBLE
            tvBoxFee.visibility = View.VISIBLE
            tvType.text = "订单已揽件"
            btnRefuse.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                )
            )
            val outPackagePhotos = jiJian.outPackagePhotos
            val checkPackagePhotos = jiJian.checkPackagePhotos
            // The upload label appears only when images are required and both photo strings are
            // null or empty. For example, a required order with outer photos but no inner photos
            // gets "填写运单号" and goes to waybill editing.
            if (jiJian.isNeedPostOrderImg && outPackagePhotos.isNullOrEmpty() && checkPackagePhotos.isNullOrEmpty()) {
                // 需要上传照片时才显示上传按钮
                btnRefuse.text = "上传包裹验视照片"
                btnRefuse.setBackgroundResource(R.drawable.bg_btn_orange)
            } else {
                btnRefuse.setBackgroundResource(R.drawable.bg_blue_radius_5dp)
                btnRefuse.text = "填写运单号"
            }


            tvBoxFee.text = "￥${jiJian.cellAmount}"
            tvTakeNo.text = jiJian.receiveCode
            tvTakeTime.text = jiJian.submitServerTime

        }
    }

    /**
     * 跳转上传图片页
     */
    private fun startUploadImage() {
        // An empty order id stops the upload with a toast, because the upload screen needs the id
        // to attach its photos.
        if (TextUtils.isEmpty(postOrderId)) {
            ToastUtils.showText("订单ID不能为空")
            return
        }
        val intent = Intent(this, CollectUploadImageActivity::class.java)
        intent.putExtra("PostOrderId", postOrderId)
        // The upload screen is started through the registered launcher. Its result goes to
        // handleActivityResult, and the onResume reload refreshes the photos.
        resultLauncher.launch(intent)
    }

    /**
     * 复制寄件人信息
     */
    private fun copySenderInfo() {
        jiJianBean?.let {
            // Name, mobile and full address are joined with single spaces into one clipboard
            // string.
            ClipboardUtils.copyText(mContext, "${it.senderName} ${it.senderMobile} ${it.senderFullAddress}");ToastUtils.showToast(
            "复制成功"
        )
        }

    }

    /**
     * 复制收件人信息
     */
    private fun copyReceiverInfo() {
        jiJianBean?.let {
            // Builds the same space-joined string as copySenderInfo, but from the receiver fields.
            ClipboardUtils.copyText(
                mContext,
                "${it.receiverName} ${it.receiverMobile} ${it.receiverFullAddress}"
            );ToastUtils.showToast("复制成功")
        }

    }

    /**
     * 显示包裹内部与外部验视照片
     */
    private fun showPhotoTrace(jiJian: JiJianBean) {
        val checkPackagePhotos = jiJian.checkPackagePhotos
        val outPackagePhotos = jiJian.outPackagePhotos
        // Each comma-separated string is split for the grid. Tapping a photo passes the unsplit
        // string and the tapped position to ShowImageActivity.
        val checkPackagePhotoList =
            StringFilters.splitCommaSeparated(checkPackagePhotos)
        val outPackagePhotoList = StringFilters.splitCommaSeparated(outPackagePhotos)

        val checkPackagePhotoAdapter = PhotoGridAdapter(checkPackagePhotoList)
        checkPackagePhotoAdapter.setOnItemClickListener { position, _ ->
            ShowImageActivity.start(mContext, checkPackagePhotos, position)
        }
        contentBinding.rvInnerPhotos.apply {
            // Each photo grid uses four columns.
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = checkPackagePhotoAdapter
        }

        val outPackagePhotoAdapter = PhotoGridAdapter(outPackagePhotoList)
        outPackagePhotoAdapter.setOnItemClickListener { position, _ ->
            ShowImageActivity.start(mContext, outPackagePhotos, position)
        }
        contentBinding.rvOuterPhotos.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = outPackagePhotoAdapter
        }

        contentBinding.cardPhotoTrace.visibility = View.VISIBLE
        // The count labels show how many entries splitCommaSeparated returned, followed by "张".
        contentBinding.tvInnerCount.text =
            checkPackagePhotoList.size.toString() + "张"
        contentBinding.tvOuterCount.text =
            outPackagePhotoList.size.toString() + "张"
    }

    /**
     * Fills the cabinet-photo grid the same way as showPhotoTrace: split for display, and the
     * unsplit string plus the tapped position for the image viewer.
     */
    private fun showBoxPhotos(boxPackagePhoto: String) {
        val boxPhotoList = StringFilters.splitCommaSeparated(boxPackagePhoto)

        val boxPhotoAdapter = PhotoGridAdapter(boxPhotoList)

        boxPhotoAdapter.setOnItemClickListener { position, _ ->
            ShowImageActivity.start(mContext, boxPackagePhoto, position)
        }
        contentBinding.rvBoxPhotoPhotos.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = boxPhotoAdapter
        }

        contentBinding.tvBoxPhotoCount.text = "${boxPhotoList.size}张"
    }

    /**
     * 处理活动结果
     */
    private fun handleActivityResult(result: ActivityResult) {
        result.resultCode
    }

    // 上传图片页返回结果
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * The popup explains the photo rule for the upload label in showTakenInfo and is toggled
     * against the title bar's right icon.
     */
    override fun onRightIconClick() {
        HelpTipPopup(this)
            .setContent("开启后需先上传包裹内部验视照片和外部照片，各至少1张、最多4张，完成后即可填写运单号。")
            .toggle(binding.ivRight)
    }

    companion object
}
