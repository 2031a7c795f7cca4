// Stands in for the Dagger runtime's instance factory type under the renamed package `Ke`.
package Ke;

/** The same instance provider as inject.InstanceProvider, under this package's name. */
public interface f_2<T> extends inject.InstanceProvider<T>, c_2<T> {
}
