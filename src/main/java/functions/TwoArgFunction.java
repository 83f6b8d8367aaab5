package functions;

import kotlin.jvm.functions.Function2;

/**
 * A coroutine block's invoke(scope, continuation) (a Kotlin Function2).
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
}
