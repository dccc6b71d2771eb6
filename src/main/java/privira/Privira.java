package privira;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// MIDlet, который запускает программа-хост
public class Privira extends MIDlet {
    public static Display display;
    private UIHandler uihandler;

    public void startApp() {
        // startApp вызывается снова после pauseApp: всё строится только один раз
        if (uihandler != null) return;
        display = Display.getDisplay(this);
        new Resources();
        uihandler = new UIHandler(this);
    }
    public void pauseApp() {
    }
    public void destroyApp(final boolean unconditional) {
    }
}
