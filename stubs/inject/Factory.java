// Stands in for the Dagger runtime's dagger.internal.Factory under its renamed package `inject`.
package inject;

/** A provider that builds its value from other providers (dagger.internal.Factory). */
public interface Factory<T> extends dagger.internal.Factory<T>, provider.Provider<T> {
}
