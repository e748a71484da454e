/*
 * Returns a file's extension taken from its name.
 */
package files

import java.io.File

fun File.fileExtension(): String {
    // Text after the last dot, so archive.tar.gz gives gz and a name with no dot gives "".
    return name.substringAfterLast('.', "")
}
