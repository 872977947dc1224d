/*
 * Wraps the birthdays home layout so callers get typed, non-null references to its nine child
 * views and its FrameLayout root. Either inflate overload builds the tree from
 * R.layout.birthdays_home_fragment and hands the root to bind. bind resolves every child by ID and
 * constructs the holder only once all of them are present. Callers that already have a tree can
 * call bind directly, and each holder refers into exactly one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welmeren.presentation.components.TopAlignedImageView;

import tv.accedo.ott.flow.demand.africa.R;

public final class BirthdaysHomeFragmentBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to FrameLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TopAlignedImageView, so the layout must declare that class or a subclass under this
   * ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TopAlignedImageView backgroundImage;

  @NonNull
  public final AppCompatTextView birthdayBullets;

  @NonNull
  public final AppCompatButton continueToSubmit;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView description2;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatButton rulesButton;

  private BirthdaysHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TopAlignedImageView backgroundImage, @NonNull AppCompatTextView birthdayBullets,
      @NonNull AppCompatButton continueToSubmit, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView description2, @NonNull ConstraintLayout descriptionContainer,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageView headerImage,
      @NonNull AppCompatButton rulesButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.birthdayBullets = birthdayBullets;
    this.continueToSubmit = continueToSubmit;
    this.description = description;
    this.description2 = description2;
    this.descriptionContainer = descriptionContainer;
    this.header = header;
    this.headerImage = headerImage;
    this.rulesButton = rulesButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static BirthdaysHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaysHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it. The
    // parent is passed only so layout params are generated; attachToRoot stays false so inflate
    // returns the layout's own root, not the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.birthdays_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaysHomeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, with id holding
    // the ID of the lookup attempted last.
    missingId: {
      id = R.id.backgroundImage;
      TopAlignedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.birthday_bullets;
      AppCompatTextView birthdayBullets = ViewBindings.findChildViewById(rootView, id);
      if (birthdayBullets == null) {
        break missingId;
      }

      id = R.id.continueToSubmit;
      AppCompatButton continueToSubmit = ViewBindings.findChildViewById(rootView, id);
      if (continueToSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      AppCompatTextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.rulesButton;
      AppCompatButton rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every @NonNull field receives a real
      // view.
      return new BirthdaysHomeFragmentBinding((FrameLayout) rootView, backgroundImage,
          birthdayBullets, continueToSubmit, description, description2, descriptionContainer, header,
          headerImage, rulesButton);
    }
    // For example, if description2 is absent, the break leaves id at R.id.description2,
    // getResourceName returns a name of the form package:id/description2, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
