// Stands in for javax.inject.Provider under the renamed package `tf`.
package tf;

/** The same provider as inject.Provider, under this package's name. */
public interface a_2<T> extends provider.Provider<T> {
}
