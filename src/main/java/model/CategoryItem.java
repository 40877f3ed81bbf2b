/*
 * Adds nothing to HomeImageItem. A List of it fits HomeImageAdapter's wildcard list.
 */
package model;

/**
 * One category of the category tab: its name and the URL of its thumbnail.
 */
public class CategoryItem extends HomeImageItem {

    public CategoryItem(String name, String imageUrl) {
        super(name, imageUrl);
    }
}
