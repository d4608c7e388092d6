package app.network

import app.db.Resource
import app.utils.Utils
import com.bratanix.tech.models.Cache
import com.bratanix.tech.models.Cat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends up to two values: the cached list, then the fresh one. With no cache and a failed fetch,
 * it sends a single error instead.
 */
suspend fun ProducerScope<Resource<List<Cat>>>.getCats(repository: Repository) {
    // Serve the cached list first, then refresh it from the network
    val cacheData = repository.cacheDao.getCache("cats")
    cacheData?.let {
        send(Resource.Success(repository.gson.fromJson(Utils.decode(repository.context, cacheData.data), CatListTokenA().type)))
    }
    try {
        val url = Utils.getBaseUrl() + "cats.php"
        val data = repository.client.fetchCats(url)
        val cats: List<Cat> = repository.gson.fromJson(Utils.decode(repository.context, data), CatListTokenB().type)
        // The cache is overwritten only once the body decodes, and the next call serves this body first.
        repository.cacheDao.insert(Cache("cats", data))
        send(Resource.Success(cats))
    } catch (e: Exception) {
        // Rethrow cancellation so the producer can stop instead of treating it as a failed fetch.
        if (e is CancellationException) throw e
        // Report the error only when nothing was served from the cache
        if (cacheData == null) send(Resource.Error(Utils.getErrorCode(e)))
    }
}
