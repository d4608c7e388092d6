/*
 * Joins the API client, the response cache and the favourite store to load app data and search
 * channels. Utils.decode turns each response body into text before Gson parses it. getAppData
 * falls back to the cached copy when the fetch or the parse fails, while searchChannels has no
 * cache and returns an error instead.
 */
package app.network

import android.content.Context
import app.db.CacheDao
import app.db.FavouriteDao
import app.db.Resource
import app.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratanix.tech.models.AppData
import com.bratanix.tech.models.Cache
import com.bratanix.tech.models.Channel

class Repository(val client: ApiService, val context: Context, val dao: FavouriteDao, val cacheDao: CacheDao, val gson: Gson) {
    /**
     * Private token that gives Gson the List<Channel> type for search results.
     */
    private class ChannelListToken : TypeToken<List<Channel>>()

    // Marks each channel with its stored favourite state
    suspend fun filterFavorites(channels: List<Channel>): List<Channel> = channels.map { channel -> channel.apply { fav = dao.isFavourite(channel) } }

    suspend fun getAppData(): Resource<AppData> {
        return try {
            val url = Utils.getBaseUrl() + "app.php"
            val data = client.fetchAppData(url)
            // The raw, undecoded body is stored under the key "app", and the catch block decodes
            // that same form.
            cacheDao.insert(Cache("app", data))
            Resource.Success(gson.fromJson(Utils.decode(context, data), AppData::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            val cache = cacheDao.getCache("app")
            if (cache != null) {
                Resource.Success(gson.fromJson(Utils.decode(context, cache.data), AppData::class.java))
            } else {
                Resource.Error(Utils.getErrorCode(e))
            }
        }
    }

    suspend fun searchChannels(query: String): Resource<List<Channel>> {
        return try {
            val url = Utils.getBaseUrl() + "search.php"
            val data = client.searchChannels(url, query)
            val channels = gson.fromJson<List<Channel>>(Utils.decode(context, data), ChannelListToken().type)
            Resource.Success(filterFavorites(channels))
        } catch (e: Exception) {
            // Any failure maps to an error code, whether it comes from the network, the decode or
            // the parse.
            Resource.Error(Utils.getErrorCode(e))
        }
    }
}
