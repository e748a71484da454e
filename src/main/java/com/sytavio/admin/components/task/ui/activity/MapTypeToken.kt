package com.sytavio.admin.components.task.ui.activity

import reflect.TypeToken

/**
 * Subclassing keeps the Map<Int, Any> type argument available at runtime.
 */
private class MapTypeToken : TypeToken<Map<Int, Any>>()
