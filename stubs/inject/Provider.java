// Stands in for the javax.inject / Dagger runtime under its renamed package `inject`.
package inject;

/** javax.inject.Provider: hands out an instance on each get(). */
public interface Provider<T> extends javax.inject.Provider<T> {
}
