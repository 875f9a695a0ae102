/*
 * Binds the first three apps of a server list into cards showing name, rating, banner and icon,
 * and turns a card tap into two side effects. Image URLs are the stored image base URL plus
 * "apps/" plus the item's file name. A tap opens the item's link, then writes the item's package
 * name into the owning AllApp_Activity so its install receiver can match it. It also posts the
 * item's number through submitNumber. apiBaseUrl is filled during binding, so submitNumber relies
 * on at least one bind having happened before a tap.
 */
package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import evtevia.stretching.yoga.exercise.split.legs.workout.R;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ApiService;
import unnamed.AppPreferences;
import unnamed.NumberResponse;
import unnamed.PrefKeys;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /**
     * Kept by reference from the activity; the adapter does not copy it.
     */
    public List<AppsResponse.AppItem> items;
    public Context context;
    public AppClickListener listener;
    public int selectedIndex = 0;
    /**
     * Both values are re-read from preferences on every bind rather than once in the constructor.
     */
    public String imageBaseUrl, apiBaseUrl;
    public AppPreferences prefs;

    /**
     * The constructor requires an AllApp_Activity because the click handler casts context back to
     * it to set packageName.
     */
    public AppListAdapter(AllApp_Activity context, List<AppsResponse.AppItem> items, AppClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        prefs = new AppPreferences(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // Only the first three apps are shown, or fewer when the list is shorter
    @Override
    public int getItemCount() {
        return Math.min(3, items.size());
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        // The coin row is shown unless the stored HIDE_COINS flag is true.
        if (!prefs.getBoolean(PrefKeys.HIDE_COINS)) {
            holder.coinLayout.setVisibility(View.VISIBLE);
        } else {
            holder.coinLayout.setVisibility(View.GONE);
        }
        imageBaseUrl = prefs.getString(PrefKeys.IMAGE_URL);
        apiBaseUrl = prefs.getString(PrefKeys.BASE_URL);
        try {
            holder.nameText.setText(items.get(position).getName());
            // A rating of 4.5 is shown as "4.5★".
            holder.ratingText.setText(items.get(position).getRating() + "\u2605");


            // AUTOMATIC lets Glide decide what to cache on disk based on where the image came
            // from.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // For example, a base of X/ and a banner of a.png load X/apps/a.png.
            Glide.with(context).load(imageBaseUrl + "apps/" + items.get(position).getBanner()).apply(options).into(holder.bannerImage);
            Glide.with(context).load(imageBaseUrl + "apps/" + items.get(position).getIcon()).apply(options).into(holder.iconImage);

            holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(items.get(position).getLink())));
                    } catch (ActivityNotFoundException e) {
                        // no app can open the link; ignore
                    }
                    // The tapped app's package is the one whose install is reported.
                    ((AllApp_Activity) context).packageName = items.get(position).getPackageName();
                    // Runs whether or not the link could be opened, so the number is posted even
                    // when no app handles the link.
                    submitNumber(items.get(position).getNumber());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_allaplist, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        // Each holder looks up its views once here, so binding only sets values.
        holder.detailsLayout = view.findViewById(R.id.appsdetails);
        holder.nameText = view.findViewById(R.id.tvappname);
        holder.coinText = view.findViewById(R.id.tvcoin);
        holder.bannerImage = view.findViewById(R.id.banner_image);
        holder.iconImage = view.findViewById(R.id.ivappicon);
        holder.ratingText = view.findViewById(R.id.tvapprating);
        holder.coinLayout = view.findViewById(R.id.laycoin1);
        return holder;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, coinText, ratingText;
        public ImageView bannerImage, iconImage;
        public LinearLayout coinLayout;
        public RelativeLayout detailsLayout;

        public AppViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface AppClickListener {
    }

    /**
     * Posts a JSON string with a single "number" field, using a fresh client built from apiBaseUrl
     * and the stored token. If number is null, JSONObject.put removes the key and the body becomes
     * {}. The status in the response is read and then discarded.
     */
    public void submitNumber(Integer number) {
        try {
            String tocken = prefs.getString(PrefKeys.TOKEN);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
            OkHttpClient client = httpClient.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.setLenient().create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            JSONObject postObject = new JSONObject();
            try {
                postObject.put("number", number);
                Call<NumberResponse> call = apiService.postNumber(postObject.toString(), "Bearer " + tocken);
                call.enqueue(new Callback<NumberResponse>() {
                    @Override
                    public void onResponse(Call<NumberResponse> call, Response<NumberResponse> response) {
                        try {
                            NumberResponse responseModel = response.body();
                            // When the body is null, this throws, and the empty catch ignores it.
                            responseModel.getStatus();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<NumberResponse> call, Throwable t) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Errors from building the client, such as a null apiBaseUrl, are only printed.
            e.printStackTrace();
        }
    }
}
