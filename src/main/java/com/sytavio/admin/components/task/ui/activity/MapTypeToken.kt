/*
 * Gson type token that captures the generic type Map<Int, Any> for JSON conversion.
 */
package com.sytavio.admin.components.task.ui.activity

import com.google.gson.reflect.TypeToken

private class MapTypeToken : TypeToken<Map<Int, Any>>()
