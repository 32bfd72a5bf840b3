/*
 * Delegates a read-only property to the fragment's arguments bundle and looks the value up again
 * on every read, so later changes to the arguments show on the next access.
 */
package me.leon.ext.android

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the fragment's argument stored under [key], or under the property's own name when [key]
 * is empty; gives [default] when nothing is stored there.
 */
class ExtraFragmentData<T>(private val fragment: Fragment, private val key: String, private val default: T) :
    ReadOnlyProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        fragment.arguments?.get(key.ifEmpty { property.name }) as? T ?: default
}
