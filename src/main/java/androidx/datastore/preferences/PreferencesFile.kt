/*
 * Resolves a preferences file from a name by appending the ".preferences_pb" suffix.
 */
package androidx.datastore.preferences

import android.content.Context
import datastore.dataStoreFile
import java.io.File

public fun Context.preferencesFile(name: String): File = dataStoreFile(this, "$name.preferences_pb")
