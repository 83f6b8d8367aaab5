package models;

import android.os.Environment;

import com.welneza.neon.App;
import com.welneza.neon.R;

import java.io.File;

/** A wallpaper: id (the favourites key), title, image url, and the link the image viewer opens. */
public class ImageItem {
    public int id;
    public String title;
    public String url;
    public String imageLink;

    /** Where the download is kept: Pictures/<save_folder_name>/<title><id>.jpg. */
    public String getLocalPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                App.instance.getString(R.string.save_folder_name));
        return new File(folder, title + id + ".jpg").getPath();
    }
}
