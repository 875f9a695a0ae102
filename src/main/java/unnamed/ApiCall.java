package unnamed;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request of {@link ApiService}: Retrofit's Call, whose callbacks run on the given executor.
 */
public class ApiCall<T> {
    private final Call<T> call;
    private final Executor callbackExecutor;

    public ApiCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** Sends the request in the background and hands its outcome to the callback. */
    public void enqueue(final ApiCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, final Response<T> response) {
                callbackExecutor.execute(() -> callback.onResponse(ApiCall.this, new CallResult<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, final Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(ApiCall.this, t));
            }
        });
    }
}
