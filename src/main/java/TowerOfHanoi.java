/*
 * Acts as the MIDlet lifecycle entry point. The first startApp builds the game canvas, makes it
 * the current display and runs it on its own thread. Later startApp calls and every pauseApp move
 * a game in play onto its pause screen. Each startApp also schedules a repeating backlight flash.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TowerOfHanoi extends MIDlet {

	main g;
	public boolean gamestart;

	protected static class AnimateTimerTask extends TimerTask {
		Display dp;
		public AnimateTimerTask(TowerOfHanoi towerOfHanoi, Display display) {
			
			dp=display;
		}

		public final void run() {
			// The argument is a duration in milliseconds, so each tick gives a 1 ms flash.
			dp.flashBacklight(1);     
		
		}

	}
	public void constructorMainApp()
	{
		g= null;
	}
       
	public void startApp()
	{
		    Timer t = new Timer();
		    // The first flash comes after 4000 ms, then one every 20000 ms; a new Timer is created
		    // on every startApp call.
		    t.schedule(new AnimateTimerTask(this,Display.getDisplay(this)), 4000,20000);

             // The flag tells the first launch apart from a resume after pauseApp.
             if(!gamestart)
             {
                     try{
                     g = new main(this);
                     }catch(Exception e){}
                     Display.getDisplay(this).setCurrent(g);
                     new Thread(g).start();
                     gamestart = true;

             }
             else
             {
                     // A resume only changes menu and screen state; the existing thread keeps
                     // running.
                     g.mMenuSel = 1;
                     if(g.GameScreen == main.GamePlay)
                             g.GameScreen = main.GamePause;
             }
     }
     public void pauseApp()
     {
             // Exceptions from any player, such as one that was never created, are swallowed so
             // the screen state below is still updated.
             try{
             g.mp3player[0].stop();
             g.mp3player[1].stop();
             g.mp3player[2].stop();
             }catch(Exception e){}
             // The menu selection drops to 0 and becomes 1 only when gameplay was interrupted.
             g.mMenuSel = 0;
             if(g.GameScreen == main.GamePlay)
             {
                     g.GameScreen = main.GamePause;
                     g.mMenuSel = 1;      
             }
          }
         public void destroyApp(boolean unconditional)
          {

          }
}
