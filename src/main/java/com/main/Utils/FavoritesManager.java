/*
 * Keeps the user's favorite images as one JSON array in a private SharedPreferences file, read and
 * written with Gson. Every change loads the whole list, edits a mutable copy and writes the whole
 * list back, and images are matched by id rather than by object. One instance is shared through
 * Companion.getInstance, which creates it lazily from the application context.
 */
package com.main.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import runtime.NullChecks;

public final class FavoritesManager {

    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    public static final Companion Companion = new Companion(null);

    /**
     * volatile so that a manager published by one thread is seen fully built by the unlocked first
     * read in getInstance.
     */
    private static volatile FavoritesManager instance;

    public FavoritesManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private FavoritesManager(Context context) {

        this.sharedPreferences = context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE);
        this.gson = new Gson();
    }

    public final void saveFavorites(List<Image> favorites) {
        NullChecks.checkNotNullParameter(favorites, "favorites");
        String json = gson.toJson(favorites);
        sharedPreferences.edit().putString("favorites_list", json).apply();
    }

    public final List<Image> loadFavorites() {
        String json = sharedPreferences.getString("favorites_list", null);
        if (json != null) {
            // The TypeToken keeps the element type at runtime so Gson builds Image objects rather
            // than generic maps.
            Object fromJson = gson.fromJson(json, new TypeToken<List<? extends Image>>() {
            }.getType());
            NullChecks.checkNotNull(fromJson);
            return (List) fromJson;
        }
        // With nothing saved yet, an empty immutable list is returned; callers that edit must copy
        // it first, as addFavorite and removeFavorite do.
        return EmptyList.INSTANCE;
    }

    public final void addFavorite(Image image) {
        NullChecks.checkNotNullParameter(image, "image");
        List<Image> favorites = CollectionsKt.toMutableList(loadFavorites());
        boolean alreadyExists = false;
        if (!favorites.isEmpty()) {
            Iterator<Image> it = favorites.iterator();
            while (it.hasNext()) {
                if (it.next().getId() == image.getId()) {
                    alreadyExists = true;
                    break;
                }
            }
        }
        // An image whose id is already stored is ignored and nothing is written, so the list never
        // holds two entries with the same id.
        if (!alreadyExists) {
            favorites.add(image);
            saveFavorites(favorites);
        }
    }

    public final void removeFavorite(Image image) {
        NullChecks.checkNotNullParameter(image, "image");
        List<Image> favorites = CollectionsKt.toMutableList(loadFavorites());
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is being iterated; every entry with that id goes, and the list is saved even when none
        // matched.
        ArrayList<Image> elements = new ArrayList<>();
        for (Image obj : favorites) {
            if (removeFavorite$lambda$1(image, obj)) {
                elements.add(obj);
            }
        }
        favorites.removeAll(elements);
        saveFavorites(favorites);
    }

    private static final boolean removeFavorite$lambda$1(Image image, Image img) {
        NullChecks.checkNotNullParameter(img, "it");
        return img.getId() == image.getId();
    }

    public final boolean isFavorite(Image image) {
        NullChecks.checkNotNullParameter(image, "image");
        List<Image> favorites = loadFavorites();
        // loadFavorites returns a non-null list here, so an empty list is the only early exit.
        if (favorites != null && favorites.isEmpty()) {
            return false;
        }
        for (Image img : favorites) {
            if (img.getId() == image.getId()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isFavoriteById(int id) {
        List<Image> favorites = loadFavorites();
        if (favorites != null && favorites.isEmpty()) {
            return false;
        }
        for (Image img : favorites) {
            if (img.getId() == id) {
                return true;
            }
        }
        return false;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final FavoritesManager getInstance(Context context) {
            NullChecks.checkNotNullParameter(context, "context");
            FavoritesManager instance = FavoritesManager.instance;
            if (instance == null) {
                // Re-reading the field inside the lock ensures only one manager is created even
                // when several threads call at once.
                synchronized (this) {
                    instance = FavoritesManager.instance;
                    if (instance == null) {
                        // The application context is kept instead of the caller's, so an Activity
                        // passed in is not held by the long-lived singleton.
                        Context applicationContext = context.getApplicationContext();
                        NullChecks.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        FavoritesManager favoritesManager = new FavoritesManager(applicationContext, null);
                        FavoritesManager.instance = favoritesManager;
                        instance = favoritesManager;
                    }
                }
            }
            return instance;
        }
    }
}
