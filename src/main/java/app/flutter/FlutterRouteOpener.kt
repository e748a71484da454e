/*
 * Opens Flutter screens from Android: each open helper builds a router map with a path and a
 * params map holding the id it was given, then hands it to openFlutterPage. That function removes
 * any engine cached under one fixed key, starts a new FlutterEngine whose initial route is the
 * router serialised to JSON with the server address added as host, registers NativeMethodHandler
 * on admin_method_channel, and launches FlutterCommonActivity with the key. Because every helper
 * shares that key, only the engine of the latest page stays cached.
 */
package app.flutter

import android.app.Activity
import com.google.gson.Gson
import com.sytavio.admin.components.common.FlutterCommonActivity
import app.config.ServerConfig
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterMain
import java.util.HashMap

/**
 * Flutter报价审定
 */
fun openQuoteApproval(activity: Activity, lineId: String, createrName: String) {
    // For example, lineId "12" gives a route with path /quote-approval and params line_id "12"
    // plus creater_name, to which openFlutterPage adds host before serialising.
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/quote-approval"
    params["line_id"] = lineId
    params["creater_name"] = createrName
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * Flutter司机审定
 */
fun openDriverVerify(activity: Activity, driverId: String) {
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/driver-verify"
    params["driver_id"] = driverId
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * Flutter车辆审定
 */
fun openVehicleVerify(activity: Activity, vehicleId: String) {
    // The vehicle, picture, extra and tricycle helpers differ only in path; each sends its id
    // under vehicle_id.
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/vehicle-verify"
    params["vehicle_id"] = vehicleId
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * Flutter车辆审定(图片)
 */
fun openVehiclePictureVerify(activity: Activity, vehicleId: String) {
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/vehicle-picture-verify"
    params["vehicle_id"] = vehicleId
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * Flutter车辆审定(补充信息)
 */
fun openVehicleExtraVerify(activity: Activity, vehicleId: String) {
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/vehicle-extra-verify"
    params["vehicle_id"] = vehicleId
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * Flutter三轮车审定
 */
fun openTricycleVerify(activity: Activity, vehicleId: String) {
    val router = HashMap<String, Any>()
    val params = HashMap<String, Any>()
    router["path"] = "/tricycle-verify"
    params["vehicle_id"] = vehicleId
    router["params"] = params
    openFlutterPage(activity, router)
}

/**
 * 开启flutter应用
 */
fun openFlutterPage(activity: Activity, router: HashMap<String, Any>) {
    // 获取Flutter Engine缓存池
    val flutterEngineCache = FlutterEngineCache.getInstance()
    // An engine under this key means an earlier page already ran, so it is only removed from the
    // cache; otherwise the Flutter loader is started here before the first engine is built.
    if (flutterEngineCache.contains("flutter_engine_cache_quote_approval")) {
        // 清除缓存，保证每次都是新页面
        flutterEngineCache.remove("flutter_engine_cache_quote_approval")
    } else {
        // Flutter表示FlutterEngine还没有初始化，需要在用到的时候手动配置FlutterEngine的初始化
        FlutterMain.startInitialization(activity.applicationContext)
    }

    // 创建 FlutterEngine
    val flutterEngine = FlutterEngine(activity)

    //服务器地址
    router["host"] = ServerConfig.serverAddress

    // FlutterEngine 初始化路由
    flutterEngine.navigationChannel.setInitialRoute(Gson().toJson(router))

    // FlutterEngine开始执行 Dart 代码
    flutterEngine.dartExecutor.executeDartEntrypoint(
        DartExecutor.DartEntrypoint.createDefault()
    )

    // 将FlutterEngine放入缓存，方便后续使用
    FlutterEngineCache.getInstance().put("flutter_engine_cache_quote_approval", flutterEngine)

    // 监听Flutter传递过来的MethodChannel
    MethodChannel(
        flutterEngine.dartExecutor.binaryMessenger,
        "admin_method_channel"
    ).setMethodCallHandler(NativeMethodHandler.getInstance())

    // Only the cache key is passed, so the engine is cached and its method channel wired before
    // the activity starts.
    FlutterCommonActivity.start(activity, "flutter_engine_cache_quote_approval")
}
