/*
 * Declares the show-screen injection points, adding ShowViewModel and DetailsInfoFragment to those
 * inherited from SSMobileActivityComponent.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;

public interface ShowActivityComponent extends SSMobileActivityComponent {

    void inject(ShowViewModel showViewModel);

    void inject(DetailsInfoFragment detailsInfoFragment);
}
