/*
 * Checks that each play method starts its own player. Reflection attaches a listener to the
 * private static info, action and message players, and the test waits for END_OF_MEDIA on each.
 * vibrate and LCDFlash are only called, to see that they run against the display Privira set.
 */
package privira;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

public class ResourcesTest {
    // The emulator's Player reports no state, so a player counts as started when it reaches its end.
    private static Object[] listen(final String name) throws Exception {
        final Field f = Resources.class.getDeclaredField(name);
        f.setAccessible(true);
        // One slot serves both as the lock and as the holder of the latest player event.
        final Object[] ended = new Object[1];
        ((Player) f.get(null)).addPlayerListener(new PlayerListener() {
            public void playerUpdate(final Player p, final String event, final Object data) {
                synchronized (ended) { ended[0] = event; ended.notifyAll(); }
            }
        });
        return ended;
    }

    private static boolean ends(final Object[] ended) throws InterruptedException {
        synchronized (ended) {
            // The wait happens only when no event has arrived yet and lasts at most 3 s; the
            // result is true only when the stored event is END_OF_MEDIA.
            if (ended[0] == null) ended.wait(3000);
            return PlayerListener.END_OF_MEDIA.equals(ended[0]);
        }
    }

    @Test
    public void eachPlayCallStartsItsOwnPlayer() throws Exception {
        Host.start();
        final Object[] info = listen("info"), action = listen("action"), message = listen("message");
        Resources.playInfo();
        assertTrue(ends(info));
        Resources.playAction();
        assertTrue(ends(action));
        Resources.playMsg();
        assertTrue(ends(message));
        // these reach the display that Privira set
        Resources.vibrate();
        Resources.LCDFlash();
    }
}
