/*
 * Screens of a three-pole stacking puzzle: the Handle methods take touch events (0 press, 1 drag,
 * 2 release) and the Draw methods paint each screen, with DrawGamePlay also running gameLogic once
 * per frame. All shared state lives on the main object mGR: per-pole slot arrays of piece numbers
 * (-1 empty), per-pole x arrays indexed by piece number, y arrays indexed by slot, the per-pole
 * counts, the move counter, the current screen and the mMenuSel highlight. A press sets mMenuSel
 * so the Draw method can flash that button, and the matching release acts on the button and clears
 * mMenuSel. Star particles in mStarAni are seeded by gameLogic, StarReset1 and StarReset2 and
 * moved by whichever Draw method paints them.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class game {
	/**
	 * Shared game object holding every array, counter, texture and screen id that this class reads
	 * and writes.
	 */
	main mGR;
	/**
	 * Count ticks once per drawn frame, cnt is the animation frame index derived from it, and y
	 * with arrowcnt drive the bob of the pole arrow.
	 */
	int Count, cnt, y, arrowcnt;
	/**
	 * True while the arrow bob is in its downward-counting phase.
	 */
	boolean flag;
	/**
	 * Set each frame by DrawGamePlay to choose the down arrow over the up arrow.
	 */
	boolean isUp = false;
	Random mRand;

	game(main gameMain) throws IOException {
		mGR = gameMain;
		mRand = new Random();
	}

	/**
	 * Gameplay touch handler: a press picks the piece in the highest occupied slot of the touched
	 * pole, a drag moves it, and a release either returns it or moves it to another pole. The same
	 * press and release also drive the reset and pause buttons. Always returns true.
	 */
	boolean HandleGame(int event, int x, int y) {

		// Set to 1 when the destination pole holds a piece numbered higher than the held one,
		// which cancels the move.
		int blocked = 0;
		if (event == 0) {
			// The pole is chosen only from x; each pass of the loop gives the same answer. Poles
			// split at _area[1] and _area[2]; an x exactly on a boundary matches no branch and
			// leaves startpol unchanged.
			for (int i = 0; i < 3; i++) {
				if (x < mGR._area[1]) {
					mGR.kk1 = 1;
					mGR.startpol = 1;
				} else if (((x > mGR._area[1]) && (x < mGR._area[2]))) {
					mGR.kk1 = 2;
					mGR.startpol = 2;
				} else if ((x > mGR._area[2])) {
					mGR.kk1 = 3;
					mGR.startpol = 3;
				}

			}
			// Later slots overwrite earlier ones, so the occupied slot with the highest index
			// wins. Its slot goes to kk1 and its position to startx/starty for restoring on
			// release. With temp_img_no1 = {4, 2, -1}, piece 2 in slot 1 is picked.
			for (int kk = 0; kk < mGR.total_img; kk++) {

				if (mGR.startpol == 1 && (mGR.temp_img_no1[kk] != -1)) {
					mGR.current_img_no = mGR.temp_img_no1[kk];
					mGR.startx = mGR.posx[mGR.temp_img_no1[kk]];
					mGR.starty = mGR.posy[kk];
					mGR.kk1 = kk;
				}

				if (mGR.startpol == 2 && (mGR.temp_img_no2[kk] != -1)) {
					mGR.current_img_no = mGR.temp_img_no2[kk];
					mGR.startx = mGR.posx1[mGR.temp_img_no2[kk]];
					mGR.starty = mGR.posy1[kk];
					mGR.kk1 = kk;
				}

				if (mGR.startpol == 3 && (mGR.temp_img_no3[kk] != -1)) {
					mGR.current_img_no = mGR.temp_img_no3[kk];
					mGR.startx = mGR.posx2[mGR.temp_img_no3[kk]];
					mGR.starty = mGR.posy2[kk];
					mGR.kk1 = kk;
				}
			}
		}
		if (event == 1) {
			// Drags are accepted only inside the play area, 30 pixels clear of the top and bottom
			// and 20 of the right edge; outside it the piece stays where it was last drawn.
			if (x > 0 && y > 30 && x < mGR.TX - 20 && y < mGR.TY - 30) {
				// current_img_no is -1 when the press did not pick a piece, so drags without a
				// held piece do nothing.
				if (mGR.current_img_no != -1) {
					if (mGR.startpol == 1) {
						mGR.current_x = x;
						mGR.current_y = y;
						mGR.posx[mGR.temp_img_no1[mGR.kk1]] = mGR.current_x;
						mGR.posy[mGR.kk1] = mGR.current_y;

					} else if (mGR.startpol == 2) {
						mGR.current_x = x;
						mGR.current_y = y;
						mGR.posx1[mGR.temp_img_no2[mGR.kk1]] = mGR.current_x;
						mGR.posy1[mGR.kk1] = mGR.current_y;
					} else if (mGR.startpol == 3) {
						mGR.current_x = x;
						mGR.current_y = y;
						mGR.posx2[mGR.temp_img_no3[mGR.kk1]] = mGR.current_x;
						mGR.posy2[mGR.kk1] = mGR.current_y;
					}
				}
			}
		}
		if (event == 2) {
			int i, ii;
			if (mGR.current_img_no != -1) {
				for (i = 0; i < 3; i++) {
					// The release pole uses the same split as the press; an x on a boundary or
					// outside 0..TX keeps the previous endpol, which the end of the last release
					// set to 1.
					if (x > 0 && x < mGR._area[1]) {
						mGR.endpol = 1;
					} else if (((x > mGR._area[1]) && (x < mGR._area[2]))) {
						mGR.endpol = 2;
					} else if ((x > mGR._area[2]) && (x < mGR.TX)) {
						mGR.endpol = 3;
					}
				}

				mGR.temppol = mGR.endpol;
				// Releasing over the starting pole snaps the piece back to its start position and
				// costs no move.
				if (mGR.startpol == mGR.endpol) {

					if (mGR.startpol == 1) {
						mGR.posx[mGR.temp_img_no1[mGR.kk1]] = mGR.startx;
						mGR.posy[mGR.kk1] = mGR.starty;
					} else if (mGR.startpol == 2) {
						mGR.posx1[mGR.temp_img_no2[mGR.kk1]] = mGR.startx;
						mGR.posy1[mGR.kk1] = mGR.starty;
					} else if (mGR.startpol == 3) {
						mGR.posx2[mGR.temp_img_no3[mGR.kk1]] = mGR.startx;
						mGR.posy2[mGR.kk1] = mGR.starty;
					}
				} else {
					// Counted before the blocked check, so a move that is rejected still adds to
					// the move total.
					mGR.total_moves++;

					if (mGR.endpol == 2) {
						for (ii = 0; ii < mGR.total_img; ii++) {
							// Empty slots hold -1, so they never exceed the held piece number.
							// Example: destination {3, -1, -1} with piece 2 held is blocked. The
							// piece is snapped back to its own pole once for each higher piece
							// found.
							if (mGR.temp_img_no2[ii] > mGR.current_img_no) {
								blocked = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 1) {
									mGR.posx[mGR.temp_img_no1[mGR.kk1]] = mGR.startx;
									mGR.posy[mGR.kk1] = mGR.starty;
								}

								else if (mGR.startpol == 3) {
									mGR.posx2[mGR.temp_img_no3[mGR.kk1]] = mGR.startx;
									mGR.posy2[mGR.kk1] = mGR.starty;
								}

							}
						}
					}
					if (mGR.endpol == 1) {
						for (ii = 0; ii < mGR.total_img; ii++) {
							if (mGR.temp_img_no1[ii] > mGR.current_img_no) {
								blocked = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 2) {
									mGR.posx1[mGR.temp_img_no2[mGR.kk1]] = mGR.startx;
									mGR.posy1[mGR.kk1] = mGR.starty;
								}

								else if (mGR.startpol == 3) {
									mGR.posx2[mGR.temp_img_no3[mGR.kk1]] = mGR.startx;
									mGR.posy2[mGR.kk1] = mGR.starty;
								}

							}
						}
					}
					if (mGR.endpol == 3) {
						for (ii = 0; ii < mGR.total_img; ii++) {
							if (mGR.temp_img_no3[ii] > mGR.current_img_no) {
								blocked = 1;
								mGR.SoundPlay(0);
								if (mGR.startpol == 1) {
									mGR.posx[mGR.temp_img_no1[mGR.kk1]] = mGR.startx;
									mGR.posy[mGR.kk1] = mGR.starty;

								} else if (mGR.startpol == 2) {
									mGR.posx1[mGR.temp_img_no2[mGR.kk1]] = mGR.startx;
									mGR.posy1[mGR.kk1] = mGR.starty;
								}

							}
						}
					}
					if (mGR.endpol == -1) {
						mGR.endpol = mGR.startpol;
					}
					if (mGR.endpol != -1) {
						// Only an unblocked move changes the pole arrays: the piece is first
						// appended to the destination, then removed from the source.
						if (blocked == 0) {
							if (mGR.endpol == 1) {
								// The destination count is the next free slot; the modulo keeps
								// the index inside the array even when the count reaches its
								// length. Two pieces on the pole put the new one in slot 2.
								mGR.temp_img_no1[(mGR.total_img_pol1)
										% (mGR.temp_img_no1.length)] = mGR.current_img_no;

								mGR.total_img_pol1++;

							}
							if (mGR.endpol == 2) {
								mGR.temp_img_no2[(mGR.total_img_pol2)
										% (mGR.temp_img_no2.length)] = mGR.current_img_no;

								mGR.total_img_pol2++;

							}
							if (mGR.endpol == 3) {
								mGR.temp_img_no3[(mGR.total_img_pol3)
										% (mGR.temp_img_no3.length)] = mGR.current_img_no;

								mGR.total_img_pol3++;

							}

							// Removal runs only when the picked source slot still holds a piece.
							if (mGR.startpol == 1
									&& (mGR.temp_img_no1[mGR.kk1] != -1)) {

								// Bursts the star particles from where the piece was dragged, at
								// the height it started from.
								StarReset1(mGR.posx[mGR.temp_img_no1[mGR.kk1]],
										mGR.starty);
								mGR.total_img_pol1--;
								mGR.SoundPlay(1);

								// The source arrays get the start position back for this piece
								// number, ready for when the piece returns to this pole; the
								// destination draws it from its own x array.
								mGR.posx[mGR.temp_img_no1[mGR.kk1]] = mGR.startx;
								mGR.posy[mGR.kk1] = mGR.starty;
								// After the decrement the count names the top occupied slot. With
								// slots filled from 0 upward this is slot kk1, so the moved piece
								// leaves the source. Three pieces: count 3 becomes 2 and slot 2 is
								// cleared.
								mGR.temp_img_no1[(mGR.total_img_pol1)
										% (mGR.temp_img_no1.length)] = -1;

							} else if (mGR.startpol == 2
									&& (mGR.temp_img_no2[mGR.kk1] != -1)) {

								StarReset1(mGR.posx1[mGR.temp_img_no2[mGR.kk1]],
										mGR.starty);
								mGR.total_img_pol2--;

								mGR.SoundPlay(1);

								mGR.posx1[mGR.temp_img_no2[mGR.kk1]] = mGR.startx;
								mGR.posy1[mGR.kk1] = mGR.starty;
								mGR.temp_img_no2[(mGR.total_img_pol2)
										% (mGR.temp_img_no2.length)] = -1;

							} else if (mGR.startpol == 3
									&& (mGR.temp_img_no3[mGR.kk1] != -1)) {

								StarReset1(mGR.posx2[mGR.temp_img_no3[mGR.kk1]],
										mGR.starty);
								mGR.total_img_pol3--;

								mGR.SoundPlay(1);

								mGR.posx2[mGR.temp_img_no3[mGR.kk1]] = mGR.startx;
								mGR.posy2[mGR.kk1] = mGR.starty;
								mGR.temp_img_no3[(mGR.total_img_pol3)
										% (mGR.temp_img_no3.length)] = -1;

							}
						}
					}
				}
			}
			// Every release drops the held piece and clears the start pole, so a drag with no new
			// press is ignored.
			mGR.current_img_no = -1;
			mGR.startpol = -1;
			mGR.endpol = 1;
		}

		if (event == 0) {

			// button handler for that button
			mGR.mMenuSel = 0;
			// The reset button is a box centred half a texture in from the bottom-right corner,
			// with 5 extra pixels of slack from CircRectsCollision. Pressing it highlights button
			// 1 and pressing pause highlights button 2.
			if (CircRectsCollision(mGR.TX - mGR.mTexReset[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTexReset[0].getWidth() / 2), //
					(mGR.mTexReset[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 1;
			}

			if (CircRectsCollision(mGR.mTex_Pause[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Pause[0].getHeight() / 2, //
					(mGR.mTex_Pause[0].getWidth() / 2), //
					(mGR.mTex_Pause[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 2;
			}
		}

		if (event == 2) {
			// button handler for that button
			if (CircRectsCollision(mGR.TX - mGR.mTexReset[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTexReset[0].getWidth() / 2), //
					(mGR.mTexReset[0].getHeight() / 2), //
					x, y, 5.0f)) {
				// Reset runs on release over the button, even if the press began elsewhere.
				this.mGR.reset();
			}

			if (CircRectsCollision(mGR.mTex_Pause[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Pause[0].getHeight() / 2, //
					(mGR.mTex_Pause[0].getWidth() / 2), //
					(mGR.mTex_Pause[0].getHeight() / 2), //
					x, y, 5.0f)) {
				// All three sound channels are stopped before switching to the pause screen.
				mGR.SoundStop(0);
				mGR.SoundStop(1);
				mGR.SoundStop(2);
				mGR.GameScreen = main.GamePause;
			}

			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Win-screen buttons: the upper hit box, one Next height above the bottom edge of the win
	 * panel, goes to the next level. The lower one, three heights up, replays the same level. Both
	 * call reset and return to play.
	 */
	boolean HandleGameWin(int event, int x, int y) {

		if (event == 0) {
			// button handler for that button
			mGR.mMenuSel = 0;
			if (CircRectsCollision(mGR.TX / 2 + 2, //
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2
							- mGR.mTex_Next[0].getHeight() - 4,//
					mGR.mTex_Next[0].getWidth() / 2, //
					mGR.mTex_Next[0].getHeight() / 2, //
					x, y, 5.0f)) {
				mGR.mMenuSel = 1;
				// Sound 2, started when the level was won, is stopped as soon as either button is
				// pressed.
				mGR.SoundStop(2);
			}

			if (CircRectsCollision(mGR.TX / 2 + 2, //
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2 - 3
							* mGR.mTex_Next[0].getHeight() - 6,//
					mGR.mTex_Next[0].getWidth() / 2, //
					mGR.mTex_Next[0].getHeight() / 2, //
					x, y, 5.0f)) {
				mGR.mMenuSel = 2;
				mGR.SoundStop(2);
			}
		}
		if (event == 2) {
			// button handler for that button
			if (CircRectsCollision(mGR.TX / 2 + 2, //
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2
							- mGR.mTex_Next[0].getHeight() - 4,//
					mGR.mTex_Next[0].getWidth() / 2, //
					mGR.mTex_Next[0].getHeight() / 2, //
					x, y, 5.0f)) {
				// The level is raised before reset, so reset prepares the new level.
				mGR.mLevel++;
				this.mGR.reset();
				mGR.GameScreen = main.GamePlay;
			}

			if (CircRectsCollision(mGR.TX / 2 + 2, //
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2 - 3
							* mGR.mTex_Next[0].getHeight() - 6,//
					mGR.mTex_Next[0].getWidth() / 2, //
					mGR.mTex_Next[0].getHeight() / 2, //
					x, y, 5.0f)) {
				this.mGR.reset();
				mGR.GameScreen = main.GamePlay;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Shared back-button handler for the game-over and congratulation screens: press highlights it
	 * and release over it returns to the menu.
	 */
	boolean HandleGameOverOrcongr8s(int event, int x, int y) {
		if (event == 0) {
			// button handler for that button
			mGR.mMenuSel = 0;
			if (CircRectsCollision(mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTex_Back[0].getWidth() / 2), //
					(mGR.mTex_Back[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 1;
			}
		}
		if (event == 2) {
			// button handler for that button
			if (CircRectsCollision(mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTex_Back[0].getWidth() / 2), //
					(mGR.mTex_Back[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Pause screen: three buttons stacked 4, 5 and 6 ring heights below the popup's top edge,
	 * matching where DrawPause paints them. They are continue, toggle sound and go to the menu.
	 */
	boolean HandlePause(int event, int x, int y) {

		int xx = mGR.TX / 2;
		int yy = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;

		if (event == 0) {
			// button handler for that button
			mGR.mMenuSel = 0;
			if (CircRectsCollision(xx, //
					(yy + 4 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring3.getWidth() / 2), //
					(mGR.mTex_Ring3.getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 1;
			}

			if (CircRectsCollision(xx, //
					(yy + 5 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring4.getWidth() / 2), //
					(mGR.mTex_Ring4.getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 2;
			}

			if (CircRectsCollision(xx, //
					(yy + 6 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring5.getWidth() / 2), //
					(mGR.mTex_Ring5.getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 3;
			}

		}

		if (event == 2) {
			// button handler for that button
			if (CircRectsCollision(xx, //
					(yy + 4 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring3.getWidth() / 2), //
					(mGR.mTex_Ring3.getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.GameScreen = main.GamePlay;
			}

			if (CircRectsCollision(xx, //
					(yy + 5 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring4.getWidth() / 2), //
					(mGR.mTex_Ring4.getHeight() / 2), //
					x, y, 5.0f)) {
				// Sound is only toggled here; the popup picks the on or off texture from soundOn
				// on the next frame.
				mGR.soundOn = !mGR.soundOn;
			}

			if (CircRectsCollision(xx, //
					(yy + 6 * mGR.mTex_Ring1.getHeight()), //
					(mGR.mTex_Ring5.getWidth() / 2), //
					(mGR.mTex_Ring5.getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;
		}

		return true;
	}

	/**
	 * Accepts any event without acting and reports it handled.
	 */
	boolean HandleOption(int event, int x, int y) {

		return true;
	}

	/**
	 * Accepts any event without acting and reports it handled.
	 */
	boolean HandleHelp(int event, int x, int y) {

		return true;
	}

	/**
	 * Back-button handling for the about screen, hit-tested the same way as the game-over screen.
	 */
	boolean HandleAboutus(int event, int x, int y) {

		if (event == 0) {
			// button handler for that button
			mGR.mMenuSel = 0;
			if (CircRectsCollision(mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTex_Back[0].getWidth() / 2), //
					(mGR.mTex_Back[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.mMenuSel = 1;
			}
		}
		if (event == 2) {
			// button handler for that button
			if (CircRectsCollision(mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					(mGR.mTex_Back[0].getWidth() / 2), //
					(mGR.mTex_Back[0].getHeight() / 2), //
					x, y, 5.0f)) {
				mGR.GameScreen = main.GameMenu;
			}
			mGR.mMenuSel = 0;
		}
		return true;
	}

	/**
	 * Per-frame rules, run at the start of DrawGamePlay. The win test reads total_plate_pol3,
	 * which the previous frame's drawing loop counted as the occupied slots on pole 3. A full pole
	 * 3 wins the level and running over total_exa_move loses it.
	 */
	void gameLogic() {

		Count++;
		isUp = false;
		// All Logic forms here
		if (mGR.total_plate_pol3 == mGR.total_img) {
			// Level index 4 is the last: winning it opens the congratulation screen rather than
			// the level-win screen.
			if (mGR.mLevel == 4) {
				System.out.println("Game Cong8s");
				mGR.GameScreen = main.GameCongr8s;
				mGR.SoundPlay(2);
				// A stored best of 0 means none yet, so the first finish always records. Otherwise
				// only a lower move count replaces it in memory and in mDb.
				if (main.total_moves < mGR.mHScore[mGR.mLevel]
						|| mGR.mHScore[mGR.mLevel] == 0) {
					mGR.mHScore[mGR.mLevel] = main.total_moves;
					mGR.mDb.Update_Score(main.total_moves, mGR.mLevel);
				}

			} else {

				if (main.total_moves < mGR.mHScore[mGR.mLevel]
						|| mGR.mHScore[mGR.mLevel] == 0) {
					mGR.mHScore[mGR.mLevel] = main.total_moves;
					mGR.mDb.Update_Score(main.total_moves, mGR.mLevel);
				}
				// Seeds the win-screen stars at y = -10 at random x. Java's remainder keeps the
				// sign of nextInt, so x and the first velocity can be negative and the texture
				// index runs from -(length-1) to length-1.
				for (int i = 0; i < mGR.mStarAni.length; i++) {
					mGR.mStarAni[i]
							.set(mRand.nextInt() % mGR.TX,//
									-10.0f//
									, (mRand.nextInt() % 10)//
									, (Math.abs(mRand.nextInt()) % 20) //
									, (mRand.nextInt() % mGR.mTexParticle.length));//
				}

				mGR.SoundPlay(2);
				mGR.GameScreen = main.GameWin;
			}
		} else {
			// The count is rebuilt from zero by the drawing loop each frame, and only while the
			// level is not won.
			mGR.total_plate_pol3 = 0;
		}
		// Exceeding the allowed moves ends the game, and this is checked after the win test in the
		// same frame. If both hold, GameOver is the screen that is left set.
		if (mGR.total_exa_move < main.total_moves) {
			System.out.println("Game Loose");
			mGR.GameScreen = main.GameOver;
		}

	}

	/**
	 * Draws and advances the first 25 stars, so mStarAni must hold at least 25 entries; textures
	 * cycle through mTex_StarAni by index.
	 */
	void DrawAnimation(Graphics g) {

		for (int i = 0; i < 25; i++) {
			g.drawImage(mGR.mTex_StarAni[i % mGR.mTex_StarAni.length],
					(int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, Graphics.VCENTER|Graphics.HCENTER);
			mGR.mStarAni[i].Update();
		}
	}

	// Draw All the game images here...
	void DrawGamePlay(Graphics g) {
		// Logic runs before painting, so a frame that switches the screen still shows the board
		// once.
		gameLogic();
		// Backgrounds repeat when there are fewer textures than levels; level 5 with 4 backgrounds
		// uses background 1.
		g.drawImage(mGR.mTex_Bg[mGR.mLevel % mGR.mTex_Bg.length], 0, 0, Graphics.TOP|Graphics.LEFT);
		// The three pole bases sit one base width apart around the centre, 27 pixels below
		// mid-screen.
		g.drawImage(mGR.mTex_bpol0, mGR.TX / 2 - mGR.mTex_bpol0.getWidth()
				, mGR.TY / 2 + 27, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_bpol1, mGR.TX / 2
				, mGR.TY / 2 + 27, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_bpol2, mGR.TX / 2 + mGR.mTex_bpol0.getWidth()
				, mGR.TY / 2 + 27,Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTexMove, 2, 2, Graphics.TOP|Graphics.LEFT);
		this.mGR.Draw_number(g, main.total_moves, mGR.mTexMove.getWidth() + 5,
				3);
		g.drawImage(mGR.mTexMaxMove, mGR.TX / 2 - 10,
				mGR.mTexMaxMove.getHeight() / 2 + 2, Graphics.VCENTER|Graphics.HCENTER);
		// Allowed moves are printed to the right of their label, centred near the top.
		mGR.Draw_number(g, mGR.total_exa_move, mGR.TX / 2
				+ mGR.mTexMaxMove.getWidth() / 2 - 7,
				mGR.mTexMaxMove.getHeight() / 2 - 3);
		g.drawImage(mGR.mTexLevel,
				mGR.TX - mGR.mTexLevel.getWidth() - 20, 2, Graphics.TOP|Graphics.LEFT);
		// Levels are stored from 0 and shown from 1.
		mGR.Draw_number(g, mGR.mLevel + 1,
				mGR.TX - mGR.mTexLevel.getWidth() / 2 + 10, 3);
		// up down arrow........
		if (Count % 4 == 0)
			cnt++;
		// The bob sets y to +3 while arrowcnt climbs to 10, then counts back down with y at -3
		// until it reaches 0. cnt steps once every 4 frames to choose the arrow frame.
		if (arrowcnt >= 0 && !flag) {
			y = 3;
			arrowcnt++;
			if (arrowcnt >= 10)

				flag = true;
		}

		if (arrowcnt < 12 && flag) {
			arrowcnt--;
			y = -3;
			if (arrowcnt <= 0)
				flag = false;
		}

		// Drawing the Slabs or the Tower in the screen
		for (int i = 0; i < mGR.total_img; i++) {

			// current_y keeps the last drag position after release, so the down arrow shows while
			// it equals any stored slot height on any pole.
			if (mGR.current_y == mGR.posy[i] || mGR.current_y == mGR.posy1[i]
					|| mGR.current_y == mGR.posy2[i]) {
				isUp = true;
			}

			// Each pole is drawn slot by slot: x comes from the piece number and y from the slot,
			// and empty slots are skipped.
			if (mGR.temp_img_no1[i] != -1) {
				g.drawImage(//
						mGR.mTex_Tower[//
								mGR.temp_img_no1[i]]
								, //
						mGR.posx[mGR.temp_img_no1[i]] //
						, mGR.posy[i], //
						Graphics.VCENTER|Graphics.HCENTER);
			}
			if (mGR.temp_img_no2[i] != -1) {
				g.drawImage(mGR.mTex_Tower[mGR.temp_img_no2[i]],//
						mGR.posx1[mGR.temp_img_no2[i]], //
						mGR.posy1[i], //
						Graphics.VCENTER|Graphics.HCENTER);
			}
			if (mGR.temp_img_no3[i] != -1) {
				// Counting pole 3 here feeds the win test in the next gameLogic call.
				mGR.total_plate_pol3++;
				g.drawImage(mGR.mTex_Tower[mGR.temp_img_no3[i]],
						mGR.posx2[mGR.temp_img_no3[i]], //
						mGR.posy2[i], //
						Graphics.VCENTER|Graphics.HCENTER);
			}
		}

		if (!isUp) {
			// The arrow stands over the pole boundary _area[move_arr - 1], so move_arr - 1 must be
			// a valid index of _area.
			g.drawImage(
					mGR.mTexUpArrow[cnt % mGR.mTexUpArrow.length],
					mGR._area[mGR.move_arr - 1] + mGR.mTex_Tower[0].getWidth()
							/ 2 + 2, //
					mGR.TY / 2 - mGR.mTex_bpol0.getHeight() / 2 + 15 + y, //
					Graphics.VCENTER|Graphics.HCENTER);
		} else {
			g.drawImage(mGR.mTexDownArrow[cnt % mGR.mTexDownArrow.length],
					mGR._area[mGR.move_arr - 1] + mGR.mTex_Tower[0].getWidth()
							/ 2 + 2, //
					mGR.TY / 2 - mGR.mTex_bpol0.getHeight() / 2 + 15 + y, //
					Graphics.VCENTER|Graphics.HCENTER);
		}

		g.drawImage(mGR.mTex_Pause[0], 0, mGR.TY - mGR.mTex_Pause[0].getHeight(),
				Graphics.TOP|Graphics.LEFT);
		// Texture 1 is the idle reset button and texture 0 the highlighted one; pause uses 0 idle
		// and 1 highlighted.
		g.drawImage(mGR.mTexReset[1], mGR.TX - mGR.mTex_Back[0].getWidth(), //
				mGR.TY - mGR.mTex_Back[0].getHeight(), //
				Graphics.TOP|Graphics.LEFT);
		// highlight the selected button
		switch (mGR.mMenuSel) {

		case 1:
		{
			g.drawImage(mGR.mTexReset[0], mGR.TX - mGR.mTex_Back[0].getWidth(), //
					mGR.TY - mGR.mTex_Back[0].getHeight(), //
					Graphics.TOP|Graphics.LEFT);
		}
			break;
		case 2: {
			g.drawImage(mGR.mTex_Pause[1], 0, //
					mGR.TY - mGR.mTex_Pause[0].getHeight(), //
					Graphics.TOP|Graphics.LEFT);

		}
			break;
		}
		// Stars start only after the first move, since StarReset1 seeds them on a move.
		if (main.total_moves != 0)
			DrawAnimation(g);
	}

	/**
	 * Win screen: a panel with the move count, the Next and Retry buttons, a flashing highlight on
	 * the pressed one, and falling stars seeded by gameLogic.
	 */
	public void DrawGameWin(Graphics g) {
		Count++;
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTexLevelWin, mGR.TX / 2//
				, mGR.TY / 2//
				, Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTexMove, mGR.TX / 2 - mGR.mTexMove.getWidth() / 2 + 25 //
				, mGR.TY / 2 - mGR.mTexLevelWin.getHeight() / 2 + 12//
				, Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTex_Next[0], mGR.TX / 2 + 2, //
				(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2
						- mGR.mTex_Next[0].getHeight() - 6,//
				Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTexRetry[0], mGR.TX / 2 + 2, //
				(((mGR.TY + mGR.mTexLevelWin.getHeight()) / 2) - 3
						* mGR.mTex_Next[0].getHeight() - 8), //
				Graphics.VCENTER|Graphics.HCENTER);
		// Draw the total moves
		// here
		String str = main.total_moves + ""; // get to know the width of the
											// string
		int dx = str.length() * mGR.mTex_Font[0].getWidth();
		mGR.Draw_number(g, main.total_moves, mGR.TX / 2 + (dx / 2) + 22, //
				mGR.TY / 2 - mGR.mTexLevelWin.getHeight() / 2 + 6);
		// flashing the selected button
		if (Count % 8 == 0) {
			cnt++;
		}
		switch (mGR.mMenuSel) {

		case 1: {
			g.drawImage(
					mGR.mTex_Next[cnt % mGR.mTex_Next.length],
					mGR.TX / 2 + 2,
					(mGR.TY + mGR.mTexLevelWin.getHeight()) / 2 //
							- mGR.mTex_Next[0].getHeight() - 6,//
					Graphics.VCENTER|Graphics.HCENTER);
		}
			break;
		case 2: {
			// The retry frame index is taken modulo the Next texture count.
			g.drawImage(mGR.mTexRetry[cnt % mGR.mTex_Next.length], mGR.TX / 2 + 2,//
					(((mGR.TY + mGR.mTexLevelWin.getHeight()) / 2) - 3
							* mGR.mTex_Next[0].getHeight() - 8),
					Graphics.VCENTER|Graphics.HCENTER);
		}
			break;
		}
		// draw the particles
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			g.drawImage(mGR.mTexParticle[i % mGR.mTexParticle.length],
					(int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, Graphics.VCENTER|Graphics.HCENTER);
			mGR.mStarAni[i].Update2();
		}

	}

	/**
	 * Menu: six rings stacked one ring height apart from the popup's top edge, minus 10 pixels,
	 * with the start, help, about, high score, sound and exit labels over them. mMenuSel 1 to 6
	 * flashes the matching label.
	 */
	public void DrawMenu(Graphics g) {
		Count++;

		int x = mGR.TX / 2;
		int y = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTex_PopUp, mGR.TX / 2, mGR.TY / 2, Graphics.VCENTER|Graphics.HCENTER);// The
																// general
																// ploting area.

		g.drawImage(mGR.mTex_Line, mGR.TX / 2
				, mGR.TY / 2
				, Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTex_Ring1, x, y + mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Ring2, x, y + 2 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Ring3, x, y + 3 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Ring4, x, y + 4 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Ring5, x, y + 5 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Ring6, x, y + 6 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTexStart[0], x, y + mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Help[0], x, y + 2 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTex_Abtus[0], x, y + 3 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTexHighScore[0], x, y + 4 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		// The sound label reflects soundOn every frame, so a toggle shows on the next paint.
		if (mGR.soundOn == true)
			g.drawImage(mGR.mTexSoundon[0], x, y + 5 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
		else
			g
					.drawImage(mGR.mTex_soundoff[0], x, y + 5 * mGR.mTex_Ring1.getHeight() - 10,
					 Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTexExit[0], x, y + 6 * mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);

		if (Count % 8 == 0) {
			cnt++;
		}

		switch (mGR.mMenuSel) {
		// Every highlighted label uses the exit texture count as its frame count.
		case 1:
			g.drawImage(mGR.mTexStart[cnt % mGR.mTexExit.length], x, y + mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;

		case 2:
			g.drawImage(mGR.mTex_Help[cnt % mGR.mTexExit.length], x, y + 2
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;
		case 3:
			g.drawImage(mGR.mTex_Abtus[cnt % mGR.mTexExit.length], x, y + 3
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;
		case 4:

			g.drawImage(mGR.mTexHighScore[cnt % mGR.mTexExit.length], x, y + 4
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;
		case 5:

			if (mGR.soundOn == true)
				g.drawImage(mGR.mTexSoundon[cnt % mGR.mTexExit.length], x, y + 5
						* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			else
				g.drawImage(mGR.mTex_soundoff[cnt % mGR.mTexExit.length], x, y + 5
						* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;

		case 6:

			g.drawImage(mGR.mTexExit[cnt % mGR.mTexExit.length], x, y + 6
					* mGR.mTex_Ring1.getHeight() - 10, Graphics.VCENTER|Graphics.HCENTER);
			break;
		}
	}

	/**
	 * Pause popup: continue, sound and menu labels over rings 4, 5 and 6 with no 10-pixel shift,
	 * so they line up with the HandlePause hit boxes.
	 */
	public void DrawPause(Graphics g) {
		Count++;
		int x = mGR.TX / 2;
		int y = mGR.TY / 2 - mGR.mTex_PopUp.getHeight() / 2;

		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTex_PopUp, mGR.TX / 2, mGR.TY / 2, Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTex_Line, mGR.TX / 2//
				, mGR.TY / 2//
				, Graphics.VCENTER|Graphics.HCENTER);

		g
				.drawImage(mGR.mTex_Ring3, x, y + 4 * mGR.mTex_Ring1.getHeight(),
				 Graphics.VCENTER|Graphics.HCENTER);
		g
				.drawImage(mGR.mTex_Ring4, x, y + 5 * mGR.mTex_Ring1.getHeight(),
				 Graphics.VCENTER|Graphics.HCENTER);
		g
				.drawImage(mGR.mTex_Ring5, x, y + 6 * mGR.mTex_Ring1.getHeight(),
				 Graphics.VCENTER|Graphics.HCENTER);

		g
				.drawImage(mGR.mTexContinue[0], x, y + 4
						* mGR.mTex_Ring1.getHeight(), Graphics.VCENTER|Graphics.HCENTER);
		if (mGR.soundOn == true)
			g
					.drawImage(mGR.mTexSoundon[0], x, y + 5
							* mGR.mTex_Ring1.getHeight(),
							 Graphics.VCENTER|Graphics.HCENTER);
		else
			g
					.drawImage(mGR.mTex_soundoff[0], x, y + 5
							* mGR.mTex_Ring1.getHeight(),
					 Graphics.VCENTER|Graphics.HCENTER);
		g
				.drawImage(mGR.mTexMenu[0], x, y + 6 * mGR.mTex_Ring1.getHeight(),
				 Graphics.VCENTER|Graphics.HCENTER);
		if (Count % 8 == 0) {
			cnt++;
		}

		switch (mGR.mMenuSel) {

		case 1:
			g.drawImage(mGR.mTexContinue[cnt % mGR.mTexContinue.length], x, y + 4
					* mGR.mTex_Ring1.getHeight(), Graphics.VCENTER|Graphics.HCENTER);
			break;
		case 2:
			if (mGR.soundOn == true)

				g.drawImage(
						mGR.mTexSoundon[cnt % mGR.mTexContinue.length],
						x,
						y + 5 * mGR.mTex_Ring1.getHeight(), Graphics.VCENTER|Graphics.HCENTER);
			else
				g.drawImage(mGR.mTex_soundoff[cnt % mGR.mTexContinue.length], //
						x, //
						y + 5 * mGR.mTex_Ring1.getHeight(),
						Graphics.VCENTER|Graphics.HCENTER);

			break;
		case 3:
			g.drawImage(mGR.mTexMenu[cnt % mGR.mTexContinue.length], x, y + 6
					* mGR.mTex_Ring1.getHeight(), Graphics.VCENTER|Graphics.HCENTER);
			break;
		}

	}

	/**
	 * High-score table for five levels, in rows two level-label heights apart. Each row is reread
	 * from mDb every frame, which also refreshes the mHScore cache that gameLogic compares
	 * against.
	 */
	public void DrawHighScore(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);

		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,//
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
				Graphics.VCENTER|Graphics.HCENTER);
		if (mGR.mMenuSel == 1) {
			g.drawImage(mGR.mTex_Back[1],//
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2,//
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2,//
					Graphics.VCENTER|Graphics.HCENTER);
		}
		g.drawImage(mGR.mTexLevel, //
				mGR.TX / 2 - mGR.mTexLevel.getWidth(), //
				mGR.TY / 4 - mGR.mTexLevel.getHeight(), //
				Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(mGR.mTexBestMove, //
				mGR.TX / 2 + mGR.mTexLevel.getWidth(), //
				mGR.TY / 4 - mGR.mTexLevel.getHeight(), //
				Graphics.VCENTER|Graphics.HCENTER);

		for (int i = 0; i < 5; i++) {
			mGR.Draw_number(g, i + 1, //
					mGR.TX / 2 - mGR.mTexLevel.getWidth(), //
					mGR.TY / 4 + i * 2 * mGR.mTexLevel.getHeight());

			mGR.mHScore[i] = mGR.mDb.Read_Score(i);
			mGR.Draw_number(g, mGR.mHScore[i], //
					mGR.TX / 2 + mGR.mTexLevel.getWidth(), //
					mGR.TY / 4 + i * 2 * mGR.mTexLevel.getHeight());
		}
	}
	/**************** Help Code *****************/

	public void DrawHelp(Graphics g) {

		// The help art is always drawn, but the back button only when the current screen is
		// GameHelp.
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTexHelpBg,//
				mGR.TX / 2,//
				mGR.TY / 2,//
				Graphics.VCENTER|Graphics.HCENTER);

		if (mGR.GameScreen == main.GameHelp) {
			g.drawImage(mGR.mTex_Back[0], //
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2,//
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					Graphics.VCENTER|Graphics.HCENTER);
			if (mGR.mMenuSel == 1) {
				g.drawImage(mGR.mTex_Back[1],//
						mGR.TX - mGR.mTex_Back[0].getWidth() / 2,//
						mGR.TY - mGR.mTex_Back[0].getHeight() / 2,//
						Graphics.VCENTER|Graphics.HCENTER);
			}
		}
	}

	/**
	 * About screen: art centred with a back button that highlights when mMenuSel is 1.
	 */
	public void DrawAbt(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTexAbtBg, //
				mGR.TX / 2, //
				mGR.TY / 2, //
				Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTex_Back[0], mGR.TX - mGR.mTex_Back[0].getWidth() / 2,//
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2,//
				Graphics.VCENTER|Graphics.HCENTER);
		if (mGR.mMenuSel == 1) {
			g.drawImage(mGR.mTex_Back[1],//
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					Graphics.VCENTER|Graphics.HCENTER);
		}

	}

	/**
	 * Final screen: art, a back button, and stars that respawn at one random on-screen point each
	 * frame once they leave the screen.
	 */
	public void DrawCongratulation(Graphics g) {

		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(
				mGR.mTex_Congr8s,//
				mGR.TX / 2,//
				mGR.TY / 2,//
				Graphics.VCENTER|Graphics.HCENTER);

		g.drawImage(mGR.mTex_Back[0], //
				mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
				Graphics.VCENTER|Graphics.HCENTER);
		if (mGR.mMenuSel == 1) {
			g.drawImage(mGR.mTex_Back[1],//
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					Graphics.VCENTER|Graphics.HCENTER);
		}

		// Math.abs of the remainder keeps the spawn point within 0..TX-1 and 0..TY-1.
		StarReset2((Math.abs(mRand.nextInt() % mGR.TX)),
				Math.abs(mRand.nextInt() % mGR.TY));
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			g.drawImage(mGR.mTexParticle[i % mGR.mTexParticle.length],
					(int) mGR.mStarAni[i].x, (int) mGR.mStarAni[i].y, Graphics.VCENTER|Graphics.HCENTER);
			mGR.mStarAni[i].Update2();
		}

	}

	/**
	 * Game-over screen: panel, move count label and value, and a back button.
	 */
	public void DrawGameOver(Graphics g) {
		g.drawImage(mGR.mTexMenuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
		g.drawImage(mGR.mTex_GameOver,//
				mGR.TX / 2,//
				mGR.TY / 2, //
				Graphics.VCENTER|Graphics.HCENTER);

		// draw the total no of moves Made
		g.drawImage(mGR.mTexMove, //
				mGR.TX / 2, //
				mGR.TY / 2 + mGR.mTex_GameOver.getHeight() / 2 - 2
						* mGR.mTexMove.getHeight() - 25, //
				Graphics.VCENTER|Graphics.HCENTER);

		String str = main.total_moves + "";
		// Integer division halves the digit count: 1 digit gives no shift, 2 or 3 digits shift by
		// one font width.
		int dx = (str.length() / 2) * mGR.mTex_Font[0].getWidth();
		mGR
				.Draw_number(g, main.total_moves, mGR.TX / 2 - dx - 5, mGR.TY / 2
						+ mGR.mTex_GameOver.getHeight() / 2
						- mGR.mTexMove.getHeight() / 2 - 17);

		g.drawImage(mGR.mTex_Back[0], //
				mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
				mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
				Graphics.VCENTER|Graphics.HCENTER);
		if (mGR.mMenuSel == 1)
			g.drawImage(mGR.mTex_Back[1], //
					mGR.TX - mGR.mTex_Back[0].getWidth() / 2, //
					mGR.TY - mGR.mTex_Back[0].getHeight() / 2, //
					Graphics.VCENTER|Graphics.HCENTER);
	}

	/**
	 * Tests a rectangle given by its corner and size against a circle's bounding box rather than
	 * the circle. The centre may be up to half the width plus the radius from the rectangle's
	 * centre on each axis.
	 */
	boolean intersectCircleRect(int centerX,//
			int centerY,//
			int radius,//
			int RectX,//
			int RectY,//
			int RectDX,//
			int RectDY)//
	{
		if (abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius//
				&& abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)//
		{
			return true;
		} else
			return false;
	}

	int abs(int x) //
	{
		// For Integer.MIN_VALUE the negation overflows back to itself, so that input returns a
		// negative value.
		return ((x > 0) ? x : -x);
	}

	/**
	 * Reports overlap when the floored distance between centres is below r1 + r2. (0,0) and (3,4)
	 * give 25, then 5, so radii summing to 6 overlap.
	 */
	boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2) {
		int d = sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));

		if (d < r1 + r2) {
			return true;
		}

		return false;
	}

	int get_rand() {
		Random r = new Random();

		// The low 16 bits (0..65535) times 500, shifted right by 16, give 0..499; 65535 gives
		// 32767500 >> 16 = 499. The product stays within int.
		int myNum = (r.nextInt() & 0x0000FFFF) * 500 >> 16;
		return myNum;
	}

	/**
	 * A new Random per call, returning a value in [0, 1).
	 */
	float randfloat() {
		Random r = new Random();
		return r.nextFloat();
	}

	public boolean randomBoolean() {
		Random rand = new Random();
		// nextInt() % 2 is -1, 0 or 1, so abs leaves 0 or 1 and true comes out on 1.
		int r = Math.abs(rand.nextInt() % 2);
		if (r < 1)
			return false;
		else
			return true;
	}

	/**
	 * Floor square root found by counting up from 2. Any input below 3, including 0 and negatives,
	 * returns 1. For 10 it tries 4 then 9, hits 16 > 10 and returns 3.
	 */
	int sqrt(int x) {
		// Assume x>=0
		if (x < 3) {
			return 1;
		}
		for (int i = 2; i <= x / 2 + 1; i++) {
			if (x == i * i) {
				return i;
			}
			if (x < i * i) {
				return i - 1;

			}

		}
		return x;
	}

	/**
	 * Point-in-box test around a centre (CRX, CRY) with half sizes CRDX and CRDY, widened by
	 * radius on each side. CRX 100, CRDX 20 and radius 5 accept x from 75 to 125.
	 */
	boolean CircRectsCollision(float CRX, float CRY, float CRDX, float CRDY,
			float centerX, float centerY, float radius) {
		if (Math.abs(centerX - CRX) <= CRDX + radius
				&& Math.abs(centerY - CRY) <= CRDY + radius) {
			return true;
		} else
			return false;
	}

	/**
	 * Converts a screen x to a fraction of the screen width, 0 to 1 for on-screen points.
	 */
	float screen2worldX(float a) {
		return a / mGR.TX;
	}

	float screen2worldY(float a) {
		return a / mGR.TY;
	}

	/**
	 * Random value from s upward, below e. time becomes the millisecond count mod 100, or the full
	 * clock when that is 0, and bounds n = get_rand() % time. The result is n % (e - s) + s. With
	 * s 10, e 20, time 37 and get_rand 200, n is 15 and the result is 15. If e equals s, the float
	 * remainder by zero gives NaN.
	 */
	public float sr(float s, float e) {

		long time = System.currentTimeMillis();
		time = time % 100;
		time = time % 1000;
		if (time <= 0)
			time = System.currentTimeMillis();
		float n = time * randfloat();
		n = get_rand() % time;
		e -= s;
		e = n % e;
		time = time / 10;
		return e + s;
	}

	int getRandRange(int min, int max) {

		Random r = new Random();

		// Both ends are inclusive: 3..5 becomes nextInt(3) + 3. max below min makes nextInt throw
		// IllegalArgumentException.
		int randomNum = r.nextInt(max - min + 1) + min;
		return randomNum;

	}

	/**
	 * Restarts the first 25 stars at (x, y) with random small velocities. Java's remainder keeps
	 * the dividend's sign, so both branches give vx in -4..4, and vy in -5..5 or -4..4. The
	 * texture index passed to set can be negative.
	 */
	public void StarReset1(int x, int y) {
		int vy = 0;

		int vx = 0;

		for (int i = 0; i < (25); i++) {
			boolean istrue = randomBoolean();
			if (istrue) {
				vx = (mRand.nextInt() % 5);
				vy = (mRand.nextInt() % 6);
			} else {
				vx = (-mRand.nextInt() % 5);
				vy = (-mRand.nextInt() % 5);
			}

			mGR.mStarAni[i].set(x, y, vx, vy, mRand.nextInt()
					% mGR.mTex_StarAni.length);

		}
	}

	/**
	 * Only stars that have left the screen are respawned, so a burst keeps running from one point.
	 * vx falls in -9..9 and vy in -10..-1.
	 */
	void StarReset2(float x, float y) {
		for (int i = 0; i < (mGR.mStarAni.length); i++) {

			if (mGR.mStarAni[i].x > mGR.TX || mGR.mStarAni[i].x < 0
					|| mGR.mStarAni[i].y > mGR.TY || mGR.mStarAni[i].y < 0)
				mGR.mStarAni[i].set(//
						x,//
						y,//
						(mRand.nextInt() % 10),//
						(Math.abs(mRand.nextInt()) % 10) - 10,//
						(mRand.nextInt() % mGR.mTexParticle.length));
		}
	}
}
