/*
 * Gives typed access to the views of the activity_startup layout. inflate builds the view tree,
 * and bind looks up seven children, all required, and throws a NullPointerException naming the
 * first one it cannot find. The migrate_layout child is an included layout: it is wrapped in its
 * own EmailNotVerifiedComponent binding rather than stored as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welmeren.common.presentation.startup.IntroVideoView;

import tv.accedo.ott.flow.demand.africa.R;

public final class StartupBinding {
  private final ConstraintLayout rootView;

  public final ImageView backgroundImage;

  public final ImageView logoImage;

  public final TextView loadingTextView;

  /**
   * Holds the nested binding for the included migrate_layout view; its children are reached
   * through this object.
   */
  public final EmailNotVerifiedComponent migrateLayout;

  public final IntroVideoView splashVideo;

  public final TextView geoBlockTextView;

  public final TextView infoTextView;

  /**
   * bind has already found every argument non-null, so no field here is ever null after
   * construction.
   */
  private StartupBinding(ConstraintLayout rootView, ImageView backgroundImage, ImageView logoImage,
      TextView loadingTextView, EmailNotVerifiedComponent migrateLayout,
      IntroVideoView splashVideo, TextView geoBlockTextView, TextView infoTextView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
    this.loadingTextView = loadingTextView;
    this.migrateLayout = migrateLayout;
    this.splashVideo = splashVideo;
    this.geoBlockTextView = geoBlockTextView;
    this.infoTextView = infoTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a view is attached only through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its ID.
    int id;
    // The lookup order decides which view is reported. Example: with ivBg present and iv_logo
    // missing, id is R.id.iv_logo at the break, and the later lookups are skipped.
    missingId: {
      // Field names differ from the IDs (ivBg fills backgroundImage, tv_info fills infoTextView),
      // so search by ID when matching the XML to these fields.
      id = R.id.ivBg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.loading_text_view;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.migrate_layout;
      View migrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (migrateLayout == null) {
        break missingId;
      }
      // The included view must exist before it is handed to EmailNotVerifiedComponent.bind, and
      // any exception from that call propagates unchanged.
      EmailNotVerifiedComponent binding_migrateLayout = EmailNotVerifiedComponent.bind(migrateLayout);

      id = R.id.splash_video;
      IntroVideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
      if (splashVideo == null) {
        break missingId;
      }

      id = R.id.tv_geo_block;
      TextView geoBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (geoBlockTextView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new StartupBinding((ConstraintLayout) rootView, backgroundImage, logoImage,
          loadingTextView, binding_migrateLayout, splashVideo, geoBlockTextView, infoTextView);
    }
    // This line is reached only through a break; the message carries the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
