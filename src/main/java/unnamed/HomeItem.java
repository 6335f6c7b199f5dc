/*
 * Holds one home tile's values, set by the constructor and read by HomeAdapter; id is what a click
 * is matched on, as HomeTest finds tiles by it.
 */
package unnamed;

/**
 * One tile of the home grid: its id (a topic or a menu entry), English name, Vietnamese line and
 * icon.
 */
public class HomeItem {
    public int id;
    public String name;
    public String translation;
    public int imageId;

    public HomeItem(int id, String name, String translation, int imageId) {
        this.id = id;
        this.name = name;
        this.translation = translation;
        this.imageId = imageId;
    }
}
