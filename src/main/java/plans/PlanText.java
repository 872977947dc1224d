/*
 * Holds a plan's display texts in private fields read through accessors, and no method of the
 * class sets the badge, intro-phrase or highlight fields, so both constructors leave them null.
 * The four-argument constructor fills the tab, title, price, button and disclaimer texts, and the
 * no-argument one leaves every field null. The two has-checks treat null and empty text alike, so
 * the screen can decide with one call whether to show a badge or a disclaimer.
 */
package plans;

/**
 * The texts a plan shows on the plans page: tab and title, badge, intro phrase (a format with up
 * to two arguments, or a fallback), price, subscribe button, highlights and disclaimer.
 */
public class PlanText {
    private String tabTitle;
    private String title;
    private String badgeText;
    private String introPhrase;
    private String phraseArg1;
    private String phraseArg2;
    private String introFallback;
    private String priceText;
    private String subscribeText;
    private String disclaimer;
    private String highlight1;
    private String highlight2;
    private String highlight3;
    private String highlight4;
    private String highlight5;
    private String highlight6;

    /**
     * Every field stays null, so each getter returns null and hasBadge and hasDisclaimer both
     * return false.
     */
    public PlanText() {
    }

    /** A plan's texts as the settings' pack names them; the others stay empty. */
    public PlanText(String tabTitle, String priceText, String subscribeText, String disclaimer) {
        this.tabTitle = tabTitle;
        // The title copies the tab title, so title() and tabTitle() return the same string for a
        // plan built this way.
        this.title = tabTitle;
        this.priceText = priceText;
        this.subscribeText = subscribeText;
        this.disclaimer = disclaimer;
    }

    public String tabTitle() {
        return tabTitle;
    }

    public String title() {
        return title;
    }

    /**
     * Null and "" both count as no badge, but a single space counts as a badge.
     */
    public boolean hasBadge() {
        return badgeText != null && !badgeText.isEmpty();
    }

    public String badgeText() {
        return badgeText;
    }

    /**
     * The same rule as hasBadge: null or "" means no disclaimer.
     */
    public boolean hasDisclaimer() {
        return disclaimer != null && !disclaimer.isEmpty();
    }

    /**
     * disclaimerText and getDisclaimer return the same field, so either name gives the same text.
     */
    public String disclaimerText() {
        return disclaimer;
    }

    public String getIntroPhrase() {
        return introPhrase;
    }

    public String getPhraseArg1() {
        return phraseArg1;
    }

    public String getPhraseArg2() {
        return phraseArg2;
    }

    public String getIntroFallback() {
        return introFallback;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getHighlight1() {
        return highlight1;
    }

    public String getHighlight2() {
        return highlight2;
    }

    public String getHighlight3() {
        return highlight3;
    }

    public String getHighlight4() {
        return highlight4;
    }

    public String getHighlight5() {
        return highlight5;
    }

    public String getHighlight6() {
        return highlight6;
    }
}
