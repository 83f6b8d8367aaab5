package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper for tests while answers come from the stand-in server. */
public final class Ui {
    private Ui() {
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (answers from the stand-in server take a moment). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        idle(0);
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
