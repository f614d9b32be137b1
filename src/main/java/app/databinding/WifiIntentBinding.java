/*
 * Exposes the connect button, SSID and password fields and toolbar of the Wi-Fi layout as typed
 * fields on a LinearLayout root. Either inflate overload inflates R.layout.activity_wifi_intent
 * and passes the result to bind. bind looks up the four children in a fixed order, storing each id
 * in a local before the lookup. A missing view therefore makes it throw NullPointerException with
 * that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class WifiIntentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConnect;

  @NonNull
  public final TextInputEditText editPass;

  @NonNull
  public final TextInputEditText editSsid;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance, and all four child fields are
   * populated.
   */
  private WifiIntentBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConnect,
      @NonNull TextInputEditText editPass, @NonNull TextInputEditText editSsid,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonConnect = buttonConnect;
    this.editPass = editPass;
    this.editSsid = editSsid;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiIntentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiIntentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the next lines attach instead, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wifi_intent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiIntentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_connect;
      Button buttonConnect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonConnect == null) {
        break missingId;
      }

      id = R.id.editpass;
      TextInputEditText editPass = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.editssid;
      TextInputEditText editSsid = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editSsid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; any other type throws ClassCastException
      // here.
      return new WifiIntentBinding((LinearLayout) rootView, buttonConnect, editPass, editSsid,
          toolbar);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
