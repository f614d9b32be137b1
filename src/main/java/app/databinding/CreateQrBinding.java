/*
 * Wraps the views of the QR-creation layout in one object with typed, non-null fields, so callers
 * reach the paste button, text field, edit text, image view and toolbar without looking them up by
 * id. Either inflate overload inflates R.layout.activity_create_qr and hands the root to bind.
 * bind resolves every child or throws, and it can also be called directly on a view that already
 * has this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CreateQrBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonPaste;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private CreateQrBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonPaste,
      @NonNull TextInputEditText editText, @NonNull ImageView imageView,
      @NonNull TextInputLayout textField, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonPaste = buttonPaste;
    this.editText = editText;
    this.imageView = imageView;
    this.textField = textField;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, though parent, if given, still
    // supplies layout parameters. Attaching is done by hand on the next line, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateQrBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it set to the missing view's id,
    // which the error message below names.
    int id;
    missingId: {
      id = R.id.button_paste;
      Button buttonPaste = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException.
      return new CreateQrBinding((CoordinatorLayout) rootView, buttonPaste, editText, imageView,
          textField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
