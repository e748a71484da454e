/*
 * Common Serializable parent, so every event subclass can be serialized.
 */
package com.sytavio.admin.common.event

import java.io.Serializable

open class BaseEvent : Serializable
