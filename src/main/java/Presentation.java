/*
 * Draws a centred splash text on a black screen and counts frames down; when the count runs out,
 * displaying turns false and MobileSquash's paint moves to the main menu.
 */
import javax.microedition.lcdui.Graphics;

class Presentation {
    boolean displaying = true;
    int time = 50;

    // presentation constructor.................................................................
    Presentation() {
    }

    public void pstart(Graphics dc) {
        // if it's time to render the presentation
        if (displaying) {
            dc.setColor(0, 0, 0);
            dc.fillRect(0, 0, MobileSquash.Pwidth, MobileSquash.Pheight); // need to paint last image (or black)
            dc.setColor(255, 255, 255);
            dc.drawString("Maple Forge", (MobileSquash.Pwidth / 2), (MobileSquash.Pheight / 2) - 30, Graphics.BASELINE | Graphics.HCENTER);

            dc.drawString("&", (MobileSquash.Pwidth / 2), (MobileSquash.Pheight / 2) - 15, Graphics.BASELINE | Graphics.HCENTER);

            dc.drawString("Harbor Lantern Ltd", (MobileSquash.Pwidth / 2), (MobileSquash.Pheight / 2), Graphics.BASELINE | Graphics.HCENTER);

            dc.drawString("PRESENT", (MobileSquash.Pwidth / 2), (MobileSquash.Pheight / 2) + 15, Graphics.BASELINE | Graphics.HCENTER);
        }
        // Each draw is one tick, so the splash lasts as many frames as time allows.
        update();
    }

    /**
     * time starts at 50 and drops while it is not negative: the 51st call takes it from 0 to -1
     * and turns displaying off, and later calls change nothing.
     */
    public void update() {
        // next screen..
        if (time >= 0) {
            time--;
        }
        if (time < 0) {
            displaying = false;
        }
    }
}
