/*
 * Draws the current court image at the centred offset every frame and sets the static colour
 * fields to zero.
 */
import javax.microedition.lcdui.Graphics;

class backgrounds {
    public static int red;
    public static int green;
    public static int blue;

    public void Court(Graphics dc) {
        red = 0;
        green = 0;
        blue = 0;
        dc.drawImage(MobileSquash.court, MobileSquash.Swidth, MobileSquash.Sheight, Graphics.TOP | Graphics.LEFT);
    }
}
