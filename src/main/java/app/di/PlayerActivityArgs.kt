/*
 * Carries the player screen's three arguments through a Bundle. toBundle writes them under the
 * keys query, format and isStream, and fromBundle reads them back under the same keys, so the two
 * must stay in step.
 */
package app.di

public data class PlayerActivityArgs(
    public val query: String,
    public val format: Int,
    public val isStream: Boolean
) : androidx.navigation.NavArgs {
    public override fun toString(): String =
        "PlayerActivityArgs(query=$query, isStream=$isStream, format=$format)"

    public override fun hashCode(): Int {
        var result = query.hashCode()
        // isStream is mixed in before format. For example, a query hash h with isStream true and
        // format 2 gives 31*(31*h+1)+2.
        result = 31 * result + if (isStream) 1 else 0
        return 31 * result + format
    }

    public fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        result.putString("query", this.query)
        result.putInt("format", this.format)
        result.putBoolean("isStream", this.isStream)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: android.os.Bundle): PlayerActivityArgs {
            bundle.setClassLoader(PlayerActivityArgs::class.java.getClassLoader())
            // A missing isStream defaults to false and a missing format to -1. query has no
            // default: it must be present and non-null, or IllegalArgumentException is thrown.
            var isStream: Boolean = false
            if (bundle.containsKey("isStream")) {
                isStream = bundle.getBoolean("isStream")
            }
            val query: String?
            if (bundle.containsKey("query")) {
                query = bundle.getString("query")
                if (query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            var format: Int = -1
            if (bundle.containsKey("format")) {
                format = bundle.getInt("format")
            }
            return PlayerActivityArgs(query, format, isStream)
        }
    }
}
