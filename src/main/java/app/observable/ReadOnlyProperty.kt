/*
 * The read contract for delegated properties: Kotlin calls getValue on each read.
 */
package app.observable

import kotlin.reflect.KProperty

/**
 * 只读属性代理接口
 */
interface ReadOnlyProperty<in T, out V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
