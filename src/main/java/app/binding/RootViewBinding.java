package app.binding;

import android.view.View;

/**
 * RootViewBinding class
 */
public final class RootViewBinding {

    private final View root;

    /**
     * constructor
     * @param root root view
     */
    private RootViewBinding(View root) {
        this.root = root;
    }

    /**
     * bind
     * @param rootView view
     * @return RootViewBinding
     */
    public static RootViewBinding bind(View rootView) {
        // A null view is rejected here, so root is never null once constructed.
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootViewBinding(rootView);
    }
}
