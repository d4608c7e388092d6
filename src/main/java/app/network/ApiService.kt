/*
 * Declares Retrofit GET calls whose full address is passed in on each call through @Url, and each
 * returns the raw response body as a String for the caller to decode.
 */
package app.network

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun fetchAppData(@Url apiUrl: String) : String

    @GET
    suspend fun fetchCats(@Url apiUrl: String) : String

    @GET
    suspend fun fetchChannelBySlug(@Url apiUrl: String, @Query("slug") slug: String) : String

    @GET
    suspend fun fetchChannelsByCat(@Url apiUrl: String, @Query("cat") cat : String) :String

    @GET
    suspend fun searchChannels(@Url apiUrl: String, @Query("query") query: String) : String
}
