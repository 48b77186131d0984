package com.android.dahua.dhplaycomponent.windowcomponent.utils;

/**
 * Player callbacks keyed by channel id, or by window id for touch and display size. The is*
 * methods ask the implementation for the play state, so it must track that state per channel.
 */
public interface PlayerListener {
	public void onFileTime(int nChannelId, long dwTotalTime, long dwTotalSize);
	public void onIVSInfo(int nChannelId, String jsonValue, byte[] pBuffer, long dwSize, long lPriv, long lWidth);
	public void onFrameLost(int nChannelId);
	public void onPlayFinished(int nChannelId);
	public void onNetworkDisconnected(int nChannelId);
	public void onPlayTime(int nChannelId, long dwTime, int nSecond);
	public void onRecordStop(int nChannelId, int errorCode);
	/**
	 * @brief 解码回调
	 * @param nChannelId
	 *            通道ID
	 * @param nWidth
	 *            视频宽度
	 * @param nHeight
	 *            视频高度
	 * @param nDataType
	 *            数据类型
	 */
	boolean onPreviewDraw(int nChannelId, int nWidth, int nHeight, int nDataType);

	/**
	 * @brief 渲染回调
	 * @param nChannelId
	 *            通道ID
	 * @param nWidth
	 *            视频宽度
	 * @param nHeight
	 *            视频高度
	 * @param nDataType
	 *            数据类型
	 */
	boolean onRenderFrame(int nChannelId, int nWidth, int nHeight, int nDataType);

	/**
	 * @brief 日志回调
	 * @param nChannelId
	 *            通道ID
	 * @param info
	 *            日志内容
	 */
	public void onStreamLogInfo(int nChannelId, String info);
	/**
	 * @brief 不能播放 回调
	 * @param nChannelId
	 *            通道ID
	 */
	public void onBadFile(int nChannelId);
	/**
	 * @brief 查看当前窗口是否在停止状态
	 * @param channelId
	 *            通道ID
	 */
	public boolean isStopped(int channelId);
	/**
	 * @brief 查看当前窗口是否在暂停状态
	 * @param channelId
	 *            通道ID
	 */
	public boolean isPaused(int channelId);
	/**
	 * @brief 查看当前窗口是否可拖动、选中状态
	 * @param channelId
	 *            通道ID
	 */
	boolean isSeekable(int channelId);
	/**
	 * @brief 查看当前窗口是否为最大化状态
	 * @param channelId
	 *            通道ID
	 */
	boolean isFullScreen(int channelId);
	/**
	 * @brief 播放器状态改变回调
	 */
	public void onStateChanged(int After);
	/**
	 * time arrives as text and sTamp as a number, both with dwTotalFrame in a single call.
	 */
	public void onPlayerTimeAndStamp(int nChannelId, String time, long sTamp, long dwTotalFrame);
	/**
	 * 播放进度回调
	 * */
	public void onProgressStatus(int channelId,String message);
	
	/**
	 * 添加手势监听
	 */
	boolean onTouchUp(int windowId,float x,float y);
	/**
	 * The touch callbacks get window-relative ids, not channel ids, so their callers must not mix
	 * the two.
	 */
	boolean onTouchDown(int windowId,float x,float y);

	boolean onTouchMove(int windowId,float x,float y);
	/**
	 * 分辨率改变回调
	 * @param channelId
	 */
	void onResolutionChanged(int channelId, int w, int h);
	/**
	 * 数据回调
	 * @param channelId
	 * @param dataLen
	 */
	void onReceiveData(int channelId, int dataLen);
	/**
	 * 窗口切换回调
	 * @param channelId
	 * @param mode
	 */
	boolean onWindowChanged(int channelId, int mode);

	void onOpenSuccess(int channelId);

	void onDisplaySize(int windowId, int width, int height);
	
	/**
	 * Carries no channel id, so the change is not tied to any one window.
	 */
	public boolean onMuteChanged(boolean mute);
}
