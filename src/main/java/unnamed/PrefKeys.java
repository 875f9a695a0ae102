package unnamed;

/**
 * The keys the store keeps its settings under in {@link AppPreferences}.
 */
public final class PrefKeys {
    /**
     * The gender screen stores "Female" or "Male" here, as its test shows.
     */
    public static final String GENDER = "GENDER";
    public static final String GENDER_CHOSEN = "GENDER_CHOSEN";
    /**
     * These keys also name the string resources that give the defaults.
     */
    public static final String BASE_URL = "BASE_URL";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String TOKEN = "TOKEN";
    public static final String HIDE_COINS = "HIDE_COINS";
}
