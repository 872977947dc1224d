/*
 * Binds one row of the referral list: a ConstraintLayout with a loading placeholder text and name
 * and status text views. bind requires all three children and throws a NullPointerException naming
 * the first absent id. inflate creates the row layout and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class ReferAFriendUsersListItemBinding {

    private final ConstraintLayout root;

    public final TextView loadingPlaceholder;

    public final TextView referListItemName;

    public final TextView referListItemStatus;

    private ReferAFriendUsersListItemBinding(ConstraintLayout root, TextView loadingPlaceholder,
                                             TextView referListItemName, TextView referListItemStatus) {
        this.root = root;
        this.loadingPlaceholder = loadingPlaceholder;
        this.referListItemName = referListItemName;
        this.referListItemStatus = referListItemStatus;
    }

    public static ReferAFriendUsersListItemBinding bind(View view) {
        // Set before each lookup so the error path can name whichever child was missing.
        int id;
        id = R.id.loadingPlaceholder;
        TextView loadingPlaceholder = ViewBindings.findChildViewById(view, id);
        if(loadingPlaceholder != null) {
            id = R.id.referListItemName;
            TextView referListItemName = ViewBindings.findChildViewById(view, id);
            if (referListItemName != null) {
                id = R.id.referListItemStatus;
                TextView referListItemStatus = ViewBindings.findChildViewById(view, id);
                if (referListItemStatus != null) {
                    // The root is cast only once all three children are found.
                    return new ReferAFriendUsersListItemBinding((ConstraintLayout) view,loadingPlaceholder,
                            referListItemName, referListItemStatus);
                }
            }
        }
        // Example: if the placeholder is found but the name is not, id is R.id.referListItemName
        // and the status view is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static ReferAFriendUsersListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflated with parent for layout params but not attached; with attachToParent true it is
        // added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.refer_a_friend_users_list_item, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
