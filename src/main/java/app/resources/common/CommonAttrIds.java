package app.resources.common;

/**
 * The common resources' attribute ids; they share the app's resource table, so the numbers are
 * those of app.resources.ids.AttrIds.
 */
public abstract class CommonAttrIds {
    public final static int attrIdA = 2130771997;
    public final static int attrIdB = 2130771998;
}
