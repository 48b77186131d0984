/*
 * Hosts a camera preview surface and feeds its preview frames to a background recognition worker,
 * then hands waybill and phone results to a ScanListener on the main thread once each has been
 * seen often enough. startOcrScan has to run first: it adds the ScanSurfaceView, registers this
 * view for frame and surface callbacks, and creates and starts the ScanWorker; releaseView undoes
 * all of it. The view asks for frames one at a time: a RefreshThread posts refresh messages to
 * processResultHandler, which requests one preview frame, and onPreviewFrame passes each frame to
 * the worker. Recognized strings are counted in bars and phones, and processResultHandler delivers
 * each accepted result to the listener.
 */
package com.brirafen.ocr

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.WindowManager
import android.widget.FrameLayout
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.dyscanner.ScanCameraHelper
import com.brirafen.dyscanner.ScanSurfaceView
import com.brirafen.ocr.baidu.v2.CsLogger
import com.brirafen.ocr.bean.OcrOrderDetail
import listener.SurfaceChangeListener
import scan.OcrResultCallback
import scan.ScanWorker
import java.util.concurrent.ConcurrentHashMap

/**
 * DY扫描视图
 */
class DyOcrView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), ScanCameraHelper.PreviewFrameCallback,
    ScanCameraHelper.FocusCallback, SurfaceChangeListener {

    private var mContext: Context? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 缓存手机运单结果集合
     */
    private val bars = ConcurrentHashMap<String, Int>()
    /**
     * Keys are recognized strings and values are how many times each was seen since the map was
     * last cleared; the worker callback writes them and nothing else reads them, and
     * ConcurrentHashMap keeps that access consistent.
     */
    private val phones = ConcurrentHashMap<String, Int>()

    /**
     * 运单相同匹配度
     * 电话相同匹配度
     */
    private var barMatchesCount = 1
    /**
     * A result is reported once its count reaches this value; the setters ignore values below 1,
     * so the threshold is always at least 1.
     */
    private var phoneMatchesCount = 1

    /**
     *  是否忽略此次识别结果
     */
    private var isInterceptedPreview: Boolean = false

    /**
     * Created only by startOcrScan and set back to null by releaseView, so every setter that
     * forwards to it does nothing outside that window.
     */
    private var mDyAiOcrThread: ScanWorker? = null

    private var mScanListener: ScanListener? = null

    override fun onFocusCallBack(state: Int, area: Rect?) {
    }

    interface PictureCallback {


        /**
         * 图片
         *
         * @param data 图片数据
         */
        fun onPictureTaken(data: ByteArray)
    }

    /**
     * 一次拍照: 拍到的图片交给 callback
     */
    class CaptureTask(val callback: PictureCallback)

    companion object {
        /**
         * 拍到一张图片: 继续预览, 图片交给这次拍照的回调 (没有拍照任务时只继续预览)
         */
        @JvmStatic
        fun notifyPictureTaken(task: CaptureTask?, data: ByteArray, camera: Camera?) {
            camera?.startPreview()
            task?.callback?.onPictureTaken(data)
        }
    }

    /**
     * Refresh messages carry this what value, while postResult sends Message.obtain() messages
     * whose what stays 0, which is how handleMessage tells the two apart.
     */
    private val PREVIEW_REFRESH_CODE = 200

    /**
     * Kept separately so a value set before startOcrScan still reaches the worker when it is
     * created.
     */
    private var needBaiduOcr = true

    /**
     * 初始化
     *
     * @param context 上下文
     */
    fun init(context: Context) {
        this.mContext = context
    }

    /**
     * Returns null when no listener is registered yet.
     */
    private fun getTelDetectRect(): Rect? {
        return mScanListener?.getTelRectArea()
    }

    private var scanSDKType = 1

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    fun retrieveAttributes(
        context: Context,
        attrs: AttributeSet,
    ) {
    }

    /**
     * Both fields go into one Bundle, and the detail is added only when present; because what
     * stays 0, handleMessage takes this message as a result, not as a refresh.
     */
    private fun postResult(barCode: String?, mscr: String?, detail: OcrOrderDetail?) {
        val msg = Message.obtain()
        val bundle = Bundle().apply {
            putString("phone", mscr)
            putString("expressNo", barCode)
            if (detail != null) {
                putParcelable("ocrOrderDetail", detail)
            }
        }
        msg.data = bundle
        processResultHandler.sendMessage(msg)
    }

    /**
     * Counting example: with barMatchesCount 2, the first "A" stores 1 and nothing is posted, and
     * the second "A" stores 2, which meets the threshold. Empty keys are never counted.
     */
    private fun resultMatchesAdd(key: String, resultSets: ConcurrentHashMap<String, Int>) {
        if (key.isEmpty()) return
        if (resultSets.containsKey(key)) {
            val matchesNum = resultSets[key]
            resultSets[key] = (matchesNum ?: 0) + 1
        } else {
            resultSets[key] = 1
        }
    }

    /**
     * Mirrors the mode given to the worker; the result callback checks only phone numbers when it
     * equals 4.
     */
    private var currentScanMode = 0

    /**
     * 关闭闪光灯
     */
    fun closeFlashlight() {
        // Does nothing before startOcrScan or after releaseView, when there is no surface view.
        mDySurfaceView?.cameraHelper?.turnOffFlash()
    }

    /**
     * 获取摄像头
     */
    fun getCamera(): Camera? {
        return mDySurfaceView?.cameraHelper?.camera
    }

    /**
     * 是否使用百度模版识别
     */
    fun getNeedBaiduOcr(): Boolean {
        return needBaiduOcr
    }

    fun getPreDegrees(): Int {
        // Falls back to 0 when there is no camera helper.
        return mDySurfaceView?.cameraHelper?.displayOrientation ?: 0
    }

    /**
     * Shared by postNewFrameRequest, releaseView and RefreshThread so that starting, interrupting
     * and posting from the thread never overlap.
     */
    private var refreshLocker = Any()

    /**
     * 获取刷新锁
     */
    fun getRefreshLocker(): Any {
        return refreshLocker
    }

    /**
     * 获取刷新请求
     */
    fun getRefreshRequest(): Boolean {
        return refreshRequest
    }

    /**
     * 获取刷新线程
     */
    fun getRefreshThread(): RefreshThread? {
        return refreshThread
    }

    /**
     * 获取请求帧延迟
     */
    fun getRequestFrameDelay(): Long {
        return requestFrameDelay
    }

    /**
     * 设置忽略预览
     *
     * @param isInterceptedPreview 是否拦截预览
     */
    fun isInterceptedPreview(isInterceptedPreview: Boolean) {
        // While true, refresh messages are dropped, so no more one-shot previews are requested;
        // results already queued are still delivered.
        this.isInterceptedPreview = isInterceptedPreview
    }

    /**
     * 预览帧
     *
     * @param data 资料
     */
    override fun onPreviewFrame(data: ByteArray?) {
        // A null or empty frame gives the worker nothing, so a new frame is requested at once
        // instead.
        if (data != null && data.isNotEmpty()) {
            // Frame geometry and both regions are sent only while the worker reports no valid
            // frame; with no worker the comparison is null == false and the block is skipped.
            if (mDyAiOcrThread?.hasValidFrame() == false) {
                //更新加工帧 当前渲染角度、渲染预览分辨率、显示区域宽度、显示区域高度
                mDyAiOcrThread?.setFrameParams(
                    mDySurfaceView?.cameraHelper?.displayOrientation,
                    mDySurfaceView?.cameraHelper?.previewWidth,
                    mDySurfaceView?.cameraHelper?.previewHeight,
                    mDySurfaceView?.width ?: 0,
                    mDySurfaceView?.height ?: 0,
                )
                //更新手机区域
                setTelRectArea(getTelDetectRect())
                setBarRectArea(mScanListener?.getBarRectArea())
            }
            // No further frame is requested here; when the worker needs another it asks through
            // the result callback with needNextShot.
            mDyAiOcrThread?.offerFrame(data)
        } else {
            postNewFrameRequest()
        }
    }

    /**
     * 开启闪光灯
     */
    fun openFlashlight() {
        mDySurfaceView?.cameraHelper?.turnOnTorch()
    }

    /**
     * 请求新帧
     */
    fun postNewFrameRequest() {
        // The check and the start happen under the lock, so two callers cannot both start a
        // thread, and no start can interleave with releaseView clearing the field.
        synchronized(refreshLocker) {
            setRefreshRequest(true)
            if (getRefreshThread() == null) {
                setRefreshThread(RefreshThread())
                getRefreshThread()?.start()
            }
        }

    }

    /**
     * 释放视图
     */
    fun releaseView() {
        // Interrupting under the lock means the thread's check inside its own locked block sees
        // the flag, so it posts no refresh after this.
        synchronized(refreshLocker) {
            refreshThread?.interrupt()
            refreshThread = null
        }
        // Drops queued refresh and result messages, so the listener gets nothing after release.
        processResultHandler.removeCallbacksAndMessages(null)
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //移除surface
        mDySurfaceView?.cameraHelper?.clearCallbacks()
        removeView(mDySurfaceView)
        mDySurfaceView = null
        //释放ocr
        mDyAiOcrThread?.release()
        mDyAiOcrThread = null
    }

    /**
     * 设置条形码匹配计数
     *
     * @param matchesCount 匹配计数
     */
    fun setBarMatchesCount(matchesCount: Int = 1) {
        // Zero or negative values are ignored and the previous threshold stays.
        if (matchesCount > 0) {
            this.barMatchesCount = matchesCount
        }
    }

    /**
     * 设置条形码方向
     *
     * @param orientation 方位
     */
    fun setBarOrientation(orientation: BarOrientation) {
        mDyAiOcrThread?.setOrientation(orientation)
    }

    /**
     * 设置运单识别区域
     *
     * @param rect 区域
     */
    fun setBarRectArea(rect: Rect?) {
        mDyAiOcrThread?.setDecodingRoi(rect)
    }

    /**
     * 按屏幕检测barcode百分比
     * barcode宽度占屏幕宽度百分比
     *
     * @param percent 百分
     */
    fun setDetectBarPercentageByScreen(percent: Float) {
        mDyAiOcrThread?.setMinWidthRatio(percent)
    }

    /**
     * 设置需要百度ocr
     *
     * @param need 需要
     */
    fun setNeedBaiduOcr(need: Boolean) {
        this.needBaiduOcr = need
        // The worker, if one exists, gets the new value now; otherwise startOcrScan applies the
        // stored value when it creates one.
        mDyAiOcrThread?.setActive(need)
    }

    /**
     * 设置ocr捕获模型
     *
     * @param mode 模式
     */
    fun setOcrScanModel(mode: Int) {
        // Stored before forwarding so the result callback uses the new mode even when no worker
        // exists yet.
        this.currentScanMode = mode
        mDyAiOcrThread?.setScanMode(mode)
    }

    /**
     * 设置电话匹配计数
     *
     * @param matchesCount 匹配计数
     */
    fun setPhoneMatchesCount(matchesCount: Int = 1) {
        if (matchesCount > 0) {
            this.phoneMatchesCount = matchesCount
        }
    }

    /**
     * 设置二维码检测
     *
     * @param isEnable 是否启用
     */
    fun setQRCodeEnable(isEnable: Boolean) {
        mDyAiOcrThread?.setQrCodeEnabled(isEnable)
    }

    /**
     * 设置刷新锁
     *
     * @param lock 锁
     */
    fun setRefreshLocker(lock: Any) {
        this.refreshLocker = lock
    }

    /**
     * 设置刷新
     *
     * @param request 请求
     */
    fun setRefreshRequest(request: Boolean) {
        this.refreshRequest = request
    }

    /**
     * 设置刷新线程
     *
     * @param thread 线程
     */
    fun setRefreshThread(thread: RefreshThread?) {
        this.refreshThread = thread
    }

    /**
     * 设置请求帧延时
     *
     * @param millis 延时毫秒数
     */
    fun setRequestFrameDelay(millis: Long) {
        // Read on each pass of RefreshThread, so a change applies from the next sleep.
        this.requestFrameDelay = millis
    }

    /**
     * 设置是否立即返回条形码结果
     *
     * @param isEnable 是否启用
     */
    fun setResultBarcodeRightNow(isEnable: Boolean) {
        mDyAiOcrThread?.setReportEnabled(isEnable)
    }

    /**
     * 设置电话检测选框
     *
     * @param rect 区域
     */
    fun setTelRectArea(rect: Rect?) {
        mDyAiOcrThread?.setScanRegion(rect)
    }


    /**
     * 启动OCR扫描
     *
     * @param scanFrameType    识别框类型
     * @param scanListener     识别回调
     * @param scanSDKType      识别SDK类型
     * @param mApplication     上下文
     * @param ocrScanMode      扫描模式
     * @param licenseKey       授权key
     * @param licenseName      授权名称
     */
    fun startOcrScan(
        scanFrameType: Int,
        scanListener: ScanListener, scanSDKType: Int,
        mApplication: Application, ocrScanMode: Int,
        licenseKey: String, licenseName: String
    ) {
        this.scanSDKType = scanSDKType
        // A second call while a worker exists only updates scanSDKType; the listener, frame type
        // and license values are not applied again.
        if (mDyAiOcrThread == null) {
            // The surface view and listener are set up before the worker exists, so early frames
            // skip the worker through its null checks.
            startShowFinderView(scanFrameType, scanListener)
            mDyAiOcrThread = ScanWorker(mApplication, scanSDKType, licenseKey, licenseName, object : OcrResultCallback {
                override fun onResult(
                    needNextShot: Boolean,
                    expressNo: String?,
                    phoneNo: String?,
                    detail: OcrOrderDetail?
                ) {

                    // Results arrive from the worker, not the main thread; this callback only
                    // counts them and posts messages, and listener calls happen in
                    // processResultHandler.
                    CsLogger.logStackTrace("ocrview", "收到识别回调: ${expressNo},${phoneNo},${CsLogger.toJson(detail)}")

                    if (!expressNo.isNullOrEmpty()) {
                        resultMatchesAdd(expressNo, bars)
                    }
                    if (!phoneNo.isNullOrEmpty()) {
                        resultMatchesAdd(phoneNo, phones)
                    }
                    // In mode 4 only phone counts are checked; waybill numbers are still counted
                    // but are not reported or cleared.
                    if (currentScanMode == 4) {
                        val phone = phoneNo?.let { phones.get(it) } ?: 0
                        if (phone >= phoneMatchesCount) {
                            postResult(null, phoneNo, detail);
                            phones.clear()
                        }
                    } else {
                        var bar = expressNo?.let { bars.get(it) } ?: 0
                        // With the default threshold of 1, every non-empty waybill is reported the
                        // first time it is seen. Clearing empties the whole map, so the counts of
                        // other candidates start over too.
                        if (bar >= barMatchesCount) {
                            postResult(expressNo, null, detail);
                            bars.clear()
                        }
                        var phone = phoneNo?.let { phones.get(it) } ?: 0
                        // A waybill and a phone can both pass in one callback; they go out as two
                        // separate messages, each carrying the same detail.
                        if (phone >= phoneMatchesCount) {
                            postResult(null, phoneNo, detail);
                            phones.clear()
                        }
                    }
                    // This is how the worker asks for its next frame; it goes through
                    // postNewFrameRequest, which starts the refresh thread if none is running.
                    if (needNextShot) {
                        startOnShotPreview()
                    }
                }

                override fun onScanStateChanged(isPrepared: Boolean) {
                    mScanListener?.onScanStateChanged(isPrepared)
                }

            })
            // The activation flag and scan mode are set before start() so the worker starts with
            // them.
            mDyAiOcrThread?.setActive(needBaiduOcr)
            setOcrScanModel(ocrScanMode)
            mDyAiOcrThread?.start()
        }
    }

    fun startOnShotPreview(){
        postNewFrameRequest()
    }

    /**
     * 启动显示取景框
     *
     * @param scanFrameType  识别框类型
     * @param scanListener   扫描监听器
     */
    fun startShowFinderView(
        scanFrameType: Int,
        scanListener: ScanListener,
    ) {
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Added at index 0 so the preview sits behind any other child of this layout.
        mDySurfaceView = ScanSurfaceView(getContext(), scanFrameType)
        mDySurfaceView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mDySurfaceView, 0)
        mDySurfaceView?.cameraHelper?.setCameraPreviewListener(this)
        mDySurfaceView?.cameraHelper?.setOnFocusTouchListener(this)
        mDySurfaceView?.setSurfaceChangedListener(this)
        // The listener is set here, before the worker is created, so the first state change from
        // the worker can reach it.
        mScanListener = scanListener
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        //更新屏幕大小
        mDyAiOcrThread?.setViewSize(width, height)
    }

    /**
     * getTelRectArea and getBarRectArea are queried each time a frame arrives while the worker has
     * no valid frame, so their rectangles can change during a scan.
     */
    interface ScanListener {
        /**
         * 收到识别结果时
         *
         * @param expressNo 运单号
         * @param mscr      手机号
         * @param order     识别详情
         */
        fun onResultReceived(expressNo: String?, mscr: String?, order: OcrOrderDetail?)

        fun getTelRectArea(): Rect?
        fun getBarRectArea(): Rect?

        /**
         * 准备好扫描
         *
         * @param prepared true = 准备好了; false = 扫描中断
         */
        fun onScanStateChanged(prepared: Boolean)
    }

    /**
     * 拍摄照片
     *
     * @param onTakePicture 拍照回调
     */
    fun takePicture(onTakePicture: PictureCallback) {
        // The shutter callback is an empty lambda and no raw callback is passed; only the JPEG
        // data is handed on.
        getCamera()?.takePicture(
            { },
            null,
            { data, camera ->
                camera?.startPreview()//继续预览
                onTakePicture.onPictureTaken(data)
            }
        )
    }


    /**
     * Bound to the main looper, so requestOneShotPreview and every ScanListener call run on the UI
     * thread.
     */
    private val processResultHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == PREVIEW_REFRESH_CODE) {
                if (isInterceptedPreview)
                    return
                mDySurfaceView?.cameraHelper?.requestOneShotPreview()
            } else {
                val data = msg.data
                // Missing fields become empty strings, so a waybill result reaches the listener as
                // ("A", "") and not with a null phone.
                val mscr = data.getString("phone") ?: ""
                val expressNo = data.getString("expressNo") ?: ""
                val detail = data.getParcelable<OcrOrderDetail>("ocrOrderDetail")
                mScanListener?.onResultReceived(expressNo, mscr, detail)
            }
        }

    }

    private var requestFrameDelay: Long = 100L

    private var refreshRequest = false

    /**
     * Stays set until releaseView clears it; postNewFrameRequest starts a new thread only while
     * this is null.
     */
    private var refreshThread: RefreshThread? = null

    /**
     * Runs until releaseView interrupts it. Each pass posts one refresh message, clears
     * refreshRequest under the shared lock, then sleeps requestFrameDelay, so by default the main
     * thread gets about one one-shot preview request every 100 ms.
     */
    inner class RefreshThread : Thread() {
        override fun run() {
            while (!isInterrupted) {
                synchronized(getRefreshLocker()) {
                    // Checked again inside the lock because releaseView interrupts while holding
                    // that same lock; this stops one last refresh from being posted.
                    if (isInterrupted) return
                    processResultHandler.sendEmptyMessage(PREVIEW_REFRESH_CODE)
                    setRefreshRequest(false)
                }
                try {
                    sleep(getRequestFrameDelay())
                } catch (e: InterruptedException) {
                    return
                }
                if (getRefreshRequest()) continue
            }
        }
    }

    /**
     * 扫描预览视图
     */
    private var mDySurfaceView: ScanSurfaceView? = null

    /**
     * Runs after all the property initializers above it, so these calls see them already set.
     */
    init {
        this.init(context)
        if (attrs != null) {
            retrieveAttributes(context, attrs)
        }
    }


}
