package intrinsics;

/**
 * The marker a coroutine block returns when it suspends.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
