package screens;

import com.welmeren.presentation.main.MainViewModel;

import di.AppComponent2;

/**
 * A main-screen component that injects the main view model under its own name.
 */
public interface MainScreenComponent extends AppComponent2 {
    void injectMainViewModel(MainViewModel mainViewModel);
}
