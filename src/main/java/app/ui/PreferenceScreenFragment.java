/*
 * Preference fragment that shows nested preference screens in place and keeps a stack for going
 * back. onNavigateToScreen pushes the current screen and shows the nested one. Home and
 * navigateBack pop the stack and restore the previous screen, reporting each new title to
 * titleCallback. It listens for shared-preference changes only between onResume and onPause.
 * Results from started activities go to activityResultCallback.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import java.util.Stack;

import app.download.ResultCallback;

public abstract class PreferenceScreenFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    private ResultCallback activityResultCallback;
    private final String initialTitle = "";
    private final ActivityResultLauncher resultLauncher;
    private final int requestCode = 1001;
    /**
     * The top entry is the screen to go back to. An empty stack means the root screen is showing.
     */
    private final Stack<PreferenceScreen> screenStack = new Stack<>();
    private ResultCallback titleCallback;

    public PreferenceScreenFragment() {
        // Registering in the constructor meets the rule that result launchers must be registered
        // before the fragment is created.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> PreferenceScreenFragment.deliverActivityResult(this, result));
    }

    private static final void deliverActivityResult(PreferenceScreenFragment preferenceScreenFragment, ActivityResult result) {
        // Any result other than RESULT_OK delivers null.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (preferenceScreenFragment.activityResultCallback != null) {
                preferenceScreenFragment.activityResultCallback.onResult(result.getData());
            }
        } else {
            if (preferenceScreenFragment.activityResultCallback != null) {
                preferenceScreenFragment.activityResultCallback.onResult(null);
            }
        }
    }

    /**
     * The click is always reported as handled, even when no callback is set.
     */
    private static final boolean onPreferenceClicked(ResultCallback resultCallback, Preference preference) {
        if (resultCallback != null) {
            resultCallback.onResult(preference);
            return true;
        }
        return true;
    }

    // Home goes back to the previous preference screen; true only when none is left.
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // True tells BaseActivity to finish the activity. Errors while restoring the screen are
        // swallowed.
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.screenStack.isEmpty()) {
                return true;
            }
            PreferenceScreen screen = this.screenStack.pop();
            CharSequence title = screen.getTitle();
            // A null title is reported as an empty string before the screen switches.
            notifyTitleChanged(title != null ? title.toString() : "");
            try {
                setPreferenceScreen(screen);
                return false;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A preference screen must already be set, because its shared preferences are read here.
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if (preferences != null) {
            // Paired with the unregister in onPause, so change callbacks arrive only while the
            // fragment is resumed.
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
        // Pushes the current screen before switching, so onOptionsItemSelected and navigateBack can return to it.
        super.onNavigateToScreen(preferenceScreen);
        this.screenStack.push(getPreferenceScreen());
        // String.valueOf turns a null title into the text "null".
        notifyTitleChanged(String.valueOf(preferenceScreen.getTitle()));
        setPreferenceScreen(preferenceScreen);
    }

    /**
     * Pops one screen; with none left, finishes the host activity when getActivity() is non-null.
     */
    public final void navigateBack() {
        // A failure while restoring the popped screen is ignored. The screen has already left the
        // stack.
        if (!this.screenStack.isEmpty()) {
            PreferenceScreen screen = this.screenStack.pop();
            CharSequence title = screen.getTitle();
            notifyTitleChanged(title != null ? title.toString() : "");
            try {
                setPreferenceScreen(screen);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        if (getActivity() != null) {
            requireActivity().finish();
        }
    }

    public final void setPreferenceClickListener(String key, ResultCallback resultCallback) {
        // The key must name a preference that findPreference can find. Each click forwards that
        // preference to the callback.
        findPreference(key).setOnPreferenceClickListener(clicked -> PreferenceScreenFragment.onPreferenceClicked(resultCallback, clicked));
    }

    protected final void notifyTitleChanged(String title) {
        // Without a title callback, title changes are dropped.
        if (this.titleCallback != null) {
            this.titleCallback.onResult(title);
        }
    }
}
