import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is the game canvas. paint is the frame loop: it draws by stage, calls update, then calls
 * repaint to schedule the next frame. The sleep in update sets the pace.
 */
public class MobileSquash
        extends Canvas {
    // to load the graphics for all objects
    Presentation presents;
    StartScreen startscreen;
    backgrounds bgrounds;
    pad player;
    pad player2;
    public static Ball ball;
    public static Counter counter;
    public static Random random = new Random();
    int rand;              // var to help the random access to the courts

    // to know what's going on
    public static int loading;
    int load;
    public static int stage;
    public static int level;
    public static boolean tp;
    public static boolean restart;
    public static boolean stagechange;
    public static boolean stop;
    int stopt;
    int setscore;
    boolean winner;

    // to handle the time of movement of the ball
    public static int dif = 0; // dif = 1 easy ; dif = 2 normal ; dif = 0 default (same speed as normal)

    // to define the center of the screen to the logo
    public static int Pwidth;
    public static int Pheight;
    public static int width; // width of the main screen
    public static int height; // height of the main screen
    public static int Swidth; // width of the place where to put the main screen
    public static int Sheight; // height of the place where to put the main screen

    // all the images, to store images...
    public static Image MainScreen;
    public static Image win;
    public static Image P2Match;
    public static Image court;

    private Display display = null; // device

    // constructor.............................................................
    public MobileSquash(Display d) {
        display = d; // device

        Pwidth = getWidth();
        Pheight = getHeight();
        width = 128; // width of the main screen
        height = 127; // height of the main screen
        // These offsets centre the fixed 128x127 court. A 176x208 screen gives 24 and 40, and a
        // screen smaller than the court gives negative offsets.
        Swidth = (Pwidth - width) / 2; // width of the place where to put the main screen
        Sheight = (Pheight - height) / 2; // height of the place where to put the main screen

        presents = new Presentation();
        startscreen = new StartScreen();
        bgrounds = new backgrounds();
        // Ball reads width and height in its field initialisers, so it must be created after they
        // are set.
        ball = new Ball();
        counter = new Counter();
        player = new pad(0, false);            // player #1
        player2 = new pad(1, false);          // player #2

        loading = 1;
        load = 1;

        stage = 1; // stage = 1 is the presentation
        //stage:
        // stage 1 = presentation
        // stage 2 = main menu
        // stage 3 = single player game
        // stage 4 = two player game
        // stage 5 = end screen

        level = 1; // is the number of the court that is being used
        tp = false; // is to state if the game is playing 2 player or not
        restart = false;
        stagechange = false;
        // stop being true sends stages 3 and 4 through the three-frame court load before play
        // starts.
        stop = true; // the court is rendered first;
        stopt = 100;
        // Points needed to end a match. Counter uses its own literal 15.
        setscore = 15;
        winner = false;
    }

    // drawing...............................................................................
    public void paint(Graphics dc) {
        if (loading == 1) {
            dc.setColor(0, 0, 0);
            dc.fillRect(0, 0, Pwidth, Pheight); // need to paint last image (or black)
            dc.setColor(255, 255, 255);
            dc.drawString("Loading all graphics.", Swidth, Sheight, Graphics.TOP | Graphics.LEFT);
            // The message is drawn on this frame and the images load on the next, so the text is
            // on screen while loading.
            loading = 2;
        } else if (loading == 2) {
            try {
                // loads every image needed
                MainScreen = Image.createImage("/mainscreen.png");
                win = Image.createImage("/victory.png");
                P2Match = Image.createImage("/score.png");
                court = Image.createImage("/court.png");
                // On IOException loading stays 2, so the load is retried every frame and nothing
                // new is drawn.
                loading = 3;
            } catch (IOException ioe) {
            }
        } else if (loading == 3) {
            dc.fillRect(0, 0, Pwidth, Pheight); // need to paint last image (or black)
            // from here on, everything has loaded
            if (stage == 1) {
                if (presents.displaying) {
                    presents.pstart(dc);
                } else if (!presents.displaying) {
                    // Presentation counts its own frames. Once it stops displaying, move to the
                    // menu.
                    stage = 2; // means go to the main menu
                    stagechange = true;
                }
            } else if (stage == 2) {
                startscreen.MainScreen(dc);
            } else if (stage == 3) {
                if (stop) {
                    // One step per frame: 1 shows the match title, 2 loads the court image, 3
                    // starts play. Splitting them lets the title appear before the blocking image
                    // load.
                    if (load == 1) {
                        dc.setColor(0, 0, 0);
                        dc.fillRect(0, 0, Pwidth, Pheight); // need to paint last image (or black)
                        if (level == 1) {
                            dc.setColor(255, 255, 255);
                            dc.drawString("Match 1", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 2) {
                            dc.setColor(255, 255, 255);
                            dc.drawString("Match 2", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 3) {
                            dc.setColor(255, 255, 255);
                            dc.drawString("Match 3", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 4) {
                            dc.setColor(255, 255, 255);
                            dc.drawString("Match 4", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        } else if (level == 5) {
                            dc.setColor(255, 255, 255);
                            dc.drawString("Match 5", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        }
                        load = 2;
                    } else if (load == 2) {
                        try {
                            // A level outside 1..5 keeps the previously loaded court image.
                            if (level == 1) {
                                court = Image.createImage("/court.png");
                            } else if (level == 2) {
                                court = Image.createImage("/court2.png");
                            } else if (level == 3) {
                                court = Image.createImage("/court4.png");
                            } else if (level == 4) {
                                court = Image.createImage("/court5.png");
                            } else if (level == 5) {
                                court = Image.createImage("/court6.png");
                            }
                            load = 3;
                        } catch (IOException ioex) {
                        }
                    } else if (load == 3) {
                        stop = false; // free the court to be moved by keypad
                        load = 1; // reset load in order for the next level to get loaded properly
                    }
                } else if (!stop) {
                    bgrounds.Court(dc);
                    player.playerpad(dc);
                    player2.playerpad(dc);
                    ball.gameball(dc);
                    counter.Score(dc);
                }
            } else if (stage == 4) {
                if (stop) {
                    if (load == 1) {
                        dc.setColor(0, 0, 0);
                        dc.fillRect(0, 0, Pwidth, Pheight); // need to paint last image (or black)
                        dc.setColor(255, 255, 255);
                        dc.drawString("!!! GET READY !!!", Swidth + 2, Sheight, Graphics.TOP | Graphics.LEFT);
                        // nextInt divided by 536870911 gives -4..4, so rand is 0..4. A 4 comes
                        // only from the few values at the very ends of the int range.
                        rand = Math.abs(MobileSquash.random.nextInt() / 536870911);
                        load = 2;
                    } else if (load == 2) {
                        try {
                            if (rand == 0) {
                                court = Image.createImage("/court.png");
                                // level follows the chosen court, so Ball and Counter pick their
                                // colours for it.
                                level = 1;
                            } else if (rand == 1) {
                                court = Image.createImage("/court2.png");
                                level = 2;
                            } else if (rand == 2) {
                                court = Image.createImage("/court4.png");
                                level = 3;
                            } else if (rand == 3) {
                                court = Image.createImage("/court5.png");
                                level = 4;
                            } else if (rand == 4) {
                                court = Image.createImage("/court6.png");
                                level = 5;
                            }
                            load = 3;
                        } catch (IOException ioex) {
                        }
                    } else if (load == 3) {
                        stop = false; // free the court to be moved by keypad
                        load = 1; // reset load in order for the next level to get loaded properly
                    }
                } else if (!stop) {
                    bgrounds.Court(dc);
                    player.playerpad(dc);
                    player2.playerpad(dc);
                    ball.gameball(dc);
                    counter.Score(dc);
                }
            } else if (stage == 5) {
                if (tp) {
                    // The two-player end screen shows both final scores and no winner image.
                    dc.drawImage(P2Match, Swidth, Sheight, Graphics.TOP | Graphics.LEFT);
                    dc.setColor(255, 255, 255);
                    dc.drawString("Player 1 : " + counter.scorep1, Swidth + 15, (Sheight + 40), Graphics.TOP | Graphics.LEFT);
                    dc.drawString("Player 2 : " + counter.scorep2, Swidth + 15, (Sheight + 55), Graphics.TOP | Graphics.LEFT);
                } else if (!tp) {
                    if (winner) {
                        dc.drawImage(win, Swidth, Sheight, Graphics.TOP | Graphics.LEFT);
                    } else if (!winner) {
                        dc.setColor(0, 0, 0);
                        dc.fillRect(0, 0, Pwidth, Pheight); // need to paint last image (or black)
                        dc.setColor(255, 255, 255);
                        dc.drawString("GAME OVER", (Pwidth / 2), (Pheight / 2), Graphics.BASELINE | Graphics.HCENTER);
                    }
                }
            }
        }
        // updates everything before repainting
        update();
        // repaint what's on...
        repaint();
    }

    // control........................................................................................................
    protected void keyPressed(int keyCode) {
        // goes here when stage in playing

        // player1
        // 2 moves left ; 3 moves right
        if (stage == 3 || stage == 4) {
            switch (keyCode) {
                case KEY_NUM2:
                    player.go_left();
                    break;
                case KEY_NUM3:
                    player.go_right();
                    break;
            }
            // Player 2 keys act only in two-player mode.
            if (tp) {
                // player2
                // 7 moves left ; 8 moves right
                switch (keyCode) {
                    case KEY_NUM7:
                        player2.go_left();
                        break;
                    case KEY_NUM8:
                        player2.go_right();
                        break;
                }
            }
        }

    }

    // control........................................................................................................
    public void keyReleased(int keyCode) // stops moving
    {
        // releasing keys to keep normal speed for the players
        // 2 moves left ; 3 moves right
        if (stage == 3 || stage == 4) {
            switch (keyCode) {
                case KEY_NUM2:
                    player.stop_left();
                    break;
                case KEY_NUM3:
                    player.stop_right();
                    break;
            }
            if (tp) {
                // player2
                // 7 moves left ; 8 moves right
                switch (keyCode) {
                    case KEY_NUM7:
                        player2.stop_left();
                        break;
                    case KEY_NUM8:
                        player2.stop_right();
                        break;
                }
            }
        }
    }

    // updates commands...................................................
    public void update() {
        // updates graphics and objects
        if (stage == 3) {
            // updates only to matches scores, here
            // performs comparision between scores for each set
            counter.update();
            if (stage == 3 && !stop) {
                // Player 1 winning a match rebuilds the ball, score and pads and moves to the next
                // court. Setting stop makes paint load that court.
                if (counter.scorep1 >= setscore) {
                    // new match (new court depending on level)
                    MobileSquash.ball = new Ball();
                    MobileSquash.counter = new Counter();
                    player = new pad(0, false);            // player #1
                    player2 = new pad(1, false);          // player #2
                    MobileSquash.level++;
                    stop = true; // now go to new court
                } else if (counter.scorep2 >= setscore) {
                    // when player 2 wins....!
                    stage = 5;
                    winner = false;
                }
            }
			/*
			 * game over!!
			 */
            if (level >= 6) {
                // when player 1 wins....!
                stage = 5;
                winner = true;
            }
        } else if (stage == 4) {
            if (!stop) {
                // two player game is over here
                if (counter.scorep1 >= setscore || counter.scorep2 >= setscore) {
                    stage = 5;
                }
            }
        }
        // restarts the game...
        if (restart) {
            // Restart resets the play state but not loading or the presentation, so the game
            // returns to the menu without reloading images. MS sets stage to 2.
            level = 1;
            restart = false;
            stagechange = false;
            stop = true;
            stopt = 100;
            dif = 0;
            startscreen = new StartScreen();
            bgrounds = new backgrounds();
            ball = new Ball();
            counter = new Counter();
            player = new pad(0, false);            // player #1
            player2 = new pad(1, false);          // player #2
        }
        if (stagechange) {
            // The flag lives for one frame only. MS reads it right after setting it.
            stagechange = false;
        }

        // difficulty applied to the ball movement
        if (dif == 1) {
            try {
                Thread.sleep(55);
            } catch (InterruptedException ex) {
            }
        } else if (dif == 2 || dif == 0) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ex) {
            }
        }
    }

    // start..................................................................
    void destroy() {
    }

    void start() {
        // devices......................................
        display.setCurrent(this); // sets it as the main writing ground
        repaint();
    }
}
