package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading list: every trading app, shown and tapped as in the gallery.
 */
public class TradingAppAdapter extends AppListAdapter {

    public TradingAppAdapter(AllApp_Activity context, List<AppsResponse.TradingApp> items, TradingClickListener listener) {
        // Copied into a new list because a List<TradingApp> does not convert to a List<AppItem>.
        // Later changes to items are not seen.
        super(context, new ArrayList<AppsResponse.AppItem>(items), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface TradingClickListener extends AppClickListener {
    }
}
