package y3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The name under which the bindings call androidx.viewbinding.ViewBindings. */
public final class a_2 {
    private a_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
