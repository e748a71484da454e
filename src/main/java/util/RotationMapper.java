package util;

import com.snbc.sdk.barcode.enumeration.Rotation;

/**
 * Maps a rotation to the code the EPL/TSPL-style languages write: 0, 1, 2, 3 for 0, 90, 180 and
 * 270 degrees.
 */
public class RotationMapper {

    public int toCode(Rotation rotation) {
        if (rotation == null) return 0;
        switch (rotation) {
            case Rotation90:
                return 1;
            case Rotation180:
                return 2;
            case Rotation270:
                return 3;
            default:
                return 0;
        }
    }
}
