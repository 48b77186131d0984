/*
 * Every public launch function, in both its extension form and its scope-argument form, ends in
 * safeLaunch. safeLaunch starts the block with launchErrorHandler in its context and wraps the
 * block in a try. Ordinary exceptions are logged inside the coroutine, and the handler logs
 * failures that escape the try, such as an Error, so neither reaches the thread's
 * uncaught-exception handler. The file also contains a device logging hook and a photo delete that
 * accepts a nullable path.
 */
package com.brirafen.couriers.utils.expand

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.brirafen.couriers.utils.LogUtils3
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在 LifecycleOwner 的 lifecycleScope 里启动协程 (主线程), 异常只记日志不崩溃;
 * 页面销毁时随 scope 一起取消。以下 launch* 名字都是同一个动作, 既可写成
 * `launchXxx(lifecycleScope) { }` 也可写成 `lifecycleScope.launchXxx { }`。
 */
private val launchErrorHandler = CoroutineExceptionHandler { _, e ->
    LogUtils3.logWithStack("launch", "协程异常: " + e.stackTraceToString())
}

/**
 * Returns the Job so that a caller can cancel or join this one task without cancelling the whole
 * scope.
 */
private fun LifecycleCoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job =
    launch(launchErrorHandler) {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other Exception stops here and is logged with its stack trace; the Job then
            // completes normally, so a caller that joins it cannot tell that the block failed.
            LogUtils3.logWithStack("launch", "协程异常: " + e.stackTraceToString())
        }
    }

/**
 * JvmName is required. The extension and the scope-argument form both compile to a static method
 * taking (LifecycleCoroutineScope, Function2), so without distinct JVM names each pair would
 * clash; Java sees this form as launchInScopeOn.
 */
@JvmName("launchInScopeOn")
fun LifecycleCoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
/**
 * Takes the scope as an argument and behaves the same as the extension form; the same pairing
 * repeats for every name below.
 */
fun launchInScope(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchInLifeScopeOn")
fun LifecycleCoroutineScope.launchInLifeScope(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchInLifeScope(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchLifeScopeOn")
fun LifecycleCoroutineScope.launchLifeScope(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchLifeScope(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchLifeScopeDefaultOn")
fun LifecycleCoroutineScope.launchLifeScopeDefault(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchLifeScopeDefault(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchSafelyOn")
fun LifecycleCoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchSafely(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchWithLifeScopeOn")
fun LifecycleCoroutineScope.launchWithLifeScope(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchWithLifeScope(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchScopedOn")
fun LifecycleCoroutineScope.launchScoped(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchScoped(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchBlockOn")
fun LifecycleCoroutineScope.launchBlock(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchBlock(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchTaskOn")
fun LifecycleCoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchTask(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchWithScopeOn")
fun LifecycleCoroutineScope.launchWithScope(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchWithScope(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchInLifeScopeSafeOn")
fun LifecycleCoroutineScope.launchInLifeScopeSafe(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchInLifeScopeSafe(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

@JvmName("launchLifeScopeAltOn")
fun LifecycleCoroutineScope.launchLifeScopeAlt(block: suspend CoroutineScope.() -> Unit): Job = safeLaunch(block)
fun launchLifeScopeAlt(scope: LifecycleCoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

/** 扫码页恢复时调用: 记下当前设备 (PDA 走广播扫码, 其余走相机) */
fun Activity.initDevice() {
    // Only logs the device description and the PDA check under the device tag; this function sets
    // no state.
    LogUtils3.debugTagged("device", "初始化设备: " + getDeviceInfo() + ", pda=" + isPdaDevice())
}

/** 删除图片文件 (同 String.deletePhoto) */
@JvmName("deletePhotoPath")
fun deletePhoto(path: String?): Boolean = path?.deletePhoto() ?: false
