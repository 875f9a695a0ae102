/*
 * Checks the gender chooser under Robolectric. Next with no choice shows a toast and stays on the
 * screen. The last tapped option is the one marked and colored, and Next opens the matching store
 * screen, finishes the chooser, and saves the choice under GENDER with GENDER_CHOSEN set to true.
 */
package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import evtevia.stretching.yoga.exercise.split.legs.workout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class ChooseGenderActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test starts from a freshly set-up
     * chooser with nothing selected.
     */
    private final ChooseGenderActivity activity = Robolectric.setupActivity(ChooseGenderActivity.class);

    @Test
    public void nextWithoutAChoiceAsksForOne() {
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.select_gender), ShadowToast.getTextOfLatestToast());
        // No choice means no store screen is started and the chooser stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theLastTapWinsAndFemaleOpensAppstoreActivity() {
        // Tapping male and then female leaves only female selected, so each tap replaces the
        // previous choice.
        activity.maleButton.performClick();
        activity.femaleButton.performClick();
        assertEquals(View.VISIBLE, activity.femaleSelected.getVisibility());
        assertEquals(View.GONE, activity.maleSelected.getVisibility());
        assertEquals(activity.getColor(R.color.tbtncolor), activity.femaleText.getCurrentTextColor());
        assertEquals(Color.BLACK, activity.maleText.getCurrentTextColor());
        next(AppstoreActivity.class, "Female");
    }

    @Test
    public void maleOpensMaleAppstoreActivity() {
        activity.femaleButton.performClick();
        activity.maleButton.performClick();
        assertEquals(View.VISIBLE, activity.maleSelected.getVisibility());
        assertEquals(View.GONE, activity.femaleSelected.getVisibility());
        assertEquals(activity.getColor(R.color.tbtncolor), activity.maleText.getCurrentTextColor());
        next(MaleAppstoreActivity.class, "Male");
    }

    private void next(Class<? extends Activity> store, String gender) {
        activity.nextButton.performClick();
        // Next must start exactly the store screen given for this gender and then finish the
        // chooser.
        assertEquals(store.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AppPreferences prefs = new AppPreferences(activity);
        // The saved value reads back through AppPreferences as the label Female or Male.
        assertEquals(gender, prefs.getString(PrefKeys.GENDER));
        assertTrue(prefs.getBoolean(PrefKeys.GENDER_CHOSEN));
    }
}
