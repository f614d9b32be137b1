/*
 * Lists the plain files directly inside the folder named by "_def_path" and returns the path of
 * the one tapped. A file is kept when its name ends with the "_pattem" extra, and every file is
 * kept when that extra is empty. The list is shown in a RecyclerView through FileAdapter, which
 * calls bindFileItem for each row. A tap sends "_select_path" back with RESULT_OK and finishes.
 */
package miveren.hlibs.android.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.LayoutRes;
import res.ResIds;

import app.ui.BaseActivity;

import filelist.FileAdapter;

public class FileSelector extends BaseActivity {

    private void onFileClicked(File f, View v) {
        Intent resultData = new Intent();
        resultData.putExtra("_select_path", f.getPath());
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Called by FileAdapter for each row; the position is not needed because the File is passed in
     * directly.
     */
    private void bindFileItem(View v, @SuppressWarnings("unused") Integer i, File f) {
        ((TextView) v.findViewById(ResIds.fileNameText)).setText(f.getName());
        v.setOnClickListener(vi -> {
            onFileClicked(f, vi);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.fileSelector);
        final Intent intent = getIntent();
        String pattem = intent.getStringExtra("_pattem");
        String defPath = intent.getStringExtra("_def_path");

        File defPathFile = new File(defPath);
        File[] files = defPathFile.listFiles();
        // A path that is missing, unreadable or not a folder lists nothing.
        if (files == null) {
            files = new File[0];
        }

        RecyclerView recyclerView = findViewById(ResIds.fileList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<File> fileList = new ArrayList<File>();
        // Rows appear in listFiles order, which the platform does not sort. Folders are skipped at
        // any depth.
        for (File file : files) {
            if (!file.isDirectory()) {
                // Example: a pattern of ".json" keeps "a.json" and drops "a.txt"; an empty pattern
                // keeps both.
                if ("".equals(pattem)) {
                    fileList.add(file);
                } else if(file.getName().endsWith(pattem)) {
                    fileList.add(file);
                }
            }
        }
        recyclerView.setAdapter(new FileAdapter(fileList, LayoutRes.fileItem, this::bindFileItem));
    }

}
