package unnamed;

import retrofit.client.UrlConnectionClient;

/**
 * Retrofit's HTTP client over HttpURLConnection.
 */
public class HttpClientImpl extends UrlConnectionClient {
}
