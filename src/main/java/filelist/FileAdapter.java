/*
 * RecyclerView adapter over a list of files: each row is inflated from the given layout and
 * handed, with its position and file, to the binder.
 */
package filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

/**
 * Shows files, one row per file, inflated from a layout and filled by a binder.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    public interface Binder {
        void bind(View view, Integer index, File file);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Kept as given; changes to it show only after the adapter is notified.
     */
    private final List<File> files;
    private final int layoutId;
    private final Binder binder;

    public FileAdapter(List<File> files, int layoutId, Binder binder) {
        this.files = files;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent, since RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position arrives boxed as the Integer index.
        binder.bind(holder.itemView, position, files.get(position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
