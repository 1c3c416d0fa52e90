/*
 * Holds one value for a delegated property. setValue() asks beforeChange() first and stores the
 * new value and calls afterChange() only when it returns true, so subclasses can veto or react to
 * writes.
 */
package app.observable

import di.w_2

abstract class ObservableProperty(initialValue: Any?) : ReadWriteDelegate {
    private var value: Any? = initialValue

    open fun afterChange(
        property: w_2<*>,
        oldValue: Any?,
        newValue: Any?,
    ): Unit = Unit

    open fun beforeChange(
        property: w_2<*>,
        oldValue: Any?,
        newValue: Any?,
    ): Boolean = true

    override fun getValue(
        thisRef: Any?,
        property: w_2<*>,
    ): Any? = value

    override fun setValue(
        thisRef: Any?,
        property: w_2<*>,
        value: Any?,
    ) {
        // Captured before the store so afterChange() receives the previous value.
        val oldValue = this.value
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
