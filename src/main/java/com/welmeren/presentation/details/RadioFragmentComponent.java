package com.welmeren.presentation.details;

/**
 * What DaggerRadioFragmentComponent builds: the injector of the radio stations screen.
 */
public interface RadioFragmentComponent {
    void inject(RadioFragment radioFragment);
}
