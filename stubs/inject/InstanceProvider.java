// Stands in for the Dagger runtime's instance factory type under its renamed package `inject`.
package inject;

/** A factory that always hands out the one instance it was made with. */
public interface InstanceProvider<T> extends Factory<T> {
}
