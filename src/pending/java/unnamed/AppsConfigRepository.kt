/*
 * Fetches and saves the apps configuration through requestExecutor.fetchWithRetry, with JSON
 * encoding and decoding done by json. Fetching wraps the request in runCatching so a failure can
 * be logged before getOrThrow rethrows it, then decodes the body only when it is non-empty. Saving
 * encodes the config first, then sends it with the state string. Both calls obtain the service
 * through getWebservice, which passes the forceRefresh flag on to webserviceProvider.
 */
package unnamed

import java.util.concurrent.CancellationException
import okhttp3.ResponseBody

class AppsConfigRepository(
    private val webserviceProvider: Context2,
    private val logger: Logger6,
    private val requestExecutor: ObfuscatedHolder,
    private val json: Decoder,
) {
  private suspend fun getWebservice(forceRefresh: Boolean) =
      webserviceProvider.getWebservice(forceRefresh)

  /**
   * Returns null when the body is null or empty; a decode failure is logged as a parsing error and
   * then rethrown to the caller.
   */
  suspend fun fetchAppsConfig(appState: String): AppsConfig? {
    val result =
        kotlin.runCatching {
          requestExecutor.fetchWithRetry(
              "VpnFilterApi",
              ::getWebservice,
              true,
          ) { service ->
            service.getAppsConfig(AppsRequest(data = appState)).use(ResponseBody::string)
          } as String?
        }
    // A CancellationException is not logged, but getOrThrow below still rethrows it, so
    // cancellation keeps propagating.
    result.exceptionOrNull()?.let { throwable ->
      if (throwable !is CancellationException) {
        logger.logError("VpnFilterApi", "error_getting_apps_config", throwable)
      }
    }
    result.getOrThrow().let { body ->
      return if (body.isNullOrEmpty()) null
      else {
        try {
          json.decode(AppsConfig.serializer(), body)
        } catch (throwable: Exception) {
          logger.logError("VpnFilterApi", "error_parsing_apps_config", throwable)
          throw throwable
        }
      }
    }
  }

  suspend fun saveAppsConfig(appState: String, appsEntries: AppsConfig) {
    val data = json.encode(AppsConfig.serializer(), appsEntries)
    val request = SaveAppsConfigRequest(appState, data)
    requestExecutor.fetchWithRetry(
        "VpnFilterApi",
        ::getWebservice,
        true,
    ) { service ->
      service.saveAppsConfig(request)
    }
  }
}
