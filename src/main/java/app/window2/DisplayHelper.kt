/*
 * Fills a caller-supplied Point in place with the display's real size.
 */
package app.window2

import android.graphics.Point
import android.view.Display

internal object DisplayHelper {

    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
