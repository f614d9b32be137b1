/*
 * Passes check changes from the switch it is attached to on to
 * SettingActivity.onSecondaryStorageChanged, forwarding the button and new state unchanged to the
 * activity held from construction.
 */
package miveren.hlibs.android.activity;

import android.widget.CompoundButton;

public final class SecondaryStorageListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SecondaryStorageListener(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onSecondaryStorageChanged(button, isChecked);
    }
}
