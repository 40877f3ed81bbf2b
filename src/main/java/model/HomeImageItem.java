/*
 * Both fields are final: they are set once in the constructor and then only read by the adapters.
 */
package model;

/**
 * One wallpaper of a grid: its name and the URL its image loads from.
 */
public class HomeImageItem {
    public final String name;
    public final String imageUrl;

    public HomeImageItem(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
