/*
 * Binds a FrameLayout-rooted layout with two buttons, an image, an overlay view and three text
 * views, and gives callers a typed reference to each. bind looks up the seven children in a fixed
 * order and returns a new instance only if all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * EmailNotVerifiedComponent class
 */
public final class EmailNotVerifiedComponent {

    private final FrameLayout root;
    public final Button btnMigrate;
    public final Button btnMigrateLogin;

    public final ImageView img;
    /**
     * Typed as plain View, so bind accepts any view class found under R.id.overlay; only its
     * presence is required.
     */
    public final View overlay;

    public final TextView tvMigrationDescription;

    public final TextView tvMigrationSubtitle;

    public final TextView tvMigrationTitle;

    /**
     * constructor
     * @param root view
     * @param btnMigrate btnMigrate
     * @param btnMigrateLogin btnMigrateLogin
     * @param img img
     * @param overlay overlay
     * @param tvMigrationDescription  tvMigrationDescription
     * @param tvMigrationSubtitle  tvMigrationSubtitle
     * @param tvMigrationTitle  tvMigrationTitle
     */
    private EmailNotVerifiedComponent(FrameLayout root, Button btnMigrate, Button btnMigrateLogin,
                                      ImageView img, View overlay, TextView tvMigrationDescription,
                                      TextView tvMigrationSubtitle, TextView tvMigrationTitle) {
        // No validation here; bind is the only caller and has already checked every argument for
        // null.
        this.root = root;
        this.btnMigrate = btnMigrate;
        this.btnMigrateLogin = btnMigrateLogin;
        this.img = img;
        this.overlay = overlay;
        this.tvMigrationDescription = tvMigrationDescription;
        this.tvMigrationSubtitle = tvMigrationSubtitle;
        this.tvMigrationTitle = tvMigrationTitle;
    }

    /**
     * bind
     * @param view view
     * @return EmailNotVerifiedComponent
     */
    public static EmailNotVerifiedComponent bind(View view) {
       // Updated before every lookup; after a failed lookup it still holds the id that failed,
       // which the error path turns into a resource name.
       int id;
       id = R.id.btn_migrate;
       Button btnMigrate = ViewBindings.findChildViewById(view, id);
       if(btnMigrate != null) {
           id = R.id.btn_migrate_login;
           Button btnMigrateLogin = ViewBindings.findChildViewById(view, id);
           if(btnMigrateLogin != null) {
               id =R.id.img;
               ImageView img = ViewBindings.findChildViewById(view, id);
               if(img != null) {
                   id = R.id.overlay;
                   View overlay = ViewBindings.findChildViewById(view, id);
                   if(overlay != null) {
                       id = R.id.tv_migration_description;
                       TextView tvMigrationDescription = ViewBindings.findChildViewById(view, id);
                       if(tvMigrationDescription != null) {
                           id = R.id.tv_migration_subtitle;
                           TextView tvMigrationSubtitle = ViewBindings.findChildViewById(view, id);
                           if(tvMigrationSubtitle != null) {
                               id = R.id.tv_migration_title;
                               TextView tvMigrationTitle = ViewBindings.findChildViewById(view, id);
                               if(tvMigrationTitle != null) {
                                   // The root is cast to FrameLayout last, so a wrong root type
                                   // shows up as ClassCastException only when all children exist.
                                   return new  EmailNotVerifiedComponent((FrameLayout) view, btnMigrate,
                                           btnMigrateLogin, img, overlay, tvMigrationDescription,
                                           tvMigrationSubtitle, tvMigrationTitle);
                               }
                           }
                       }
                   }
               }
           }
       }
       // Example: with both buttons and the image present but no overlay, id equals R.id.overlay
       // and the message ends with that id's resource name; the three text views are never
       // searched.
       String missingId = view.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    /**
     * Returns the view that was passed to bind.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
