package schedulers;

/** The schedulers under the name these screens use. */
public final class AppSchedulers extends SchedulerProvider {
}
