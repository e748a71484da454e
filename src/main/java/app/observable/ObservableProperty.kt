/*
 * A property delegate base that holds one value. On a write, setValue asks beforeChange first.
 * Only when that returns true does it store the new value and then call afterChange with the old
 * and new values.
 */
package app.observable

import kotlin.reflect.KProperty

/**
 * 可监听属性 代理
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    /**
     * 改变之前的回调，返回是否更改
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * 改变之后的回调
     */
    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)


    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // If beforeChange returns false, the stored value stays and afterChange is skipped. By
        // default every write is accepted, even one equal to the current value.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
