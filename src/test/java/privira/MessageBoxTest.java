package privira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.junit.Test;

public class MessageBoxTest {
    @Test
    public void keysReachTheCommands() throws Exception {
        Host.start();
        final Vector got = new Vector();
        final CommandListener cl = new CommandListener() {
            public void commandAction(final Command c, final Displayable d) {
                got.addElement(c);
            }
        };
        final Command left = new Command("l", Command.OK, 1), center = new Command("c", Command.OK, 1), right = new Command("r", Command.BACK, 1);
        final MessageBox box = new MessageBox(Privira.display, cl, left, center, right, "t", "text", MessageBox.TYPE_INFO, Font.SIZE_SMALL, 0);
        box.keyPressed('*');
        box.keyPressed('0');
        box.keyPressed('#');
        assertEquals(3, got.size());
        assertSame(left, got.elementAt(0));
        assertSame(center, got.elementAt(1));
        assertSame(right, got.elementAt(2));
    }

    @Test
    public void hashReturnsToTheDisplayableAndSetTextRebuilds() throws Exception {
        final Window window = Host.start();
        final MessageBox box = new MessageBox(Privira.display, window, "t", "text", MessageBox.TYPE_INFO, Font.SIZE_SMALL, 0);
        box.show();
        Host.settle();
        assertSame(box, Privira.display.getCurrent());
        box.keyPressed('#');
        Host.settle();
        assertSame(window, Privira.display.getCurrent());
        box.setText("new text");
        assertEquals(1, box.textlist.items.size());
        assertEquals("new text", box.textlist.getItemText(0));
    }
}
