package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and answer at the chosen level: OkHttp's HttpLoggingInterceptor.
 */
public class HttpLogger implements Interceptor {
    public enum Level {
        BODY
    }

    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public void setLevel(Level level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
