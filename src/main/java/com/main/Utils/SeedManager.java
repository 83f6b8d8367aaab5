/*
 * Keeps one random seed per caller key in preferences, together with the time it was made, under
 * names prefixed with "seed_" and "seed_time_". getSeed returns the stored seed while it is less
 * than a day old and otherwise makes and saves a new one; forceRefreshSeed skips the age check.
 */
package com.main.Utils;

import android.content.Context;

import java.util.NoSuchElementException;

import runtime.NullChecks;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class SeedManager {

    public static final SeedManager INSTANCE = new SeedManager();

    private static final String SEED_PREFIX = "seed_";
    private static final String SEED_TIME_PREFIX = "seed_time_";

    private static final long MILLIS_IN_24_HOURS = 86_400_000L;

    private SeedManager() {
    }

    // A stored seed is reused for 24 hours, then replaced.
    public final int getSeed(Context context, String key) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(key, "key");

        String seedKey = "seed_" + key;
        String timeKey = "seed_time_" + key;

        int seed = prefloader.LoadPref(seedKey, context);
        Long storedTime = StringsKt.toLongOrNull(prefloader.LoadPrefString(timeKey, context));
        // A missing or unparsable time becomes 0, which lies far more than 24 hours before the
        // current time, so a new seed is made.
        long lastGenerated = storedTime != null ? storedTime.longValue() : 0L;

        long now = System.currentTimeMillis();

        // A stored seed of 0 counts as missing. Example: a seed made at 10:00 is returned until
        // 09:59 the next day; from 10:00 on, a new one replaces it.
        if (seed == 0 || now - lastGenerated >= MILLIS_IN_24_HOURS) {
            return generateNewSeed(context, key);
        }

        return seed;
    }

    public final int forceRefreshSeed(Context context, String key) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(key, "key");
        return generateNewSeed(context, key);
    }

    private int generateNewSeed(Context context, String key) {
        String seedKey = "seed_" + key;
        String timeKey = "seed_time_" + key;

        // Both ends are included, so seeds run from 0 to 10000; a drawn 0 is saved but replaced on
        // the next getSeed call.
        IntRange range = new IntRange(0, 10000);
        Random random = Random.Default;
        int seed;
        try {
            seed = RandomKt.nextInt(random, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        long now = System.currentTimeMillis();

        prefloader.SavePref(seedKey, String.valueOf(seed), context);
        prefloader.SavePref(timeKey, String.valueOf(now), context);

        return seed;
    }
}
