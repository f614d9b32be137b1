/*
 * Wraps the base context in appLocale when one is set, so all resources load in that locale.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import locale.LocaleContextWrapper;

public abstract class LocalizedActivity extends AppCompatActivity {
    /**
     * Static and shared with BaseActivity. It is read only when a context is attached, and null
     * means no wrapping.
     */
    public static Locale appLocale;

    @Override
    protected void attachBaseContext(Context context) {
        Locale locale = appLocale;
        if (locale != null) {
            super.attachBaseContext(LocaleContextWrapper.wrap(context, locale));
        } else {
            super.attachBaseContext(context);
        }
    }
}
