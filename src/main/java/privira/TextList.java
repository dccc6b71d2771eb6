/*
 * Builds and draws a scrollable list for a MIDP Graphics surface, in which each entry is a run of
 * wrapped text and images. Each entry (ListItem) holds lines (LineItem), and each line holds
 * pieces (Item) of text, an indexed image from the shared ImageList, or a standalone Image.
 * Wrapping is done once, when content is added, against textListWidth, so a later setAttributes
 * call does not reflow entries already added. paint draws the part of the entries that can be
 * seen, starting at topItem shifted by topPosition, plus a cursor box on currentItem and a
 * scrollbar. The navigation methods change only those three shared fields and read the cached
 * heights of the entries.
 */
package privira;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextList
{
    /**
     * textListWidth and textListHeight are the inner size, 3 pixels less than the size given to
     * the constructor or setAttributes; fontSize is the size that the short addText overloads use.
     */
    public int textListWidth,textListHeight,fontSize,cursorStyle;
    /**
     * currentItem is the selected entry and topItem the first entry painted; topPosition is zero
     * or negative and gives how many pixels of topItem are scrolled above the top edge.
     */
    public int currentItem,topItem,topPosition;
    public static final int CURSOR_NONE=0,CURSOR_RECT=1;
    public static final int TYPE_PLAIN=0,TYPE_URL=1;

    /**
     * Holds only ListItem objects; the outer addText and addImage methods append to it or change
     * entries in place.
     */
    public Vector items;
    private ImageList images;
    /**
     * One list entry; height is always the sum of its line heights, and is recomputed after every
     * add so the scrolling code can read it directly.
     */
    private class ListItem
    {
        private Vector lines;
        public String text;
        public int type;
        public int height;
        public ListItem()
        {
            text="";
            height=0;
            type=TYPE_PLAIN;
            lines=new Vector();
        }
        public void addImage(int index)
        {
            if (lines.isEmpty())
                lines.addElement(new LineItem());
            if (!((LineItem)lines.lastElement()).addImage(index))
            {
                lines.addElement(new LineItem());
                ((LineItem)lines.lastElement()).addImage(index);
            }
            updateHeight();
        }
        public void addImage(Image image)
        {
            if (lines.isEmpty())
                lines.addElement(new LineItem());
            if (!((LineItem)lines.lastElement()).addImage(image))
            {
                lines.addElement(new LineItem());
                ((LineItem)lines.lastElement()).addImage(image);
            }
            updateHeight();
        }
        public void addText(String text, int color, int bgColor, int style, int size)
        {
            this.text+=text;
            int j;
            if (lines.isEmpty())
                lines.addElement(new LineItem());
            // "\r\n" becomes two newlines, so a CRLF break gives an empty segment that is then
            // skipped; a lone "\r" becomes one newline.
            text=Utils.replace(text,"\r\n","\n\n");
            text=Utils.replace(text,"\r","\n");
            String s[]=Utils.splitString(text,"\n");
            for (int i=0;i<s.length;i++)
                if (!s[i].equals(""))
                {
                      // When the text holds any line break, each non-empty segment starts on a
                      // fresh line instead of continuing the current one.
                      if (s.length>1)
                        lines.addElement(new LineItem());
                    String w[]=Utils.splitString(s[i]," ");
                    for (j=0;j<w.length;j++)
                    {
                        // Each word is added with a trailing space. For example, with
                        // textListWidth 237 the limit is 232, so a line already 200 wide rejects a
                        // word 40 wide (240 is not under 232) and the word moves to a new line.
                        if (!((LineItem)lines.lastElement()).addText(w[j]+" ",color,bgColor,style,size))
                    {
                        lines.addElement(new LineItem());
                        // An empty word comes from two spaces in a row; a single space is placed
                        // on the new line instead.
                        if (w[j].length()==0)
                            ((LineItem)lines.lastElement()).addText(" ",color,bgColor,style,size);
                        else
                            if (!((LineItem)lines.lastElement()).addText(w[j]+" ",color,bgColor,style,size))
                                //extended wrapping so that words that are too long get split
                            {
                                // The word is too wide even for an empty line, so it is placed as
                                // the pieces returned by Utils.splitString for a width of
                                // textListWidth-10, and each piece that does not fit opens another
                                // line.
                                String[] word=Utils.splitString(w[j],Font.getFont(Font.FACE_SYSTEM,style,size),textListWidth-10);
                                for (int k=0;k<word.length;k++)
                                    if (!((LineItem)lines.lastElement()).addText(word[k],color,bgColor,style,size))
                                    {
                                          lines.addElement(new LineItem());
                                          ((LineItem)lines.lastElement()).addText(word[k],color,bgColor,style,size);
                                    }
                            }
                    }


                }
            }
                updateHeight();
        }
        private void updateHeight()
        {
            height=0;
            for (int i=0;i<lines.size();i++)
                height+=((LineItem)lines.elementAt(i)).height;
        }
        public void paint(Graphics g, int x, int y)
        {
            // Indents the content 3 pixels from the left edge that is passed in.
            x+=3;
            if (!lines.isEmpty())
                for (int i=0;i<lines.size();i++)
                {
                    ((LineItem)lines.elementAt(i)).paint(g,x,y);
                    y+=((LineItem)lines.elementAt(i)).height;
                }

        }
    }
    /**
     * One visual line; width is the sum of its pieces' widths, and height is the tallest piece,
     * which every piece in the line is also set to.
     */
    private class LineItem
    {
        private Vector items;
        public int width;
        public int height;
        public LineItem()
        {
            width=0;
            height=0;
            items=new Vector();
        }
        /**
         * Returns false without changing anything when the image would reach past textListWidth-5,
         * so the caller can open a new line. Every indexed image uses the single width and height
         * of the ImageList.
         */
        public boolean addImage(int index)
        {
            if (width+images.getWidth()<textListWidth-5)
            {
                width+=images.getWidth();
                items.addElement(new Item(index));
            }
            else
                return false;
            // When the new piece is the tallest, the line grows and every shorter piece is raised
            // to match. Item.paint draws at y+height minus its own height, so pieces line up along
            // the bottom of the line.
            if (height < images.getHeight())
            {
                height=images.getHeight();
                for (int i=0;i<items.size();i++)
                    if (((Item)items.elementAt(i)).height<height)
                        ((Item)items.elementAt(i)).height=height;
            }
            else
                ((Item)items.lastElement()).height=height;
            return true;
        }
        public boolean addImage(Image image)
        {
            if (width+image.getWidth()<textListWidth-5)
            {
                width+=image.getWidth();
                items.addElement(new Item(image));
            }
            else
                return false;
            if (height < image.getHeight())
            {
                height=image.getHeight();
                for (int i=0;i<items.size();i++)
                    if (((Item)items.elementAt(i)).height<height)
                        ((Item)items.elementAt(i)).height=height;
            }
            else
                ((Item)items.lastElement()).height=height;
            return true;
        }
        /**
         * Same fitting and height rules as addImage, measured with the system font of the given
         * style and size.
         */
        public boolean addText(String text, int color,int bgColor, int style, int size)
        {
            Font font=Font.getFont(Font.FACE_SYSTEM,style,size);
            if (width+font.stringWidth(text)<textListWidth-5)
            {
                width+=font.stringWidth(text);
                items.addElement(new Item(text,color,bgColor,style,size));
            }
            else
                return false;
            if (height < font.getHeight())
            {
                height=font.getHeight();
                for (int i=0;i<items.size();i++)
                    if (((Item)items.elementAt(i)).height<height)
                        ((Item)items.elementAt(i)).height=height;
            }
            else
                ((Item)items.lastElement()).height=height;
            return true;
        }
        /**
         * Pieces are drawn left to right, each one moved on by the width of the piece before it.
         */
        public void paint(Graphics g, int x, int y)
        {
                if (!items.isEmpty())
                    for (int i=0;i<items.size();i++)
                    {
                        ((Item)items.elementAt(i)).paint(g,x,y);
                        x+=((Item)items.elementAt(i)).width;
                    }
        }
    }
    /**
     * One piece of a line. Exactly one of image, a valid imageIndex, or text is used, and paint
     * checks them in that order.
     */
    private class Item
    {
        public String text;
        public Image image;
        public int imageIndex;
        public int fontColor;
        public int width;
        public int height;
        public int fontSize;
        public int fontStyle;
        public int bgColor;
        public Item(String text,int fontColor,int bgColor,int fontStyle,int fontSize)
        {
            image=null;
            imageIndex=-1;
            this.text=text;
            this.fontColor=fontColor;
            this.bgColor=bgColor;
            this.fontStyle=fontStyle;
            this.fontSize=fontSize;
            Font font=Font.getFont(Font.FACE_SYSTEM,fontStyle,fontSize);
            width=font.stringWidth(text);
            height=font.getHeight();
        }
        public Item(int index)
        {
            text=null;
            image=null;
            imageIndex=index;
            // An indexed image takes the shared size of the ImageList rather than a size of its
            // own.
            width=images.getWidth();
            height=images.getHeight();
        }
        public Item(Image image)
        {
            imageIndex=-1;
            text=null;
            this.image=image;
            width=image.getWidth();
            height=image.getHeight();
        }
        public void paint(Graphics g, int x, int y)
        {
            if (image!=null)
            {
                g.drawImage(image,x,y+height-image.getHeight(),Graphics.TOP | Graphics.LEFT);
                x+=image.getWidth();
            }
            else
            if (images!=null && imageIndex>-1 && imageIndex<images.getSize())
            {
                // Indexed images are drawn only while the index is still within the current
                // ImageList, so after setImageList a stale index paints nothing.
                images.drawImage(g,imageIndex,x,y+height-images.getHeight());
                x+=images.getWidth();
            }
            else
            if (text!=null)
            {
                Font font=Font.getFont(Font.FACE_SYSTEM,fontStyle,fontSize);
                g.setFont(font);
                // 16777215 is 0xffffff, the background colour passed by the short addText
                // overloads; for that value no background box is filled.
                if (bgColor!=16777215) 
                {
                	g.setColor(bgColor);
                	g.fillRect(x,y+height-font.getHeight(),font.stringWidth(text),font.getHeight());
                }
                g.setColor(fontColor);
                g.drawString(text,x,y+height-font.getHeight(),Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /** Creates a new instance of TextList */
    public TextList(int width, int height,int size,int cursorStyle, ImageList images)
    {
        currentItem=0;
        topItem=0;
        topPosition=0;
        // The 3 pixels taken off leave room for the border and the right-hand edge that paint
        // draws.
        textListWidth=width-3;
        textListHeight=height-3;
        fontSize=size;
        this.cursorStyle=cursorStyle;
        this.images=images;
        items=new Vector();
        
    }
    public void setImageList(ImageList list)
    {
        images=list;
    }
    public void setAttributes(int width, int height,int size,int cursorStyle, ImageList images)
    {
        textListWidth=width-3;
        textListHeight=height-3;
        fontSize=size;
        this.cursorStyle=cursorStyle;
        this.images=images;
    }
    /**
     * Empty text is ignored. An index equal to items.size() appends a new entry, and a smaller
     * index adds to the end of an existing entry.
     */
    public void addText(String text,int color,int bgColor,int style,int size,int index)
    {
        if (text.length()>0)
            if (index<items.size())
                ((ListItem)items.elementAt(index)).addText(text,color,bgColor,style,size);
            else
            {
                items.addElement(new ListItem());
                ((ListItem)items.elementAt(index)).addText(text,color,bgColor,style,size);
            }
    }
    public void addText(String text,int color,int bgColor, int style,int size)
    {
        addText(text,color,bgColor,style,size,items.size());
    }
    public void addText(String text,int index)
    {
        addText(text,0,0xffffff,Font.STYLE_PLAIN,fontSize,index);
    }
    public void addText(String text)
    {
        addText(text,0,0xffffff,Font.STYLE_PLAIN,fontSize);
    }
    public void addTextWithURL(String text,int color,int bgColor, int style, int size, int index)
    {
    	String temp;
        if (text.length()>0)
        {
        	int i=text.toLowerCase().indexOf("http://");
        	if (i==-1)
        		i=text.toLowerCase().indexOf("ftp://");
        	if (i==-1)
        		i=text.toLowerCase().indexOf("mailto:");
        	if (i==-1)        	
        		i=text.toLowerCase().indexOf("https://");
        	if (i==-1)
        		i=text.toLowerCase().indexOf("www.");
        	if (i>-1)
        	{
        		temp=text;
        		// The text before the match is added to entry index without the character just
        		// before the match, which is usually the separating space; when the match is at
        		// position 1, that one character is dropped and nothing is added.
        		if (i>1)
        		{
        			temp=temp.substring(0,i-1);
        			addTextWithURL(temp,color,bgColor,style,size,index);
        		}
        		temp=text.substring(i);
        		int j;
        		// the URL ends at the first character that can't be part of it
        		for (j=0;j<temp.length();j++)
        		{
        			char ch=temp.charAt(j);
        			if (!(ch>='-' && ch<=':') &&
        			    !(ch>='@' && ch<='Z') &&
        				!(ch>='a' && ch<='z') &&
        				!(ch=='?' || ch== '=' || ch=='_' || ch=='&' || ch=='%'))
        				break;
        		}
        		if (j>-1)
        		{
        			addURL(temp.substring(0,j),bgColor);
        			temp=temp.substring(j);
        			// The rest goes to a new entry at items.size() and is scanned again, so later
        			// URLs in it are also split out.
        			addTextWithURL(temp,color,bgColor,style,size,items.size());
        		}
        		else
        			addURL(temp,bgColor);
        	}
        	else
        	{
            	if (index<items.size())
                	((ListItem)items.elementAt(index)).addText(text,color,bgColor,style,size);
            	else
            	{
                	items.addElement(new ListItem());
                	((ListItem)items.elementAt(index)).addText(text,color,bgColor,style,size);
            	}
        	}
        }
    }
    public void addTextWithURL(String text)
    {
        addTextWithURL(text,0,0xffffff,Font.STYLE_PLAIN,fontSize,items.size());
    }
    /**
     * Every URL becomes its own entry of TYPE_URL, drawn underlined in colour 0xff with the given
     * background colour.
     */
    public void addURL(String url, int bgColor)
    {
    	items.addElement(new ListItem());
    	((ListItem)items.lastElement()).type=TYPE_URL;
    	((ListItem)items.lastElement()).addText(url,0xff,bgColor,Font.STYLE_UNDERLINED,fontSize);
    }
    /**
     * An index that is out of range or a null ImageList is ignored. A listindex past the end
     * starts a new entry.
     */
    public void addImage(int index,int listindex)
    {
        if (images!=null)
            if (index>-1 && index<images.getSize())
                if (listindex<items.size())
                    ((ListItem)items.elementAt(listindex)).addImage(index);
                else
                    addImage(index);
    }
    public void addImage(int index)
    {
        if (images!=null)
            if (index>-1 && index<images.getSize())
            {
                items.addElement(new ListItem());
                ((ListItem)items.lastElement()).addImage(index);
            }
    }

    public void addImage(Image image,int index)
    {
        if (index<items.size())
            ((ListItem)items.elementAt(index)).addImage(image);
        else
            addImage(image);
    }
    public void addImage(Image image)
    {
        items.addElement(new ListItem());
        ((ListItem)items.lastElement()).addImage(image);
    }
    /**
     * Unlike addText, this always inserts a new entry and shifts the later entries down.
     * currentItem and topItem are not changed.
     */
    public void insertText(String text,int index)
    {
        items.insertElementAt(new ListItem(),index);
        ((ListItem)items.elementAt(index)).addText(text,0,0xffffff,Font.STYLE_PLAIN,fontSize);
    }
    public void insertImage(int index,int listindex)
    {
        if (images!=null)
            if (index>-1 && index<images.getSize())
            {
                items.insertElementAt(new ListItem(),listindex);
                ((ListItem)items.elementAt(listindex)).addImage(index);
            }
    }
    public void insertImage(Image image, int index)
    {
        items.insertElementAt(new ListItem(),index);
        ((ListItem)items.elementAt(index)).addImage(image);
    }
    public void addItem()
    {
        items.addElement(new ListItem());
    }
    public void deleteItem(int index)
    {
        items.removeElementAt(index);
    }
    /**
     * The scroll and selection state is reset along with the entries, because the navigation code
     * reads entries by those indices.
     */
    public void clear()
    {
        items.removeAllElements();
        topPosition=0;
        topItem=0;
        currentItem=0;
    }
    public void paint(Graphics g, int x, int y)
    {
        // The caller's clip is saved so that drawing can be clipped to the list area and the clip
        // restored afterwards.
        int CX=g.getClipX(),CY=g.getClipY(),CW=g.getClipWidth(),CH=g.getClipHeight();
        g.setClip(x,y,textListWidth+3,textListHeight+1);
        g.setColor(UIHandler.fon);
        g.fillRect(x,y+1,textListWidth+3,textListHeight);
        // Passing y+topPosition shifts all content up by the pixels of topItem that are scrolled
        // out of view.
        drawItems(g,x,y+topPosition);
        drawScrollBar(g,x,y+1);
        // The border is drawn after the clip is restored, because its right and bottom edges lie
        // outside the list's own clip.
        g.setClip(CX,CY,CW,CH);
        g.setColor(100,100,100);
        g.drawRect(x,y,textListWidth+2,textListHeight+1);

    }
    private void drawScrollBar(Graphics g, int x, int y)
    {
        x+=textListWidth;
        g.setColor(180,180,180);
        g.drawRect(x-1,y,4,textListHeight);
        g.setColor(230,230,230);
        g.drawRect(x,y,1,textListHeight);
        if (!items.isEmpty())
        {
            // size is the content height scaled by 1000 per pixel of view. With 400 pixels of
            // content and a 200-pixel view, size is 2000 and the thumb is 200*1000/2000 = 100
            // pixels tall.
            int size=getItemsHeight(0,items.size()-1)*1000/textListHeight;
            int position=y;
            if (size!=0)
            	position+=(-topPosition+getItemsHeight(0,topItem)-((ListItem)items.elementAt(topItem)).height)*1000/size;
            int height=0;
            if (size!=0)
                height=textListHeight*1000/size;
            // The thumb is drawn only when the content is taller than the view, because only then
            // is it shorter than the track.
            if (height<textListHeight)
            {
                g.setColor(250,200,170);
                g.fillRect(x,position,2,height);
                g.setColor(180,130,100);
                g.fillRect(x+1,position,1,height);
                g.setColor(100,100,100);
                g.drawRect(x-1,position,3,height);
            }
        }
    }
    private void drawItems(Graphics g, int x, int y)
    {
        y+=2;
        if (!items.isEmpty())
        {
            // old is the top of the list without scrolling, so y-old is how far the current entry
            // starts below that top; painting stops once this reaches textListHeight.
            int i=topItem,old=y-topPosition;
            while (y-old<textListHeight & i<items.size())
            {
                // The rounded cursor box and its grey outline are drawn before the entry, so they
                // sit behind its content.
                if (i==currentItem & cursorStyle==CURSOR_RECT)
                {
                    g.setColor(UIHandler.kursor);
                    g.fillRoundRect(x+3,y,textListWidth-6,((ListItem)items.elementAt(i)).height,3,3);
                    g.setColor(180,180,180);
                    g.drawLine(x+2,y,x+2,y+((ListItem)items.elementAt(i)).height-1);
                    g.drawLine(x+3,y-1,x+textListWidth-4,y-1);
                    g.drawLine(x+3,y+((ListItem)items.elementAt(i)).height,x+textListWidth-4,y+((ListItem)items.elementAt(i)).height);
                    g.drawLine(x+textListWidth-3,y,x+textListWidth-3,y+((ListItem)items.elementAt(i)).height-1);
                }
                ((ListItem)items.elementAt(i)).paint(g,x,y);
                y+=((ListItem)items.elementAt(i)).height;
                i++;
            }
        }
    }
    /**
     * Moves the selection down, or scrolls 24 pixels at a time through an entry taller than the
     * space left. Then it drops fully hidden entries from the top.
     */
    public void down()
    {
        if (currentItem<items.size())
        {
            // getItemsHeight(topItem,currentItem)+topPosition is the y of the selected entry's
            // bottom edge. When that edge is still inside the view, the selection moves on.
            if (getItemsHeight(topItem,currentItem)+topPosition<textListHeight)
            {
                if (currentItem<items.size()-1)
                    currentItem++;
            }
            if (getItemsHeight(topItem,currentItem)+topPosition>=textListHeight)
                if (topPosition+((ListItem)items.elementAt(currentItem)).height>textListHeight)
                {
                    // A tall entry scrolls by 24 pixels. When that would bring its bottom above
                    // the view's bottom edge, it is set so its bottom sits 2 pixels above the
                    // edge.
                    topPosition-=24;
                    if (topPosition+((ListItem)items.elementAt(currentItem)).height<textListHeight)
                        topPosition=textListHeight-((ListItem)items.elementAt(currentItem)).height-2;
                }
                else
                    if (getItemsHeight(topItem,currentItem)+topPosition==textListHeight)
                    {
                        if (currentItem<items.size()-1)
                            currentItem++;
                            if (topPosition+((ListItem)items.elementAt(currentItem)).height>textListHeight)
                            	topPosition-=24;
                            else
                                topPosition-=getItemsHeight(topItem,currentItem)+topPosition-textListHeight+2;
                    }
                    else
                        topPosition-=getItemsHeight(topItem,currentItem)+topPosition-textListHeight+2;
            // For example, topPosition -30 with a top entry 20 tall gives -10, so topItem moves on
            // and topPosition becomes -10.
            while (topPosition+((ListItem)items.elementAt(topItem)).height<=0 && topItem<items.size()-1)
            {
                topPosition+=((ListItem)items.elementAt(topItem)).height;
                topItem++;
            }
        }
    }
    /**
     * Sums the cached heights from index from to index to, both included; it returns 0 when from
     * is greater than to.
     */
    private int getItemsHeight(int from, int to)
    {
        int height=0;
        for (int i=from;i<=to;i++)
            height+=((ListItem)items.elementAt(i)).height;
        return height;
    }
    /**
     * Moves the selection up within the entries that can be seen. Once the selection is at
     * topItem, it first scrolls 24 pixels back toward topItem's top, never past 0. Then it steps
     * topItem back by one entry.
     */
    public void up()
    {
        if (currentItem>0 || topPosition<0)
            if (currentItem>topItem)
                currentItem--;
            else
                if (topPosition<0)
                {
                    topPosition+=24;
                    if (topPosition>0)
                    	topPosition=0;
                }
                else
                {
                    topPosition=0;
                    topItem--;
                    currentItem--;
                    // An entry taller than the view is shown from its bottom part, so repeated up
                    // calls then scroll back through it.
                    if (((ListItem)items.elementAt(currentItem)).height>textListHeight)
                    	topPosition=textListHeight-((ListItem)items.elementAt(currentItem)).height;
                }
    }
    public void end()
    {
        if (items.isEmpty()) return;
        topItem=0;
        currentItem=items.size()-1;
        if (getItemsHeight(0,currentItem)>textListHeight)
        {
            // Aligns the last entry's bottom 2 pixels above the view's bottom edge. For example,
            // 300 pixels of content in a 200-pixel view gives topPosition -102.
            topPosition=textListHeight-getItemsHeight(0,currentItem)-2;
            // Normalises as in down, but topItem never goes past items.size()-2.
            while (topPosition+((ListItem)items.elementAt(topItem)).height<=0 & topItem<items.size()-2)
            {
                topPosition+=((ListItem)items.elementAt(topItem)).height;
                topItem++;
            }
        }
    }
    public void home()
    {
        topPosition=0;
        currentItem=topItem=0;
    }
    /**
     * Steps topItem back until the entries from it to the old top fill the view, or until it
     * reaches 0. topPosition and currentItem are reset to match.
     */
    public void pageUp()
    {
        int last=topItem;
        if (!items.isEmpty() && getItemsHeight(0,topItem)>textListHeight)
        {
            topPosition=0;
            while (getItemsHeight(topItem,last)<textListHeight && topItem>0)
                topItem--;
        }
        else
            topItem=topPosition=0;
        currentItem=topItem;
    }
    public void pageDown()
    {
        // Does nothing unless the content is taller than the view minus 5 pixels.
        if (getItemsHeight(0,items.size()-1)>textListHeight-5)
        {
            // The remaining sum is the y of the content's bottom. When at least two views are
            // left, it scrolls a full view height; otherwise it scrolls just enough to line the
            // content's bottom up with the view's bottom edge. For example, 300 left in a 200 view
            // scrolls 100.
            if (getItemsHeight(topItem,items.size()-1)+topPosition>=2*textListHeight)
            {
                topPosition-=textListHeight;
                while (topPosition+((ListItem)items.elementAt(topItem)).height<0 & topItem<items.size()-2)
                {
                    topPosition+=((ListItem)items.elementAt(topItem)).height;
                    topItem++;
                }
            }
            else
            {
                topPosition-=getItemsHeight(topItem,items.size()-1)+topPosition-textListHeight;
                while (topPosition+((ListItem)items.elementAt(topItem)).height<=0 & topItem<items.size()-2)
                {
                    topPosition+=((ListItem)items.elementAt(topItem)).height;
                    topItem++;
                }
            }
            // The selection moves down until its entry reaches the view's bottom edge.
            while (topPosition+getItemsHeight(topItem,currentItem)<textListHeight && currentItem<items.size())
                currentItem++;
            topPosition--;
        }
    }
    
    /**
     * Returns every piece of text added to the entry, joined as it was passed in, before line
     * breaks are converted. An index out of range gives "".
     */
    public String getItemText(int index)
    {
    	if (index>-1 && index<items.size())
    		return ((ListItem)items.elementAt(index)).text;
    	else
    		return "";
    }
    /**
     * Gives TYPE_URL for entries made by addURL and TYPE_PLAIN otherwise.
     */
    public int getItemType(int index)
    {
    	return ((ListItem)items.elementAt(index)).type;
    }
    
}
