package factories;

/** The component lookup under the name these screens use. */
public final class ServiceFactory extends da.ActivityServices {
}
