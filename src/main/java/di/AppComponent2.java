package di;

/**
 * A screen's component as the view models see it: the view-model helpers hand it to
 * BaseViewModel.inject, which casts it to the component type that injects that view model.
 */
public interface AppComponent2 {
}
