/*
 * Holds both players' scores, draws them in the top corners of the court area every frame, and
 * sets a victory flag once a score reaches 15. Ball raises the scores directly and MobileSquash
 * reads them to end a match.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class Counter {
    int scorep1 = 0;
    int scorep2 = 0;

    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    boolean vict1 = false;
    boolean vict2 = false;

    // Score Counter constructor.................................................................
    Counter() {

    }

    /**
     * Drawing first and then calling update keeps the victory flags matched to the score just
     * shown.
     */
    public void Score(Graphics dc) {
        // display scores...
        if (MobileSquash.level == 5) {
            dc.setColor(255, 255, 255);
        } else {
            dc.setColor(255, 0, 0);
        }
        dc.drawString("" + scorep1, MobileSquash.Swidth + 40, MobileSquash.Sheight, Graphics.TOP | Graphics.LEFT);
        dc.drawString("" + scorep2, (MobileSquash.Swidth + MobileSquash.width - 40), MobileSquash.Sheight, Graphics.TOP | Graphics.RIGHT);

        this.update();

    }

    public void update() {
        // Player 1 is tested first, so with both scores at 15 only vict1 becomes true.
        if (scorep1 >= 15) {
            vict1 = true;
            vict2 = false;
        } else if (scorep2 >= 15) {
            vict2 = true;
            vict1 = false;
        }
    }
}
