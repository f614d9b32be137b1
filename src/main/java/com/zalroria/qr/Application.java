/*
 * Holds process-wide state for the app. When the process starts, it builds the Room database,
 * reads three boolean settings from the default shared preferences into static fields, and then
 * starts ACRA crash reporting. The nested Companion reads and writes those statics, and instance()
 * and refresh() pass their calls to it. getDatabase throws until onCreate has stored the database,
 * so callers must run after the application is created.
 */
package com.zalroria.qr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import org.acra.ACRA;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraHttpSender;
import org.acra.annotation.AcraToast;
import org.acra.data.StringFormat;
import org.acra.sender.HttpSender;

/**
 * Crash reports are built as JSON, posted over HTTP, and a toast with the crash string is shown.
 */
@AcraToast(resText = R.string.crash)
@AcraHttpSender(uri = "https://acra.appmaker.example/", httpMethod = HttpSender.Method.POST)
@AcraCore(reportFormat = StringFormat.JSON)
public final class Application extends android.app.Application {
    /**
     * Stays null until onCreate assigns it, so getDatabase throws before that.
     */
    public static Database database;
    public static boolean support2d;
    public static boolean directScan;
    public static boolean quickWeb;
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        // allowMainThreadQueries lets queries run on the UI thread. fallbackToDestructiveMigration
        // drops and recreates the tables when the stored version differs and no migration exists.
        Companion.setDatabase(Room.databaseBuilder(getApplicationContext(), Database.class, "database").allowMainThreadQueries().fallbackToDestructiveMigration().build());
        // Runs before ACRA.init, so settings are in place even if crash reporting setup fails.
        Companion.loadSettings(this);
        // The following line triggers the initialization of ACRA
        ACRA.init(this);
    }

    /**
     * Loads the stored settings again, e.g. after the settings screen closes.
     */
    public static void refresh(Context context) {
        Companion.loadSettings(context);
    }

    /**
     * The database that onCreate set.
     */
    public static Database instance() {
        return Companion.getDatabase();
    }

    static {
        // These defaults match the getBoolean fallbacks in loadSettings, while support2d keeps the
        // default false.
        directScan = true;
        quickWeb = true;
    }
    public static final class Companion {
        private Companion() {
        }

        public final Database getDatabase() {
            Database database = Application.database;
            if (database != null) {
                return database;
            }
            throw new IllegalStateException("db has not been initialized");
        }

        public final boolean getSupport2d() {
            return Application.support2d;
        }
        public final boolean getDirectScan() {
            return Application.directScan;
        }

        public final boolean getQuickWeb() {
            return Application.quickWeb;
        }

        public final void setDatabase(Database database) {
            Application.database = database;
        }
        public final void setSupport2d(boolean support2d) {
            Application.support2d = support2d;
        }
        public final void setDirectScan(boolean directScan) {
            Application.directScan = directScan;
        }
        public final void setQuickWeb(boolean quickWeb) {
            Application.quickWeb = quickWeb;
        }
        /**
         * Overwrites all three flags; a missing key yields true for the two scan flags and false
         * for 2D support.
         */
        public final void loadSettings(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            setDirectScan(preferences.getBoolean("conf.dirrect_scan", true));
            setQuickWeb(preferences.getBoolean("conf.quick_web", true));
            // The key comes from a string resource, the same one the settings switch uses, so both
            // read and write one entry.
            setSupport2d(preferences.getBoolean(context.getString(R.string.conf_support2d), false));
        }
    }
}
