/*
 * Shows the databaseFailed layout with no title bar. Its close button only finishes the activity,
 * and no result is set.
 */
package miveren.hlibs.android.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import res.LayoutRes;
import res.ResIds;

import app.ui.BaseActivity;

public class DatabaseFailed extends BaseActivity {

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutRes.databaseFailed);

        findViewById(ResIds.closeButton).setOnClickListener(v -> {
            onCloseClicked(v);
        });
    }


}
