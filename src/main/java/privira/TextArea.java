package privira;

import javax.microedition.lcdui.Font;

// Класс для реализации списка сообщений с ограниченным размером (buffer)
public class TextArea extends TextList {
    private UIHandler uihandler;    
    private int buffer;
    
    public TextArea(final int width, final int height, final int fontSize, final int cursorStyle, final int buffer, final UIHandler uihandler) {
        super(width, height, fontSize, cursorStyle, uihandler.emotions.smilesList);
        this.buffer = buffer;
        this.uihandler = uihandler;
    }
    // Разбор управляющих кодов mIRC (жирный, цвет, инверсия, подчёркивание)
    public void addIRCText(String text, int fontColor, int bgColor, int fontStyle, final int fontSize, final int textIndex, final boolean smiles) {
            int[] mIRCColors = new int [] { 15, 0, 4, 2, 9, 1, 5, 3, 11, 10, 6, 14, 12, 13, 8, 7 }; 

            for (int i=0; i<text.length(); i++){ 
                char ch = text.charAt(i);

                if(ch=='\u0002' | ch=='\u0003' | ch=='\u0016' | ch=='\u001F'){ 
                    if (!text.substring(  0,  i).equals("")){ 
                        if (smiles) uihandler.emotions.addTextWithSmiles(this, text.substring( 0, i), fontColor, bgColor, fontStyle, fontSize, textIndex);
                        else addTextWithURL(text.substring(  0,  i), fontColor, bgColor, fontStyle, fontSize, textIndex);
                    }
                    
                    text = text.substring( i+1); i = -1; 

                    switch (ch){ 
                        case '\u0002': 
                            fontStyle ^= Font.STYLE_BOLD;
                            break;
                        case '\u001F': 
                            fontStyle ^= Font.STYLE_UNDERLINED;
                            break;
                        case '\u0016': 
                            fontStyle ^= Font.STYLE_ITALIC;
                            break;
                        case '\u0003': 
                            String[] cols = new String[2]; 

                            for(int j=0; j<text.length(); j++){ 
                                char c = text.charAt( j);

                                if (c==',' | (Character.isDigit(c) & j<2)){ 
                                    if (c==',' & cols[ 0] != null) {
                                        if (j != 0) {
                                            cols[ 1] = text.substring(  0,  j);
                                            text = text.substring( j);
                                        }
                                        break;
                                    }
                                    else if (c==','){
                                        if (j==0){ text.substring( j+1); break; } 
                                        cols[ 0] = text.substring(  0,  j); 
                                        if (j==text.length()-1 || !Character.isDigit(text.charAt( j+1))){ text = text.substring( j); break; }
                                        else { text = text.substring( j+1); j = 0; }
                                    }
                                } 
                                else if (j==0) break;
                                else { 
                                    if (cols[ 0]==null) cols[ 0] = text.substring(  0,  j);
                                    else cols[ 1] = text.substring(  0,  j); 

                                    text = text.substring( j); 
                                    break; 
                                }
                            } 
                            if (cols[ 0]==null) { fontColor = 0; bgColor = 0xffffff; break; }
                            else if (cols[ 0]!=null) fontColor = getColor(mIRCColors[ Integer.parseInt(cols[ 0]) < 16 ?
                                Integer.parseInt(cols[ 0]) : 2]); 
                            if (cols[ 1]!=null) bgColor = getColor(mIRCColors[ Integer.parseInt(cols[ 1]) < 16 ?
                                Integer.parseInt(cols[ 1]) : 2]); 
                            break;
                    } 
                } 
            } 
            if (!text.equals("")){
                // Заменяем смайлики
                if (smiles) uihandler.emotions.addTextWithSmiles(this, text, fontColor, bgColor, fontStyle, fontSize, textIndex);
                // Добавление текста со ссылками
                else addTextWithURL(text, fontColor, bgColor, fontStyle, fontSize, textIndex);
            }
    }
    public void addIRCText(final String text, final boolean smiles) {addIRCText(text, 0, 0xffffff, Font.STYLE_PLAIN, fontSize, items.size(), smiles);}
    public void addIRCText(final String text, final int itemIndex, final boolean smiles) {addIRCText(text, 0, 0xffffff, Font.STYLE_PLAIN, fontSize, itemIndex, smiles);}
    public void buffer() {
        if (items.size() > buffer) {
            if (topItem > 0 && currentItem > 0) {
                items.removeElementAt(0);
                topItem--;
                currentItem--;
            }
        }
    }
    public void clear() {
        items.removeAllElements();
        topPosition = 0;
        topItem = 0;
        currentItem = 0;
    }
    private int getColor(final int numb) {
        switch (numb) {
            case 0: return 0; case 1: return 11141120; case 2: return 53760; case 3: return 11162914;
            case 4: return 170; case 5: return 11141290; case 6: return 43690; case 7: return 11184810;
            case 8: return 4473924; case 9: return 16729156; case 10: return 4521796; case 11: return 16777028;
            case 12: return 4474111; case 13: return 16729343; case 14: return 4521983; case 15: return 16777215;
            default: return 0xffffff;
        }
    }
    public String getNumMessage(final int index) {return getItemText(index);}
    public String getSelectedMessage() {return getItemText(currentItem);}
    public int getSelectedMessageInt() {return currentItem;}
}
