package epg;

/** The field setters of LiveProgramDetailsFragment under the name these components use. */
public final class LiveDetailsInjector extends LiveProgramDetailsInjector {
    private LiveDetailsInjector() {
    }
}
