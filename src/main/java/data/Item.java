package data;

import java.util.List;

import models.ImageItem;

/** One page of the main screen: its tab title and its wallpapers. */
public class Item {
    public String title;
    public List<ImageItem> images;
}
