package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import unnamed.NumberResponse;

/**
 * The server's answer to the device report, which has the same form as the one to a number.
 */
public class ApiResponse extends NumberResponse {
}
