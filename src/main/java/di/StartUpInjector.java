package di;

import com.welmeren.presentation.startup.StartUpActivity;
import com.welmeren.presentation.startup.StartUpViewModel;

import component.BaseComponent;

/**
 * Injects the startup screen and its view model (built by StartUpComponent).
 */
public interface StartUpInjector extends BaseComponent {
    void injectActivity(StartUpActivity activity);

    void injectViewModel(StartUpViewModel viewModel);
}
