/*
 * Drives MessageBox directly. Keys '*', '0' and '#' reach the left, centre and right commands in
 * that order. Cursor keys on empty text leave the cursor at 0. '#' on a box built without commands
 * returns to the given displayable. The scrolling title waits while the box is hidden, and setText
 * replaces the list.
 */
package privira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // The arguments are the display, the listener, the three commands, the title, the text,
        // the type, the font size and a final 0.
        final MessageBox box = new MessageBox(Privira.display, cl, left, center, right, "t", "text", MessageBox.TYPE_INFO, Font.SIZE_SMALL, 0);
        box.keyPressed('*');
        box.keyPressed('0');
        box.keyPressed('#');
        assertEquals(3, got.size());
        assertSame(left, got.elementAt(0));
        assertSame(center, got.elementAt(1));
        assertSame(right, got.elementAt(2));
        // Only a left command is given, and the text is empty, so the text list has nothing to
        // move across.
        final MessageBox empty = new MessageBox(Privira.display, cl, left, null, null, "t", "", MessageBox.TYPE_INFO, Font.SIZE_SMALL, 0);
        empty.keyPressed('3');
        empty.keyPressed('7');
        empty.keyPressed('8');
        assertEquals(0, empty.textlist.currentItem);
    }

    @Test
    public void hashReturnsToTheDisplayableWhereTheTitleStopsAndSetTextRebuilds() throws Exception {
        final Window window = Host.start();
        // This form takes the displayable to return to instead of commands, and the title is made
        // wider than any screen so that it has to scroll.
        final MessageBox box = new MessageBox(Privira.display, window, "a title that is far too long to fit in the box at any screen width", "text", MessageBox.TYPE_INFO, Font.SIZE_SMALL, 0);
        box.show();
        Host.settle();
        assertSame(box, Privira.display.getCurrent());
        box.keyPressed('#');
        Host.settle();
        assertSame(window, Privira.display.getCurrent());
        // the running title stands still while the box is hidden and runs again once it is shown
        Thread.sleep(600);
        // The title is sampled 600 ms after hiding, and it must match again 1100 ms later.
        final String hidden = box.getTitle();
        Thread.sleep(1100);
        assertEquals(hidden, box.getTitle());
        box.show();
        Host.settle();
        Thread.sleep(1100);
        // Within 1100 ms of showing the box again, the title must have moved.
        assertFalse(hidden.equals(box.getTitle()));
        box.setText("new text");
        // setText must rebuild the list from scratch: one item holding only the new text.
        assertEquals(1, box.textlist.items.size());
        assertEquals("new text", box.textlist.getItemText(0));
    }
}
