package logging

import android.util.Log
import java.util.IllegalFormatException

/**
 * Writes to the Android log under one tag. Messages with arguments are formatted with
 * String.format; a Throwable among the arguments is logged with its stack trace.
 */
object Logger {

    private const val TAG = "SytavioAdmin"

    fun info(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args), throwableOf(args))
    }

    fun warn(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwableOf(args))
    }

    fun debug(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwableOf(args))
    }

    fun verbose(message: String, vararg args: Any?) {
        Log.v(TAG, format(message, args), throwableOf(args))
    }

    fun error(t: Throwable) {
        Log.e(TAG, t.message ?: t.toString(), t)
    }

    private fun throwableOf(args: Array<out Any?>): Throwable? = args.lastOrNull() as? Throwable

    private fun format(message: String, args: Array<out Any?>): String {
        val formatArgs = args.filter { it !is Throwable }
        if (formatArgs.isEmpty()) return message
        return try {
            String.format(message, *formatArgs.toTypedArray())
        } catch (e: IllegalFormatException) {
            // A message that is not a format string keeps its arguments after it.
            message + " " + formatArgs.joinToString(" ")
        }
    }
}
