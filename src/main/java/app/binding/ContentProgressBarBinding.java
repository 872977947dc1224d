/*
 * Wraps a layout that is a single ProgressBar, so root and progressBar are the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

/**
 * ContentProgressBarBinding class
 */
public final class ContentProgressBarBinding {

    private final ProgressBar root;
    public final ProgressBar progressBar;

    /**
     * constructor
     * @param root ProgressBar
     * @param progressBar ProgressBar
     */
    private ContentProgressBarBinding(ProgressBar root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    public static ContentProgressBarBinding bind(View view) {
        // A null view fails with the message rootView; a non-ProgressBar view fails on the cast
        // below.
        if(view == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentProgressBarBinding((ProgressBar)view, (ProgressBar)view);
    }
}
