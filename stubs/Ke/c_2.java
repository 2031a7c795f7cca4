// Stands in for the Dagger runtime's dagger.internal.Factory under the renamed package `Ke`.
package Ke;

/** The same factory as inject.Factory, under this package's name. */
public interface c_2<T> extends inject.Factory<T> {
}
