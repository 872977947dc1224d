/*
 * Binds the referral screen layout, a ConstraintLayout holding two divider views, a share button
 * and seven text views. It also offers inflate, which creates that layout and binds it in one
 * call. bind walks the ten required children in a fixed order and builds the binding only when all
 * of them are found; the first missing one is reported by id in a NullPointerException. Because
 * inflate always binds the fresh root, a mismatch between these ids and the layout surfaces as
 * soon as the screen is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * ReferAFriendFragmentBinding class
 */
public final class ReferAFriendFragmentBinding {

    private final ConstraintLayout root;
    /**
     * Both divider fields are plain Views; bind checks only that a view with each id exists, not
     * its class.
     */
    public final View hrBottom;

    public final View hrTop;

    public final TextView referCopyCode;

    public final Button referShareButton;

    public final TextView referSignupCountTitle;

    public final TextView referSignupCountValue;

    public final TextView referSubtitle;

    public final TextView referTitle;

    public final TextView referUserCode;

    public final TextView referYourCodeTitle;

    /**
     * constructor
     * @param root ConstraintLayout
     * @param hrBottom hrBottom
     * @param hrTop hrTop
     * @param referCopyCode referCopyCode
     * @param referShareButton referShareButton
     * @param referSignupCountTitle referSignupCountTitle
     * @param referSignupCountValue referSignupCountValue
     * @param referSubtitle referSubtitle
     * @param referTitle referTitle
     * @param referUserCode referUserCode
     * @param referYourCodeTitle referYourCodeTitle
     */
    private ReferAFriendFragmentBinding(ConstraintLayout root, View hrBottom, View hrTop,
                                        TextView referCopyCode, Button referShareButton,
                                        TextView referSignupCountTitle, TextView referSignupCountValue,
                                        TextView referSubtitle, TextView referTitle,
                                        TextView referUserCode, TextView referYourCodeTitle) {
        // Plain assignment; bind has already rejected every null before calling this.
        this.root = root;
        this.hrBottom = hrBottom;
        this.hrTop = hrTop;
        this.referCopyCode = referCopyCode;
        this.referShareButton = referShareButton;
        this.referSignupCountTitle = referSignupCountTitle;
        this.referSignupCountValue = referSignupCountValue;
        this.referSubtitle = referSubtitle;
        this.referTitle = referTitle;
        this.referUserCode = referUserCode;
        this.referYourCodeTitle = referYourCodeTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * bind
     * @param view root view
     * @return ReferAFriendFragmentBinding
     */
    public static ReferAFriendFragmentBinding bind(View view) {
        // Reassigned before each of the ten lookups, so once a lookup fails it still identifies
        // the missing child for the error message.
        int id;
        id = R.id.hrBottom;
        View hrBottom = ViewBindings.findChildViewById(view, id);
        if(hrBottom != null) {
            id =R.id.hrTop;
            View hrTop = ViewBindings.findChildViewById(view, id);
            if(hrTop != null) {
                id = R.id.referCopyCode;
                TextView referCopyCode = ViewBindings.findChildViewById(view, id);
                if(referCopyCode != null) {
                    id = R.id.referShareButton;
                    Button referShareButton = ViewBindings.findChildViewById(view, id);
                    if(referShareButton != null) {
                        id = R.id.referSignupCountTitle;
                        TextView referSignupCountTitle = ViewBindings.findChildViewById(view, id);
                        if(referSignupCountTitle !=null) {
                            id = R.id.referSignupCountValue;
                            TextView referSignupCountValue = ViewBindings.findChildViewById(view, id);
                            if(referSignupCountValue != null) {
                                id = R.id.referSubtitle;
                                TextView referSubtitle = ViewBindings.findChildViewById(view, id);
                                if(referSubtitle != null) {
                                    id = R.id.referTitle;
                                    TextView referTitle = ViewBindings.findChildViewById(view, id);
                                    if(referTitle != null) {
                                        id = R.id.referUserCode;
                                        TextView referUserCode = ViewBindings.findChildViewById(view, id);
                                        if(referUserCode != null) {
                                            id = R.id.referYourCodeTitle;
                                            TextView referYourCodeTitle = ViewBindings.findChildViewById(view, id);
                                            if(referYourCodeTitle != null) {
                                                // All ten children were found; the root is now cast
                                                // to ConstraintLayout, which throws
                                                // ClassCastException for any other root type.
                                                return new ReferAFriendFragmentBinding((ConstraintLayout) view,
                                                        hrBottom, hrTop, referCopyCode, referShareButton, referSignupCountTitle,
                                                        referSignupCountValue, referSubtitle, referTitle,
                                                        referUserCode, referYourCodeTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first eight children exist but referUserCode does not, id equals
        // R.id.referUserCode and the message ends with its resource name. referYourCodeTitle is
        // never searched, so only the first missing id is ever reported.
        String missingId = view.getResources().getResourceName(id);
        throw  new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * inflate
     * @param inflater inflater
     * @param parent view group
     * @param attachToParent if attached to parent
     * @return ReferAFriendFragmentBinding
     */
    public static ReferAFriendFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only to derive layout params; attachToParent is
        // applied separately below.
        View root = inflater.inflate(R.layout.refer_a_friend_fragment, parent, false);
        if(attachToParent) {
            // Requires a non-null parent when attachToParent is true; the view is attached before
            // bind, so a failing bind leaves it in the parent.
            parent.addView(root);
        }
        // Binding right after inflation means every caller of inflate gets either a complete
        // binding or an immediate NullPointerException naming the absent id.
        return bind(root);
    }
}
