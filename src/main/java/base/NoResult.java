package base;

import kotlin.Unit;

/**
 * The result of a coroutine block that returns nothing (Kotlin's Unit).
 */
public final class NoResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoResult() {
    }
}
