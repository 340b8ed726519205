/*
 * Canvas that passes every paint call to the main object given at construction.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainClosure extends Canvas {
	main mGR;
	public MainClosure(main gameMain) {
		mGR = gameMain;
	}
	protected void paint(Graphics g) {
		mGR.paint(g);
	}
}
