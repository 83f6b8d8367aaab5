package data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import models.ImageItem;

/** The neon screens' favourites: one live list, matched by id, saved as JSON in the settings. */
public class FavoritesStore {
    public static final List<ImageItem> favorites = new ArrayList<>();

    /** Reloads the saved favourites into the live list and returns it. */
    public static List<ImageItem> loadFavorites() {
        List<ImageItem> saved = new Gson().fromJson(PrefsStore.prefs().getString("favorites", "[]"),
                new TypeToken<List<ImageItem>>() {}.getType());
        favorites.clear();
        favorites.addAll(saved);
        return favorites;
    }

    /** The favourite with the item's id, or null. */
    public static ImageItem find(ImageItem item) {
        for (ImageItem favorite : favorites) {
            if (item != null && favorite.id == item.id) return favorite;
        }
        return null;
    }

    public static void save() {
        PrefsStore.putString("favorites", new Gson().toJson(favorites));
    }
}
