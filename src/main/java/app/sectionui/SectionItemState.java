/*
 * Bundles one SectionUiModel with four flags into a value that is set once through the constructor
 * and afterwards only read through getters.
 */
package app.sectionui;

import com.welmeren.common.presentation.models.SectionUiModel;

public class SectionItemState {

    private SectionUiModel section;
    private boolean selected;
    private final boolean expanded;
    private final boolean locked;
    private final boolean visible;

    /**
     * The four flags are plain booleans passed in the order selected, expanded, locked, visible,
     * so swapped arguments still compile; check each call against this order.
     */
    public SectionItemState(SectionUiModel section, boolean selected, boolean expanded, boolean locked,
                            boolean visible
    ) {
        this.section = section;
        this.selected = selected;
        this.expanded = expanded;
        this.locked = locked;
        this.visible = visible;
    }

    public SectionUiModel getSection() {
        return section;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
