/*
 * Declares the store server's three Retrofit calls: fetching the app list, and posting a number
 * report and a device report. Each call carries the Authorization header value that the caller
 * passes in.
 */
package unnamed;

import evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW.ApiResponse;
import evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW.AppsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The store server's API. The reports' bodies are JSON objects handed over as strings.
 */
public interface ApiService {
    /**
     * The limit goes into the query string; the store screen sends 20, so the path is
     * apps?limit=20.
     */
    @GET("apps")
    Call<AppsResponse> getApps(@Query("limit") int limit, @Header("Authorization") String authorization);

    @POST("number")
    Call<NumberResponse> postNumber(@Body String body, @Header("Authorization") String authorization);

    @POST("device")
    Call<ApiResponse> postDeviceNumber(@Body String body, @Header("Authorization") String authorization);
}
