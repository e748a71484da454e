package io.flutter.plugins.sharedpreferences

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

/** Stores a long value under the given key in the preferences data store. */
internal suspend fun SharedPreferencesPlugin.setIntValue(key: String, value: Long) {
    // A long key is used despite the name, so values beyond the 32-bit range are kept whole.
    val intKey = longPreferencesKey(key)
    context.dataStore.edit { preferences -> preferences[intKey] = value }
}
