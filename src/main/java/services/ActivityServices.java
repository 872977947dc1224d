package services;

/** The component lookup under the name these screens use. */
public final class ActivityServices extends da.ActivityServices {
}
