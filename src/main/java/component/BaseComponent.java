package component;

import di.AppComponent2;

/**
 * A screen's component under the name the startup view model is injected through; the view-model
 * helpers hand it over like any AppComponent2.
 */
public interface BaseComponent extends AppComponent2 {
}
