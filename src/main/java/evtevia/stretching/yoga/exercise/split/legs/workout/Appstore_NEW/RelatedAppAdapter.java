package evtevia.stretching.yoga.exercise.split.legs.workout.Appstore_NEW;

import java.util.List;

/**
 * The related list: the apps after the first three, shown and tapped as in the gallery.
 */
public class RelatedAppAdapter extends AppListAdapter {

    public RelatedAppAdapter(AllApp_Activity context, List<AppsResponse.AppItem> items, RelatedClickListener listener) {
        // Skips the gallery's first three: exactly three items give an empty list, and fewer
        // throw.
        super(context, items.subList(3, items.size()), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface RelatedClickListener extends AppClickListener {
    }
}
