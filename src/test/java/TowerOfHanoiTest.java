/*
 * Drives the TowerOfHanoi MIDlet end to end through its canvas: a one-time setup starts the host
 * and fetches the canvas, then each test sends pointer and key events through host(), which queues
 * them with callSerially and blocks until they have run. Each check either reads the canvas fields
 * as soon as host() returns or polls with waitFor until a screen or counter changes. All tests
 * share one MIDlet, one canvas and the static move counter, so most tests first force a known
 * screen with fromMenu or startLevel1ByTouch instead of relying on where the previous test left
 * off.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The TowerOfHanoi MIDlet in MicroEmulator's Headless host, driven through its canvas the way
 * the host drives it: on the host's event thread, where the paint loop runs too.
 * The host is started once; the tests run in name order (job01 taps straight after start,
 * job99 ends the MIDlet).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TowerOfHanoiTest {
	/**
	 * Set once in startHost; every Display lookup and callSerially uses this instance.
	 */
	static TowerOfHanoi midlet;
	/**
	 * The displayable current when setup finished, cast to main; every helper reads and drives
	 * this one object.
	 */
	static main g;

	@BeforeClass
	public static void startHost() throws Exception {
		// The arguments name the MIDlet class, a resizable 240 by 320 device and record stores
		// kept in memory.
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
				"--resizableDevice", "240", "320", "TowerOfHanoi"});
		midlet = (TowerOfHanoi) MIDletBridge.getCurrentMIDlet();
		// The MIDlet may not have set its displayable yet, and the cast on the next line needs it
		// to be non-null.
		waitFor("the canvas", () -> Display.getDisplay(midlet).getCurrent() != null);
		g = (main) Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * Polls every 5 ms and fails the test with the given message after about 10 s; a condition
	 * that is already true returns at once.
	 */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Runs r on the host's event thread, between two frames, and waits for it. */
	static void host(Runnable r) throws InterruptedException {
		// countDown sits in finally so the wait below still ends if r throws, though that
		// exception stays on the event thread and does not reach the test.
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				r.run();
			} finally {
				done.countDown();
			}
		});
		// Fails the test instead of hanging if the queued task never runs.
		assertTrue("event thread stuck", done.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Press and release go in one queued task, so no frame is painted between them.
	 */
	static void tap(int x, int y) throws InterruptedException {
		host(() -> {
			g.pointerPressed(x, y);
			g.pointerReleased(x, y);
		});
	}

	/**
	 * Sends keyPressed only; no release event follows.
	 */
	static void key(int keyCode) throws InterruptedException {
		host(() -> g.keyPressed(keyCode));
	}

	/**
	 * Maps the game action to the device key code, so the tests do not depend on the emulated key
	 * layout.
	 */
	static void action(int gameAction) throws InterruptedException {
		key(g.getKeyCode(gameAction));
	}

	/** Waits for two more frames of the paint loop. */
	static void frames() throws InterruptedException {
		// Starting from Count 40, for example, the wait ends once Count reaches 42.
		int count = g.mGame.Count;
		waitFor("two frames", () -> g.mGame.Count >= count + 2);
	}

	static void screen(int expected) throws InterruptedException {
		// The "now" value in the message is taken once, when the wait starts.
		waitFor("screen " + expected + " (now " + g.GameScreen + ")", () -> g.GameScreen == expected);
	}

	static void tapMenuItem(int item) throws InterruptedException {
		// With a 200 px popup, 30 px rings and g.TY 320, item 2 is tapped at y = 160 − 100 + 60 −
		// 10 = 110.
		tap(g.TX / 2, g.TY / 2 - g.mTex_PopUp.getHeight() / 2 + item * g.mTex_Ring1.getHeight() - 10);
	}

	static void tapPauseItem(int item) throws InterruptedException {
		// A pause item lies three ring heights below the menu item with the same number, and this
		// helper has no 10 px shift.
		tap(g.TX / 2, g.TY / 2 - g.mTex_PopUp.getHeight() / 2 + (item + 3) * g.mTex_Ring1.getHeight());
	}

	/** The back button; in play the reset button stands in the same corner. */
	static void tapBottomRight() throws InterruptedException {
		// Taps the centre of the back image placed flush in the bottom-right corner.
		tap(g.TX - g.mTex_Back[0].getWidth() / 2, g.TY - g.mTex_Back[0].getHeight() / 2);
	}

	static void tapPauseButton() throws InterruptedException {
		// Taps the centre of the pause image placed flush in the bottom-left corner.
		tap(g.mTex_Pause[0].getWidth() / 2, g.TY - g.mTex_Pause[0].getHeight() / 2);
	}

	static void tapNext() throws InterruptedException {
		// (g.TY + win height) / 2 is the lower edge of a win image centred vertically; Next is
		// tapped one button height plus 6 above it.
		tap(g.TX / 2 + 2, (g.TY + g.mTexLevelWin.getHeight()) / 2 - g.mTex_Next[0].getHeight() - 6);
	}

	static void tapRetry() throws InterruptedException {
		// Retry lies higher than Next: three button heights plus 8 above the same edge.
		tap(g.TX / 2 + 2, (g.TY + g.mTexLevelWin.getHeight()) / 2 - 3 * g.mTex_Next[0].getHeight() - 8);
	}

	static int poleX(int pole) {
		// Poles 1, 2, 3 map to centre minus one pole width, centre, centre plus one; with g.TX 240
		// and width 70 that gives 50, 120 and 190.
		return g.TX / 2 + (pole - 2) * g.mTex_bpol0.getWidth();
	}

	/**
	 * Press, a midway drag 40 px higher, a drag over the target and the release all run in one
	 * task, so each call counts as a single move attempt.
	 */
	static void drag(int from, int to) throws InterruptedException {
		host(() -> {
			g.pointerPressed(poleX(from), g.TY / 2);
			g.pointerDragged((poleX(from) + poleX(to)) / 2, g.TY / 2 - 40);
			g.pointerDragged(poleX(to), g.TY / 2);
			g.pointerReleased(poleX(to), g.TY / 2);
		});
	}

	/**
	 * Standard recursion: park n−1 disks on via, move the largest, then stack the n−1 on top; it
	 * makes 2^n − 1 drags, 7 for three disks and 127 for seven.
	 */
	static void solve(int disks, int from, int to, int via) throws InterruptedException {
		if (disks == 0)
			return;
		solve(disks - 1, from, via, to);
		drag(from, to);
		solve(disks - 1, via, to, from);
	}

	/** Wins the level of 3 disks in the given number of moves: 7, 9, 11 ... */
	static void winIn(int moves) throws InterruptedException {
		// Each pass adds two wasted moves, so winIn(11) makes two passes and 4 + 7 = 11 drags; an
		// even count rounds up, so winIn(8) makes 9.
		for (int i = 7; i < moves; i += 2) {
			// Needs the start layout with all disks on pole 1; moving the top disk to empty pole 2
			// and back leaves that layout unchanged.
			drag(1, 2);
			drag(2, 1);
		}
		solve(3, 1, 3, 2);
		screen(main.GameWin);
	}

	/** Sets up the menu, as the splash leaves it, with sound on. */
	static void fromMenu() throws InterruptedException {
		// Writes the fields directly on the event thread instead of going through the splash;
		// soundOn starts true so the sound checks begin from a known state.
		host(() -> {
			g.GameScreen = main.GameMenu;
			g.mMenuSel = 1;
			g.soundOn = true;
		});
	}

	static void startLevel1ByTouch() throws InterruptedException {
		fromMenu();
		tapMenuItem(1);
		screen(main.GameHelp4play);
		tap(g.TX / 2, g.TY / 2);
		screen(main.GamePlay);
	}

	/** The number the game-over screen draws, with each font digit painted in a colour of its own. */
	static String gameOverNumber() throws InterruptedException {
		// Swaps in ten solid digit images coloured 0xA5F000 + k, paints the game-over screen
		// offscreen, restores the font, then reads the digits from the pixels, e.g. 0xA5F003
		// followed w pixels later by 0xA5F008 gives "38".
		StringBuilder number = new StringBuilder();
		host(() -> {
			Image[] font = g.mTex_Font;
			int w = font[0].getWidth(), h = font[0].getHeight();
			// A new array is used so the saved font array keeps the real images.
			g.mTex_Font = new Image[10];
			for (int k = 0; k < 10; k++) {
				g.mTex_Font[k] = Image.createImage(w, h);
				Graphics digit = g.mTex_Font[k].getGraphics();
				digit.setColor(0xA5F000 + k);
				digit.fillRect(0, 0, w, h);
			}
			Image shot = Image.createImage(g.TX, g.TY);
			g.mGame.DrawGameOver(shot.getGraphics());
			g.mTex_Font = font;
			int[] pixels = new int[g.TX * g.TY];
			shot.getRGB(pixels, 0, g.TX, 0, 0, g.TX, g.TY);
			// The outer loop stops at the first marker pixel; the inner loop steps one digit width
			// at a time and keeps the low nibble, so it expects the digits drawn side by side
			// without gaps.
			for (int i = 0; i < pixels.length && number.length() == 0; i++)
				for (int x = i; x < pixels.length && (pixels[x] & 0xFFFFF0) == 0xA5F000; x += w)
					number.append(pixels[x] & 0xF);
		});
		// Safe to read here: the latch's countDown happens-before await returns in host().
		return number.toString();
	}

	static int best(int level) {
		// Reads the value kept in the record store, not the canvas's in-memory table.
		return new database().Read_Score(level);
	}

	@Test
	public void job01StartOpensTheMenuEvenOnATapStraightAfterStart() throws Exception {
		// Needs the splash still showing, so this test has to run first.
		waitFor("the splash", () -> g.GameScreen == main.GameSplash);
		tap(g.TX / 2, g.TY / 2);
		screen(main.GameMenu);
		// Lets the menu paint before item 2 is tapped.
		frames();
		tapMenuItem(2);
		screen(main.GameHelp);
	}

	@Test
	public void job02MenuItemsByTapAndByKeys() throws Exception {
		fromMenu();
		// From item 1, UP wraps to 6; DOWN then wraps from 6 to 1, so four presses end on 4.
		action(Canvas.UP);
		assertEquals(6, g.mMenuSel);
		action(Canvas.DOWN);
		action(Canvas.DOWN);
		action(Canvas.DOWN);
		action(Canvas.DOWN);
		assertEquals(4, g.mMenuSel);
		action(Canvas.FIRE);
		screen(main.GameHighScore);
		fromMenu();
		tapMenuItem(3);
		screen(main.GameAbout);
	}

	@Test
	public void job03PlayByTouchMovesADiskAndCountsIt() throws Exception {
		startLevel1ByTouch();
		assertEquals(0, g.mLevel);
		// Each pole array lists disks bottom first, with -1 for an empty slot; the top disk 2
		// moves to the bottom of pole 3.
		assertArrayEquals(new int[] {0, 1, 2}, g.temp_img_no1);
		drag(1, 3);
		assertArrayEquals(new int[] {0, 1, -1}, g.temp_img_no1);
		assertArrayEquals(new int[] {2, -1, -1}, g.temp_img_no3);
		assertEquals(1, main.total_moves);
	}

	@Test
	public void job04PlayByKeysPicksLiftsAndDrops() throws Exception {
		fromMenu();
		action(Canvas.FIRE);
		screen(main.GameHelp4play);
		action(Canvas.FIRE);
		screen(main.GamePlay);
		// UP lifts the top disk, two RIGHTs carry it to pole 3, DOWN drops it; the number keys
		// below do the same with 4, 2, 6, 8.
		action(Canvas.UP);
		action(Canvas.RIGHT);
		action(Canvas.RIGHT);
		action(Canvas.DOWN);
		assertArrayEquals(new int[] {2, -1, -1}, g.temp_img_no3);
		// The cursor stays on pole 3 after the drop, so two lefts bring it back to pole 1.
		key(Canvas.KEY_NUM4);
		key(Canvas.KEY_NUM4);
		key(Canvas.KEY_NUM2);
		key(Canvas.KEY_NUM6);
		key(Canvas.KEY_NUM8);
		assertArrayEquals(new int[] {1, -1, -1}, g.temp_img_no2);
		assertArrayEquals(new int[] {0, -1, -1}, g.temp_img_no1);
		assertEquals(2, main.total_moves);
	}

	@Test
	public void job05LevelWonStoresBestMovesThenRetryAndNext() throws Exception {
		startLevel1ByTouch();
		winIn(7);
		assertEquals(7, best(0));
		tapRetry();
		screen(main.GamePlay);
		assertEquals(0, g.mLevel);
		assertEquals(0, main.total_moves);
		winIn(7);
		// DOWN moves the win-screen choice to Next before FIRE; the next level has four disks.
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		screen(main.GamePlay);
		assertEquals(1, g.mLevel);
		assertArrayEquals(new int[] {0, 1, 2, 3}, g.temp_img_no1);
	}

	@Test
	public void job06LastLevelWonOpensCongratulationsNotTheWinScreen() throws Exception {
		host(() -> {
			// Jumps straight to the win screen of the fourth level, so Next opens the last level
			// with seven disks.
			g.mLevel = 3;
			g.GameScreen = main.GameWin;
		});
		tapNext();
		screen(main.GamePlay);
		assertEquals(7, g.total_img);
		solve(7, 1, 3, 2);
		screen(main.GameCongr8s);
		// 127 = 2^7 − 1, the fewest moves; it is stored under index 4.
		assertEquals(127, best(4));
		tapBottomRight();
		screen(main.GameMenu);
	}

	@Test
	public void job07LostOnlyOnTheMovePastTheLimit() throws Exception {
		startLevel1ByTouch();
		// The limit is the fewest moves, 7, plus 30.
		assertEquals(7 + 30, g.total_exa_move);
		for (int i = 0; i < 37; i++)
			drag(1 + i % 2, 2 - i % 2);
		// Gives the paint loop time to act, so a loss on the 37th move would show up.
		frames();
		assertEquals(main.GamePlay, g.GameScreen);
		drag(2, 1);
		screen(main.GameOver);
		assertEquals("38", gameOverNumber());
		tapBottomRight();
		screen(main.GameMenu);
	}

	@Test
	public void job08RestartByButtonAndBySoftKey() throws Exception {
		startLevel1ByTouch();
		drag(1, 2);
		tapBottomRight();
		assertEquals(0, main.total_moves);
		assertArrayEquals(new int[] {0, 1, 2}, g.temp_img_no1);
		drag(1, 2);
		// Pressing the corner highlights the button before the release resets the level.
		host(() -> g.pointerPressed(g.TX - 3, g.TY - 3));
		assertEquals(1, g.mMenuSel);
		host(() -> g.pointerReleased(g.TX - 3, g.TY - 3));
		assertEquals(0, main.total_moves);
		drag(1, 2);
		// The key code -7 used as the soft key also restarts and stays in play.
		key(-7);
		assertEquals(main.GamePlay, g.GameScreen);
		assertEquals(0, main.total_moves);
		assertArrayEquals(new int[] {-1, -1, -1}, g.temp_img_no2);
	}

	@Test
	public void job09PauseByButtonAndBySoftKey() throws Exception {
		startLevel1ByTouch();
		tapPauseButton();
		screen(main.GamePause);
		tapPauseItem(1);
		screen(main.GamePlay);
		// A tap near the corner of the pause image also opens the pause menu.
		tap(g.mTex_Pause[0].getWidth() - 3, g.TY - 3);
		screen(main.GamePause);
		tapPauseItem(1);
		screen(main.GamePlay);
		key(-6);
		screen(main.GamePause);
		assertEquals(1, g.mMenuSel);
		action(Canvas.UP);
		// From item 1, UP wraps to 3, which leads back to the menu.
		assertEquals(3, g.mMenuSel);
		action(Canvas.FIRE);
		screen(main.GameMenu);
	}

	@Test
	public void job10SoundSwitchesInMenuAndPauseMenu() throws Exception {
		fromMenu();
		// Item 5 switches sound off; item 1 then starts play.
		tapMenuItem(5);
		assertFalse(g.soundOn);
		tapMenuItem(1);
		tap(g.TX / 2, g.TY / 2);
		screen(main.GamePlay);
		key(-6);
		tapPauseItem(1);
		drag(1, 2);
		// With sound off, a move must leave player 1 stopped.
		assertNotEquals(Player.STARTED, g.mp3player[1].getState());
		key(-6);
		tapPauseItem(2);
		assertTrue(g.soundOn);
		tapPauseItem(1);
		screen(main.GamePlay);
		drag(2, 3);
		assertEquals(Player.STARTED, g.mp3player[1].getState());
	}

	@Test
	public void job11HighScoresAreReadFromTheRecordStore() throws Exception {
		// Stores 21 directly for level index 2, and the high-score screen is then polled until it
		// has loaded that value.
		new database().Update_Score(21, 2);
		fromMenu();
		tapMenuItem(4);
		screen(main.GameHighScore);
		waitFor("the stored best moves", () -> g.mHScore[2] == 21);
		tapBottomRight();
		screen(main.GameMenu);
	}

	@Test
	public void job12HelpAndAboutOpenFromTheMenuAndGoBack() throws Exception {
		fromMenu();
		tapMenuItem(2);
		screen(main.GameHelp);
		tapBottomRight();
		screen(main.GameMenu);
		action(Canvas.DOWN);
		action(Canvas.DOWN);
		action(Canvas.DOWN);
		action(Canvas.FIRE);
		screen(main.GameAbout);
		key(-7);
		screen(main.GameMenu);
	}

	@Test
	public void job14SuspendStopsSoundsAndResumesInThePauseMenu() throws Exception {
		startLevel1ByTouch();
		drag(1, 2);
		assertEquals(Player.STARTED, g.mp3player[1].getState());
		// pauseApp and startApp run on the event thread like any other host call.
		host(midlet::pauseApp);
		assertEquals(main.GamePause, g.GameScreen);
		assertNotEquals(Player.STARTED, g.mp3player[1].getState());
		action(Canvas.DOWN);
		host(midlet::startApp);
		assertEquals(main.GamePause, g.GameScreen);
		// Resuming keeps the pause screen and resets the selection to 1 after DOWN changed it.
		assertEquals(1, g.mMenuSel);
	}

	@Test
	public void job99ExitHandsOverToTheAdServiceAndEndsTheMidlet() throws Exception {
		fromMenu();
		// Item 6 ends up in VservManager.showAtEnd, which calls notifyDestroyed; nothing can run
		// after this, so it must stay last.
		tapMenuItem(6);
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	@Test
	public void job03RuleLargerDiskOnSmallerGoesBackByTouchAndByKeys() throws Exception {
		startLevel1ByTouch();
		drag(1, 3);
		// posx and posy are indexed by disk; the refused disk must return to where it was before
		// the drag.
		int x = g.posx[1], y = g.posy[1];
		drag(1, 3);
		assertArrayEquals(new int[] {0, 1, -1}, g.temp_img_no1);
		assertArrayEquals(new int[] {2, -1, -1}, g.temp_img_no3);
		assertEquals(x, g.posx[1]);
		assertEquals(y, g.posy[1]);
		action(Canvas.UP);
		action(Canvas.RIGHT);
		action(Canvas.RIGHT);
		action(Canvas.DOWN);
		assertArrayEquals(new int[] {0, 1, -1}, g.temp_img_no1);
		assertArrayEquals(new int[] {2, -1, -1}, g.temp_img_no3);
		assertEquals(x, g.posx[1]);
		assertEquals(y, g.posy[1]);
	}

	@Test
	public void job03RuleDropOnItsOwnPoleCountsNoMove() throws Exception {
		startLevel1ByTouch();
		// Disk 2's spot before a drop on its own pole, which must count no move.
		int x = g.posx[2], y = g.posy[2];
		drag(1, 1);
		action(Canvas.UP);
		action(Canvas.DOWN);
		assertEquals(0, main.total_moves);
		assertArrayEquals(new int[] {0, 1, 2}, g.temp_img_no1);
		assertEquals(x, g.posx[2]);
		assertEquals(y, g.posy[2]);
	}

	@Test
	public void job05RuleBestMovesAreReplacedOnlyByFewer() throws Exception {
		startLevel1ByTouch();
		// Clearing the in-memory best lets 9 replace the 7 stored by job05, so the check relies on
		// that table with 0 meaning no score yet.
		host(() -> g.mHScore[0] = 0);
		winIn(9);
		assertEquals(9, best(0));
		tapRetry();
		winIn(11);
		assertEquals(9, best(0));
		tapRetry();
		winIn(7);
		assertEquals(7, best(0));
		assertEquals(7, g.mHScore[0]);
	}
}
