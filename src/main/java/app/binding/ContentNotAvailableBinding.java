/*
 * Binds a content-unavailable layout whose root is a ConstraintLayout and exposes its text views,
 * retry button and two images as final fields. bind checks the six required children in order and
 * stops at the first one not found. It then throws a NullPointerException carrying that id's
 * resource name; only a full set reaches the private constructor. The root view is stored twice,
 * once privately as root and once publicly as rootAlias.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * ContentNotAvailableBinding
 */
public final class ContentNotAvailableBinding {

    private final ConstraintLayout root;

    public final TextView contentNotAvailableErrorTv;

    public final AppCompatButton contentNotAvailableRetryButton;

    public final TextView contentNotAvailableTv;

    public final TextView contentNotAvailableVersionSummaryTv;

    public final ImageView ivBg;

    public final ImageView ivLogo;
    /**
     * Same object as root: bind passes the one view, cast, for both parameters, so this field is
     * the public handle on the root layout.
     */
    public final ConstraintLayout rootAlias;

    /**
     * constructor
     * @param root root view
     * @param contentNotAvailableErrorTv  contentNotAvailableErrorTv
     * @param contentNotAvailableRetryButton contentNotAvailableRetryButton
     * @param contentNotAvailableTv  contentNotAvailableTv
     * @param contentNotAvailableVersionSummaryTv  contentNotAvailableVersionSummaryTv
     * @param ivBg ivBg
     * @param ivLogo ivLogo
     * @param rootAlias rootAlias
     */
    private ContentNotAvailableBinding(ConstraintLayout root, TextView contentNotAvailableErrorTv,
                                       AppCompatButton contentNotAvailableRetryButton,
                                       TextView contentNotAvailableTv, TextView contentNotAvailableVersionSummaryTv,
                                       ImageView ivBg, ImageView ivLogo,
                                       ConstraintLayout rootAlias) {
        // Stores the references without checks; bind guarantees none of them is null.
        this.root = root;
        this.contentNotAvailableErrorTv = contentNotAvailableErrorTv;
        this.contentNotAvailableRetryButton = contentNotAvailableRetryButton;
        this.contentNotAvailableTv = contentNotAvailableTv;
        this.contentNotAvailableVersionSummaryTv = contentNotAvailableVersionSummaryTv;
        this.ivBg = ivBg;
        this.ivLogo = ivLogo;
        this.rootAlias = rootAlias;
    }

    /**
     * bind
     * @param view view
     * @return ContentNotAvailableBinding
     */
    public static ContentNotAvailableBinding bind(View view) {
        // Tracks the id currently being looked up so the failure message names the exact child
        // that was missing.
        int id;
        id = R.id.content_not_available_error_tv;
        TextView contentNotAvailableErrorTv = ViewBindings.findChildViewById(view, id);
        if(contentNotAvailableErrorTv != null) {
            id = R.id.content_not_available_retry_button;
            AppCompatButton contentNotAvailableRetryButton = ViewBindings.findChildViewById(view, id);
            if(contentNotAvailableRetryButton != null) {
                id = R.id.content_not_available_tv;
                TextView contentNotAvailableTv = ViewBindings.findChildViewById(view, id);
                if(contentNotAvailableTv != null) {
                    id = R.id.content_not_available_version_summary_tv;
                    TextView contentNotAvailableVersionSummaryTv = ViewBindings.findChildViewById(view, id);
                    if(contentNotAvailableVersionSummaryTv != null) {
                        // The background and logo images are required too; a layout without either
                        // fails bind even when all the text views and the button exist.
                        id = R.id.ivBg;
                        ImageView ivBg = ViewBindings.findChildViewById(view, id);
                        if(ivBg != null) {
                            id = R.id.iv_logo;
                            ImageView ivLogo = ViewBindings.findChildViewById(view, id);
                            if(ivLogo != null) {
                                // Both root arguments are the same cast of view; if view is not a
                                // ConstraintLayout this throws ClassCastException, but only after
                                // every child was found.
                                return new ContentNotAvailableBinding((ConstraintLayout)view, contentNotAvailableErrorTv,
                                        contentNotAvailableRetryButton, contentNotAvailableTv,
                                        contentNotAvailableVersionSummaryTv, ivBg,
                                        ivLogo, (ConstraintLayout)view);

                            }
                        }
                    }
                }
            }
        }
        // For example, if the error text is found but the retry button is not, id still holds
        // R.id.content_not_available_retry_button and the message names it; the remaining four
        // lookups never run.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
