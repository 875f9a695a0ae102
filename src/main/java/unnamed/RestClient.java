package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit, calling back on the main thread as it does on a device.
 */
public class RestClient {
    private final Retrofit retrofit;

    private RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        private final Retrofit.Builder builder = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public Builder client(HttpClient client) {
            builder.client(client.okHttpClient);
            return this;
        }

        public RestClient build() {
            return new RestClient(builder.build());
        }
    }
}
