/*
 * Binds a registration-completion layout whose root is a ScrollView and keeps typed references to
 * its seven required child views. The static bind method is the only way to build an instance. It
 * looks up each child by id in a fixed order, and only when every lookup succeeds does it cast the
 * root and call the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so a layout that drops or renames an id fails
 * at bind time rather than at first use.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * CompleteRegistrationBinding class
 */
public final class CompleteRegistrationBinding {

    /**
     * The very view passed to bind, cast to ScrollView; it is kept private and reached through
     * getRoot.
     */
    private final ScrollView root;
    public final TextView completeRegistrationSubtitle;

    public final TextView completeRegistrationTitle;
    public final ConstraintLayout completeRegistrationViewContainer;

    public final AppCompatButton confirmCompleteRegistration;

    /**
     * Must exist in the layout like the visible children; a layout without a view under
     * R.id.content_barrier makes bind fail.
     */
    public final Barrier contentBarrier;

    public final ImageView logoImage;
    public final ProgressBar progressBar;

    /**
     * constructor
     * @param root scroll view
     * @param completeRegistrationSubtitle completeRegistrationSubtitle
     * @param completeRegistrationTitle completeRegistrationTitle
     * @param completeRegistrationViewContainer completeRegistrationViewContainer
     * @param confirmCompleteRegistration confirmCompleteRegistration
     * @param contentBarrier contentBarrier
     * @param logoImage logoImage
     * @param progressBar progressBar
     */
    private CompleteRegistrationBinding(ScrollView root, TextView completeRegistrationSubtitle,
                                        TextView completeRegistrationTitle,
                                        ConstraintLayout completeRegistrationViewContainer,
                                        AppCompatButton confirmCompleteRegistration,
                                        Barrier contentBarrier,
                                        ImageView logoImage,
                                        ProgressBar progressBar) {
        // Plain assignments only; every null check happens in bind before this constructor is
        // reached.
        this.root = root;
        this.completeRegistrationSubtitle = completeRegistrationSubtitle;
        this.completeRegistrationTitle = completeRegistrationTitle;
        this.completeRegistrationViewContainer = completeRegistrationViewContainer;
        this.confirmCompleteRegistration = confirmCompleteRegistration;
        this.contentBarrier = contentBarrier;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * bind
     * @param view root view
     * @return CompleteRegistrationBinding
     */
    public static CompleteRegistrationBinding bind(View view) {
        // Overwritten just before each lookup, so when a lookup returns null it still names that
        // view after the nested ifs unwind to the error path.
        int id;
        id = R.id.completeRegistrationSubtitle;
        TextView completeRegistrationSubtitle = ViewBindings.findChildViewById(view, id);
        if(completeRegistrationSubtitle != null){
            id = R.id.completeRegistrationTitle;
            TextView completeRegistrationTitle = ViewBindings.findChildViewById(view, id);
            if(completeRegistrationTitle != null) {
                id = R.id.completeRegistrationViewContainer;
                ConstraintLayout completeRegistrationViewContainer = ViewBindings.findChildViewById(view, id);
                if(completeRegistrationViewContainer != null) {
                    id = R.id.confirmCompleteRegistration;
                    AppCompatButton confirmCompleteRegistration = ViewBindings.findChildViewById(view, id);
                    if(confirmCompleteRegistration != null) {
                        id = R.id.content_barrier;
                        Barrier contentBarrier = ViewBindings.findChildViewById(view, id);
                        if(contentBarrier != null) {
                            id = R.id.logoImage;
                            ImageView logoImage = ViewBindings.findChildViewById(view, id);
                            if(logoImage != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                if(progressBar != null) {
                                    // The cast happens only after all seven children are found; a
                                    // root that is not a ScrollView throws ClassCastException here
                                    // instead of the missing-view error.
                                    return new CompleteRegistrationBinding((ScrollView)view, completeRegistrationSubtitle,
                                            completeRegistrationTitle, completeRegistrationViewContainer,
                                            confirmCompleteRegistration, contentBarrier, logoImage, progressBar
                                            );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the subtitle is found but
        // the title is not, id still equals R.id.completeRegistrationTitle, so the message ends
        // with that id's full resource name, such as one ending in id/completeRegistrationTitle;
        // the later ids are never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw  new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
