/*
 * Binds the main screen layout: a barcode scanner view plus an included menu that gets its own
 * MainMenuBinding. inflate inflates R.layout.activity_main and defers to bind. bind finds both
 * children, wraps the menu's root with MainMenuBinding.bind, and throws naming the first id that
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class MainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final MainMenuBinding mainMenu;

  private MainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DecoratedBarcodeView decoratedBarcodeView, @NonNull MainMenuBinding mainMenu) {
    this.rootView = rootView;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.mainMenu = mainMenu;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching happens below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView =
          (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      id = R.id.main_menu;
      // Looked up as a plain View because MainMenuBinding.bind does its own casting and child
      // lookups.
      View mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }
      // If the menu lacks one of its own views, this call throws with that view's id rather than
      // going through the missingId block here.
      MainMenuBinding binding_mainMenu = MainMenuBinding.bind(mainMenu);

      return new MainBinding((CoordinatorLayout) rootView, decoratedBarcodeView,
          binding_mainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
