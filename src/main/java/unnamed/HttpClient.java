package unnamed;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp's client, built with the interceptors it is given.
 */
public class HttpClient {
    final OkHttpClient okHttpClient;

    private HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
