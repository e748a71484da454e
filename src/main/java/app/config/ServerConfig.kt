package app.config

import android.net.Uri
import com.sytavio.admin.common.utils.SpUtil

/**
 * 服务地址配置
 */
object ServerConfig {
    private const val DEFAULT_SERVER_ADDRESS_TEST = "http://203.0.113.20:11403/"
    private const val DEFAULT_SERVER_ADDRESS_UAT = "https://admin-web-uat.freight.example/"
    private const val DEFAULT_SERVER_ADDRESS = "https://admin-web.freight.example/"

    private const val DEFAULT_HTML_ADDRESS = "https://admin-web.freight.example/mobile/"

    /**
     * 服务地址
     */
    val serverAddress: String = SpUtil.getString2("server_address", DEFAULT_SERVER_ADDRESS)

    /**
     * Both addresses are read from storage once, when this object is first used. A stored value
     * changed later is seen only in a new process.
     */
    val htmlAddress: String = SpUtil.getString2("html_address", DEFAULT_HTML_ADDRESS)

    /**
     * The location host is read from the "location_address" setting. Without one it is chosen by
     * exact string match on serverAddress; any other value, even one that differs only by a
     * trailing slash, gets the default location host.
     */
    private val locationAddress: String
        get() {
            var result = "http://203.0.113.10:11503/"
            when (serverAddress) {
                DEFAULT_SERVER_ADDRESS -> result = "http://location.freight.example/"
                DEFAULT_SERVER_ADDRESS_UAT -> result = "http://location-uat.freight.example/"
                DEFAULT_SERVER_ADDRESS_TEST -> result = "http://203.0.113.20:11503/"
                "http://203.0.113.10:11403/" -> result = "http://203.0.113.10:11503/"
                else -> result = "http://203.0.113.10:11503/"
            }
            return SpUtil.getString2("location_address", result)
        }

    /**
     * 拼接地址根目录＋参数路径
     */
    fun resolveHtmlPath(path: String): String {
        val rootHtmlAddress = htmlAddress.dropLastWhile { it == '/' }
        val relativeUrl = path.dropWhile { it == '/' }
        return "$rootHtmlAddress/$relativeUrl"
    }

    /**
     * Whether the URL is one of the app's own pages: its host is the html address's host.
     */
    fun isOwnPage(url: String?): Boolean = Uri.parse(url ?: "").host == Uri.parse(htmlAddress).host

    /**
     * 批量上传
     */
    val batchUploadUrl: String
        get() {
            var address = locationAddress
            if (!address.endsWith("/")) {
                address += "/"
            }
            address += "api/location/driver/batch_upload"
            return address
        }

    /**
     * 隐私政策
     */
    val privacyPolicyUrl: String
        get() = "https://freight.example/protocol/privacyPolicyProtocol.html"

    /**
     * 用户服务协议
     */
    val userProtocolUrl: String
        get() = "https://freight.example/protocol/userProtocol.html"
}
