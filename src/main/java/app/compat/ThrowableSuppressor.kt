/*
 * Attaches a suppressed exception to a cause. It uses Throwable.addSuppressed when the runtime SDK
 * is 19 or higher and the base class fallback otherwise. The SDK level is read once through
 * reflection and cached in a holder object.
 */
package app.compat

import platform.BaseThrowableSuppressor

/**
 * SDK < 19 无法使用addSuppressed，这种情况使用模拟addSuppressed的实现
 */
internal open class ThrowableSuppressor : BaseThrowableSuppressor() {

  private fun isSdkAtLeast(sdkVersion: Int): Boolean {
    val sdkInt: Int = when (val sdkInt = SdkVersionHolder.SDK_INT) {
      // When the SDK level is unknown, the method assumes a modern runtime and returns true.
      null -> return true
      else -> sdkInt
    }
    return sdkInt >= sdkVersion
  }

  override fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Example: SDK 18 gives false, so the base class implementation handles the call instead of
    // Throwable.addSuppressed.
    if (isSdkAtLeast(19)) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }
  }

  private object SdkVersionHolder {
    @JvmField
    val SDK_INT: Int? = run {
      val sdkInt: Int? = try {
        val buildVersion = Class.forName("android.os.Build\$VERSION")
        buildVersion.getField("SDK_INT").get(null) as? Int
      } catch (_: Throwable) {
        null
      }
      // A non-positive value, a lookup failure or a value that is not an Int all become null.
      sdkInt?.takeIf { it > 0 }
    }
  }
}
