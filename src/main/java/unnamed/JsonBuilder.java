package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson's GsonBuilder.
 */
public class JsonBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public JsonBuilder setLenient() {
        builder.setLenient();
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
