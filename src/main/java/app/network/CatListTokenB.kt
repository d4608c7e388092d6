/*
 * Gson type token that carries List<Cat> as a runtime type.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.bratanix.tech.models.Cat

internal class CatListTokenB : TypeToken<List<Cat>>()
