/*
 * Drives the store screen under Robolectric against a MockWebServer that the saved BASE_URL points
 * at. The tests check how one apps answer fills the gallery, related and trading lists, and what a
 * tap sends back. Each test enqueues an answer and opens the screen through open, which waits
 * until the loader hides. The item helper lays a list out so its rows can be read, and install
 * delivers a package-added broadcast. The server hands requests back in the order the screen sent
 * them, so a test takes the apps request before it reads a later report.
 */
package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import evtevia.stretching.yoga.exercise.split.legs.workout.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class AllApp_ActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * startServer and shut down in stopServer.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);

    @Before
    public void startServer() throws Exception {
        server.start();
        // Points the screen's requests at this server; it must be stored before the activity is
        // created.
        prefs.putString(PrefKeys.BASE_URL, server.url("/").toString());
        prefs.putString(PrefKeys.TOKEN, "t0ken");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsFillFromTheAnswer() throws Exception {
        AllApp_Activity activity = open(5);
        RecordedRequest request = server.takeRequest();
        // The screen asks for at most 20 apps, whatever the answer holds.
        assertEquals("/apps?limit=20", request.getPath());
        assertEquals("Bearer t0ken", request.getHeader("Authorization"));
        assertEquals(View.GONE, activity.shimmerLoader.getVisibility());
        assertEquals("App 1", item(activity.appList, 0).nameText.getText().toString());
        // The rating arrives as the JSON number 4.1 and is shown as text with a star appended.
        assertEquals("4.1\u2605", item(activity.appList, 0).ratingText.getText().toString());
        assertEquals(View.VISIBLE, item(activity.appList, 0).coinLayout.getVisibility());
        // Five apps split into three in the gallery and the other two, apps 4 and 5, in the
        // related list; the trading list holds only App 9.
        assertEquals(3, activity.appList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.relatedLayout.getVisibility());
        assertEquals(2, activity.subAppList.getAdapter().getItemCount());
        assertEquals("App 4", item(activity.subAppList, 0).nameText.getText().toString());
        assertEquals(1, activity.tradingAppList.getAdapter().getItemCount());
        assertEquals("App 9", item(activity.tradingAppList, 0).nameText.getText().toString());
    }

    @Test
    public void threeAppsHideTheRelatedSectionAndHideCoinsTheCoinRow() throws Exception {
        // Stored before open, so the setting is already in place when the rows are built.
        prefs.putBoolean(PrefKeys.HIDE_COINS, true);
        AllApp_Activity activity = open(3);
        // With exactly three apps the related sublist, which starts at index 3, is empty, so both
        // the section and its list are hidden.
        assertEquals(View.GONE, activity.relatedLayout.getVisibility());
        assertEquals(View.GONE, activity.subAppList.getVisibility());
        assertEquals(View.GONE, item(activity.appList, 0).coinLayout.getVisibility());
    }

    @Test
    public void twoAppsFillTwoGalleryRows() throws Exception {
        AllApp_Activity activity = open(2);
        // With fewer than three apps, the gallery has only that many rows.
        assertEquals(2, activity.appList.getAdapter().getItemCount());
    }

    @Test
    public void noNetworkShowsTheNoInternetLayout() {
        // A null active network makes the screen show the no-internet layout and hide the
        // leaderboard.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AllApp_Activity activity = Robolectric.setupActivity(AllApp_Activity.class);
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        assertEquals(View.GONE, activity.leaderboardLayout.getVisibility());
    }

    @Test
    public void backLeavesTheScreen() {
        AllApp_Activity activity = Robolectric.setupActivity(AllApp_Activity.class);
        activity.findViewById(R.id.ivback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOpensTheLinkPostsTheNumberAndWatchesThatInstall() throws Exception {
        AllApp_Activity activity = open(5);
        // Consumes the apps request, so the next takeRequest returns the number report.
        server.takeRequest();
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
        // Gallery row 1 is App 2, so the tap must use its link and its number 2.
        item(activity.appList, 1).detailsLayout.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=app2", view.getDataString());
        RecordedRequest number = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/number", number.getPath());
        // The body is the report sent as a JSON string, quoted and escaped, not as a bare object.
        assertEquals("\"{\\\"number\\\":2}\"", number.getBody().readUtf8());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        install(activity, "com.example.other");
        // Installing any other package must post nothing within the wait.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        install(activity, "com.example.app2");
        RecordedRequest device = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/device", device.getPath());
        assertEquals("Bearer t0ken", device.getHeader("Authorization"));
        // The device report holds a deviceId built around the ANDROID_ID set above, a number of 0,
        // and the same Bearer token.
        assertEquals("\"{\\\"deviceId\\\":\\\"20abc12320\\\",\\\"number\\\":0}\"", device.getBody().readUtf8());
    }

    @Test
    public void aRelatedTapThatNoAppCanOpenStillPostsItsNumber() throws Exception {
        AllApp_Activity activity = open(5);
        server.takeRequest();
        // With activity checks on, a VIEW intent that no installed app can handle throws instead
        // of being recorded, so no activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Related row 0 is App 4, the first app after the gallery's three.
        item(activity.subAppList, 0).detailsLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("\"{\\\"number\\\":4}\"", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        // Even though nothing opened, the tapped app's package is still kept as the one whose
        // install is watched.
        assertEquals("com.example.app4", activity.packageName);
    }

    /** Opens the store screen on an answer of that many apps and one trading app, and waits for it. */
    private AllApp_Activity open(int apps) throws InterruptedException {
        StringBuilder answer = new StringBuilder("{\"apps\":[");
        for (int n = 1; n <= apps; n++) {
            answer.append(app(n)).append(n < apps ? "," : "");
        }
        // The trading app is App 9, which lies outside 1..apps for every count used here, so its
        // row can be told apart from the others.
        server.enqueue(new MockResponse().setBody(answer + "],\"tradingApps\":[" + app(9) + "]}"));
        AllApp_Activity activity = Robolectric.setupActivity(AllApp_Activity.class);
        // Polls for up to about five seconds (500 rounds of 10 ms), idling the main looper each
        // round so that work posted to the main thread, such as delivering the answer, gets to
        // run.
        for (int i = 0; i < 500 && activity.shimmerLoader.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String app(int n) {
        // The fields match AppItem; the rating is the JSON number 4.n and number equals n, so a
        // tapped row reports its app's index.
        return "{\"name\":\"App " + n + "\",\"rating\":4." + n + ",\"banner\":\"b.png\",\"icon\":\"i.png\","
                + "\"link\":\"market://details?id=app" + n + "\",\"number\":" + n + ",\"packageName\":\"com.example.app" + n + "\"}";
    }

    private static AppListAdapter.AppViewHolder item(RecyclerView list, int position) {
        // An exact measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return (AppListAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void install(AllApp_Activity activity, String packageName) {
        // Sends PACKAGE_ADDED with a package: data URI, as the system does on an install; idling
        // the looper then delivers it to the screen's receiver.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
