/*
 * Base for the app's activities. It applies the app-wide locale when the base context is attached
 * and routes results from activities started for a result to a callback. It forwards options-menu
 * items to the visible fragment first, and treats Home as back, optionally opening a drawer. It
 * also has helpers for padding views around system bars and for detecting small cover-screen
 * windows. On Android O and later, every startService call from a subclass becomes a
 * foreground-service start.
 */
package app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import app.download.ResultCallback;
import locale.LocaleContextWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    private boolean drawerEnabled;
    private DrawerLayout drawerLayout;
    private ResultCallback resultCallback;
    /**
     * Used for activities started for a result. Its results reach resultCallback through
     * deliverActivityResult.
     */
    private final ActivityResultLauncher resultLauncher;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BaseActivity() {
        // Registering in the constructor meets the rule that result launchers must be registered
        // before the activity is created.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> BaseActivity.deliverActivityResult(this, result));
    }

    private static final void deliverActivityResult(BaseActivity baseActivity, ActivityResult result) {
        // Any result other than RESULT_OK, such as a cancel, delivers null to the callback.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // With no callback set, the result is dropped.
            if (baseActivity.resultCallback != null) {
                baseActivity.resultCallback.onResult(result.getData());
            }
        } else {
            if (baseActivity.resultCallback != null) {
                baseActivity.resultCallback.onResult(null);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Reads the static locale shared with LocalizedActivity. This runs before onCreate, so a
        // new locale reaches only activities created afterwards. Null keeps the system context.
        Locale appLocale = LocalizedActivity.appLocale;
        if (appLocale != null) {
            Context wrap = LocaleContextWrapper.wrap(context, appLocale);
            super.attachBaseContext(wrap);
            return;
        }
        super.attachBaseContext(context);
    }

    public final void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public final void navigationPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Runs on Android R and later only. It replaces all four paddings, so any left, top or
            // right padding becomes 0.
            view.setPadding(0, 0, 0, getNavigationBarHeight());
        }
    }

    public final void notificationPadding(View view) {
        // Nothing changes on Android P and earlier, on cover screens or in multi-window mode.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || isCoverScreen() || isInMultiWindowMode()) {
            return;
        }
        // The extra 2 px sits below the status bar. Existing side and bottom padding is reset to
        // 0.
        view.setPadding(0, getStatusBarHeight() + 2, 0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first visible fragment is asked. Fragments that are null or hidden are skipped.
        for (Fragment fragment : fragments) {
            // For a visible fragment, false from onOptionsItemSelected stops handling here. True finishes
            // this activity, e.g. Home with no preference screen left.
            if (fragment != null && fragment.isVisible()) {
                if (!fragment.onOptionsItemSelected(menuItem)) {
                    return false;
                }
                finish();
                return true;
            }
        }
        // onBackPressed runs before the drawer call.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            // The drawer opens only if it is enabled and a layout is set. Returning false then
            // stops the superclass handling.
            if (this.drawerEnabled && this.drawerLayout != null) {
                this.drawerLayout.openDrawer(Gravity.START);
                return false;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public final void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public ComponentName startService(Intent intent) {
        // startForegroundService obliges the started service to call startForeground soon after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return startForegroundService(intent);
        }
        return super.startService(intent);
    }

    // Difference between the current window height and the system display height.
    public final int getNavigationBarHeight() {
        int height;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            height = getWindowManager().getCurrentWindowMetrics().getBounds().height();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }
        // For example, a 2400 px window on a 2268 px system display gives 132. Equal heights give
        // 0.
        return height - screenHeight;
    }

    // Returns the status bar height only when the system reports a navigation bar, else 0.
    public final int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up framework resources by name. An identifier of 0 means the resource does not
        // exist.
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (identifier > 0 && resources.getBoolean(identifier)) {
            int identifier2 = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier2 > 0) {
                // The height comes from the android status_bar_height dimension, in pixels.
                return getResources().getDimensionPixelSize(identifier2);
            }
        }
        return 0;
    }

    // True in multi-window mode or for the 512x260 and 720x382 window sizes.
    public final boolean isCoverScreen() {
        int width;
        int height;
        // The multi-window check is available only from Android N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            return true;
        }
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            height = getWindowManager().getCurrentWindowMetrics().getBounds().height();
            width = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;
        }
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Only exact width-by-height matches count, so a 260 x 512 window returns false.
        return (width == 512 && height == 260) || (width == 720 && height == 382);
    }
}
