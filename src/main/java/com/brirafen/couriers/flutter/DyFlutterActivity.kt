/*
 * Hosts a Flutter screen in an engine created from the application's FlutterEngineGroup, starting
 * at the route given in the "route" intent extra, or "/" if there is none. Once the engine is
 * configured, each bridge in the list gets a MethodChannel on the engine's messenger that forwards
 * calls to it, and onDestroy clears those handlers again. The engine is drawn as a texture with a
 * transparent background. It is destroyed in onDestroy when the activity is not finishing, or 500
 * ms after finish().
 */
package com.brirafen.couriers.flutter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.flutter.channel.ConfigBridgeChannel
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import statusbar.StatusBarUtils

class DyFlutterActivity : FlutterActivity() {

    /**
     *  Flutter 引擎实例
     */
    private var engine: FlutterEngine?  = null

    /**
     * The bridges are built with the activity instance before onCreate runs, so
     * ConfigBridgeChannel reads the user info at that moment.
     */
    private val bridges = listOf(ConfigBridgeChannel(this@DyFlutterActivity))

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        val flutterEngineGroup = MyApplication.getInstance().flutterEngineGroup
        val route = intent.getStringExtra("route") ?: "/"

        val dartEntrypoint = DartExecutor.DartEntrypoint.createDefault()
        // The engine is kept in a field so that onDestroy and finish can release it later.
        engine = flutterEngineGroup.createAndRunEngine(context, dartEntrypoint, route)
        return engine!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Alpha 00 makes the status bar colour fully transparent.
        StatusBarUtils.setStatusBarColor(this@DyFlutterActivity, Color.parseColor("#00ffffff"))
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // 批量注册所有 Channel
        bridges.forEach { bridge ->
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, bridge.channelName)
                .setMethodCallHandler { call, result -> bridge.onMethodCall(call, result) }
        }
    }

    override fun getRenderMode(): RenderMode {
        return RenderMode.texture
    }

    override fun getBackgroundMode(): FlutterActivityLaunchConfigs.BackgroundMode {
        return FlutterActivityLaunchConfigs.BackgroundMode.transparent
    }

    override fun onDestroy() {
        // 清理所有注册的监听器
        engine?.let {
            bridges.forEach { bridge ->
                MethodChannel(it.dartExecutor.binaryMessenger, bridge.channelName)
                    .setMethodCallHandler(null)
            }
        }
        super.onDestroy()
        // When the activity is finishing, this branch is skipped and the engine is destroyed by
        // the delayed callback posted in finish().
        if (!isFinishing) {
            engine?.destroy()
            engine = null
        }
    }

    override fun finish() {
        super.finish()
        window.decorView.postDelayed({
            engine?.destroy()
        }, 500L) // 延迟 500ms 再销毁引擎
    }
}
