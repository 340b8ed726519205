// Stand-in for VservManager of the Vserv ad SDK, which no registry serves.
// It shows no ad: showAtEnd() ends the MIDlet, as the SDK did after its closing ad.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
	MIDlet mid;
	public VservManager(MIDlet midlet, Hashtable config) {
		mid = midlet;
	}
	public void showAtEnd() {
		mid.notifyDestroyed();
	}
}
