/*
 * Binds the four child views of a content card, whose root is a ConstraintLayout, to final typed
 * fields: image, title, creator and publish date. bind looks up each one by id and returns the
 * holder only when all are found; otherwise it throws with the resource name of the first missing
 * one. There is no inflate method here, so callers pass in a view they have already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class ContentCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardCreatedBy;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardPublishDate;

  @NonNull
  public final TextView cardTitle;

  private ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardCreatedBy,
      @NonNull ImageView cardImage, @NonNull TextView cardPublishDate,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardCreatedBy = cardCreatedBy;
    this.cardImage = cardImage;
    this.cardPublishDate = cardPublishDate;
    this.cardTitle = cardTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      id = R.id.card_created_by;
      TextView cardCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (cardCreatedBy == null) {
        break missingId;
      }

      // card_image and card_title are also used by the carousel card; each bind searches only
      // under its own root, so the two layouts do not clash.
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_publish_date;
      TextView cardPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (cardPublishDate == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a ConstraintLayout root.
      return new ContentCardBinding((ConstraintLayout) rootView, cardCreatedBy, cardImage,
          cardPublishDate, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
