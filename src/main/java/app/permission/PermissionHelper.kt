package app.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/**
 * 权限申请，基于 EasyPermissions
 */
object PermissionHelper {

    /**
     * The receiver of the results: onRequestPermissionsResult hands EasyPermissions only receivers
     * of its own callback type, which this extends.
     */
    interface PermissionCallbacks : EasyPermissions.PermissionCallbacks {
        override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)

        override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
    }

    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        EasyPermissions.hasPermissions(context, *perms)

    /**
     * Shows the rationale first when the system says so, then asks for the permissions; the result
     * reaches the host's onRequestPermissionsResult.
     */
    fun requestPermissions(host: Activity, rationale: String, requestCode: Int, vararg perms: String) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, *perms)
    }

    fun requestPermissions(host: Fragment, rationale: String, requestCode: Int, vararg perms: String) {
        EasyPermissions.requestPermissions(host, rationale, requestCode, *perms)
    }

    /**
     * Splits the result into granted and denied and calls back every receiver that is a
     * PermissionCallbacks.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        vararg receivers: Any
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, *receivers)
    }

    /**
     * True when at least one of the permissions was denied with "don't ask again".
     */
    fun isPermanentlyDenied(host: Activity, perms: List<String>): Boolean =
        EasyPermissions.somePermissionPermanentlyDenied(host, perms)

    fun isPermanentlyDeniedForFragment(host: Fragment, perms: List<String>): Boolean =
        EasyPermissions.somePermissionPermanentlyDenied(host, perms)
}
