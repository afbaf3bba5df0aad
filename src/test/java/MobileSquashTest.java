/*
 * Drives the game through a headless MicroEmulator. Before each test, startOnPhone launches the
 * application fresh and waits until the canvas reports stage 2 with loading 3. The tests then act
 * through the phone's commands and key events, or they set the game's static fields such as stage,
 * level, counter and ball directly. After acting, a test polls until the running game reacts.
 * Every wait goes through waitFor, which polls every 10 ms and fails after 10 seconds. The last
 * three tests call Ball and pad update directly and check the result at once instead of waiting
 * for frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Starts MS in MicroEmulator without a window and plays it through the phone's commands and keys. */
public class MobileSquashTest {

    /**
     * assertMenu compares labels as sets, so the order here does not matter and a duplicate label
     * would collapse into one.
     */
    static final String[] MENU = {"Start (easy)", "Start (normal)", "Two Players", "How to play", "Credits", "MapleForge", "Exit"};
    /**
     * These labels are expected while a match runs, and they also stay on the game-over screen, as
     * computerReachingFifteenIsGameOver checks.
     */
    static final String[] IN_GAME = {"Restart", "Exit"};

    MobileSquash canvas;
    /**
     * Becomes true only if some 10 ms poll in startOnPhone catches stage 1 while the splash is
     * displaying.
     */
    boolean splashSeen;

    @Before
    public void startOnPhone() {
        // The test reads the game's static fields directly, so it must see the same classes the
        // emulator runs.
        Headless.main(new String[]{"--usesystemclassloader", "MS"});
        // Waiting until the current displayable is a MobileSquash makes the cast on the next line
        // succeed.
        waitFor(() -> phone().getCurrent() instanceof MobileSquash);
        canvas = (MobileSquash) phone().getCurrent();
        // This lambda does two jobs: it records the splash and it reports readiness. The |= keeps
        // splashSeen true once any poll has seen it.
        waitFor(() -> {
            splashSeen |= MobileSquash.stage == 1 && canvas.presents.displaying;
            return MobileSquash.stage == 2 && MobileSquash.loading == 3;
        });
    }

    static DisplayAccess phone() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds from now. A condition that is still false then fails the test
        // with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turning an interrupt into a failure stops the test, instead of letting it go on
                // with the condition still false.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Fires the first command on the current screen whose label matches, as if the user pressed it
     * on the current displayable. A missing label fails the test.
     */
    static void choose(String label) {
        for (Object ui : phone().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                phone().commandAction(command, phone().getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    static void assertMenu(String... expected) {
        Set<String> labels = new TreeSet<>();
        for (Object ui : phone().getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) ui).getCommand().getLabel());
        }
        assertEquals(new TreeSet<>(Arrays.asList(expected)), labels);
    }

    void startGame(String label) {
        choose(label);
        // stop goes false once the game loop is running the match.
        waitFor(() -> !MobileSquash.stop);
        assertMenu(IN_GAME);
    }

    /**
     * The key is released only after the condition holds. On a timeout, the assertion fails first
     * and the key stays pressed.
     */
    void hold(int key, BooleanSupplier whileHeld) {
        phone().keyPressed(key);
        waitFor(whileHeld);
        phone().keyReleased(key);
    }

    @Test
    public void startShowsSplashThenMainMenu() {
        assertTrue(splashSeen);
        assertMenu(MENU);
        assertEquals(3, MobileSquash.loading);
    }

    @Test
    public void startEasyPlaysMatchOneAtTheSlowerPace() {
        startGame("Start (easy)");
        assertEquals(3, MobileSquash.stage);
        assertEquals(1, MobileSquash.dif);
        assertEquals(1, MobileSquash.level);
        assertFalse(MobileSquash.tp);
        // In easy mode, ten successive changes of ball.y must take at least 450 ms in total, which
        // averages 45 ms or more per change.
        long start = System.currentTimeMillis();
        for (int frame = 0; frame < 10; frame++) {
            int y = MobileSquash.ball.y;
            waitFor(() -> MobileSquash.ball.y != y);
        }
        assertTrue(System.currentTimeMillis() - start >= 450);
    }

    @Test
    public void startNormalPlaysMatchOneAtTheNormalPace() {
        startGame("Start (normal)");
        assertEquals(3, MobileSquash.stage);
        assertEquals(2, MobileSquash.dif);
        assertEquals(1, MobileSquash.level);
    }

    @Test
    public void winningAMatchOpensTheNextCourtAndMatchFiveWinsTheGame() {
        startGame("Start (easy)");
        // The game loop notices the score of 15, moves on to level 2 and resets both scores.
        MobileSquash.counter.scorep1 = 15;
        waitFor(() -> MobileSquash.level == 2 && !MobileSquash.stop);
        assertEquals(0, MobileSquash.counter.scorep1);
        assertEquals(0, MobileSquash.counter.scorep2);
        assertEquals(3, MobileSquash.stage);

        // Forcing level 5 makes the next win the last match, which ends the game in stage 5 with
        // winner set.
        MobileSquash.level = 5;
        MobileSquash.counter.scorep1 = 15;
        waitFor(() -> MobileSquash.stage == 5);
        assertTrue(canvas.winner);
    }

    @Test
    public void computerReachingFifteenIsGameOver() {
        startGame("Start (normal)");
        MobileSquash.counter.scorep2 = 15;
        waitFor(() -> MobileSquash.stage == 5);
        assertFalse(canvas.winner);
        assertEquals(1, MobileSquash.level);
        assertMenu(IN_GAME);
    }

    @Test
    public void twoPlayersMovePlayerTwoWithSevenAndEightUntilOneReachesFifteen() {
        startGame("Two Players");
        assertEquals(4, MobileSquash.stage);
        assertTrue(MobileSquash.tp);
        // A two-player game may start on any court, so only the range 1 to 5 is checked.
        assertTrue(MobileSquash.level >= 1 && MobileSquash.level <= 5);
        int x = canvas.player2.x;
        // Key 7 must move player two left of its start and key 8 right of it, each held until that
        // happens.
        hold(Canvas.KEY_NUM7, () -> canvas.player2.x < x);
        hold(Canvas.KEY_NUM8, () -> canvas.player2.x > x);

        MobileSquash.counter.scorep2 = 15;
        waitFor(() -> MobileSquash.stage == 5);
        assertTrue(MobileSquash.tp);
    }

    @Test
    public void keysTwoAndThreeMovePlayerOneWhileHeld() {
        startGame("Start (easy)");
        int x = canvas.player.x;
        hold(Canvas.KEY_NUM2, () -> canvas.player.left && canvas.player.x < x);
        // Once the key is released, the left flag must clear again.
        waitFor(() -> !canvas.player.left);
        int stopped = canvas.player.x;
        hold(Canvas.KEY_NUM3, () -> canvas.player.right && canvas.player.x > stopped);
        waitFor(() -> !canvas.player.right);

        // In a single-player game, keys 7 and 8 must leave player two's flags unset while key 2
        // still moves player one. None of these three keys is released.
        phone().keyPressed(Canvas.KEY_NUM7);
        phone().keyPressed(Canvas.KEY_NUM8);
        phone().keyPressed(Canvas.KEY_NUM2);
        waitFor(() -> canvas.player.left);
        assertFalse(canvas.player2.left || canvas.player2.right);
    }

    @Test
    public void howToPlayCreditsAndMapleForgeShowTheirTextsThenTheGame() {
        // Each row holds the command label, the alert title and a fragment of the alert text. OK
        // must return to the canvas.
        String[][] alerts = {{"How to play", "How to play", "keys '2' and '3'"},
                {"Credits", "Credits", "designed by MAPLE FORGE"},
                {"MapleForge", "Maple Forge", "game development group"}};
        for (String[] alert : alerts) {
            choose(alert[0]);
            waitFor(() -> phone().getCurrent() instanceof Alert);
            Alert shown = (Alert) phone().getCurrent();
            assertEquals(alert[1], shown.getTitle());
            assertTrue(shown.getString().contains(alert[2]));
            choose("OK");
            waitFor(() -> phone().getCurrent() == canvas);
        }
        assertMenu(MENU);
    }

    @Test
    public void restartGoesBackToTheMainMenu() {
        startGame("Start (normal)");
        // Mid-match values are set so that the reset done by Restart can be seen.
        MobileSquash.level = 4;
        MobileSquash.counter.scorep1 = 7;
        choose("Restart");
        // restart goes back to false once the game has handled the command.
        waitFor(() -> !MobileSquash.restart);
        assertEquals(2, MobileSquash.stage);
        assertEquals(1, MobileSquash.level);
        assertEquals(0, MobileSquash.counter.scorep1);
        assertMenu(MENU);
    }

    @Test
    public void exitDestroysTheMidlet() {
        choose("Exit");
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MS);
    }

    @Test
    public void ballScoresForTheOtherPlayerSwapsTurnAtTheWallAndIsServedAgainWhenOut() {
        // An off-screen image supplies a Graphics, so update can run without the display.
        Image screen = Image.createImage(MobileSquash.Pwidth, MobileSquash.Pheight);
        Ball ball = new Ball();
        // The ball is 10 px above the bottom and moving down 5 per step. One update scores for
        // player one, sets point and turns the ball upward.
        ball.y = MobileSquash.Sheight + MobileSquash.height - 10;
        ball.ys = 5;
        ball.update(screen.getGraphics());
        assertEquals(1, MobileSquash.counter.scorep1);
        assertEquals(0, MobileSquash.counter.scorep2);
        assertTrue(ball.point && ball.ys < 0);

        // At the top of the court (Sheight + courtyB + raio), the turn passes to player one and
        // the ball heads down.
        ball.y = MobileSquash.Sheight + ball.courtyB + ball.raio;
        ball.update(screen.getGraphics());
        assertTrue(ball.pturn[0] && !ball.pturn[1] && ball.ys > 0);

        // Near the court's left side and moving left, the ball is served again from the centre
        // (Swidth + width/2, Sheight + height/2) with fault set.
        ball.x = MobileSquash.Swidth + 5;
        ball.xs = -2;
        ball.update(screen.getGraphics());
        assertEquals(MobileSquash.Swidth + MobileSquash.width / 2, ball.x);
        assertEquals(MobileSquash.Sheight + MobileSquash.height / 2, ball.y);
        assertTrue(ball.fault);
    }

    @Test
    public void padSendsTheBallUpLeftOrRightByTheHalfItHits() {
        pad player = new pad(0, false);
        // This first update runs before the ball is placed, so x and y are the pad's values after
        // one update.
        player.update();
        MobileSquash.ball.pturn[0] = true;
        // With player one's turn, a ball one pixel into the pad's left half goes up and left.
        MobileSquash.ball.y = player.y;
        MobileSquash.ball.x = player.x + 1;
        player.update();
        assertTrue(MobileSquash.ball.xs < 0 && MobileSquash.ball.ys < 0);

        // Two pixels before the pad's right end, the ball goes up and right.
        MobileSquash.ball.x = player.x + player.padsizex - 2;
        player.update();
        assertTrue(MobileSquash.ball.xs > 0 && MobileSquash.ball.ys < 0);
    }

    @Test
    public void computerPadFollowsTheBallOnItsTurnInASinglePlayerGame() {
        pad computer = new pad(1, false);
        MobileSquash.ball.pturn[1] = true;
        // The ball is low on the court and 30 px right of the computer pad on its turn, so the pad
        // moves right.
        MobileSquash.ball.y = MobileSquash.Sheight + MobileSquash.height - 20;
        MobileSquash.ball.x = computer.x + 30;
        int x = computer.x;
        computer.update();
        assertTrue(computer.x > x);

        // With two players, the same update leaves pad 1 where it was.
        MobileSquash.tp = true;
        x = computer.x;
        computer.update();
        assertEquals(x, computer.x);
    }
}
