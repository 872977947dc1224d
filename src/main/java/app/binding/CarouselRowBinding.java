/*
 * Binds a carousel row's pager and its tab indicator to typed fields, failing fast with the
 * missing view's resource name when either is absent. Unlike the card bindings, it keeps the root
 * as a plain View with no cast, so any root type that contains both children is accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.accedo.ott.flow.demand.africa.R;

public final class CarouselRowBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 carouselRowPager;

  @NonNull
  public final TabLayout pagerIndicator;

  private CarouselRowBinding(@NonNull View rootView, @NonNull ViewPager2 carouselRowPager,
      @NonNull TabLayout pagerIndicator) {
    this.rootView = rootView;
    this.carouselRowPager = carouselRowPager;
    this.pagerIndicator = pagerIndicator;
  }

  @NonNull
  public static CarouselRowBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out to report the missing view's resource name.
    int id;
    missingId: {
      // The pager's field name differs from its resource id, so renaming one does not rename the
      // other.
      id = R.id.carousel_row_vp;
      ViewPager2 carouselRowPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselRowPager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      TabLayout pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      return new CarouselRowBinding(rootView, carouselRowPager, pagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
