package lazy;

import kotlin.Lazy;

/**
 * A value computed on first access (Kotlin's Lazy).
 */
public interface LazyValue extends Lazy<Object> {
}
