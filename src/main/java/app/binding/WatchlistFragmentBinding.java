/*
 * Binds a watchlist screen: a FrameLayout with an error panel, a RecyclerView and an empty-state
 * layout. The error panel and the empty-state views are wrapped in their own bindings. bind finds
 * each of the three children in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class WatchlistFragmentBinding {

    private final FrameLayout root;

    /**
     * A nested binding, built by ErrorPanelBinding.bind from the child view found under
     * R.id.errorPanel.
     */
    public final ErrorPanelBinding errorPanel;

    public final RecyclerView recyclerView;

    public final WatchlistEmptyBinding watchlistEmptyLayout;

    private WatchlistFragmentBinding(FrameLayout root, ErrorPanelBinding errorPanel, RecyclerView recyclerView,
                                     WatchlistEmptyBinding watchlistEmptyLayout) {
        this.root = root;
        this.errorPanel = errorPanel;
        this.recyclerView = recyclerView;
        this.watchlistEmptyLayout = watchlistEmptyLayout;
    }

    public static WatchlistFragmentBinding bind(View view) {
        int id;
        id = R.id.errorPanel;
        View errorPanel = ViewBindings.findChildViewById(view, id);
        if(errorPanel != null) {
            // Runs before the recycler and empty-layout lookups, so anything this nested bind
            // throws surfaces first.
            ErrorPanelBinding errorPanelBinding = ErrorPanelBinding.bind(errorPanel);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if(recyclerView != null) {
                id = R.id.watchlistEmptyLayout;
                View watchlistEmptyLayout = ViewBindings.findChildViewById(view, id);
                if(watchlistEmptyLayout != null) {
                    // The empty-state child is wrapped only here, after all three lookups have
                    // succeeded, and the root is cast to FrameLayout.
                    return new WatchlistFragmentBinding((FrameLayout) view, errorPanelBinding, recyclerView,
                            WatchlistEmptyBinding.bind(watchlistEmptyLayout));
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WatchlistFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same inflate pattern: parent for layout params, a manual add when attachToParent is
        // true, then bind.
        View root = inflater.inflate(R.layout.fragment_watchlist, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
