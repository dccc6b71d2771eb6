package privira;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Splits a message into text runs and smiley images. Each row smiles[i] lists every code that is
 * drawn with image i of smilesList.
 */
public class Emotions {
    public ImageList smilesList;
    private final String[][] smiles;
    private final Vector findedEmotions = new Vector();
    
    /**
     * If the strip fails to load, the IOException is ignored and smilesList stays empty (size 0).
     */
    public Emotions(final String[][] smiles, final String smilesImageFileName, final int smileWidth) {
        this.smiles = smiles;
        smilesList = new ImageList();
        try {
            smilesList.load(smilesImageFileName, smileWidth); // Загрузка списка смайликов
        } catch (final IOException ex) { }
    }
    public Emotions(final String[][] smiles, final ImageList smilesList) {
        this.smiles = smiles;
        this.smilesList = smilesList;
    }
    // в textlist добавляем текст text с смайликами из smilesList, согласно кодам smiles  (стандартные параметры - 0 и 16777215)
    public void addTextWithSmiles(final TextList textlist, final String text) {
        textlist.addItem();
        // Appends a fresh item and writes into it: index size() - 1 is the item just added.
        // 16777215 is 0xFFFFFF.
        addTextWithSmiles(textlist, text, 0, 16777215, Font.STYLE_PLAIN, textlist.fontSize, textlist.items.size() - 1);
    }
    public void addTextWithSmiles(final TextList textlist, String text, final int fontColor, final int bgColor, int fontStyle, final int fontSize, final int itemIndex) {
        int startIndex = 0, lastIndex;
        while (true) {
            // findedEmotions is instance state that is reused on every pass. Each pass searches
            // all codes again from startIndex.
            findedEmotions.removeAllElements();
            for (int i = 0; i < smiles.length; i++)
                for (int j = 0; j < smiles[i].length; j++)
                    findEmotionInText(text, smiles[i][j], i, startIndex);
            if (findedEmotions.isEmpty()) {
                lastIndex = text.length();
                // Nothing is added when the text ends exactly after a smiley or is empty.
                if (lastIndex == startIndex) break;
                // Добавление оставшегося текста со ссылками с startIndex до lastIndex
                textlist.addTextWithURL(text.substring(startIndex, lastIndex), fontColor, bgColor, fontStyle, fontSize, itemIndex);
                break;
            }
            // Поиск самого левого смайлика
            final int count = findedEmotions.size();
            int[] data = null, minArray = null;
            // The strict < keeps the first match found on a tie. When two codes start at the same
            // position, the one listed earlier in smiles wins, even if the other is longer.
            int minIndex = 100000;
            for (int i = 0; i < count; i++) {
                data = (int[]) findedEmotions.elementAt(i);
                if (data[0] < minIndex) {
                    minIndex = data[0];
                    minArray = data;
                }
            }
            // Если перед смайликом нет текста, добавляем только смайлик
            if (startIndex == minIndex) {
                textlist.addImage(minArray[2], itemIndex); // [emot]
                // Skips past the matched code. For example, ":)" found at 4 moves startIndex to 6.
                startIndex = minIndex + minArray[1];
            } else {
                // Добавление текста со ссылками с startIndex до minIndex
                textlist.addTextWithURL(text.substring(startIndex, minIndex), fontColor, bgColor, fontStyle, fontSize, itemIndex);
                // добавляем иконку смайлика
                textlist.addImage(minArray[2], itemIndex);
                startIndex = minIndex + minArray[1];
            }
        }
    }
    // в text ищет emotion начиная с startIndex, добавляет в findedEmotions массив: позицию вхождения, длину emotion и индекс смайлика
    private void findEmotionInText(final String text, final String emotion, final int index, final int startIndex) {
        final int len = emotion.length();
        // Only the first occurrence at or after startIndex is needed, because later ones are found
        // on the next pass.
        final int findedIndex = text.indexOf(emotion, startIndex);        
        if (findedIndex == -1) return;
        // Layout is {position in text, code length, image index}.
        findedEmotions.addElement(new int[] {findedIndex, len, index});
    }
}
