/*
 * RecyclerView adapter over saved locations held as JSON objects; attachTo installs it on a list
 * and adds swipe handling, where a row swiped left or right leaves the list and goes to the delete
 * callback. Rows are inflated from the given layout with the adapter's context and filled by the
 * binder.
 */
package locationlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.List;

import app.download.ResultCallback;

/**
 * Shows saved locations, one row per item, filled by a binder. A row swiped aside is removed and
 * handed to the delete callback.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    public interface Binder {
        /**
         * Gets the whole list and the index, and picks the row itself.
         */
        void bind(ViewHolder holder, List<?> items, Integer index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Public and shared with the caller; swipes remove from it directly.
     */
    public final List<JSONObject> items;
    private final Context context;
    private final int layoutId;
    private final Binder binder;
    private final ResultCallback onDelete;

    public LocationAdapter(Context context, List<JSONObject> items, int layoutId, Binder binder, ResultCallback onDelete) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.binder = binder;
        this.onDelete = onDelete;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        // No drag directions, swipes both ways.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Rows cannot be reordered.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                // Removed before notifying so the item count already matches the change.
                JSONObject item = items.remove(position);
                notifyItemRemoved(position);
                // The callback gets the removed JSONObject as an untyped result.
                onDelete.onResult(item);
            }
        }).attachToRecyclerView(recyclerView);
    }

    public void refresh() {
        // Redraws every row after the caller changed items in bulk.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        binder.bind(holder, items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
