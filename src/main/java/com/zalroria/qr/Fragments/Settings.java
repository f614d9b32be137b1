package com.zalroria.qr.Fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.zalroria.qr.Application;
import com.zalroria.qr.R;

import java.util.Locale;

import app.helper.IntentHelper;
import app.ui.PreferenceScreenFragment;

import helpers.EmailSender;

import social.TelegramLink;

/**
 * Preference screen with the settings, privacy, website, 2D support and about entries.
 */

public final class Settings extends PreferenceScreenFragment {

    /**
     * Loads the settings and privacy screens and wires the privacy, website and 2D support preferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The privacy entries are added to the same screen after the settings.
        addPreferencesFromResource(R.xml.settings);
        addPreferencesFromResource(R.xml.privacy);
        Preference preference=findPreference("st_about_detail");
        preference.setSummary("Qr Scaner by Example Studio @2024");
        Preference preference2=findPreference("st_privacy");
        preference2.setOnPreferenceClickListener((Preference p)->{
            // Only the device language "vi" gets the Vietnamese policy. All other languages get
            // the default one.
            if (Locale.getDefault().getLanguage().equals("vi")) {
                IntentHelper.Companion.openUrl(requireContext(), "https://appmaker.example/privacy_vi.txt");
            } else {
                IntentHelper.Companion.openUrl(requireContext(), "https://appmaker.example/privacy.txt");
            }
            return true;
        });
        Preference preference3=findPreference("st_website");
        preference3.setOnPreferenceClickListener((Preference p)->{
            IntentHelper.Companion.openUrl(requireContext(), "https://appmaker.example/");
            return true;
        });

        // The switch key comes from the same string resource that Application.loadSettings reads.
        SwitchPreference switchPreference = (SwitchPreference) findPreference(getString(R.string.conf_support2d));
        switchPreference.setOnPreferenceChangeListener((pref, newValue)->{
            // Returning true lets the preference store the value, and setSupport2d updates the
            // in-memory flag right away without a restart.
            Application.Companion.setSupport2d((Boolean) newValue);
            return true;
        });
    }

    /**
     * When the about screen is shown, wires the contact and social entries and shows the version.
     *
     * @param preference the screen being opened
     */
    @Override
    public void onNavigateToScreen(PreferenceScreen preference) {
        super.onNavigateToScreen(preference);
        // The contact actions are bound only when the about screen is opened, because its entries
        // exist there.
        if ("st_about".equals(preference.getKey())) {
            setPreferenceClickListener("st_send_telegram", pref -> {
                TelegramLink.Companion.open(requireContext(), "sample_user");
            });
            setPreferenceClickListener("st_send_email", pref -> {
                EmailSender.Companion.sendEmail(new String[]{"feedback@appmaker.example"}, "Feedback " + requireContext().getPackageName(), "", "Send a feedback", requireContext());
            });
            setPreferenceClickListener("st_open_twitter", pref -> {
                IntentHelper.Companion.open(requireContext(), "https://twitter.com/appmaker");
            });
            setPreferenceClickListener("st_open_instagram", pref -> {
                IntentHelper.Companion.open(requireContext(), "https://www.instagram.com/appmaker/");
            });
            Preference preference2=findPreference("st_version");
            // The version text is a fixed literal shown as the summary. It has to be changed by
            // hand.
            preference2.setSummary("1.0.96_release(96-release)");
        }
    }

    /**
     * No action is taken here.
     *
     * @param sharedPreferences store that changed
     * @param key key of the preference that changed
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
