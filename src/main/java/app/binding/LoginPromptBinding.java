/*
 * Holds typed references to the eight required child views of a login prompt layout whose root is
 * a ConstraintLayout, so callers read fields instead of repeating id lookups. The only entry point
 * is bind. It looks each id up in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. When every view is found, it passes all of them to the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class LoginPromptBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final ImageView ivIconChannel;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final FrameLayout logoContainer;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView textViewLogin;

    /**
     * Private, so instances come only from bind, which has already checked that each argument was
     * found.
     */
    private LoginPromptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull ImageView btnPlay, @NonNull Button btnSubscribe,
            @NonNull ImageView ivIconChannel, @NonNull ImageView ivTop,
            @NonNull FrameLayout logoContainer, @NonNull View shadow,
            @NonNull TextView textViewLogin) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnPlay = btnPlay;
        this.btnSubscribe = btnSubscribe;
        this.ivIconChannel = ivIconChannel;
        this.ivTop = ivTop;
        this.logoContainer = logoContainer;
        this.shadow = shadow;
        this.textViewLogin = textViewLogin;
    }

    @NonNull
    public static LoginPromptBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, the break leaves the
        // labeled block with id still set to that view's id, and the code after the block reports
        // it.
        int id;
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_play;
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btn_subscribe;
            Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.iv_icon_channel;
            ImageView ivIconChannel = ViewBindings.findChildViewById(rootView, id);
            if (ivIconChannel == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.logo_container;
            FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.text_view_login;
            TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
            if (textViewLogin == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast assumes the bound layout's
            // root is a ConstraintLayout; a root of any other type fails here with a
            // ClassCastException, after the lookups have run.
            return new LoginPromptBinding((ConstraintLayout) rootView, btnLogin, btnPlay,
                    btnSubscribe, ivIconChannel, ivTop, logoContainer, shadow, textViewLogin);
        }
        // getResourceName turns the int id into its full package:type/entry name, so a missing
        // iv_top yields a message ending in id/iv_top rather than a raw number. Only the first
        // missing view in lookup order is named, because the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
