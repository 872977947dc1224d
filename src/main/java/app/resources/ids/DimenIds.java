/*
 * Holds four literal int constants, which javac copies into each class that reads them.
 */
package app.resources.ids;

public abstract class DimenIds {

    public final static int dimenIdA = 2131165917;
    public final static int dimenIdB = 2131165935;
    public final static int dimenIdC = 2131165936;
    public final static int dimenIdD = 2131165999;
}
