package unnamed;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter: bodies are read and written as JSON with the given Gson.
 */
public final class JsonConverterFactory {
    private JsonConverterFactory() {
    }

    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
