package app.network

import app.db.Resource
import app.utils.Utils
import com.bratanix.tech.models.Cache
import com.bratanix.tech.models.Channel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Resource<List<Channel>>>.getChannel(repository: Repository, data: String) {
    // Serve the cached list first, then refresh it from the network
    val cacheData = repository.cacheDao.getCache(data.lowercase().replace(" ", "-"))
    cacheData?.let {
        val channels = repository.gson.fromJson<List<Channel>>(Utils.decode(repository.context, cacheData.data), ChannelListTokenA().type)
        // Favourite flags are applied on both the cached and the fresh paths.
        send(Resource.Success(repository.filterFavorites(channels)))
    }
    try {
        val url = Utils.getBaseUrl() + "channels.php"
        // The server gets the category exactly as given; only the cache key is normalised.
        val networkData = repository.client.fetchChannelsByCat(url, data)
        val channels = repository.gson.fromJson<List<Channel>>(Utils.decode(repository.context, networkData), ChannelListTokenB().type)
        // Cached only once the body decodes. This must build the same key as the lookup above, or
        // later calls will miss this copy.
        repository.cacheDao.insert(Cache(data.lowercase().replace(" ", "-"), networkData))
        send(Resource.Success(repository.filterFavorites(channels)))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Report the error only when nothing was served from the cache
        if (cacheData == null) send(Resource.Error(Utils.getErrorCode(e)))
    }
}
