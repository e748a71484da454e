package signing

/**
 * Headers that identify the device to the server (device info plus "imei"). Assigned maps are
 * copied, so adding a header never changes the map it came from.
 */
class DeviceParams {

    var headers: MutableMap<String, String> = HashMap()
        set(value) {
            field = HashMap(value)
        }

    fun clearHeaders() {
        headers.clear()
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addHeaders(values: Map<String, String>) {
        headers.putAll(values)
    }
}
