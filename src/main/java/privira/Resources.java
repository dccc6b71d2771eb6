/*
 * Loads three MIDP sound players from JAR resources in the constructor and keeps them in static
 * fields for the static play methods. Each play method stops all three before starting one, so
 * sounds never overlap. MediaException is ignored, and a player that is still null is skipped.
 * Until a Resources object has been built, the play calls do nothing. Vibration and backlight
 * calls go through Privira.display.
 */
package privira;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Resources {
    private static Player action, info, message;    
    private InputStream is;
    
    public static void playAction() {
        try {
            stopAllSounds();
            if (action != null) action.start();
        }
        catch (final MediaException ex) {
        }
    }
    public static void playInfo() {
        try {
            stopAllSounds();
            if (info != null) info.start();
        }
        catch (final MediaException ex) {
        }
    }
    public static void playMsg() {
        try {
            stopAllSounds();
            if (message != null) message.start();
        }
        catch (final MediaException ex) {
        }
    }
    /**
     * Stopping every player, including the one about to start, means a repeated call starts its
     * sound again instead of overlapping it.
     */
    private static void stopAllSounds() throws MediaException {
        if (info != null) info.stop();
        if (action != null) action.stop();
        if (message != null) message.stop();
    }
    public static void vibrate() {
        // Vibrates for 200 ms.
        Privira.display.vibrate(200);
    }
    public static void LCDOn() {
        Privira.display.flashBacklight(255);
        
    }
    public static void LCDOff() {
        Privira.display.flashBacklight(0);
    }
    public static void LCDFlash() {
        // Sends on and off requests back to back with no pause between them, ending on an on
        // request.
        LCDOn(); LCDOff(); LCDOn(); LCDOff(); LCDOn();
    }
    /**
     * Any failure leaves the remaining players null, and their sounds are not played.
     */
    public Resources() {
        try {
            is = this.getClass().getResourceAsStream("/sounds/info.mp3");
            info = Manager.createPlayer(is, "audio/mpeg");
            is = this.getClass().getResourceAsStream("/sounds/action.mp3");
            action = Manager.createPlayer(is, "audio/mpeg");
            is = this.getClass().getResourceAsStream("/sounds/mess.mp3");
            message = Manager.createPlayer(is, "audio/mpeg");
        }
        catch (Exception e) {
        }
    }
}
