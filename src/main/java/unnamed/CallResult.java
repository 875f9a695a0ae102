package unnamed;

import retrofit2.Response;

/**
 * An HTTP answer to an {@link ApiCall}: Retrofit's Response.
 */
public class CallResult<T> {
    private final Response<T> response;

    public CallResult(Response<T> response) {
        this.response = response;
    }

    /** The decoded body of a successful answer, else null. */
    public T body() {
        return response.body();
    }
}
