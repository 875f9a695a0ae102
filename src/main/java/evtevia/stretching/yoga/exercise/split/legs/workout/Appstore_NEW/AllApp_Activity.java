/*
 * Fetches a list of apps from the server whose base URL is stored in preferences, fills three
 * RecyclerViews from that one response, and watches package installs for the app the user last
 * tapped. onCreate reads the base URL, sets the layout managers, starts loadAppLists and then
 * registers packageReceiver. When an item in AppListAdapter is tapped, it writes that item's
 * package name into packageName. When the system later broadcasts the install of that package, the
 * receiver posts a device identifier with coinCount through postDeviceNumber. The connectivity
 * check in onCreate toggles the leaderboard and no-internet layouts, while the list callbacks
 * toggle the shimmer and no-data layouts.
 */
package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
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
import unnamed.BaseActivity;
import unnamed.PrefKeys;

/**
 * Shows server-provided apps in three lists: a horizontal gallery, a related list and a trading
 * list. A shimmer placeholder stays visible until the first response, and gives way to the no-data
 * layout when that response fails.
 */
public class AllApp_Activity extends BaseActivity {
    /**
     * Sent as the "number" field together with the device ID when the watched package is
     * installed.
     */
    public int coinCount;
    /**
     * appList is the horizontal gallery, subAppList the related list and tradingAppList the
     * trading list; loadAppLists fills all three from the same response.
     */
    public RecyclerView appList, subAppList, tradingAppList;
    public LinearLayout relatedLayout, leaderboardLayout;
    public ImageView bannerImage;
    public ShimmerFrameLayout shimmerLoader;
    public RelativeLayout noInternetLayout, noDataLayout;
    /**
     * Starts as a single space, so it matches no real package name until an app is tapped.
     */
    public String packageName = " ";
    /**
     * Assigned only when the response holds more than three apps.
     */
    public RelatedAppAdapter relatedAdapter;
    /**
     * Read once in onCreate, before any request. Both request methods build their Retrofit clients
     * from it, so a null or malformed value makes the builder throw and the request is never sent.
     */
    public String baseUrl;
    public AppPreferences prefs;
    /**
     * Checked for null before every dismiss, so the callbacks work whether or not a dialog was
     * ever assigned.
     */
    public Dialog progressDialog;
    // Reports the device once the watched package has been installed
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the shared prefs field using the broadcast's context; postDeviceNumber
            // reads the token from this field.
            prefs = new AppPreferences(context);
            Uri data = intent.getData();
            // For a package: URI the scheme-specific part is the bare package name, so
            // package:com.example.app gives com.example.app.
            String packageName = data.getEncodedSchemeSpecificPart();
            try {
                // The field starts as a single space, so no install can match until an adapter tap
                // sets it; if a tapped item's package name is null, the report is skipped.
                if (AllApp_Activity.this.packageName != null) {
                    if (AllApp_Activity.this.packageName.equals(packageName)) {

                        String android_id = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // For example, an ANDROID_ID of abc becomes 20abc20.
                        String deviceId = "20" + android_id + "20";
                        postDeviceNumber(deviceId, coinCount);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_all_app_);
        prefs = new AppPreferences(AllApp_Activity.this);
        // Must be read before loadAppLists runs, because that method builds its client from
        // baseUrl.
        baseUrl = prefs.getString(PrefKeys.BASE_URL);
        appList = findViewById(R.id.applist);
        subAppList = findViewById(R.id.subapplist);
        relatedLayout = findViewById(R.id.relatedapp);
        tradingAppList = findViewById(R.id.tradingapplist);
        tradingAppList.setLayoutManager(new LinearLayoutManager(AllApp_Activity.this, LinearLayoutManager.VERTICAL, false));
        shimmerLoader = findViewById(R.id.slideloader);
        subAppList.setLayoutManager(new LinearLayoutManager(AllApp_Activity.this, LinearLayoutManager.VERTICAL, false));
        // The light status bar flag exists only from API 23 (M), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        appList.setLayoutManager(new LinearLayoutManager(AllApp_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        // The request starts before leaderboardLayout and noDataLayout are looked up further down.
        // Retrofit delivers these callbacks on the main thread after onCreate returns, so those
        // fields are set by the time the callbacks use them.
        loadAppLists();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match neither action.
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);

        leaderboardLayout = findViewById(R.id.leaderbord);
        noInternetLayout = findViewById(R.id.noiternets);
        noDataLayout = findViewById(R.id.dataisnotfound);
        ConnectivityManager conn = (ConnectivityManager) AllApp_Activity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is handled
        // like a disconnected network.
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                // Connectivity is checked only here, at creation. A successful response later
                // shows the leaderboard again regardless of this result.
                leaderboardLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
            } else {
                leaderboardLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            leaderboardLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);

        }
        bannerImage = findViewById(R.id.banner_image);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a fresh OkHttp client that logs full bodies and a lenient Gson converter, then posts
     * a JSON string holding deviceId and number with the stored token as a Bearer header. The
     * response only has its status read, and every failure is swallowed, so the caller never
     * learns the outcome.
     */
    private void postDeviceNumber(String deviceId, int coins) {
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
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            JSONObject postObject = new JSONObject();
            try {
                postObject.put("deviceId", deviceId);
                postObject.put("number", coins);
                // The JSON is handed to ApiService as a String; how it is placed in the request
                // depends on that interface.
                Call<ApiResponse> call = apiService.postDeviceNumber(postObject.toString(), "Bearer " + tocken);
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            ApiResponse responseModel = response.body();
                            // When the body is null, this call throws, and the empty catch ignores
                            // it.
                            responseModel.getStatus();
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the client the same way as postDeviceNumber, then calls getApps with 20 and the
     * Bearer token. On success the gallery, related and trading lists are all bound from the
     * single AppsResponse. A parse or binding error, or a transport failure, hides the shimmer and
     * shows noDataLayout.
     */
    private void loadAppLists() {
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
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            Call<AppsResponse> call = apiService.getApps(20, "Bearer " + tocken);
            call.enqueue(new Callback<AppsResponse>() {
                @Override
                public void onResponse(Call<AppsResponse> call, Response<AppsResponse> response) {
                    try {
                        AppsResponse responseModel = response.body();
                        // If the body or getApps is null, the exception is caught below, where the
                        // shimmer gives way to the no-data layout.
                        List<AppsResponse.AppItem> AppsResponseData = responseModel.getApps();
                        for (int i = 0; i < AppsResponseData.size(); i++) {
                            String s = AppsResponseData.get(i).getBanner();
                        }
                        // The shimmer is hidden only after getApps has returned a list.
                        shimmerLoader.setVisibility(View.GONE);
                        appList.setVisibility(View.VISIBLE);
                        appList.setLayoutManager(new LinearLayoutManager(AllApp_Activity.this, LinearLayoutManager.HORIZONTAL, false));

                        // The gallery adapter shows at most the first three of these items.
                        AppListAdapter appsGalleryAdapter = new AppListAdapter(AllApp_Activity.this, AppsResponseData, appClickListener);
                        appList.setAdapter(appsGalleryAdapter);
                        // The related section appears only for more than three apps. For example,
                        // 4 apps show it and 3 hide it; RelatedAppAdapter receives the full list.
                        if (AppsResponseData.size() > 3) {
                            relatedLayout.setVisibility(View.VISIBLE);
                            subAppList.setVisibility(View.VISIBLE);
                            relatedAdapter = new RelatedAppAdapter(AllApp_Activity.this, AppsResponseData, relatedClickListener);
                            subAppList.setAdapter(relatedAdapter);
                        } else {
                            subAppList.setVisibility(View.GONE);
                            relatedLayout.setVisibility(View.GONE);
                        }
                        // The trading list comes from a separate field of the same response and is
                        // bound however many gallery items there are.
                        List<AppsResponse.TradingApp> tradeResponseData = responseModel.getTradingApps();
                        TradingAppAdapter tradeAdapter = new TradingAppAdapter(AllApp_Activity.this, tradeResponseData, tradingClickListener);
                        tradingAppList.setAdapter(tradeAdapter);

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A successful parse clears any earlier no-data state and shows the
                        // leaderboard, even if onCreate found no connection.
                        noDataLayout.setVisibility(View.GONE);
                        leaderboardLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the body or one of its lists is null, or when an adapter
                        // throws. Any adapters set before the error stay attached.
                        shimmerLoader.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<AppsResponse> call, Throwable t) {
                    // A transport-level failure ends the loading state the same way as a bad body.
                    shimmerLoader.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Reached when building the client or call throws, for example on a bad baseUrl. No
            // callback runs in that case, so the shimmer stays visible.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * AppClickListener declares no methods, so this instance only fills the constructor argument;
     * the adapter handles taps itself.
     */
    public AppListAdapter.AppClickListener appClickListener = new AppListAdapter.AppClickListener() {

    };

    public RelatedAppAdapter.RelatedClickListener relatedClickListener = new RelatedAppAdapter.RelatedClickListener() {

    };

    public TradingAppAdapter.TradingClickListener tradingClickListener = new TradingAppAdapter.TradingClickListener() {

    };

}
