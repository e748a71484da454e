package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

/** Stores a double value under the given key in the preferences data store. */
internal suspend fun SharedPreferencesPlugin.setDoubleValue(key: String, value: Double) {
    // The key is typed as double, so this value is only visible to readers that use a double key
    // of the same name.
    val doubleKey = doublePreferencesKey(key)
    // edit suspends until the change is written, and replaces any value already stored under this
    // key.
    context.dataStore.edit { preferences -> preferences[doubleKey] = value }
}
