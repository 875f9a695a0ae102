package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

/**
 * The store screen opened for every label but the female one.
 */
public class MaleAppstoreActivity extends AllApp_Activity {
}
