// Stands in for the Dagger runtime's dagger.internal.InstanceFactory under the renamed package `Ke`.
package Ke;

public final class d_2 {
    private d_2() {
    }

    /** InstanceFactory.create(instance): hands on to dagger.internal.InstanceFactory. */
    public static <T> f_2<T> a(T instance) {
        dagger.internal.Factory<T> factory = dagger.internal.InstanceFactory.create(instance);
        return factory::get;
    }
}
