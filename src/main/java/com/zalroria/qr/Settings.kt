/*
 * Hosts the settings fragment and sends both the system back press and the toolbar navigation icon
 * to that fragment's navigateBack; MainActivity starts it with request code 1002.
 */
package com.zalroria.qr

import android.os.Bundle
import app.ui.BaseActivity
import app.databinding.SettingsBinding

class Settings : BaseActivity() {

    lateinit var layout: SettingsBinding

    /**
     * super is not called, so back handling is left entirely to navigateBack.
     */
    override fun onBackPressed() {

        (supportFragmentManager.findFragmentById(R.id.fragment_settings) as com.zalroria.qr.Fragments.Settings).navigateBack()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(
            savedInstanceState
        )

        layout =
            SettingsBinding.inflate(
                layoutInflater
            )

        setContentView(
            layout.root
        )

        // The lookup must follow setContentView because the fragment comes from the inflated
        // layout; the cast throws if the id holds another type.
        val fragmentSettings =
            supportFragmentManager.findFragmentById(R.id.fragment_settings) as com.zalroria.qr.Fragments.Settings

        // Click Event of Navigate Back Button
        layout.toolbar.setNavigationOnClickListener {

            fragmentSettings.navigateBack()

        }

    }
}
