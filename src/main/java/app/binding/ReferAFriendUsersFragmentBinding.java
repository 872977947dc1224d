/*
 * Binds a referral-list screen: a ConstraintLayout with a title, two column-header text views and
 * a RecyclerView. Callers either bind an existing root or use inflate, which inflates the layout,
 * optionally adds it to the parent and then binds it. Binding fails with a NullPointerException
 * naming the first of the four ids not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * ReferAFriendUsersFragmentBinding class
 */
public final class ReferAFriendUsersFragmentBinding {

    private final ConstraintLayout root;
    public final TextView referListHeaderReferral;

    public final TextView referListHeaderStatus;

    public final TextView referListTitle;
    /**
     * Found and stored as it is; this binding sets no adapter or layout manager on it.
     */
    public final RecyclerView referredUsersRecycler;

    /**
     * constructor
     * @param root root
     * @param referListHeaderReferral TextView
     * @param referListHeaderStatus TextView
     * @param referListTitle TextView
     * @param referredUsersRecycler RecyclerView
     */
    private ReferAFriendUsersFragmentBinding(ConstraintLayout root, TextView referListHeaderReferral,
                                             TextView referListHeaderStatus, TextView referListTitle,
                                             RecyclerView referredUsersRecycler) {
        // bind is the sole caller and passes only non-null views.
        this.root = root;
        this.referListHeaderReferral = referListHeaderReferral;
        this.referListHeaderStatus = referListHeaderStatus;
        this.referListTitle = referListTitle;
        this.referredUsersRecycler = referredUsersRecycler;
    }

    /**
     * bind
     * @param view view
     * @return ReferAFriendUsersFragmentBinding
     */
    public static ReferAFriendUsersFragmentBinding bind(View view) {
        // Holds the id of the lookup in progress; on failure it names the missing child.
        int id;
        id = R.id.referListHeaderReferral;
        TextView referListHeaderReferral = ViewBindings.findChildViewById(view, id);
        if(referListHeaderReferral != null) {
            id = R.id.referListHeaderStatus;
            TextView referListHeaderStatus = ViewBindings.findChildViewById(view, id);
            if (referListHeaderStatus != null) {
                id = R.id.referListTitle;
                TextView referListTitle = ViewBindings.findChildViewById(view, id);
                if (referListTitle != null) {
                    id = R.id.referredUsersRecycler;
                    RecyclerView referredUsersRecycler = ViewBindings.findChildViewById(view, id);
                    if (referredUsersRecycler != null) {
                        // The root is cast only after all four children are found; a root of
                        // another type throws ClassCastException here.
                        return new ReferAFriendUsersFragmentBinding((ConstraintLayout)view, referListHeaderReferral,
                                referListHeaderStatus, referListTitle, referredUsersRecycler);
                    }
                }

            }
        }
        // For example, if both headers exist but the title does not, id is R.id.referListTitle and
        // the recycler is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * inflate
     * @param inflater inflater
     * @param parent viewgroup
     * @param attachToParent boolean
     * @return ReferAFriendUsersFragmentBinding
     */
    public static ReferAFriendUsersFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // parent supplies layout params, while false keeps the inflater from attaching; attaching,
        // if asked for, happens next.
        View root = inflater.inflate(R.layout.refer_a_friend_users_fragment, parent, false);
        if(attachToParent) {
            // A null parent with attachToParent true throws here. The view is attached before
            // bind, so a bind failure leaves it in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
