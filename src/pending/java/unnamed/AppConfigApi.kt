/*
 * Retrofit endpoint that fetches the full URL configuration with a timeout query parameter.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

interface AppConfigApi {
    @GET("/api/open/all-url-config")
    suspend fun getAllUrlConfig(@Query("timeout") timeout: Long): XpResponse<String>
}
