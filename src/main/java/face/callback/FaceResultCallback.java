package face.callback;

import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

/**
 * Receives the start, success and error events of liveness detection.
 */
public interface FaceResultCallback {
    /**
     * 开始活体
     */
    void onStart();

    /**
     * 成功完成活体检测
     *
     * @param result 活体检测结果
     */
    void onSuccess(Object result);

    /**
     * 活体检测失败
     *
     * @param error 活体检测错误信息
     */
    void onError(WbFaceInnerError error);
}
