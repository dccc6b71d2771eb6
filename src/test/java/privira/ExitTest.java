/*
 * Sends the exit command through the handler of the running emulator instance, then checks that
 * the emulator no longer reports Privira as its current MIDlet.
 */
package privira;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        final UIHandler handler = Host.handler();
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Privira);
        handler.commandAction(handler.exit, Host.start());
        // the emulator goes back to its launcher
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Privira);
    }
}
