// Stands in for the Dagger runtime's dagger.internal.InstanceFactory under its renamed package `inject`.
package inject;

public final class InstanceFactory {
    private InstanceFactory() {
    }

    /** Hands on to dagger.internal.InstanceFactory.create: a non-null instance, returned on every get(). */
    public static <T> InstanceProvider<T> create(T instance) {
        dagger.internal.Factory<T> factory = dagger.internal.InstanceFactory.create(instance);
        return factory::get;
    }
}
