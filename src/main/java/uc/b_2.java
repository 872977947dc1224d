package uc;

import dagger.internal.Preconditions;

/**
 * The name the generated components use for dagger.internal.Preconditions; each member delegates
 * to the library.
 */
public final class b_2 {
    private b_2() {
    }

    /** Preconditions.checkBuilderRequirement: a builder's required module/component was set. */
    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    /** Preconditions.checkNotNull: a builder argument. */
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Preconditions.checkNotNullFromComponent: a value read from a component provision method. */
    public static <T> T c(T reference) {
        return Preconditions.checkNotNullFromComponent(reference);
    }

    /** Preconditions.checkNotNullFromProvides: a value returned by a module's provides method. */
    public static <T> T d(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
