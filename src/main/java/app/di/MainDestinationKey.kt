/*
 * Identifies itself by MainActivity.MainDestination: equals compares the other object's a() with
 * it, and hashCode uses its hash, so equal keys hash alike.
 */
package app.di

import com.bratanix.tech.MainActivity

// Always answers false; equality follows the wrapped function.
class MainDestinationKey : f1.b_2.a_2, ob.f_2 {
    override fun b(): Boolean = false

    override fun equals(other: Any?): Boolean =
        if (other is f1.b_2.a_2 && other is ob.f_2) MainActivity.MainDestination == other.a() else false

    override fun hashCode(): Int = MainActivity.MainDestination.hashCode()

    override fun a(): nb.a_2 = MainActivity.MainDestination
}
