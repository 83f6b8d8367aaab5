package models;

import java.io.File;

/** File names for new files. */
public class PathUtils {
    /** base + id + suffix, with a number added while that file exists; its folder is made. */
    public static String uniqueName(StringBuilder base, int id, String suffix) {
        String path = base.toString() + id + suffix;
        for (int n = 1; new File(path).exists(); n++) {
            path = base.toString() + id + "_" + n + suffix;
        }
        new File(path).getParentFile().mkdirs();
        return path;
    }
}
