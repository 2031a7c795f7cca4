// Stands in for the Dagger runtime's dagger.internal.Factory under its renamed package `di`.
package di;

/** The same factory as inject.Factory, under this package's name. */
public interface Factory<T> extends inject.Factory<T> {
}
