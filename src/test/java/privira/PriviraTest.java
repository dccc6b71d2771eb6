/*
 * Checks that startup leaves the main window current and that the smiley strip was cut into six
 * frames.
 */
package privira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PriviraTest {
    @Test
    public void startShowsTheMainWindowWithTheSmileyStrip() throws Exception {
        final Window window = Host.start();
        assertSame(window, Privira.display.getCurrent());
        assertEquals(6, Host.handler().emotions.smilesList.getSize());
    }
}
