package fragment;

/** The field injector under the name these components use. */
public final class MembersInjectors extends base.MembersInjectors {
}
