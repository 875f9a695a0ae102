package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

/**
 * The store screen opened for the female label.
 */
public class AppstoreActivity extends AllApp_Activity {
}
