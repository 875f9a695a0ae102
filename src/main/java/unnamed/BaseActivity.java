package unnamed;

import android.app.Activity;

/**
 * The base of the store's screens.
 */
public class BaseActivity extends Activity {
}
