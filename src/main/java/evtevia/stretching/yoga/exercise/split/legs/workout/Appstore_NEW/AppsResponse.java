package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import java.util.List;

/**
 * The server's answer to the apps request: the apps, then the trading apps.
 */
public class AppsResponse {
    /**
     * Both lists are read from the answer's "apps" and "tradingApps" arrays. The tests' answers
     * always carry both.
     */
    private List<AppItem> apps;
    private List<TradingApp> tradingApps;

    public List<AppItem> getApps() {
        return apps;
    }

    public List<TradingApp> getTradingApps() {
        return tradingApps;
    }

    public static class AppItem {
        /**
         * rating is text, yet the tests send it as a JSON number such as 4.1; the screen shows it
         * as "4.1★".
         */
        private String name, rating, banner, icon, link, packageName;
        /**
         * A tap posts this back, e.g. {"number":2} for App 2.
         */
        private Integer number;

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        public String getBanner() {
            return banner;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public Integer getNumber() {
            return number;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /** A trading app has the same fields as an app. */
    public static class TradingApp extends AppItem {
    }
}
