package unnamed;

/**
 * Receives the outcome of an {@link ApiCall}, on the thread of the client's callback executor.
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, CallResult<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
