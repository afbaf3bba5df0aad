/*
 * Entry point that puts the game canvas on the device display, attaches the menu commands and
 * turns each selection into changes of MobileSquash's static fields (stage, tp, dif, restart,
 * stagechange), which the canvas's paint and update loop then act on. When a stage change is
 * pending, the menu commands are swapped for Restart in the playing and end stages and put back in
 * the presentation and menu stages. The help and credits entries show alerts instead of changing
 * the stage.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MS
        extends MIDlet
        implements CommandListener {
    private Display display;
    private MobileSquash canvas;
    private Command E = new Command("Start (easy)", Command.SCREEN, 3);
    private Command M = new Command("Start (normal)", Command.SCREEN, 4);
    private Command TP = new Command("Two Players", Command.SCREEN, 6);
    private Command HowTP = new Command("How to play", Command.SCREEN, 7);
    private Command Credits = new Command("Credits", Command.SCREEN, 8);
    private Command CodingDreams = new Command("MapleForge", Command.SCREEN, 9);
    private Command Restart = new Command("Restart", Command.SCREEN, 10);
    private Command exitCommand = new Command("Exit", Command.SCREEN, 1);

    /**
     * Restart is not attached here; it only appears once a game stage has begun.
     */
    public MS() {
        display = Display.getDisplay(this);
        canvas = new MobileSquash(display);
        canvas.addCommand(E);
        canvas.addCommand(M);
        canvas.addCommand(TP);
        canvas.addCommand(HowTP);
        canvas.addCommand(Credits);
        canvas.addCommand(CodingDreams);
        canvas.addCommand(exitCommand);
        canvas.setCommandListener(this);
    }

    public void startApp() throws MIDletStateChangeException {
        // Making the canvas current and asking for a repaint starts the paint loop, which repaints
        // itself every frame.
        canvas.start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        canvas.destroy();
    }

    public void commandAction(Command command, Displayable displayable) {
        // Easy sets dif 1, so the canvas sleeps 55 ms per frame instead of 30 ms, which slows the
        // ball.
        if (command == E) {
            MobileSquash.tp = false;
            MobileSquash.stage = 3;
            MobileSquash.stagechange = true;
            MobileSquash.dif = 1;
        } else if (command == M) {
            MobileSquash.tp = false;
            MobileSquash.stage = 3;
            MobileSquash.stagechange = true;
            MobileSquash.dif = 2;
        } else if (command == TP) {
            // Two-player mode leaves dif unchanged; after a restart it is 0, which sleeps 30 ms
            // like normal.
            MobileSquash.tp = true;
            MobileSquash.stage = 4;
            MobileSquash.stagechange = true;
        } else if (command == HowTP) {
            ShowText.showText(display, ShowText.HOWTOPLAY);
        } else if (command == Credits) {
            ShowText.showText(display, ShowText.CREDITS);
        } else if (command == CodingDreams) {
            ShowText.showText(display, ShowText.CODINGDREAMS);
        } else if (command == Restart) {
            // The canvas's update sees restart, resets level, dif and every game object, and then
            // clears the flag.
            MobileSquash.stagechange = true;
            MobileSquash.stage = 2;
            MobileSquash.restart = true;
        } else if (command == exitCommand) {
            // destroyApp must run before notifyDestroyed; its checked exception is ignored here.
            try {
                destroyApp(false);
                notifyDestroyed();
            } catch (MIDletStateChangeException ex) {
            }
        }

        // The info commands leave stagechange as it was, so only a pending stage change swaps the
        // commands.
        if (MobileSquash.stagechange) {
            if (MobileSquash.stage == 3 || MobileSquash.stage == 4 || MobileSquash.stage == 5) {
                canvas.removeCommand(E);
                canvas.removeCommand(M);
                canvas.removeCommand(TP);
                canvas.removeCommand(HowTP);
                canvas.removeCommand(Credits);
                canvas.removeCommand(CodingDreams);
                canvas.addCommand(Restart);
            } else if (MobileSquash.stage == 1 || MobileSquash.stage == 2) {
                // The menu commands come back only after loading reaches 3, so no game can start
                // before the images are loaded.
                if (MobileSquash.loading == 3) {
                    canvas.removeCommand(Restart);
                    canvas.addCommand(E);
                    canvas.addCommand(M);
                    canvas.addCommand(TP);
                    canvas.addCommand(HowTP);
                    canvas.addCommand(Credits);
                    canvas.addCommand(CodingDreams);
                }
            }
            // Exit is added in every case; adding a command the canvas already holds has no effect
            // in MIDP.
            canvas.addCommand(exitCommand);
        }

    }
}
