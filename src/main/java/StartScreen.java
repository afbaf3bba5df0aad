/*
 * Draws the preloaded menu image at the centred court offset; the canvas calls it during the menu
 * stage.
 */
import javax.microedition.lcdui.Graphics;

class StartScreen {
    // constructor
    public StartScreen() {
    }

    public void MainScreen(Graphics dc) {
        dc.drawImage(MobileSquash.MainScreen, MobileSquash.Swidth, MobileSquash.Sheight, Graphics.TOP | Graphics.LEFT);
    }
}
