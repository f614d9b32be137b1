/*
 * Binds the settings layout, whose root is a LinearLayout holding an app bar, a toolbar and a
 * FrameLayout. inflate builds the view from R.layout.activity_settings and calls bind. bind finds
 * three children by id and uses the root itself as content, throwing NullPointerException naming
 * the first id that is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class SettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Refers to the same object that getRoot returns, since bind assigns the root here.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final MaterialToolbar toolbar;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout content, @NonNull FrameLayout layout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.layout = layout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached by the inflater. When attachToParent is true the root is added to parent by
    // hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is the content container. This cast can
      // only fail if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.layout;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, appBar, content, layout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
