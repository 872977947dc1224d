/*
 * Binds a player screen layout: a ConstraintLayout holding a fragment container and a toolbar.
 * bind looks up the container first and the toolbar second, and fails with a NullPointerException
 * that names whichever one is missing. inflate creates the layout, optionally adds it to the
 * parent and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * VerticalPlayerFragmentBinding class
 */
public final class VerticalPlayerFragmentBinding {

    private final ConstraintLayout root;
    /**
     * A FragmentContainerView; this binding only holds the reference and adds no fragment to it.
     */
    public final FragmentContainerView exoPlayerContainer;
    public final Toolbar toolbar;

    /**
     * constructor
     * @param root root view
     * @param exoPlayerContainer exoplayer container view
     * @param toolbar toolbar
     */
    private VerticalPlayerFragmentBinding(ConstraintLayout root, FragmentContainerView exoPlayerContainer, Toolbar toolbar) {
        this.root = root;
        this.exoPlayerContainer = exoPlayerContainer;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * bind
     * @param view root view
     * @return VerticalPlayerFragmentBinding
     */
    public static VerticalPlayerFragmentBinding bind(View view) {
        // Keeps the id of the current lookup; if the container is missing, the toolbar is never
        // searched.
        int id;
        id = R.id.exo_player_container;
        FragmentContainerView exoPlayerContainer = ViewBindings.findChildViewById(view, id);
        if(exoPlayerContainer != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if(toolbar != null) {
                return new VerticalPlayerFragmentBinding((ConstraintLayout) view, exoPlayerContainer, toolbar);
            }
        }
        // Example: container found, toolbar absent, so id equals R.id.toolbar and the message ends
        // with that id's resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * inflate
     * @param inflater inflater
     * @param parent view group
     * @param attachToParent if attached to parent
     * @return VerticalPlayerFragmentBinding
     */
    public static VerticalPlayerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; when requested, attaching is done by hand below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_vertical_player, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
