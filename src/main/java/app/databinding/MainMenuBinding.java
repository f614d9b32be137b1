/*
 * Gives typed access to the four buttons of the main menu toolbar. Unlike the other bindings in
 * this package it has no inflate or getRoot method. It is built only through bind on a view whose
 * root is a MaterialToolbar, which MainBinding.bind does for the included menu.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class MainMenuBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final Button buttonCreateQr;

  @NonNull
  public final Button buttonHistory;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final Button buttonScanFromImage;

  @NonNull
  public final MaterialToolbar toolbar2;

  /**
   * Receives the same toolbar object twice, as rootView and as toolbar2.
   */
  private MainMenuBinding(@NonNull MaterialToolbar rootView, @NonNull Button buttonCreateQr,
      @NonNull Button buttonHistory, @NonNull Button buttonScan,
      @NonNull Button buttonScanFromImage, @NonNull MaterialToolbar toolbar2) {
    this.rootView = rootView;
    this.buttonCreateQr = buttonCreateQr;
    this.buttonHistory = buttonHistory;
    this.buttonScan = buttonScan;
    this.buttonScanFromImage = buttonScanFromImage;
    this.toolbar2 = toolbar2;
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null, so the exception names that
    // view. Lookups run in a fixed order, so only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.button_create_qr;
      Button buttonCreateQr = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateQr == null) {
        break missingId;
      }

      id = R.id.button_history;
      Button buttonHistory = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.button_scan;
      Button buttonScan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.button_scan_from_image;
      Button buttonScanFromImage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonScanFromImage == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      MaterialToolbar toolbar2 = (MaterialToolbar) rootView;

      // A root that is not a MaterialToolbar has already failed with ClassCastException at the
      // toolbar2 cast above.
      return new MainMenuBinding((MaterialToolbar) rootView, buttonCreateQr, buttonHistory,
          buttonScan, buttonScanFromImage, toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
