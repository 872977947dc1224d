/*
 * Binds the views of activity_search, whose root must be a FrameLayout, into typed fields. inflate
 * creates the tree and passes its root to bind. bind looks up every id in a fixed order, treats
 * none of the views as optional, and throws a NullPointerException naming the first absent id. The
 * progress_bar_include view is wrapped in ContentProgressBarBinding, so its children are reached
 * through progressBarInclude. Three numbered groups share the suffixes 1 to 3 across suggestion,
 * text, divider and arrow fields, but each view is bound by its own id, so nothing but naming ties
 * a group together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

public final class SearchActivityBinding {
    /**
     * Stored as a FrameLayout after the cast in bind, so getRoot can return that type and callers
     * need no cast.
     */
    private final FrameLayout rootView;

    @NonNull
    public final TextView clearHistoryTv;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView labelPreviousSearchesTv;

    @NonNull
    public final View lineDivider1;

    @NonNull
    public final View lineDivider2;

    @NonNull
    public final View lineDivider3;

    @NonNull
    public final ImageView preferenceArrow1;

    @NonNull
    public final ImageView preferenceArrow2;

    @NonNull
    public final ImageView preferenceArrow3;

    /**
     * A nested binding built from the view found under progress_bar_include, not the raw view; the
     * included layout's children are read through it.
     */
    @NonNull
    public final ContentProgressBarBinding progressBarInclude;

    @NonNull
    public final TextView searchNoResultsTv;

    @NonNull
    public final ConstraintLayout searchSuggestion1;

    @NonNull
    public final TextView searchSuggestion1Tv;

    @NonNull
    public final ConstraintLayout searchSuggestion2;

    @NonNull
    public final TextView searchSuggestion2Tv;

    @NonNull
    public final ConstraintLayout searchSuggestion3;

    @NonNull
    public final TextView searchSuggestion3Tv;

    @NonNull
    public final LinearLayout searchSuggestionContainer;

    /**
     * Private; only bind calls it. Parameters of the same type sit next to each other: three
     * Views, three ImageViews, and alternating ConstraintLayout and TextView pairs. The argument
     * order in bind is therefore what keeps each view in its matching field.
     */
    private SearchActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView clearHistoryTv,
            @NonNull FrameLayout fragmentContainer, @NonNull TextView labelPreviousSearchesTv,
            @NonNull View lineDivider1, @NonNull View lineDivider2, @NonNull View lineDivider3,
            @NonNull ImageView preferenceArrow1, @NonNull ImageView preferenceArrow2,
            @NonNull ImageView preferenceArrow3,
            @NonNull ContentProgressBarBinding progressBarInclude,
            @NonNull TextView searchNoResultsTv, @NonNull ConstraintLayout searchSuggestion1,
            @NonNull TextView searchSuggestion1Tv, @NonNull ConstraintLayout searchSuggestion2,
            @NonNull TextView searchSuggestion2Tv, @NonNull ConstraintLayout searchSuggestion3,
            @NonNull TextView searchSuggestion3Tv,
            @NonNull LinearLayout searchSuggestionContainer) {
        this.rootView = rootView;
        this.clearHistoryTv = clearHistoryTv;
        this.fragmentContainer = fragmentContainer;
        this.labelPreviousSearchesTv = labelPreviousSearchesTv;
        this.lineDivider1 = lineDivider1;
        this.lineDivider2 = lineDivider2;
        this.lineDivider3 = lineDivider3;
        this.preferenceArrow1 = preferenceArrow1;
        this.preferenceArrow2 = preferenceArrow2;
        this.preferenceArrow3 = preferenceArrow3;
        this.progressBarInclude = progressBarInclude;
        this.searchNoResultsTv = searchNoResultsTv;
        this.searchSuggestion1 = searchSuggestion1;
        this.searchSuggestion1Tv = searchSuggestion1Tv;
        this.searchSuggestion2 = searchSuggestion2;
        this.searchSuggestion2Tv = searchSuggestion2Tv;
        this.searchSuggestion3 = searchSuggestion3;
        this.searchSuggestion3Tv = searchSuggestion3Tv;
        this.searchSuggestionContainer = searchSuggestionContainer;
    }

    /**
     * Returns the FrameLayout root, the same object bind received.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach request, so the root gets no LayoutParams from a parent.
     */
    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root; the parent, when
        // given, only supplies LayoutParams. The root is attached separately below.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // addView is called on parent, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchActivityBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. A null result breaks out with id unchanged, so the message
        // after the block names that view.
        int id;
        missingId: {
            id = R.id.clearHistoryTv;
            TextView clearHistoryTv = ViewBindings.findChildViewById(rootView, id);
            if (clearHistoryTv == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.labelPreviousSearchesTv;
            TextView labelPreviousSearchesTv = ViewBindings.findChildViewById(rootView, id);
            if (labelPreviousSearchesTv == null) {
                break missingId;
            }

            id = R.id.lineDivider1;
            View lineDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider1 == null) {
                break missingId;
            }

            id = R.id.lineDivider2;
            View lineDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider2 == null) {
                break missingId;
            }

            id = R.id.lineDivider3;
            View lineDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider3 == null) {
                break missingId;
            }

            id = R.id.preferenceArrow1;
            ImageView preferenceArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (preferenceArrow1 == null) {
                break missingId;
            }

            id = R.id.preferenceArrow2;
            ImageView preferenceArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (preferenceArrow2 == null) {
                break missingId;
            }

            id = R.id.preferenceArrow3;
            ImageView preferenceArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (preferenceArrow3 == null) {
                break missingId;
            }

            id = R.id.progress_bar_include;
            // Found as a plain View, checked for null, and only then wrapped, so a missing include
            // is reported under progress_bar_include.
            View progressBarInclude = ViewBindings.findChildViewById(rootView, id);
            if (progressBarInclude == null) {
                break missingId;
            }
            // The nested bind resolves the include's own children, and its result is what the
            // constructor stores.
            ContentProgressBarBinding binding_progressBarInclude = ContentProgressBarBinding.bind(progressBarInclude);

            id = R.id.search_no_results_tv;
            TextView searchNoResultsTv = ViewBindings.findChildViewById(rootView, id);
            if (searchNoResultsTv == null) {
                break missingId;
            }

            id = R.id.searchSuggestion1;
            ConstraintLayout searchSuggestion1 = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion1 == null) {
                break missingId;
            }

            // The row container and its text are separate required ids, so a layout that keeps
            // searchSuggestion1 but drops searchSuggestion1Tv still fails here.
            id = R.id.searchSuggestion1Tv;
            TextView searchSuggestion1Tv = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion1Tv == null) {
                break missingId;
            }

            id = R.id.searchSuggestion2;
            ConstraintLayout searchSuggestion2 = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion2 == null) {
                break missingId;
            }

            id = R.id.searchSuggestion2Tv;
            TextView searchSuggestion2Tv = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion2Tv == null) {
                break missingId;
            }

            id = R.id.searchSuggestion3;
            ConstraintLayout searchSuggestion3 = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion3 == null) {
                break missingId;
            }

            id = R.id.searchSuggestion3Tv;
            TextView searchSuggestion3Tv = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestion3Tv == null) {
                break missingId;
            }

            id = R.id.searchSuggestionContainer;
            LinearLayout searchSuggestionContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionContainer == null) {
                break missingId;
            }

            // Reached only when all 18 lookups succeeded. The cast assumes the layout root is a
            // FrameLayout; any other root type fails with a ClassCastException after the lookups
            // have run.
            return new SearchActivityBinding((FrameLayout) rootView, clearHistoryTv,
                    fragmentContainer, labelPreviousSearchesTv, lineDivider1, lineDivider2,
                    lineDivider3, preferenceArrow1, preferenceArrow2, preferenceArrow3,
                    binding_progressBarInclude, searchNoResultsTv, searchSuggestion1,
                    searchSuggestion1Tv, searchSuggestion2, searchSuggestion2Tv, searchSuggestion3,
                    searchSuggestion3Tv, searchSuggestionContainer);
        }
        // For example, if searchSuggestion2Tv is missing, every earlier lookup succeeded and id
        // holds R.id.searchSuggestion2Tv, so the message ends with id/searchSuggestion2Tv. The
        // later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
