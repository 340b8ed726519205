/*
 * Runs a three-pole disk-stacking puzzle on a full-screen MIDP canvas, driven by the screen id in
 * GameScreen. That id chooses what paint draws and how pointer and key events are routed, and most
 * drawing and touch handling goes to the game object built with this canvas. The puzzle state is
 * three stack arrays with their counts: reset builds them for the current level, DiskUp lifts the
 * top disk of the selected pole, and DiskDown drops it on the selected pole if it fits. paint ends
 * by calling repaint, so it keeps redrawing, with sleeps that pace the frames and the logo and
 * splash timing. Images and scores load once in the constructor, and three media players give
 * sound effects when soundOn is set.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class main extends Canvas implements Runnable
{
    
    MIDlet mid;
    
	/**
	 * Three players filled by LoadSound: index 0 plays on a rejected drop, 1 on an accepted move,
	 * and 2 is stopped when a won level is left; entries stay null if loading fails.
	 */
	protected Player[] mp3player;
        boolean press_left=false,press_right=false;
	
	
	
	/**
	 * Screen ids stored in GameScreen; each value selects a branch in paint and in the pointer and
	 * key handlers.
	 */
	final static int	GameSplash		= 1 ;
	final static int	GameMenu		= 2 ; 
	final static int	GamePlay		= 3; 
	final static int	GameLogo		= 4 ;
	final static int	GameHighScore		= 6;
	final static int	GameHelp		= 7 ;
	final static int	GameHelp4play		= 8 ;
	final static int	GameWin			= 9 ;
	final static int	GamePause		= 10 ;
	final static int	GameOver 		= 11 ;
	final static int	GameAbout		= 12 ;
	final static int	GameCongr8s		= 13 ;
        
        
       boolean soundOn=true;
	
        /**
         * Current screen; starts at GameLogo and is switched by input handlers, reset and paint's
         * timing block.
         */
        int  GameScreen;
        /**
         * Splash timing flag used by paint: 0 means the long splash delay is still due, 1 means it
         * has passed.
         */
        int  splash_check ;
	
	/**
	 * Level index; reset maps 0..4 to 3..7 disks.
	 */
	int	mLevel;
        /**
         * Five saved scores, read from the database in loadImage.
         */
        int[]   mHScore ;
        int	mScore;
        /**
         * Highlighted item: 1-based for key navigation, set to 0 by pointer presses that hit
         * nothing and after each pointer release in the menu.
         */
        int	mMenuSel		= 1;
        int[]   strick ;
        
        
        
	/**
	 * Canvas width and height, read once after switching to full-screen mode.
	 */
	int	TX, TY;
        float scal=1f,scalS=0.04f;
	
        database mDb;
	game mGame;
	
	
	
        
        Display dis;
	
	Image	mTexMano;	
	Image	mTex_bpol0;
	Image	mTex_bpol1;
	Image	mTex_bpol2;
	Image[] mTex_Bg;
        Image	mTexMenuBg;
	Image	mTex_PopUp;
	Image	mTex_Line;
	Image	mTex_Ring1;
	Image	mTex_Ring2;
	Image	mTex_Ring3;
	Image	mTex_Ring4;
	Image	mTex_Ring5;
	Image	mTex_Ring6;
        Image   mTexBestMove;
        Image   mTexMaxMove;
        
        Image   mTexHelpBg;
	Image	mTexAbtBg;
	Image	mTex_arr;
	Image	mTex_arr1;  
	Image	mTex_Congr8s;
	Image	mTex_GameOver;
	Image	mTexLevelWin;
        Image	mTexLevel ;
	Image	mTexSplash;
	Image	mTexMove;
	Image	mTexSoundOff;
        Image[]	mTex_Font;

	/**
	 * Filled in reverse, so index 0 holds tower7 and index 6 holds tower1; the disk number indexes
	 * this array.
	 */
	Image[]	mTex_Tower;
        Image[]	mTex_Next;
        Image[]	mTex_Back;
	Image[]	mTex_Help;
	Image[]	mTex_Abtus;
        Image[]	mTex_soundoff;
        Image[]	mTex_Pause;
        Image[]	mTexSoundon;
	
		
	Image[]	mTexRetry;
	
        Image[] mTexArrow;
	
	Image[]	mTexContinue;
	Image[]	mTexStart;
	Image[]	mTexHighScore;
        Image[]	mTexExit;
	Image[]	mTex_StarAni;
	Image[]	mTexParticle;
        
	Image[]	mTexMenu;
	Image[]	mTexReset;
        Image[]	mTexUpArrow;
	Image[]	mTexDownArrow;   
        
	/**
	 * Used only by code elsewhere, if at all; reset does not read it.
	 */
	int	polspace=15;
        int     total_img ;
        int     []total_plate;
	
	
		   
	int     pol_diff=5;
	int    currentx,currenty ;
	
	int 	startx,starty;
	/**
	 * posx is indexed by disk number and posy by stack slot, both for the left pole; posx1/posy1
	 * serve the middle pole and posx2/posy2 the right one.
	 */
	int     []posx=new int[7];
	int     []posy=new int[7];
	
	int     []posx1=new int[7];
	int     []posy1=new int[7];

	int     []posx2=new int[7];
	int     []posy2=new int[7];
	
	/**
	 * Left edge of each pole's widest-disk area, computed in reset; DiskDown adds half a disk
	 * width back to get the pole centre for the star effect.
	 */
	int     []_area=new int[3] ;
	
	StarAnimation[] mStarAni;
        
        /**
         * Disk numbers stacked on each pole, bottom at index 0, with -1 in empty slots above the
         * top disk.
         */
        int     [] temp_img_no1 ;
	int     [] temp_img_no2 ;
	int     [] temp_img_no3 ;
	
	/**
	 * Disk count on each pole, which is also the index of the next free slot in the matching stack
	 * array.
	 */
	int     total_img_pol1 ;
	int     total_img_pol2=0;
	int     total_img_pol3=0;
		    
	/**
	 * Disk currently lifted, or -1 when none is held.
	 */
	int     current_img_no=-1;	  
	/**
	 * Pole the held disk came from and pole it is dropped on, both 1..3; DiskDown sets startpol to
	 * 0 when it clears the hold.
	 */
	int startpol=1,endpol=1;	  
		    
	int endx,endy;		  
        /**
         * Selected pole 1..3, moved by left/right keys and clamped at both ends.
         */
        int     move_arr=1;
	/**
	 * Target pole of the last drop, shared by all instances because it is static.
	 */
	static int   temppol =-1;
	
	
	 /**
	  * Slot index of the lifted disk in its source stack.
	  */
	 int  kk1;
	
	int   current_x,current_y;
	/**
	 * Static, so the count is shared by every instance; reset zeroes it and every drop on a
	 * different pole adds one, even when it is rejected.
	 */
	static int    total_moves=0;
	boolean  move_img=false;
	
	int total_plate_pol3;
	
	
	
	/**
	 * Move budget, 2^disks - 1 plus 30; e.g. 3 disks give 8 - 1 + 30 = 37.
	 */
	int  total_exa_move;
	int   n=2   ;
	
	/**
	 * True while a disk is lifted; DiskUp only picks a new disk when this is false.
	 */
	boolean   is_up=false ;
	boolean   is_key=false ;
	
	int x,y;
	int x1,y1;
	 
	int ANIMATION_COUNT=0;
			     
			boolean ani = true;
	private int score1;
	  

	/**
	 * Sizes come from getWidth/getHeight after setFullScreenMode, so TX and TY cover the full
	 * screen. Images must load before the game object is built, since it receives this canvas. A
	 * sound failure is ignored, and SoundPlay later absorbs the missing players.
	 */
	public main(MIDlet midlet) throws IOException, RecordStoreNotOpenException, MediaException 
        { 
	    mid = midlet;

	    setFullScreenMode(true);	
			TX = getWidth();
			TY = getHeight();
		
			GameScreen = GameLogo;
			loadImage();
	
		try{LoadSound();}catch(Exception e){}
		Loadfont();
		mGame = new game(this);
			dis = Display.getDisplay(mid);
	    
            Canvas canvas = new MainClosure(this);
	    canvas.hasPointerEvents();
	}
	
	/**
	 * Each image goes through add, so a missing resource leaves its field null instead of
	 * throwing. After the images, it seeds the score store when READ_db returns 0, then reads five
	 * scores.
	 */
	void loadImage() throws IOException
	{
		
		mTexMano=	add("/mano.png") ;
		mTexSplash=	add("/splash.jpg");
		mTexMove=	add("/move.png");
		mTexMenuBg=	add("/menuBg.jpg") ;
		mTexLevelWin=	add("/Win-level.jpg");
		mTex_Line=	add("/line2.png");
                mTexHelpBg=	add("/help.png");
		mTexAbtBg=	add("/aboutus.png");
		mTex_Ring1 =	add("/ring1.png");
		mTex_Ring2 =	add("/ring2.png");
		mTex_Ring3 =	add("/ring3.png");
		mTex_Ring4 =	add("/ring4.png");
		mTex_Ring5 =	add("/ring5.png");
		mTex_Ring6 =	add("/ring6.png");
		mTexSoundOff  =	add("/sound_off.png");
                mTexBestMove  = add("/best-moves.png");
		
		mTexArrow	= new Image[2] ;
		
		mTexArrow[0]	= add("/arrow01.png") ;
		mTexArrow[1]	= add("/arrow02.png") ;
		
		 
		mTex_StarAni	= new Image[6]; 
		for( int i=0; i<mTex_StarAni.length; i++)
		{
			mTex_StarAni[i]=add("/star" + i + ".png");
		}   
		
		 
                mTexParticle	= new Image[8]; 
		for( int i=0; i<mTexParticle.length; i++)
		{
			mTexParticle[i]=add("/partical" + i + ".png");
		}   
                
                
		mTexLevel	=	add("/level.png");
			
		mTex_Bg	= new Image[3];
		for( int i=0; i<mTex_Bg.length; i++)
		{   
			mTex_Bg[i]=	    add("/bg" + i + ".jpg");
		}
		
                mTex_bpol0=add("/A.png");
		mTex_bpol1=add("/B.png");
		mTex_bpol2=add("/C.png");	
		
		mTex_arr=add("/arrow02.png");
		mTex_arr1=add("/arrow01.png");  
                
		mTex_PopUp=	add("/block.png");
		
		mTexStart = new Image[2];
		mTexStart[0] = add("/start.png") ;
		mTexStart[1] = add("/start1.png") ;
		
		mTexHighScore = new Image[2];
		mTexHighScore[0] = add("/high.png") ;
		mTexHighScore[1] = add("/high1.png") ;
		
		mTex_Abtus= new Image[2];
		mTex_Abtus[0] = add("/about-us_2.png") ;
		mTex_Abtus[1] = add("/about-us.png") ;
		
		mTex_soundoff = new Image[2];
		mTex_soundoff[0] = add("/sound_of_s.png") ;
		mTex_soundoff[1] = add("/sound-o.png") ;
		 
		
		mTexSoundon= new Image[2];
		mTexSoundon[0] = add("/soundon.png") ;
		mTexSoundon[1] = add("/soundon1.png") ;
                
                		
		
		mTexExit= new Image[2];
		mTexExit[0] = add("/exit.png") ;
		mTexExit[1] = add("/exit1.png") ;
		
				
		mTex_Help= new Image[2];
		mTex_Help[0] = add("/help_2.png");
		mTex_Help[1] = add("/help_1.png");
		
				
		mTexRetry= new Image[2];
		mTexRetry[0] = add("/retry.png") ;
		mTexRetry[1] = add("/retry1.png") ;
		

		 // Reverse file order: a lower disk number maps to a higher-numbered file.
		 mTex_Tower= new Image[7];
		 mTex_Tower[0] = add("/tower7.png"); 
		 mTex_Tower[1] = add("/tower6.png");
		 mTex_Tower[2] = add("/tower5.png");
		 mTex_Tower[3] = add("/tower4.png");
		 mTex_Tower[4] = add("/tower3.png");
		 mTex_Tower[5] = add("/tower2.png");
		 mTex_Tower[6] = add("/tower1.png");
		 
		 
		 mTex_Next= new Image[2];
		 mTex_Next[0] = add("/next1.png");
		 mTex_Next[1] = add("/next.png");	
		
		 mTex_Back= new Image[2];
		 mTex_Back[0] = add("/back.png");
		 mTex_Back[1] = add("/back1.png");
		
			
		 mTex_Pause= new Image[2];
		 mTex_Pause[0] = add("/pause.png");
		 mTex_Pause[1] = add("/pausesel.png");	 

		 
		 
		 mTexMenu= new Image[2];
		 mTexMenu[0] = add("/menu.png") ;
		 mTexMenu[1] = add("/menu1.png") ;
                 
		 
		 
		 mTexReset= new Image[2];
		 mTexReset[0] = add("/refresh.png") ;
		 mTexReset[1] = add("/refresh1.png") ;
                 		 
		 
		 
		 mTexContinue= new Image[2];
		 mTexContinue[0] = add("/continue0.png") ;
		 mTexContinue[1] = add("/continue1.png") ; 
		

		mTexUpArrow= new Image[2];
		mTexUpArrow[0] = add("/up1.png") ;
		mTexUpArrow[1] = add("/up2.png") ;


		mTexDownArrow= new Image[2];
		mTexDownArrow[0] = add("/down1.png");
		mTexDownArrow[1] = add("/down2.png");  
		
                mTex_Congr8s=		add("/cong.jpg");
		mTex_GameOver=		add("/gameover.jpg");
                // Loads the same file a second time, replacing the image assigned earlier.
                mTexBestMove  = add("/best-moves.png");
                mTexMaxMove  = add("/max.png");
		mHScore		= new int[5];
                
                mDb= new database();
		// A 0 result triggers one INSERT_db and writeScore before the scores are read, so
		// Read_Score is then called on a seeded store.
		if (mDb.READ_db()==0)
                    
		{
		    mDb.INSERT_db("1");
		    mDb.writeScore();
                }
                 for (int i = 0; i < mHScore.length; i++)
                 {
                     mHScore[i]=mDb.Read_Score(i);
                 }
                 
		// 120 star objects are created up front so the effects need no allocation during play.
		mStarAni	= new StarAnimation[120];
		for( int i=0; i<mStarAni.length; i++ )
		{
			mStarAni[i]	= new StarAnimation();
		}  
		 
		
	}
	
	
	 public void LoadSound() throws IOException, MediaException
	 {				  
	  	   // Any failure throws out of here; the constructor discards the exception, so later
	  	   // players stay null.
	  	   mp3player=new Player[3];
	  	   
	  	   mp3player[0]=Manager.createPlayer(getClass().getResourceAsStream("/wrong2.mid"), "audio/midi");
	  	   mp3player[1]=Manager.createPlayer(getClass().getResourceAsStream("/right.mid"), "audio/midi");
	  	   mp3player[2]=Manager.createPlayer(getClass().getResourceAsStream("/level complete.wav"), "audio/x-wav");
	  	                       
	 }
	
	
	
	 /**
	  * Returns null when Image.createImage fails for any reason, so callers must allow for a null
	  * image.
	  */
	 Image add(String ID) 
	 {
	    try 
	    {
	      return Image.createImage( ID );
	      
	    } 
	    catch (Exception e) 	
	    {
	      return null;
	    }
	  }					  
	
	/**
	 * Starts the current level. Pole 1 gets disks 0..total_img-1 with disk 0 at the bottom; poles
	 * 2 and 3 get -1 in every slot. It then computes the move budget and the rest positions, and
	 * switches to GamePlay. For an mLevel outside 0..4, total_img keeps its earlier value.
	 */
	void reset()
	{	   
		int i;
             	 
		total_img_pol1=0;
		total_img_pol2=0;
		total_img_pol3=0;  
		
		 move_arr=1;
		 
		 if(mLevel==0)total_img=3; 
		 if(mLevel==1)total_img=4; 
		 if(mLevel==2)total_img=5;
		 if(mLevel==3)total_img=6;
		 if(mLevel==4)total_img=7; 
		
		 total_img_pol1=total_img;
		 
		 total_plate=new int[total_img];   
		
		 
		 temp_img_no1	 =new int[total_img];
		 temp_img_no2	 =new int[total_img];
		 temp_img_no3	 =new int[total_img];
		 
		 
		 
		 for(i=0;i<total_img;i++)
		 {   
		
		total_plate[i] =i;
		temp_img_no1[i] =i;
		temp_img_no2[i] =-1;
		temp_img_no3[i] =-1;
		  
		 }
		 
		 
		 total_moves=0;
		 
		 n=2;
		 
		 // Doubles n total_img-1 times from 2, giving 2^total_img; e.g. 4 disks give n = 16.
		 for(int m=1;m<=total_img-1;m++)
		 n*=2;
		 
		 total_exa_move=n-1 +30;
		 for(int ii=0;ii<total_img;ii++)
		  {			 
		 
		// Slot ii sits ii disk heights above a base 22 pixels up from the pole image's bottom
		// edge; each term uses that slot's tower image height.
		posy[ii] = (TY/2+mTex_bpol0.getHeight()/2) -ii*(mTex_Tower[ii].getHeight()) -22;  
		posy1[ii]= (TY/2+mTex_bpol0.getHeight()/2) -ii*(mTex_Tower[ii].getHeight()) -22;    
		posy2[ii]= (TY/2+mTex_bpol0.getHeight()/2) -ii*(mTex_Tower[ii].getHeight()) -22; 
		
		  
		
		// Pole centres are one pole-image width left of, at, and right of the screen centre.
		posx[ii]=(TX/2 -mTex_bpol0.getWidth());
		posx1[ii]= (TX/2);
		posx2[ii]= (TX/2+mTex_bpol0.getWidth());
		
		 }
		 
		
		_area[0]  =  posx[0]-   mTex_Tower[0].getWidth()/2;
		_area[1]  =  posx1[0]-   mTex_Tower[0].getWidth()/2;
		_area[2]  =  posx2[0]-   mTex_Tower[0].getWidth()/2;
		 
		total_moves=0;
		 
		GameScreen=GamePlay;
	     
	}
	
	
	
	/**
	 * Drags are only forwarded during play, as event 1.
	 */
	protected void pointerDragged(int x, int y) 
        {
	    switch( GameScreen )
	    {
	    case GamePlay:
	    {
		mGame.HandleGame(1,x,y);
	    }
               break ;
	     
	    }
	  
	}
        
        /**
         * Event 2 marks a release. On the pre-play help screen a release starts the level, and on
         * the splash screen it opens the menu.
         */
        public void pointerReleased(int x, int y) 
        {
            
           switch( GameScreen )
	   {
	    case GamePlay:
	    {
		mGame.HandleGame(2,x,y);
	    }
             break;
	     case GameMenu:
	    {
		HandleMenu(2,x,y);
	    }
	     break;
	     
	     case GameOver:
	     case GameCongr8s:
             case GameHighScore:
	    {
		mGame.HandleGameOverOrcongr8s(2,x,y);
	    }
	     break;
	    
	    case GameWin:
	    {
		mGame.HandleGameWin(2,x,y);
	     }
	     break;
	     
	    case GamePause:
	    {
		  mGame.HandlePause(2,x,y);
              }
              break; 
           case GameHelp:
	   case GameAbout:
	   {
               mGame.HandleAboutus(2,x,y);
           }
           break;
           
           case GameHelp4play:
           {
               reset();
               
           }
           break;
           
           case GameSplash:
               GameScreen=GameMenu;
               mMenuSel=0;
               break;
	     }
            
	}
        
        
        

	/**
	 * Event 0 marks a press; a press on the splash only clears the selection, and the screen
	 * changes on release.
	 */
	public void pointerPressed(int x, int y) 
        {	
	      switch( GameScreen )
	      {
	     
	      case GameMenu:
	      {
		HandleMenu(0,x,y);
	      }
               break;
	       
	       case GamePlay:
	       {
		 mGame.HandleGame(0,x,y);
	       }  
	        break;
              
	      case GameOver:
	      case GameCongr8s:
              case GameHighScore:
	      {
		  mGame.HandleGameOverOrcongr8s(0,x,y);
	      }
	       break;
	     
	      case GameWin:
	      {
		mGame.HandleGameWin(0,x,y);
	      }
	       break;
	      
	      case GamePause:
	      {
		  mGame.HandlePause(0,x,y);
              }
              break;
              case GameHelp:
	      case GameAbout:
	      {
		mGame.HandleAboutus(0,x,y);
              }
              break;	
                  
                  	  
	      case GameSplash:
               mMenuSel=0;
               break;
              
	      }
         
	}
		
	/**
	 * Blocks the calling thread for a second after asking for a repaint.
	 */
	public void public_late() throws InterruptedException
	{
	      repaint();
	      Thread.sleep(1000);
	}
		
	public  void handle_menu(int pointer, int x, int y) throws IOException 
	{
	  
	}
	
	/**
	 * x1,y1 is the top-left corner and x2,y2 the width and height; edges are excluded, e.g. x1=10,
	 * x2=20 accepts x from 11 to 29 only.
	 */
	public boolean check_touch( int x, int y, int x1, int y1, int x2, int y2)
	{
		{
		if( x > x1 && x< x1+x2)
		{	
			if(y > y1 &&  y < y1+y2)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}  
	    }   
	}
               
	 
	protected void keyReleased(int keyCode)
        {
	        
	}
	
	 /**
	  * Maps the raw code to an action, then handles screen-level keys before the directional
	  * switch. Numeric keys pass through as their own codes, so both the game actions (UP,
	  * FIRE...) and KEY_NUM constants reach the switch. Any key leaves the splash or the pre-play
	  * help screen before other handling.
	  */
	 protected void keyPressed( int keyCode )
         {
		int gameAction;    
           
		gameAction = getGameAction( keyCode );
		
		if ( keyCode == 116 )
		{
		    gameAction = KEY_NUM2;
		}
		if ( keyCode == 118)
		{
		    gameAction = KEY_NUM8;
		} 
		if ( keyCode == 102)
		{
		    gameAction = KEY_NUM4;
		} 
		if ( keyCode == 104)
		{
		    gameAction = KEY_NUM6;
		} 
		if ( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 )
		{
		    gameAction = keyCode;
		}
		
             	if( GameScreen == GameSplash)
		 {
		    GameScreen=GameMenu;
		    return ;
		 }
		
		 
		 if( GameScreen == GameHelp4play)
		 {
		   reset();
		   
		    return ;
		 }
		
		 // Key code -7 returns to the menu from the info, score and end screens. During play it
		 // restarts the level and returns without touching the directional switch.
		 if ( keyCode ==  -7)
		 {   
		     if( GameScreen == GameHelp|| GameScreen == GameAbout  || GameScreen == GameHighScore|| GameScreen == GameOver || GameScreen == GameCongr8s)
		     {
		      GameScreen=GameMenu; 
		     }
	          
			if( GameScreen == GamePlay)
			{
				reset();
				mMenuSel =0 ;
				return;
			}
		     mMenuSel = 1 ;
		 }
		
		// Key code -6 pauses play after stopping all three players, with the first pause item
		// highlighted.
		if ( keyCode ==  -6 && GameScreen == GamePlay)
		{   
		    SoundStop(0);
		    SoundStop(1);
                    SoundStop(2);
	              
		     mMenuSel = 1 ;
		     GameScreen=GamePause;
		     
		}
		
		switch(gameAction) 
		{  
                       
		case UP: 
                case KEY_NUM2: 
		{			
			switch( GameScreen )
			{
			   case GamePlay:
			   { 
			    DiskUp();	      
			   }
			    break; 
			  
			   case GamePause:
		           { 
			     // The pause menu wraps over three items, e.g. up from 1 goes to 3.
			     mMenuSel--;
			     if(mMenuSel<1)mMenuSel=3;
			   }
			   break;
			    
			 
			    case GameWin:
			    {
				mMenuSel--;
			        if(mMenuSel<1)mMenuSel=2;
			    }
			    break;
			    
			    case GameMenu:
			    {
				
				mMenuSel--;
				// The main menu has six items, so up from 1 wraps to 6 and down from 6 wraps to 1.
				if(mMenuSel<1)mMenuSel=6;
			    }
			     break;
				
			    }
		 }
		 break;
		 
		 case LEFT:
		 case KEY_NUM4:
		 {
		      switch( GameScreen )
		      {
			case GamePlay:
			{
			   move_arr--;
			   if(move_arr<1)move_arr=1;
			}
			 break;
		      }
		 }
		 break;
		 
		 case RIGHT:
		 case KEY_NUM6:
		 {
		      switch( GameScreen )
		      {
			case GamePlay:
			{
			   move_arr++;
			   if(move_arr>3)move_arr=3;
			}
			 break;
		      }
		 }
		 break;
		 
		 case DOWN:
		 case KEY_NUM8:
		 {  
		      switch( GameScreen )
		      {
		        
			case GamePlay:  
			{
			   DiskDown();
			}
			 break;
			  case GamePause:
		         {
			      System.out.println("in Down == " + mMenuSel );  
				       
			     mMenuSel++;
			     if(mMenuSel>3)mMenuSel=1;
			 }
			 break;
			 
			case GameWin:
			{   
			   	mMenuSel++;
			   	if(mMenuSel>2)mMenuSel=1;
			 }
			 break;
			   
			case GameMenu:
			{
			     
			   	mMenuSel++;
				if(mMenuSel>6)mMenuSel=1;
			 }
			  break;
			     
		      }
		  }
		  break;
                  
                
		  case FIRE:
		  case KEY_NUM5:
		  {  
		  
		  // Dispatch is by selection first, then by screen, so the same item number means
		  // different actions per screen.
		  switch( mMenuSel )
		  {
		    case 1:  
		    {
		    
		    switch( GameScreen )
		    {
		      case GamePause:
		      {
			   GameScreen=GamePlay;
		     }
		      
		      break;
		      
		      case GameOver:
		      {
			  	GameScreen=GameMenu;
			  }  
		      break;
		      
		      // Next level: stops the level-complete sound, increments mLevel and rebuilds the
		      // puzzle.
		      case GameWin:
                      {
                         SoundStop(2);
                          mLevel++;
                   	  reset();
		      }  
		      break;
		         
                      case GameHighScore: 
		      {
			   soundOn=!soundOn;
		      }
		      break;
		      
		      case GameMenu:
		      {
		         mLevel=0;
			 GameScreen=GameHelp4play;
			    
		      }   
		      break;
		      
		        
		     }
		       
		     }
		     break;
		     
		     case 2:
		     {
		     switch( GameScreen )
		     {
		       case GamePause: 
		       {
			   
			    soundOn=!soundOn;
			   
		       }  
		       break;
		       
		      // Replays the same level, since mLevel is not changed.
		      case GameWin: 
		      {
                          SoundStop(2);
			      reset();
			 		 
		      }   
		      break;
		       
		      case GameOver:
		      { 
			  	 reset();
			  	 GameScreen=GamePlay;
			   
		      }
		      break;
		      
		       
		      case GameMenu:
		      { 
			    GameScreen=GameHelp;
		       }
		      break;
		 
		     }
		     }
		     break;
		       
		        
		       case 3:
		       {
		        switch( GameScreen )
		        {
			   
			   case GameHighScore:
			   case GamePause:
			   {
			        GameScreen=GameMenu;
			     }
			     break;
                   
			   
			   case GameMenu:
			   {
				GameScreen=GameAbout;
			   }
		            break;
		       } 
			   
			     
		         }
		         break;
		         		
                              	case 4: 
		                {
		         
			         switch( GameScreen )
		                 {
			            
				    case GameMenu:
			            {     
					GameScreen=GameHighScore;
                            	    }
				    break;
		                 }
                              }   
		              break;  
		          
                               
			      case 5: 
		              {
			         switch( GameScreen )
			         {
			  
				     case GameMenu:
				     {
	     				soundOn=!soundOn;
	     			     }
	     		             break;
        		          }
	     		        }
	     			break;  
			      // Menu item 6 builds a static config table, passes it with the MIDlet to
			      // VservManager, calls showAtEnd and returns, skipping the selection reset below.
			      case 6: 
			      {
	     			   switch( GameScreen )
	     			   {
	     				  
	     				   case GameMenu:
	     				   {
                                             
                                               configHashTable = new Hashtable();
                                                configHashTable .put("showAt", "both");
                                                configHashTable .put("appId", "YOUR_APP_ID");
                                                configHashTable .put("adTitle", "Sample Games");
                                                configHashTable .put("viewMandatory", "true");
                                                VservManager vservManager = new VservManager(mid, configHashTable);
		                                vservManager.showAtEnd();
                                                return;
	     				 }
                                         }
                              }
                              break;
		  }
	    	        // Keeps the pause cursor on the sound item after a toggle, and the menu cursor
	    	        // on item 5; any other confirm resets the selection to 1.
	    	        if( GameScreen ==  GamePause && mMenuSel== 2)
				{
					return ;
				}  
				
				if(mMenuSel == 5 )
				{  
		     	      mMenuSel  = 5;
	    	        }    
	    	        
				else			 
				mMenuSel=1;
	    	        
  		     }
	            break;
		  	 
	        }
		
	 }

	 static Hashtable configHashTable;
	 /**
	  * Draws each decimal digit as a font glyph spaced by the width of glyph 0. Characters that
	  * are not digits give an index outside 0..9 and are skipped but still take a slot; e.g. -5
	  * draws only the 5, one glyph width to the right of x.
	  */
	 void Draw_number(Graphics g,int no ,int x,int y)
	 {
		 

		String strs	= ""+no ;
		
		float dx;
		
		int i, k;
		dx	= mTex_Font[0].getWidth() ;
		for( i=0; i<strs.length(); i++ )
		{
			
			k=strs.charAt(i)-48;

			if( k>=0 && k<mTex_Font.length )
			{
		
		
			g.drawImage(mTex_Font[k], (int)(x+i*dx), y,  Graphics.LEFT | Graphics.TOP);
			}
		}
	  }
		
	 
	  
	 /**
	  * Splits the strip into ten equal columns, one per digit; e.g. a 100-pixel-wide strip gives
	  * 10-pixel glyphs at x = 0, 10, ... 90.
	  */
	 void Loadfont()
	 {
                mTex_Font= new Image[10];
                Image	b; 
                b =add("/font_strip.png");
		 for( int i=0; i<mTex_Font.length; i++ )
		 {   	
			 mTex_Font[i] = Image.createImage(b, (i*b.getWidth())/mTex_Font.length, 0, b.getWidth()/mTex_Font.length, b.getHeight(), 0);
		 }  
	  }
	
	
	
	/**
	 * Clears to white, draws the current screen, then runs a timing step and calls repaint, so
	 * each frame schedules the next one.
	 */
	public void paint (Graphics g) 
	{ 
            
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
             switch( GameScreen )
             {  
		case GameSplash:
		g.drawImage( mTexSplash , 0, 0, 0); 
		break;
			
		   
		case GameLogo:
		drawLogo(g); 
		break;
		
		case GameMenu:
	        mGame.DrawMenu(g);
		break;
			
		case GamePlay:
		mGame.DrawGamePlay(g);
		 break;
		 
		case GameHelp:
		case GameHelp4play:
                 mGame.DrawHelp(g);
		break;
			
		case GameHighScore:
	        mGame.DrawHighScore(g); 
		break;
		
		case GameWin:
	        mGame.DrawGameWin(g); 
		break;
		
   
		
		case GamePause:
		mGame.DrawPause(g);
                
		break; 
                
                case GameAbout: 
                mGame.DrawAbt(g); 
                
                break;
                    
		case GameOver:
		mGame.DrawGameOver(g);
		break;
                case GameCongr8s: 
		mGame.DrawCongratulation(g); 
		 break;
			
		  
             
	}
                        
		try 
		{   
			// Logo is shown for one 50 ms frame, then the splash starts with its delay pending.
			if(GameScreen == GameLogo)
			{
		        Thread.sleep(50);
			GameScreen = GameSplash;
			splash_check=0;
			}    
			
			else if(splash_check==0)
			{
			 // The first splash frame holds for 1.5 s, and only once, because splash_check then
			 // becomes 1.
			 Thread.sleep(1500);	
			 splash_check=1;
			}  
                        
			else if(GameScreen ==  GameSplash)
			{   
			    
			    // Each later splash frame builds a fresh game object until input leaves the
			    // splash; a construction failure keeps the old one.
			    try{  mGame = new game(this);}catch (IOException ex){}
		 	   splash_check=1;
			}  
			  
			else  
			Thread.sleep(20);
		}       
		catch (InterruptedException ex) {}
		  
		
			repaint();
		}
	
		/**
		 * Asks for one repaint; the frame loop itself continues through paint.
		 */
		public void run()
		{
			try
			{
				Thread.sleep(0);	
		        	
		        	   repaint();
			}

			catch (InterruptedException ex) {}
		   

		}
	    	public void drawLogo(Graphics g)
		{

          	g.setColor(0xffffff);
            	g.fillRect(0, 0, getWidth(), getHeight());
             
		
		g.drawImage(mTexMano, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
	  }	             

	/**
	 * Every branch here and in move_down is empty, so calling either changes no state.
	 */
	public void move_up()
	{			
		switch( GameScreen )
		{
		
		case GameMenu:
		{ 
			
		}
		break;
			
		case GamePlay:
		{

		}
		break;
	    }
              
	}
	
	
	public void move_down()
	{
	    
	    switch( GameScreen )
	    {
	       case GameMenu:
	       {
		     
		     
	       }
	       break;
	       
	      case GamePlay: 
	      {
		     
	      }
	       break ;
	     	         
	       case GameHighScore:
	       {
		     
	       }
	       break;
	       	
	    
	       case GameHelp:  
	       {  
		     
	       }
	       break;
	      
	    }
	}
			
		   			
		
		/////////////// Menu Handling Function  ///////////////////
			
			
			boolean HandleMenu(int event, int x, int y)
			{
				// Menu rings sit in a column at the screen centre; row k is tested k ring1 heights
				// below the popup top, minus 10 pixels.
				int xx=TX/2;
				int yy=(TY/2 - mTex_PopUp.getHeight()/2);
				
				// On press, the last ring hit wins the highlight, and a press that hits none
				// leaves the selection at 0.
				if( event == 0 )  // Pointer Pressed
				{
				  mMenuSel =0  ;
				  
					
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()-10, mTex_Ring1.getWidth()/2, mTex_Ring1.getHeight()/2, x, y, 5.0f)) 
				 {         
				 mMenuSel =1  ;
				 
				 }
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*2-10, mTex_Ring2.getWidth()/2, mTex_Ring2.getHeight()/2, x, y, 5.0f)) 
				 {    
				 mMenuSel =2  ;
				 
				 }  
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*3-10, mTex_Ring3.getWidth()/2, mTex_Ring3.getHeight()/2, x, y, 5.0f)) 
				 { 
				 mMenuSel =3  ;
				 
				 }
				 
				 
                                  if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*4-10, mTex_Ring4.getWidth()/2, mTex_Ring4.getHeight()/2, x, y, 5.0f)) 
				 {    
				 mMenuSel =4  ;
				 
				 }  
				 
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*5-10, mTex_Ring5.getWidth()/2, mTex_Ring5.getHeight()/2, x, y, 5.0f)) 
				 {  
				 mMenuSel =5   ;
				 
				 } 
				    
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*6-10, mTex_Ring6.getWidth()/2, mTex_Ring6.getHeight()/2, x, y, 5.0f)) 
				 {
				 mMenuSel =6  ;
				 
				 }
				  
                                
				}
				

				// On release each hit ring performs its action and the highlight is then cleared;
				// the method returns true in every case.
				if( event == 2 )  
				{ 
				
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()-10, mTex_Ring1.getWidth()/2, mTex_Ring1.getHeight()/2, x, y, 5.0f)) 
				 {            
				     mLevel=0 ;
				     GameScreen=GameHelp4play ;
				  }
	
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*2-10, mTex_Ring2.getWidth()/2, mTex_Ring2.getHeight()/2, x, y, 5.0f)) 
				 {    
    				     GameScreen=GameHelp;
				     
				 }
				 
				  
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*3-10, mTex_Ring3.getWidth()/2, mTex_Ring3.getHeight()/2, x, y, 5.0f)) 
				 {    
				    GameScreen=GameAbout;
				   
				 }
				 
                                  if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*4-10, mTex_Ring4.getWidth()/2, mTex_Ring4.getHeight()/2, x, y, 5.0f)) 
				 {    
    				     GameScreen=GameHighScore;
                                 }

                                 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*5-10, mTex_Ring5.getWidth()/2, mTex_Ring5.getHeight()/2, x, y, 5.0f)) 
                                {    
				   soundOn=!soundOn;
				     
				}
      
				 if( mGame.CircRectsCollision(xx, yy+mTex_Ring1.getHeight()*6-10, mTex_Ring6.getWidth()/2, mTex_Ring6.getHeight()/2, x, y, 5.0f)) 
				 {
                                     configHashTable = new Hashtable();
                                     configHashTable .put("showAt", "both");
                                     configHashTable .put("appId", "YOUR_APP_ID");
                                     configHashTable .put("adTitle", "Sample Games");
                                     configHashTable .put("viewMandatory", "true");
                                     VservManager vservManager = new VservManager(mid, configHashTable);
                                     vservManager.showAtEnd();
	
                                 }
				  
		 		    	
				 mMenuSel=0 ;
				}
                                
                                
				return true;
			}
			
			/**
			 * Plays only when sound is enabled; any exception, such as a null player left by
			 * failed loading, is ignored.
			 */
			public void SoundPlay(int i)
		    {
			try
			{
				if(soundOn)
				{
				mp3player[i].start();
				}
				
		    	}catch(Exception e){}
		   }
			          
			
		   /**
		    * Stops regardless of soundOn, so disabling sound mid-play does not leave a clip
		    * running.
		    */
		   public void SoundStop(int i)
		   {
			try
			{
		 		
		 		mp3player[i].stop();

		 		
			 }
			catch(Exception e)
			{
			}
			}
			
			/**
			 * With no disk held, it records the selected pole as the source and scans all slots,
			 * keeping the last non-empty one, which is the top because stacks fill from index 0.
			 * If a disk is held, or one was just found, it is moved to a fixed lifted height above
			 * its pole. An empty pole leaves current_img_no at -1, which clears the hold.
			 */
			public void DiskUp()
			{ 
				
				if(!is_up)	         
				{
				startpol=move_arr;
		        	  is_up=true;  
		        	  is_key=true;
		        	  
		        	  // pick the topmost disk on the selected pole
		        	  for( int kk=0;kk<total_img;kk++)
		        	  {
		 		 
		 		   if(startpol ==1)
		 		   {
		 		   if(temp_img_no1[kk]!=-1)
		 		   {
		 		   current_img_no	=temp_img_no1[kk];
		 		   // x comes from the disk-indexed array and y from the slot-indexed one; both are
		 		   // saved so a rejected or same-pole drop can restore them.
		 		   startx    		=posx[temp_img_no1[kk]]; 
		 		   starty             =posy[kk];
		 		   kk1=kk;
		 		   }
		        	 }
		 		   
		 		if(startpol ==2)
		 		   { 
		 		   if(temp_img_no2[kk]!=-1)
		 		   {
		 		    current_img_no =temp_img_no2[kk];
		 		    startx     =posx1[temp_img_no2[kk]];  
		 		    starty         =posy1[kk];
		 		   kk1=kk;
		 		}
		 		}
		        	 		   
		 		   
		 		 if(startpol ==3)
		 		   {  
		 		   if(temp_img_no3[kk]!=-1)
		 		   {  
		 		    current_img_no	=temp_img_no3[kk]; 
		 		    startx			=posx2[temp_img_no3[kk]]; 
		 		    starty          =posy2[kk];
		 		   kk1=kk;   
		 		   } 
		            
		         	} 
		 		   }
		     
                    if(move_arr<1)
                    {
                        is_up=false;  
			is_key=false;
                    }  
		        
			}
		        
		         	if(is_up) 
		        {
		        if(current_img_no !=-1)   
			{  
			  if(startpol==1)
			{    
	 		current_x =(TX/2 - mTex_bpol0.getWidth());
	 		// The same lifted y is used for all three poles: half a pole height above the screen
	 		// centre plus two disk heights and 20 pixels.
	 		current_y =(TY/2 - mTex_bpol0.getHeight()/2 + 2*mTex_Tower[0].getHeight() + 20);
	 		     
	 		posx[temp_img_no1[kk1]]=current_x;
	 		posy[kk1]=current_y;    
	 		   		 
			}  
		    
		
			
			if(startpol==2)
			{   
	 		current_x = TX/2;
	 		current_y =(TY/2 - mTex_bpol0.getHeight()/2 + 2*mTex_Tower[0].getHeight() + 20);     
	 		
	 		posx1[temp_img_no2[kk1]]=current_x;   
	 		posy1[kk1]=current_y;    
	 		   
			}

			if(startpol==3)
			{   
	 		current_x = (TX/2 + mTex_bpol0.getWidth());
	 		current_y =(TY/2 - mTex_bpol0.getHeight()/2 + 2*mTex_Tower[0].getHeight() + 20);     
	 		
	 		posx2[temp_img_no3[kk1]]=current_x;   
	 		posy2[kk1]=current_y;   
	 		   
			}			
		         
		       }    
			  else  
			  {
			    is_up=false;  
			    is_key=false;

			  }
		        }
                   
			     
			}
	
			/**
			 * Drops the held disk on the selected pole. The same pole restores the start position
			 * and counts no move. Another pole counts one move, then rejects the drop if the
			 * target holds any disk number larger than the held one (a larger number is a higher,
			 * smaller disk in the starting stack). For example, a target holding {0,2} rejects
			 * disk 1 but accepts disk 3. The hold is cleared at the end whatever happened.
			 */
			public void DiskDown()
			{ 
                           boolean fits;
			if(current_img_no !=-1)
				{
			         // All three passes set the same value, so endpol simply follows move_arr.
			         for( int i=0;i<3;i++)             
			          {
				    if(move_arr ==1)
			               endpol=1;  
				    else if(move_arr ==2)
			              endpol=2;  
			            else if(move_arr ==3)
			              endpol=3;
			        
			          } 
				  temppol=endpol;  
		         
			       if( startpol== endpol)
			       {
				  if(startpol==1)
				  {
				   posx[temp_img_no1[kk1]]=startx;
				   posy[kk1]=starty;
				  }
				  else if(startpol==2)
				  {
				   posx1[temp_img_no2[kk1]]=startx;
				   posy1[kk1]=starty;
				  }
				  else if(startpol==3)
				  {
				   posx2[temp_img_no3[kk1]]=startx;
				   posy2[kk1]=starty;
				  }
			       }
				      
		      else
		      { 
		    	total_moves++;
	
		    	// false once a smaller disk blocks the target pole
		    	fits=true;	 
		    	if(endpol==2) 
		    	{  
		    	  for( int ii=0;ii<total_img;ii++)   
			      {
				// Empty slots hold -1 and never block; each blocking entry replays the error sound
				// and restores the start position again.
				if(temp_img_no2[ii]> current_img_no)  
			        {
			               fits=false;   
			        	
       	    			   SoundPlay(0);
                                  if(startpol==1)
                                  {
                                   posx[temp_img_no1[kk1]]=startx;
                                   posy[kk1]=starty;
                                  }
				  else if(startpol==3)
				  {
				   posx2[temp_img_no3[kk1]]=startx;
				   posy2[kk1]=starty;
				  }
                                    
				  
			 	}                		       
			      }
				  
		    	}
                            
			if(endpol==1)    
		    	{  
		    	  for( int ii=0;ii<total_img;ii++)   
			      {
				if(temp_img_no1[ii]> current_img_no)  
			        {
			        fits=false;  
			        	
       	    			   SoundPlay(0);
	
	    				    if(startpol==2)
	    				    {
	    				     posx1[temp_img_no2[kk1]]=startx;
	    				     posy1[kk1]=starty;
	    				    }
				
				   else if(startpol==3)
				   {
				    posx2[temp_img_no3[kk1]]=startx;
				    posy2[kk1]=starty;
				   }
                                   	 	   		
			 	}                		       
			      }
				    
		    	}
                                
		    	if(endpol==3)   
		        {    
		            for( int ii=0;ii<total_img;ii++) 
	        	 	{
				  if(temp_img_no3[ii]> current_img_no) 
	        	 		{ 
	        	 		  fits=false;		
       	    			    SoundPlay(0); 
	        	 		  if(startpol==1)
	        	 		  {
	        	 		   posx[temp_img_no1[kk1]]=startx;
	        	 		   posy[kk1]=starty;
	        	 		  }
				   
                                   else if(startpol==2)
                                   {
                                    posx1[temp_img_no2[kk1]]=startx;
                                    posy1[kk1]=starty;
                                   }
	        	 		
	        	 		}                          		       
	        	 	  }         
		        }
			 
				
                          // Pushes onto the target at its count index before popping the source,
                          // so both counts keep naming the next free slot.
                          if(fits)
                          {
		               if(endpol==1)
		               {
        			temp_img_no1[total_img_pol1]=current_img_no ;
	       				total_img_pol1++ ;    
	       			      
		               }
	       			if(endpol==2)
				{
			        temp_img_no2[total_img_pol2]=current_img_no ;
	        			total_img_pol2++ ; 
	        			
	        		}
	        		if(endpol==3)
				{
			        temp_img_no3[total_img_pol3]=current_img_no ;
	        			total_img_pol3++ ; 
                                  
	        		}
                  
	        		
		        if(startpol==1)
        	 		{   
                      
				// The star effect is placed at the target pole's centre, using the source slot's
				// height.
				mGame.StarReset1(_area[move_arr-1]+mTex_Tower[0].getWidth()/2, starty);
			     total_img_pol1--;  
        		     SoundPlay(1);
	    			
        				 // The source slot's position entries are restored before the slot is set
        				 // to -1, because the disk number read from it is needed as the index.
        				 posx[temp_img_no1[kk1]]=startx;
	        			posy[kk1]=starty;	
					temp_img_no1[total_img_pol1]=-1;
					
					 
				   }
	        		if(startpol==2)   
        			{
	                        mGame.StarReset1(_area[move_arr-1]+mTex_Tower[0].getWidth()/2, starty);
			        total_img_pol2--;
            			SoundPlay(1);

	        		 posx1[temp_img_no2[kk1]]=startx;
	       			 posy1[kk1]=starty;
                                
                           temp_img_no2[total_img_pol2]=-1;
	        		}
		         
	                  if(startpol==3)  
	        	 	{
	        		mGame.StarReset1(_area[move_arr-1]+mTex_Tower[0].getWidth()/2, starty);
        		       SoundPlay(1);

				 total_img_pol3--;
	                         posx2[temp_img_no3[kk1]]=startx;  
	       			 posy2[kk1]=starty;
	       			 temp_img_no3[total_img_pol3]=-1;
	        		 } 
                            
	       		 }
       		        }
		             
                      }    
			is_up=false;  
			current_img_no =-1;
			
                 	startx=0;
			starty=0;
                        startpol=0;
			is_key=false;   
			}
		

	
                 /**
                  * Rotates pixels one source row at a time, keeping alpha. For 90 the source
                  * (column a, row i) goes to row a, column height-1-i of a height-wide image
                  * (clockwise); 270 goes the other way; any other non-zero angle reverses the
                  * pixel order, a half turn. E.g. a 2x3 image at 90 sends its top-left pixel to
                  * index 2, the top-right corner of the 3x2 result.
                  */
                 public static Image rotateImage(Image image, int angle) 
                 {
                    
                    if (angle == 0) 
                    {
                        return image;   // no rotation needed
                    }
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int line  [] = new int[width];
                    int col  [] = new int[width * height];
                    int ii = 0;

                    for (int i = 0; i < height; i++) 
                    {               //row
                        image.getRGB(line, 0, width, 0, i, width, 1);

                        for (int a = 0; a < width; a++) 
                        {          //column

                            ii = (angle == 90) ? (height - i - 1) + a * height
                                    : (angle == 270) ? i + height * (width - a - 1)
                                    : (width * height - (i * width + a) - 1);

                            col[ii] = line[a];
                        }
                    }
                  
                     return  (angle == 90 || angle == 270) ? Image.createRGBImage(col, height, width, true) :
                    Image.createRGBImage(col, width, height, true);
                                        }
		
}
