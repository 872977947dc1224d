package components;

import di.AppComponent2;

/**
 * A screen's component under the name some components extend; view models are injected through
 * it like any AppComponent2.
 */
public interface BaseComponent extends AppComponent2 {
}
