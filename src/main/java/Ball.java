import javax.microedition.lcdui.Graphics;

class Ball {
    int courtxB = 15; // distance of obstacle (wall) from court sides (ball can't go outside these)
    int courtyB = 15; // distance of obstacle (wall) from court top and bottom (ball can't go outside these)
    /**
     * Court size inside the walls. With the 128x127 screen this is 128 - 30 = 98 wide and 127 - 15
     * = 112 high. MobileSquash must set width and height before any Ball is created.
     */
    int courtx = MobileSquash.width - (2 * courtxB);
    int courty = MobileSquash.height - courtyB;
    int x;
    int y;                                // coordinates of the centre of the ball
    int raio;                             // size of the ball
    int xs;
    int ys;                   // ball speed in x and y
    int[] ballcounter = new int[2];
    int standard_speed;
    int standard_ys;
    boolean contact;                            // is ball in contact with a pad
    boolean ball_on_movement;   // does the ball move?
    boolean point; // a point was scored, show the message
    boolean fault; // the ball went out, show the message
    int f;         // frames left to show the current message

    boolean[] pturn = new boolean[2]; // who is allowed to hit the ball

    // ball constructor.....................................................................
    Ball() {
        x = MobileSquash.Swidth + courtx / 2; // center the ball on the court (centre horizontally)
        y = MobileSquash.Sheight + courty / 2;
        raio = 2;
        xs = 2;
        ys = 2;
        standard_speed = 5;
        standard_ys = 2;
        contact = false;
        ball_on_movement = true;
        point = false;
        fault = false;
        f = 20;
        pturn[0] = false;
        // Exactly one entry is true at any time. The top wall swaps them, and index 1 starts with
        // the turn.
        pturn[1] = true;
    }

    public void gameball(Graphics dc) {
        ball_on_movement = true;
        if (MobileSquash.level == 2 || MobileSquash.level == 4) {
            dc.setColor(255, 255, 255);
        } else {
            dc.setColor(0, 0, 0);
        }
        // The ball is drawn at its old position and update moves it afterwards, so each frame
        // shows the ball before this step.
        dc.fillArc(x - raio, y - raio, 2 * raio, 2 * raio, 0, 360);
        update(dc);
    }

    public void update(Graphics dc) {
        // to change ball position for next 'moment'
        // put ball on movement if on_movement is true

        if (ball_on_movement) {
            x += xs;
            y += ys;
        }

        // used to keep it between left and right obstacle (court limits)
        if (x + xs > (MobileSquash.Swidth + MobileSquash.width - raio - courtxB)
                || x < (MobileSquash.Swidth + raio + courtxB)) {
            // Negates xs, e.g. 2 becomes -2.
            xs -= (2 * xs);
        }

        // hit the bottom of top obstacle (not to fall in wrong players hands)
        if (y < MobileSquash.Sheight + courtyB + raio) {

            // Each touch of the top wall hands the turn to the other side.
            if (pturn[0]) {
                pturn[1] = true;
                pturn[0] = false;
            } else if (pturn[1]) {
                pturn[0] = true;
                pturn[1] = false;
            }
            ys -= (2 * ys);
            point = false;
        }

        // ball is out, other player won that point
        if (y + ys > (MobileSquash.Sheight + MobileSquash.height - raio)) {
            // The bottom edge never lets the ball leave. The point goes to player 1 while index 1
            // holds the turn, else to player 2, and ys is reversed so the ball bounces back in.
            if (pturn[1]) {
                MobileSquash.counter.scorep1++; // player 1 gets the point
            } else if (pturn[0]) {
                MobileSquash.counter.scorep2++;
            }
            ys -= (2 * ys);
            point = true;
        }

        //player got a point write it on the screen
        if (point) {
            // f counts from 20 down to -1, so a message lasts 21 frames. The point and fault
            // messages share this counter.
            if (f >= 0) {
                f--;
                dc.setColor(255, 0, 0);
                dc.drawString("! POINT !", (MobileSquash.Swidth + MobileSquash.width / 2), (MobileSquash.Sheight + MobileSquash.height / 2), Graphics.BASELINE | Graphics.HCENTER);
            } else {
                point = true;
                f = 20;
            }
        }

        //ball left the court sideways, put it back in the centre
        if (x - raio > (MobileSquash.Swidth + MobileSquash.width - courtxB)
                || x + raio < (MobileSquash.Swidth + courtxB)) {
            // The ball restarts from the screen centre at a slow step of 1, -1.
            x = MobileSquash.Swidth + MobileSquash.width / 2;
            y = MobileSquash.Sheight + MobileSquash.height / 2;
            xs = 1;
            ys = -1;
            fault = true;
            f = 20;
        }

        //player missed the ball, write it on the screen
        if (fault) {
            if (f >= 0) {
                f--;
                dc.setColor(255, 0, 0);
                dc.drawString("! BALL OUT !", (MobileSquash.Swidth + MobileSquash.width / 2), (MobileSquash.Sheight + MobileSquash.height / 2), Graphics.BASELINE | Graphics.HCENTER);
                // While the out message shows, the point message is suppressed.
                point = false;
            } else {
                fault = false;
                f = 20;
            }
        }
    }
}
