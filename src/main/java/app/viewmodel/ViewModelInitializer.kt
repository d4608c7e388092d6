package app.viewmodel

import androidx.lifecycle.`d0_2$d`
import androidx.lifecycle.i0_2

/**
 * modelClass serves only as the key InitializerFactory compares against the requested class.
 */
class ViewModelInitializer<T : i0_2>(
    val modelClass: Class<T>,
) {
    // Every initializer uses the same shared creation function.
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = `d0_2$d`.b as (CreationExtras) -> T
}
