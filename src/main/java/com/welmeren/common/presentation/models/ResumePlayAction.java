package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.ActionSource;

/**
 * What to do with a resume-row item once its show is loaded: play it or open it (the action the
 * user took), whether the user may play it, and where to resume; or the error of the load.
 */
public class ResumePlayAction {

    private final ShowUiModel tile;
    private final ActionSource actionSource;
    private final boolean canPlay;
    private final long position;
    private final Throwable error;

    public ResumePlayAction(ShowUiModel tile, ActionSource actionSource, boolean canPlay, long position) {
        this.tile = tile;
        this.actionSource = actionSource;
        this.canPlay = canPlay;
        this.position = position;
        this.error = null;
    }

    public ResumePlayAction(Throwable error) {
        this.tile = null;
        this.actionSource = null;
        this.canPlay = false;
        this.position = 0;
        this.error = error;
    }

    public ShowUiModel getTile() { return tile; }
    public ActionSource getActionSource() { return actionSource; }
    public boolean canPlay() { return canPlay; }
    public long getPosition() { return position; }
    public Throwable getError() { return error; }
}
