package bean;

/**
 * A colour swatch: a colour string such as "#F44236" ("" for transparent) and whether it is chosen.
 */
public class ColorItem {

    /**
     * Stored as given; the constructor neither checks nor parses the colour string.
     */
    public String color;
    public boolean selected;

    public ColorItem(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
