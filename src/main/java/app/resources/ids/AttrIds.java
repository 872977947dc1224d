package app.resources.ids;

public abstract class AttrIds {

    /**
     * Static final int constants are inlined into callers; rebuild callers after edits.
     */
    public final static int attrIdA = 2130771997;
    public final static int attrIdB = 2130771998;
}
