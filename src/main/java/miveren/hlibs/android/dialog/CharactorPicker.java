/*
 * Shows the charactorPicker layout and nothing more; it reads no extras and sets no result.
 */
package miveren.hlibs.android.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import res.LayoutRes;

public class CharactorPicker extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.charactorPicker);
    }

}
