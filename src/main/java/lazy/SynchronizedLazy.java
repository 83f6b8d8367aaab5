package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;

import functions.Initializer;

/**
 * A lazy value computed once under a lock (Kotlin's lazy {}).
 */
public final class SynchronizedLazy implements LazyValue {
    private final Lazy<Object> lazy;

    public SynchronizedLazy(Initializer initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
