package animation;

/**
 * How a screen opens: scaled up from the view that was tapped.
 */
public enum TransitionType {
    SCALE_UP_FROM_VIEW
}
