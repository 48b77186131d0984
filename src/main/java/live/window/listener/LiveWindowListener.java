/*
 * Relays play-window events, keyed by window index, to a PlayStatusCallback and a
 * PlayWindowManager, and turns engine result codes into PlayStatusType values on the way.
 * onStreamStartRequest arms a per-window timeout on the handler. onStreamPlayed,
 * onNetworkDisconnected, onPlayFinished, terminal results in onSizeChanged and cancelTimeout
 * disarm it, and if it fires the callback gets eStatusTimeOut. onSurfaceChanged stores an MP4
 * start time that onSurfaceInfo later reads to decide how file time is reported. Most gesture and
 * query overrides only log and defer to the adapter. release clears the callback, manager and
 * handler, and each forwarding path null-checks them, so that work is skipped afterwards.
 */
package live.window.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;

import gesture.PlayWindowListenerAdapter;
import logging.Logger2;
import player.PlayStatusCallback;
import app.playwindow.PlayWindowManager;

public class LiveWindowListener extends PlayWindowListenerAdapter {
    /**
     * Receives status, progress, data and time reports. It is null until setPlayCallback and again
     * after release, and while it is null those reports are simply not sent.
     */
    private PlayStatusCallback playCallback = null;
    /**
     * Supplies per-window WindowChannelInfo and receives cell, page, split and status updates. It
     * is set by the constructor and cleared by release.
     */
    private PlayWindowManager windowManager = null;
    /**
     * Seconds allowed between a stream start request and the stream playing before a timeout is
     * reported. Zero or below means no timeout message is scheduled; a value of 10 would post with
     * a 10000 ms delay.
     */
    private int timeoutSeconds = 0;
    // Message "what" is the window index plus one; delivered when a stream start request times out.
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The null check matters because release clears the callback. Subtracting one undoes
            // the offset added when the message was posted, so message 3 reports window 2.
            if (LiveWindowListener.this.playCallback != null) {
                LiveWindowListener.this.playCallback.onStatusChanged(message.what - 1, PlayStatusType.eStatusTimeOut, -1);
            }
        }
    };

    /**
     * Keeps the manager for status, page and cell updates, and the callback is attached
     * separately. The handler field is created with the instance using the no-argument Handler
     * constructor, so construction has to happen on a thread that has a Looper.
     */
    public LiveWindowListener(PlayWindowManager playWindowManager) {
        this.windowManager = playWindowManager;
    }

    /**
     * Can be called at any time. Passing null stops all status forwarding until a callback is set
     * again.
     */
    public void setPlayCallback(PlayStatusCallback playStatusCallback) {
        this.playCallback = playStatusCallback;
    }

    /**
     * Drops any pending timeout for window i, using the same index-plus-one message id that
     * onStreamPlayed and onStreamStartRequest use. Nothing happens if no timeout is pending or
     * after release.
     */
    public void cancelTimeout(int i) {
        Handler handler = this.timeoutHandler;
        if (handler != null) {
            handler.removeMessages(i + 1);
        }
    }

    /**
     * Pending timeout messages are removed before the handler reference is dropped, so none can
     * fire later. After this, every callback and manager update is skipped by its null check.
     */
    public void release() {
        this.playCallback = null;
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler = null;
        this.windowManager = null;
    }

    /**
     * This and the gesture overrides below mostly log under the LiveWindowListener tag and defer
     * to the adapter. Only isScaled, canMove and canLongPress replace the adapter's boolean
     * answer, and a few handlers are left empty.
     */
    @Override
    public void onWindowLocked(int i) {
        Logger2.log("LiveWindowListener", "onMoveWindowBegin" + i);
        super.onWindowLocked(i);
    }

    @Override
    public void onWindowReleased(int i) {
        Logger2.log("LiveWindowListener", "onPTZZoomBegin");
        super.onWindowReleased(i);
    }

    @Override
    public void onWindowFocused(int i) {
        super.onWindowFocused(i);
        Logger2.log("LiveWindowListener", "onWindowSelected" + i);
    }

    @Override
    public void onZoomStart(int i, ZoomType zoomType) {
        Logger2.log("LiveWindowListener", "onFishEyeZoomEnd" + zoomType.toString());
        super.onZoomStart(i, zoomType);
    }

    @Override
    public void onZoomEnd(int i, ZoomType zoomType) {
        Logger2.log("LiveWindowListener", "onPTZZoomEnd" + zoomType.toString());
        super.onZoomEnd(i, zoomType);
        zoomType.ordinal();
    }

    @Override
    public void onWindowSelected(int i) {
        Logger2.log("LiveWindowListener", "onEZoomEnd");
        super.onWindowSelected(i);
    }

    @Override
    public void onWindowDetached(int i) {
        super.onWindowDetached(i);
    }

    @Override
    public boolean canPlay(int i, int i2) {
        Logger2.log("LiveWindowListener", "onWindowDBClick---nWinIndex:" + i);
        return super.canPlay(i, i2);
    }

    /**
     * Always reports the window as scaled; the adapter's answer is computed and then discarded.
     */
    @Override
    public boolean isScaled(int i) {
        super.isScaled(i);
        return true;
    }

    /**
     * Always permits moving, whatever the adapter returns.
     */
    @Override
    public boolean canMove(int i) {
        super.canMove(i);
        return true;
    }

    @Override
    public boolean canScroll(int i) {
        Logger2.log("LiveWindowListener", "onWindowLongPressed" + i);
        return super.canScroll(i);
    }

    @Override
    public boolean canScrollTo(int i, final Direction direction) {
        Logger2.log("LiveWindowListener", "onWindowLongPressing" + i);
        return super.canScrollTo(i, direction);
    }

    /**
     * Logs the touch position and always refuses the long press, discarding the adapter's answer.
     */
    @Override
    public boolean canLongPress(int i, float f, float f2) {
        Logger2.log("LiveWindowListener", "onMoveWindowEnd" + i + "x:" + f + "y:" + f2);
        super.canLongPress(i, f, f2);
        return false;
    }

    @Override
    public boolean canSwipe(int i, Direction direction) {
        Logger2.log("LiveWindowListener", "onWindowLongPressBegin" + i);
        return super.canSwipe(i, direction);
    }

    @Override
    public void onDoubleClick(int i) {
        Logger2.log("LiveWindowListener", "onFishEyeZoomBegin");
        super.onDoubleClick(i);
    }

    @Override
    public void onWindowHidden(int i) {
        Logger2.log("LiveWindowListener", "onEZoomBegin");
        super.onWindowHidden(i);
    }

    @Override
    public void onScaleFactor(int i, float f) {
        Logger2.log("LiveWindowListener", "onEZooming" + f);
        super.onScaleFactor(i, f);
    }

    /**
     * Empty and does not call the adapter, so scale-change notifications stop here.
     */
    @Override
    public void onScaleChanged(int i, float f, float f2) {
    }

    @Override
    public void onPinchMove(int i, float f, float f2) {
        super.onPinchMove(i, f, f2);
    }

    @Override
    public void onPinchEnd(int i, float f, float f2) {
        super.onPinchEnd(i, f, f2);
    }

    @Override
    public void onRotate(int i, float f, float f2) {
        super.onRotate(i, f, f2);
    }

    @Override
    public void onScrollMove(int i, float f, float f2) {
        Logger2.log("LiveWindowListener", "onMovingWindow" + i + "x:" + f + "y:" + f2);
        super.onScrollMove(i, f, f2);
    }

    /**
     * Drag moves and drag ends are absorbed here without reaching the adapter.
     */
    @Override
    public void onDragMove(int i, float f, float f2) {
    }

    @Override
    public void onScrollEnd(int i, float f, final float y) {
        super.onScrollEnd(i, f, y);
    }

    @Override
    public void onDragEnd(int i, float f, final float y) {
    }

    @Override
    public void onDirectionChanged(Direction direction) {
        Logger2.log("LiveWindowListener", "onSlippingEnd" + direction.toString());
        super.onDirectionChanged(direction);
    }

    @Override
    public void onDirectionEnd(Direction direction) {
        Logger2.log("LiveWindowListener", "onSlippingBegin" + direction.toString());
        super.onDirectionEnd(direction);
    }

    @Override
    public void onPositionChanged(int i, int i2) {
        super.onPositionChanged(i, i2);
        Logger2.log("LiveWindowListener", "oldWinIndex:---" + i2 + "---newWinIndex:" + i);
    }

    @Override
    public boolean onSwipe(int i, Direction direction) {
        Logger2.log("LiveWindowListener", "onWindowLongPressEnd" + i);
        return super.onSwipe(i, direction);
    }

    @Override
    public boolean onFlingCancel(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, Direction direction) {
        return super.onFlingCancel(i, motionEvent, motionEvent2, f, f2, direction);
    }

    @Override
    public boolean onFling(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, Direction direction) {
        return super.onFling(i, motionEvent, motionEvent2, f, f2, direction);
    }

    @Override
    public void onScaleStart(int i, float f) {
        Logger2.log("LiveWindowListener", "onFishEyeZooming" + f);
        super.onScaleStart(i, f);
    }

    @Override
    public void onScaleStep(int i, float f) {
        Logger2.log("LiveWindowListener", "onPTZZooming" + f);
        super.onScaleStep(i, f);
    }

    @Override
    public boolean onEvent(EventType eventType, String str, String str2) {
        return super.onEvent(eventType, str, str2);
    }

    @Override
    public void onControlChanged(int i, ControlType controlType) {
        super.onControlChanged(i, controlType);
        Logger2.log("LiveWindowListener", "onControlClick" + i);
    }

    @Override
    public void onOffsetChanged(int i, int i2, int i3) {
        super.onOffsetChanged(i, i2, i3);
    }

    /**
     * Forwards stream log text to the callback after the adapter has seen it.
     */
    @Override
    public void onStreamLogInfo(int i, String str) {
        super.onStreamLogInfo(i, str);
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onStreamLog(i, str);
        }
    }

    @Override
    public void onIVSInfo(int i, String str, byte[] bArr, long j, long j2, long j3) {
        super.onIVSInfo(i, str, bArr, j, j2, j3);
    }

    /**
     * Reports a bad file to the callback as eBadFile, with -1 as the extra value.
     */
    @Override
    public void onBadFile(int i) {
        super.onBadFile(i);
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onStatusChanged(i, PlayStatusType.eBadFile, -1);
        }
    }

    /**
     * Unlike most handlers here, this one does not call the adapter. It arms the timeout, reports
     * eStreamStartRequest and marks the cell as playing. For example, window 0 with timeoutSeconds
     * 15 posts message 1 delayed by 15000 ms, and an onStreamPlayed for window 0 that arrives
     * sooner removes it. A repeated request posts another message, and removeMessages clears every
     * message with that id.
     */
    @Override
    public void onStreamStartRequest(int i) {
        Log.d("LiveWindowListener", "onStreamStartRequest---" + i);
        Handler handler = this.timeoutHandler;
        if (handler != null && this.timeoutSeconds > 0) {
            handler.sendEmptyMessageDelayed(i + 1, this.timeoutSeconds * 1000);
        }
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            PlayStatusType playStatusType = PlayStatusType.eStreamStartRequest;
            playStatusCallback.onStatusChanged(i, playStatusType, -1);
        }
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            playWindowManager.setCellPlaying(i, true);
        }
    }

    /**
     * Marks a successful start. It cancels the window's timeout, reports eStreamPlayed, flags the
     * cell as stream-played, turns smoothing and sharpening on and turns audio off. Each manager
     * call re-reads the field and checks it on its own.
     */
    @Override
    public void onStreamPlayed(int i) {
        super.onStreamPlayed(i);
        Logger2.log("LiveWindowListener", "onStreamPlayed---" + i);
        Handler handler = this.timeoutHandler;
        if (handler != null) {
            handler.removeMessages(i + 1);
        }
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onStatusChanged(i, PlayStatusType.eStreamPlayed, -1);
        }
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            playWindowManager.setCellStreamPlayed(i, true);
        }
        PlayWindowManager playWindowManager2 = this.windowManager;
        if (playWindowManager2 != null) {
            playWindowManager2.setSmoothEnabled(i, true);
        }
        PlayWindowManager playWindowManager3 = this.windowManager;
        if (playWindowManager3 != null) {
            playWindowManager3.setSharpenEnabled(i, true);
        }
        PlayWindowManager playWindowManager4 = this.windowManager;
        if (playWindowManager4 != null) {
            playWindowManager4.setAudioEnabled(i, false);
        }
    }

    /**
     * Network loss ends the wait for a start, so the timeout is cancelled before both the callback
     * and the manager receive eNetworkaAbort.
     */
    @Override
    public void onNetworkDisconnected(int i) {
        super.onNetworkDisconnected(i);
        Logger2.log("LiveWindowListener", "onNetworkDisconnected" + i);
        Handler handler = this.timeoutHandler;
        if (handler != null) {
            handler.removeMessages(i + 1);
        }
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onStatusChanged(i, PlayStatusType.eNetworkaAbort, -1);
        }
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            playWindowManager.onStatusChanged(i, PlayStatusType.eNetworkaAbort);
        }
    }

    /**
     * End of playback cancels the timeout and reports ePlayOver to the callback only; the manager
     * is not told here.
     */
    @Override
    public void onPlayFinished(int i) {
        super.onPlayFinished(i);
        Handler handler = this.timeoutHandler;
        if (handler != null) {
            handler.removeMessages(i + 1);
        }
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onStatusChanged(i, PlayStatusType.ePlayOver, -1);
        }
    }

    /**
     * Maps the result code (second argument) to a PlayStatusType, chosen by camera type and result
     * type (third argument), and reports it to both the callback and the manager. Nothing is
     * reported unless both are set and the window has a camera parameter. Later checks override
     * earlier ones, in this order: RTSP, LCRTCamera, the Express/DPS/CloudBase/FinanceCloud group,
     * Cloud, LCPBCamera with type 1, CommunityCloudRTCamera, and finally type 99. A camera that
     * matches none of these keeps eStatusUnknow.
     */
    @Override
    public void onSizeChanged(int i, int i2, int i3) {
        PlayStatusType fromErrorCode;
        Logger2.log("LiveWindowListener", "onPlayerResulttype:" + i3 + "code:---" + i2);
        if (this.playCallback != null && this.windowManager != null) {
            PlayStatusType playStatusType = PlayStatusType.eStatusUnknow;
            WindowChannelInfo windowInfo = this.windowManager.getWindowInfo(i);
            if (windowInfo != null && windowInfo.getCameraParam() != null) {
                if ((windowInfo.getCameraParam() instanceof RTSPRTCamera) || (windowInfo.getCameraParam() instanceof RTSPPBCamera)) {
                    Logger2.log("LiveWindowListener", "code1:" + i2);
                    fromErrorCode = PlayStatusConverter.fromErrorCode(i2);
                } else {
                    fromErrorCode = playStatusType;
                }
                if (windowInfo.getCameraParam() instanceof LCRTCamera) {
                    Logger2.log("LiveWindowListener", "LCRTCamera code:" + i2);
                    // Result type 5 selects the LcStatusConverter table; any other type falls back
                    // to the generic table.
                    if (i3 == 5) {
                        fromErrorCode = LcStatusConverter.fromErrorCode(i2);
                    } else {
                        fromErrorCode = PlayStatusConverter.fromErrorCode(i2);
                    }
                } else if ((windowInfo.getCameraParam() instanceof ExpressRTCamera) || (windowInfo.getCameraParam() instanceof ExpressPbCamera) || (windowInfo.getCameraParam() instanceof DPSRTCamera) || (windowInfo.getCameraParam() instanceof DPSPBCamera) || (windowInfo.getCameraParam() instanceof CloudBaseRTCamera) || (windowInfo.getCameraParam() instanceof CloudBasePBCamera) || (windowInfo.getCameraParam() instanceof FinanceCloudRTCamera) || (windowInfo.getCameraParam() instanceof FinanceCloudPBCamera)) {
                    fromErrorCode = ExpressStatusConverter.fromErrorCode(i2);
                    Logger2.log("LiveWindowListener", "code2:" + i2);
                } else if ((windowInfo.getCameraParam() instanceof CloudRTCamera) || (windowInfo.getCameraParam() instanceof CloudPBCamera)) {
                    fromErrorCode = CloudStatusConverter.fromErrorCode(i2);
                    Logger2.log("LiveWindowListener", "code3:" + i2);
                }
                // This runs after the chain above, so for an LCPBCamera with type 1 the cloud
                // table wins over any earlier pick.
                if (windowInfo.getCameraParam() instanceof LCPBCamera && i3 == 1) {
                    fromErrorCode = CloudStatusConverter.fromErrorCode(i2);
                }
                if (windowInfo.getCameraParam() instanceof CommunityCloudRTCamera) {
                    Logger2.log("LiveWindowListener", "CommunityCloudRTCamera:" + i2);
                    fromErrorCode = PlayStatusConverter.fromErrorCode(i2);
                }
                // Type 99 overrides every camera-specific mapping.
                if (i3 == 99) {
                    fromErrorCode = PlayStatusType.ePlayFailed;
                }
                // Only these four statuses end the start timeout; others, such as
                // eStatusPlayReady, leave it pending. For example, code 408002 on an RTSP window
                // with type 0 maps to ePlayFailed and removes message i+1. The callback then
                // receives that status with 408002 as the extra value.
                if (fromErrorCode == PlayStatusType.eNetworkaAbort || fromErrorCode == PlayStatusType.ePlayFailed || fromErrorCode == PlayStatusType.ePlayEnd || fromErrorCode == PlayStatusType.eBadFile) {
                    Handler handler = this.timeoutHandler;
                    if (handler != null) {
                        handler.removeMessages(i + 1);
                    }
                }
                Logger2.log("LiveWindowListener", fromErrorCode.toString());
                // The callback gets the raw code alongside the mapped status, while the manager
                // gets only the status.
                this.playCallback.onStatusChanged(i, fromErrorCode, i2);
                this.windowManager.onStatusChanged(i, fromErrorCode);
            }
        }
    }

    @Override
    public void onReceiveData(int i, int i2) {
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onDataReceived(i, i2);
        }
    }

    @Override
    public void onFrameLost(int i) {
    }

    /**
     * Stores the first time value as the window's current progress before forwarding both values,
     * so WindowChannelInfo holds the latest position even when no callback is set.
     */
    @Override
    public void onPlayerTimeAndStamp(int i, String str, long j, long j2) {
        super.onPlayerTimeAndStamp(i, str, j, j2);
        WindowChannelInfo windowChannelInfo = null;
        if (this.windowManager != null) {
            windowChannelInfo = this.windowManager.getWindowInfo(i);
            if (windowChannelInfo != null) {
                windowChannelInfo.setCurrentProgress(j);
            }
        }
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onTimeAndStamp(i, j, j2);
        }
    }

    @Override
    public void onProgressStatus(int i, String str) {
        super.onProgressStatus(i, str);
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onProgress(i, str);
        }
    }

    /**
     * Reports both timestamps as epoch seconds. For a FileCamera whose path contains mp4 in any
     * letter case, it also records the start as the MP4 start time, which onSurfaceInfo checks
     * later. A path such as clip.MP4 matches because it is lowercased first.
     */
    @Override
    public void onSurfaceChanged(int i, TimeStamp j_2Var, TimeStamp j_2Var2) {
        super.onSurfaceChanged(i, j_2Var, j_2Var2);
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onSurfaceChanged(i, j_2Var.toEpochSeconds(), j_2Var2.toEpochSeconds());
        }
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            WindowChannelInfo windowInfo = playWindowManager.getWindowInfo(i);
            if (windowInfo != null && windowInfo.getCameraParam() != null && (windowInfo.getCameraParam() instanceof FileCamera) && ((FileCamera) windowInfo.getCameraParam()).getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                windowInfo.setMp4StartTime(j_2Var.toEpochSeconds());
            }
        }
    }

    /**
     * Chooses how file time is reported. A FileCamera with an MP4 start time above zero reports
     * the integer argument divided by 1000, so 65432 gives 65. Other windows, or an MP4 start of
     * zero, report the timestamp in epoch seconds. Both the callback and the manager must be set.
     */
    @Override
    public void onSurfaceInfo(int i, TimeStamp j_2Var, int i2) {
        super.onSurfaceInfo(i, j_2Var, i2);
        if (this.playCallback != null && this.windowManager != null) {
            WindowChannelInfo windowInfo = this.windowManager.getWindowInfo(i);
            if (windowInfo != null && windowInfo.getCameraParam() != null) {
                if ((windowInfo.getCameraParam() instanceof FileCamera) && windowInfo.getMp4StartTime() > 0L) {
                    this.playCallback.onFileTimeChanged(i, i2 / 1000);
                } else {
                    this.playCallback.onFileTimeChanged(i, j_2Var.toEpochSeconds());
                }
            }
        }
    }

    @Override
    public void onResolutionChanged(int i, int i2, int i3) {
        PlayStatusCallback playStatusCallback = this.playCallback;
        if (playStatusCallback != null) {
            playStatusCallback.onResolutionChanged(i, i2, i3);
        }
    }

    @Override
    public void onRecordStop(int i, int i2) {
    }

    /**
     * Passes the new page, previous page and type to switchPage in that order.
     */
    @Override
    public void onLayoutChanged(int i, int i2, int i3) {
        super.onLayoutChanged(i, i2, i3);
        Logger2.log("LiveWindowListener", "onPageChange---prePage:" + i2 + "---newPage:" + i + "---type:" + i3);
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            playWindowManager.switchPage(i, i2, i3);
        }
    }

    /**
     * Forwards the current cell count, new page, previous cell count and previous page to
     * onSplitChanged unchanged.
     */
    @Override
    public void onRegionChanged(int i, int i2, int i3, int i4) {
        super.onRegionChanged(i, i2, i3, i4);
        Logger2.log("LiveWindowListener", "onSplitNumber---prePage:" + i4 + "---newPage:" + i2);
        Logger2.log("LiveWindowListener", "onSplitNumber---nPreCellNumber:" + i3 + "---nCurCellNumber" + i);
        PlayWindowManager playWindowManager = this.windowManager;
        if (playWindowManager != null) {
            playWindowManager.onSplitChanged(i, i2, i3, i4);
        }
    }

    @Override
    public void setRenderMode(int i, int i2) {
        Logger2.log("LiveWindowListener", "onSwapCell moveWinIndex=" + i + " desWinIndex=" + i2);
        super.setRenderMode(i, i2);
    }

    @Override
    public void onPanelLayout(int i, int i2, int i3) {
        super.onPanelLayout(i, i2, i3);
    }

    @Override
    public void onFullScreenChanged(boolean z) {
        super.onFullScreenChanged(z);
    }

    @Override
    public boolean onTouch(int i, MotionEvent motionEvent) {
        return super.onTouch(i, motionEvent);
    }
}
