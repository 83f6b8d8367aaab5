package functions;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of a lazy value (a Kotlin Function0).
 */
public interface Initializer extends Function0<Object> {
}
