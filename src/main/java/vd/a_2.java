package vd;

/**
 * The name the generated providers use for javax.inject.Provider.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
}
