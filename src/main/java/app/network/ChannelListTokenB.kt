/*
 * Gson type token that carries List<Channel> as a runtime type.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.bratanix.tech.models.Channel

internal class ChannelListTokenB : TypeToken<List<Channel>>()
