/*
 * Builds view models from class-keyed initializers, passing the creation extras to each one. The
 * extras-free create path always throws, so callers must use the overload that takes extras.
 */
package app.viewmodel

import androidx.lifecycle.i0_2
import androidx.lifecycle.l0_2

class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : l0_2.b_2 {
    override fun <T : i0_2> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method.",
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : i0_2> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: i0_2? = null
        // The last initializer registered for the class wins.
        initializers.forEach {
            if (it.modelClass == modelClass) {
                // A result that is not an i0_2 counts as null.
                viewModel = (it.initializer(extras) as? i0_2)
            }
        }
        // With no matching initializer, or only null results, this throws IllegalArgumentException
        // naming the class.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel as T
    }
}
