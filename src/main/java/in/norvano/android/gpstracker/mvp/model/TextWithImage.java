package in.norvano.android.gpstracker.mvp.model;

/**
 * An entry of the circular device menu: its text, icon and background colour ("#RRGGBB").
 */
public class TextWithImage {

    private String header;
    /**
     * Drawable resource id of the icon.
     */
    private int drawable;
    private String color;

    public TextWithImage(String header, int drawable, String color) {
        this.header = header;
        this.drawable = drawable;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getHeader() {
        return header;
    }
}
