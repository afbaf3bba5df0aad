/*
 * Draws and moves one paddle in a squash game, reading and writing the ball state shared through
 * MobileSquash. Each frame playerpad sets the pad's thickness from whose turn it is, draws it,
 * then calls update. update sets the pad's vertical position, detects a hit during its owner's
 * turn and sets the ball's velocity, and pushes the pad back toward the court. It then applies the
 * direction flags set by go_left, go_right and the stop methods. When MobileSquash.tp is false, it
 * also steers pad 1 and resizes the pads by level.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class pad {
	int id;
	boolean cpu;
	int ystart = 16;
	
	int x;
	int y;
	
	int padsizex;
	int padsizey;
	int padspeed;
	int padschange;
	
	boolean left,right;
	
	boolean contact = false;
    Font font2 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		
	pad(int id, boolean cpu){
		this.id = id;
		this.cpu = cpu;
				
        x = MobileSquash.Swidth + MobileSquash.width/2 - padsizex/2;
        y = MobileSquash.Sheight + MobileSquash.height - ystart;
		padsizex = 10;
		padsizey= 6;
		padspeed = 3;
		padschange = 0;
		
		left = false;
		right = false;
	}
	
	public void playerpad(Graphics g){
	// Each pad is drawn thinner (4 instead of 6) while it is the other pad's turn.
	if (id == 0){
			if(MobileSquash.ball.pturn[1])
				padsizey = 4;
			else
				padsizey = 6;
		}
		else if (id == 1){
			if(MobileSquash.ball.pturn[0])
				padsizey = 4;
			else
				padsizey = 6;
		}
                if(MobileSquash.level == 2 || MobileSquash.level == 4){
                    g.setColor(255,255,255);
                }
                else
                    g.setColor(0,0,0);
                
		g.fillRect(x,y,padsizex,padsizey);
		// Movement runs after drawing, so changes made here show on the next frame.
		update();
	}
	  
	/**
	 * Setting one direction clears the other, so update never applies both in one frame.
	 */
	public void go_left() {
                left = true;
	        right = false;
	}
	  
	public void go_right() {
                right = true;
	        left = false;
	}
	
	public void stop_left() {
                left = false;
	}
	  
	public void stop_right() {
                right = false;
	}
	public void update()
	{
		if (id == 0){
			ystart = 16;
		}
		else if (id == 1)
			ystart = 6;
		
		// Pad 0 sits 16 pixels above the court's bottom edge and pad 1 sits 6 pixels above it.
		y = MobileSquash.Sheight + MobileSquash.height - ystart;
		if(MobileSquash.ball.pturn[0] && id == 0|| MobileSquash.ball.pturn[1] && id == 1){
			if (MobileSquash.ball.y + MobileSquash.ball.raio >= y && MobileSquash.ball.y <= y+padsizey){
				if (MobileSquash.ball.x + MobileSquash.ball.raio>= x && MobileSquash.ball.x <= x+ padsizex ){
					contact = true;
				}
			}
			// bounce the ball left or right depending on which half of the pad it hit
			if(contact == true){
				// A hit on the left half sends the ball up and left; with standard_speed 3 this
				// gives xs = -2 and ys = -3, while the right half gives xs = 2.
				if (MobileSquash.ball.x + MobileSquash.ball.raio >= x && MobileSquash.ball.x <= x + padsizex/2){
                                        MobileSquash.ball.xs = (-1*MobileSquash.ball.standard_speed)+1;
					MobileSquash.ball.ys = (-1*MobileSquash.ball.standard_speed);
					contact = false;
				}
				else if(MobileSquash.ball.x + MobileSquash.ball.raio > x + padsizex/2 && MobileSquash.ball.x <= x+ padsizex ){
                                        MobileSquash.ball.xs = MobileSquash.ball.standard_speed-1;
					MobileSquash.ball.ys = (-1*MobileSquash.ball.standard_speed);
					contact = false;
				}
			}
		}
		
		// push the pad back inside the court
		if (x < MobileSquash.Swidth + MobileSquash.ball.courtxB)
			x += padspeed;
		else if (x > MobileSquash.Swidth + MobileSquash.width - MobileSquash.ball.courtxB - padsizex)
			x-= padspeed;
		
		if(left)
			x -= padspeed;
		if(right)
			x += padspeed;
          
		// computer-controlled second pad
		if(!MobileSquash.tp) {
			if (id == 1){
				if(!MobileSquash.ball.pturn[1]){
					// Off its turn at level 4, pad 1 widens to 13 and drifts toward the court's
					// centre.
					if(MobileSquash.level == 4){
						padsizex = 13;
						if (x + padsizex/2 <= MobileSquash.Swidth + MobileSquash.width/2 )
							x += padspeed;
						else if(x + padsizex/2 >= MobileSquash.Swidth + MobileSquash.width/2 )
							x -= padspeed;
					}
				}
				else if(MobileSquash.ball.pturn[1]){
					// On its turn, pad 1 follows the ball only once the ball is below 4 * courtyB
					// from the court top.
					if (MobileSquash.ball.y >= MobileSquash.Sheight +4*MobileSquash.ball.courtyB){
						if (x + padsizex/2 < MobileSquash.ball.x){
							x += padspeed;
						}
						else if(x + padsizex/2 > MobileSquash.ball.x)
							x -= padspeed;
					}
				}
			}
		}
		
		if(!MobileSquash.tp) {
			if (id == 0){
				if(MobileSquash.level == 5)
					padsizex = 6;
				else if (MobileSquash.level == 6){
					padspeed = 2;
					padsizex = 6;
				}
			}
			else if (id == 1){
				if(MobileSquash.level == 2)
					padsizex = 14;
				else if (MobileSquash.level == 3)
					padsizex = 16;
				else if (MobileSquash.level == 5)
					padsizex = 16;
				else if (MobileSquash.level == 6)
					padsizex = 16;
			}
		}
	}
}
