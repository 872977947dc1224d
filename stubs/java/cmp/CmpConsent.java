package cmp;

/**
 * Stand-in for the consent-management SDK's consent answer.
 */
public enum CmpConsent {
    ACCEPTED, REJECTED, UNKNOWN
}
