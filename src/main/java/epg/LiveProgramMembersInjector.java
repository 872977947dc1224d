package epg;

/** The field setters of LiveProgramDetailsFragment under the name these components use. */
public final class LiveProgramMembersInjector extends LiveProgramDetailsInjector {
    private LiveProgramMembersInjector() {
    }
}
