package listener

/**
 * 相机参数就绪 (预览尺寸与显示方向) 的回调。
 */
interface CameraInitListener {
    fun onCameraParamsReady(width: Int, height: Int, displayOrientation: Int)
}
