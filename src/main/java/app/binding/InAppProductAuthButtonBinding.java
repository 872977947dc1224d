/*
 * Binds a LinearLayoutCompat-rooted button layout with two AppCompatTextView children. It can bind
 * an existing view, or inflate the layout first and then bind it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class InAppProductAuthButtonBinding {

    private final LinearLayoutCompat root;
    public final AppCompatTextView loginButtonText;
    public final AppCompatTextView loginButtonTitle;

    private InAppProductAuthButtonBinding(LinearLayoutCompat root, AppCompatTextView loginButtonText,
                                          AppCompatTextView loginButtonTitle) {
        this.root = root;
        this.loginButtonText = loginButtonText;
        this.loginButtonTitle = loginButtonTitle;
    }


    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Looks up the button text, then the title; the first one missing is named in the thrown
     * NullPointerException, and the root is cast only when both exist.
     */
    public static InAppProductAuthButtonBinding bind(View view) {
        int id;
        id = R.id.iap_plan_login_button_text;
        AppCompatTextView loginButtonText = ViewBindings.findChildViewById(view, id);
        if(loginButtonText != null) {
            id = R.id.iap_plan_login_button_title;
            AppCompatTextView loginButtonTitle = ViewBindings.findChildViewById(view, id);
            if(loginButtonTitle != null) {
                return new InAppProductAuthButtonBinding((LinearLayoutCompat) view,
                        loginButtonText, loginButtonTitle);
            }
        }
        String missingID = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingID));
    }

    public static InAppProductAuthButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // adding the view; attaching is then done by hand.
        View root = inflater.inflate(R.layout.in_app_product_auth_button, parent, false);
        if(attachToParent) {
            // parent must be non-null when attachToParent is true. The view is added before bind
            // runs, so if bind throws, the view stays attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
