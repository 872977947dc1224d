package app.resources.ids;

import tv.accedo.ott.flow.demand.africa.R;

public abstract class AttrIds {

    /**
     * Static final int constants are inlined into callers; rebuild callers after edits.
     */
    public final static int attrIdA = 2130771997;
    public final static int attrIdB = 2130771998;

    // The animations that the auth dialog's fragment transactions read under these names.
    public final static int enterAnim = R.anim.auth_enter;
    public final static int exitAnim = R.anim.auth_exit;
}
