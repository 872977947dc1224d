package edit;

/**
 * The main screen's edit mode: its edit menu item is handed to the current tab's screen when that
 * screen can be edited.
 */
public final class EditModeController {
    private EditModeController() {
    }

    /** A screen with an edit mode. */
    public interface Editable {
        void onEditClicked();
    }
}
