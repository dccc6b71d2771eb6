/*
 * Checks how Emotions splits a message into text runs and smiley indices. An overridden TextList
 * records each addTextWithURL call as [text] and each addImage call as <row>.
 */
package privira;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class EmotionsTest {
    private static String runs(final String text) {
        final StringBuffer out = new StringBuffer();
        final TextList list = new TextList(100, 100, Font.SIZE_MEDIUM, TextList.CURSOR_NONE, null) {
            public void addTextWithURL(final String t, final int c, final int bg, final int st, final int sz, final int i) {
                out.append('[').append(t).append(']');
            }
            public void addImage(final int index, final int listindex) {
                out.append('<').append(index).append('>');
            }
        };
        final String[][] smiles = {{":)"}, {":-"}, {":-)"}, {":("}};
        new Emotions(smiles, new ImageList()).addTextWithSmiles(list, text, 0, 0xffffff, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0);
        return out.toString();
    }

    @Test
    public void leftmostCodeWinsAndEarlierRowOnATie() {
        // In "a:(b:-)c:)d", both ":-" (row 1) and ":-)" (row 2) start after b, so the earlier row
        // wins and ")c" stays as text; ":(" gives <3> and ":)" gives <0>.
        assertEquals("[a]<3>[b]<1>[)c]<0>[d]", runs("a:(b:-)c:)d"));
        assertEquals("<0><0>", runs(":):)"));
        assertEquals("[no codes here]", runs("no codes here"));
    }
}
