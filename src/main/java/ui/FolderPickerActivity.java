package ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;
import prefs.PrefsStore;
import util.FileLocator;
import util.StorageUtil;

/**
 * Lists the storages the library can keep its files in (internal, then each external files
 * folder). The one picked becomes the storage mode; the result carries the old and new folder
 * and storage index as "_data_pre", "_data", "_data_pre_index" and "_data_index".
 */
public class FolderPickerActivity extends BaseActivity {
    /**
     * indexes and paths run in step: entry i of each describes list row i.
     */
    private final List<Integer> indexes = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Internal storage is index 0 and is always listed, so position 0 always exists.
        indexes.add(0);
        paths.add(getFilesDir().getPath());
        File[] external = ContextCompat.getExternalFilesDirs(this, null);
        // Storage modes go up to 3: the first and the secondary external folder.
        for (int i = 0; i < external.length && i < 2; i++) {
            // Entries can be null for storage that isn't mounted. Skipping them means list
            // positions and storage indexes can differ.
            if (external[i] != null) {
                indexes.add(i + 1);
                paths.add(external[i].getPath());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> onStoragePicked(position));
        setContentView(listView);
    }

    private void onStoragePicked(int position) {
        // Read before the mode changes, so the result can report the old storage.
        int preIndex = StorageUtil.getStorageIndex(this);
        String preData = StorageUtil.getStorageLabel(this);
        // Indexes start at 0 while storage modes start at 1, so index 2 becomes mode 3.
        int index = indexes.get(position);
        PrefsStore.setStorageMode(index + 1, this);
        Intent result = new Intent();
        result.putExtra("_data_pre", preData);
        result.putExtra("_data", FileLocator.storageDir(this, index + 1).getPath());
        result.putExtra("_data_pre_index", preIndex);
        result.putExtra("_data_index", index);
        setResult(RESULT_OK, result);
        finish();
    }
}
