// Stands in for javax.inject.Provider under its renamed package `provider`.
package provider;

/** The same provider as inject.Provider, under this package's name. */
public interface Provider<T> extends inject.Provider<T> {
}
