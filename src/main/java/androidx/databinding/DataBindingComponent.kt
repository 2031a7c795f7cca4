package androidx.databinding

/**
 * The component the data-binding compiler would generate to hand binding adapters to the bindings;
 * the app's layouts use no binding adapters, so it has no members.
 */
interface DataBindingComponent
