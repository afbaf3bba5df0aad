/*
 * Shows one of three fixed texts as a modal alert. The id constants index TITLES and TEXT in
 * parallel, and the private constructor leaves only the static method for use.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ShowText {

    /**
     * These ids are array positions, so any value other than 0, 1 or 2 throws an
     * ArrayIndexOutOfBoundsException when the title is looked up.
     */
    public static final int HOWTOPLAY = 0;
    public static final int CREDITS = 1;
    public static final int CODINGDREAMS = 2;

    private static final String[] TITLES = {"How to play", "Credits", "Maple Forge"};
    /**
     * The 15 points named here match Counter's victory threshold and the canvas's setscore.
     */
    private static final String[] TEXT = {"In this game you control a pad which you have to use to smash the ball against the wall. Your objective is to make sure you hit the ball in your turn to play until your oponent fails his turn to hit the ball." +
            "When your pad becomes larger, it is your turn to play." +
            " If you are player 1, you control the pad on top with keys '2' and '3' (move left and right). "
            + "If you are player 2, you control the pad bellow with keys '7' and '8' (move left and right)."
            + "When your score reaches 15, you win.",
            "Mobile Squash was designed by MAPLE FORGE.\n"
                    + "Project managing, game designing and Programming by JORDAN RIVERA.\n"
                    + "Graphics by SAM TAYLOR.\n"
                    + "Distribution by HARBOR LANTERN LTD.\n"
                    + "Mobile Squash is a \u00a9 2001 - 2003 by Jordan Rivera. All rights reserved.",
            "Maple Forge is a game development group which is at the moment producing mobile phone games. \n" +
                    "You can visit our website at mapleforge.example or at mapleforge-mirror.example"
    };

    private Displayable previous;

    private ShowText() {
    }

    public static void showText(Display display, int id) {
        Alert a = new Alert(TITLES[id]);
        // With a FOREVER timeout the alert stays until the user dismisses it, and MIDP then
        // returns to the screen that was current before.
        a.setTimeout(Alert.FOREVER);
        a.setString(TEXT[id]);
        display.setCurrent(a);
    }
}
