/*
 * Collects the image view, detail text and toolbar of the share-receiving layout behind non-null
 * fields. The inflate overloads inflate R.layout.activity_receiver_share and pass the root to
 * bind. bind looks up each child by id in turn and either returns a fully populated binding or
 * throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalroria.qr.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ReceiverShareBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ReceiverShareBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textDetail, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textDetail = textDetail;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching the root. With attachToParent true the root is added
    // manually, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_receiver_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a CoordinatorLayout.
      return new ReceiverShareBinding((CoordinatorLayout) rootView, imageView, textDetail, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
