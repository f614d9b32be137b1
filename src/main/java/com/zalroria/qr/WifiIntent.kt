package com.zalroria.qr

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import app.ui.BaseActivity
import app.databinding.WifiIntentBinding
import app.download.UrlUtils
import app.ui.Notice

class WifiIntent : BaseActivity() {

    lateinit var bindingLayout: WifiIntentBinding

    // The network request of the last connect press, given back before the next one is made
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private fun connectWifi(ssid: String, pass: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            connectWifiSpecifier(ssid, pass)

        } else {

            connectWifiLegacy(ssid, pass)

        }

    }

    /**
     * Pre-Q path: turns Wi-Fi on, adds the network and saves the configuration list before
     * enabling it by the returned id.
     */
    private fun connectWifiLegacy(ssid: String, pass: String) {

        val wifiManager = (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        val wifiConfiguration = WifiConfiguration()
        // WifiConfiguration takes the SSID and a passphrase key wrapped in double quotes, which
        // marks them as plain text.
        wifiConfiguration.SSID = "\""+ssid+"\""
        wifiConfiguration.preSharedKey = "\""+pass+"\""
        wifiConfiguration.hiddenSSID = false
        wifiManager.isWifiEnabled = true
        val wifiNetworkId: Int = wifiManager.addNetwork(wifiConfiguration)
        wifiManager.saveConfiguration()
        // true asks the system to try connecting to this network now.
        wifiManager.enableNetwork(wifiNetworkId, true)

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun connectWifiSpecifier(ssid: String, pass: String) {

        // Only WPA2 passphrase networks are described; the request also requires Wi-Fi transport
        // plus not-restricted, trusted and internet capabilities.
        val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(pass)
                .build()

        val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

        val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Unregistering the previous callback withdraws the earlier request, so repeated presses
        // leave one outstanding request at a time.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = ConnectivityManager.NetworkCallback()
        connectivityManager.requestNetwork(request, networkCallback!!)

    }

    /**
     * Runs when an existing instance receives a new intent, so a second wifi link replaces the
     * fields.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        parseWifiIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Definition for showing Toolbar/ActionBar
        title = null
        bindingLayout = WifiIntentBinding.inflate(layoutInflater)
        setContentView(bindingLayout.root)

        setSupportActionBar(bindingLayout.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        parseWifiIntent(intent)

        bindingLayout.apply {

            // Click Event of Connect Button
            buttonConnect.setOnClickListener {

                connectWifi(editSsid.text.toString(), editPass.text.toString())

                Notice.show(
                    this@WifiIntent,
                    getString(R.string.trying_to_connect_wifi_network)
                )

            }

        }

    }

    override fun onPause() {

        super.onPause()

    }

    override fun onResume() {

        super.onResume()

    }

    /**
     * Ignores a null intent. Missing data becomes an empty Uri, which fails the length check.
     */
    fun parseWifiIntent(intent: Intent?) {

        if (intent != null) {

            val data = intent.data ?: Uri.parse("")

            Log.w(packageName, data.scheme ?: "")

            // The length check keeps substring(0, 8) in range; the prefix match ignores case.
            if (data.toString().length > 7) {

                if (data.toString().substring(0, 8).lowercase() == "wifi://:") {

                    val pass = Uri.decode(UrlUtils.INSTANCE.split(data.toString().substring(8), "@", 2)[0]) ?: ""

                    val ssid = Uri.decode(UrlUtils.INSTANCE.split(data.toString().substring(8), "@", 2)[1]) ?: ""

                    bindingLayout.editSsid.setText(ssid)
                    bindingLayout.editPass.setText(pass)

                }

            }

        }

    }

}
