/*
 * Gathers stateless static helpers for a MIDP client: drawing outlined text, breaking strings by
 * pixel width or by a delimiter, turning "R=G=B" text into a packed RGB int, formatting byte
 * counts, clock strings and Russian durations, reading LF-terminated lines from a network stream,
 * and a letter-to-digit-triplet substitution with its inverse. The only outside state read is
 * UIHandler.timezone, which both clock methods use. makecolor relies on the delimiter version of
 * splitString, and the two xvii methods do all their work through replace.
 */
package privira;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Utils
{
	/**
	 * Draws the text in borderColor one pixel right and one pixel down, then in innerColor at (x,
	 * y) on top, which leaves an edge on the right and bottom; anchor 0 means top-left in MIDP.
	 */
	public static void drawFramedText(Graphics g, Font f, String text, int x, int y, int innerColor, int borderColor)
	{
		g.setFont(f);
		g.setColor(borderColor);
		g.drawString(text, x+1, y,   0);
		g.drawString(text, x,   y+1, 0);
		
		g.setColor(innerColor);
		g.drawString(text, x,   y,   0);
	}
	
	/**
	 * Splits line greedily into pieces whose pixel width in f is at most w, taking the longest
	 * fitting prefix each time; a character wider than w makes a piece of its own.
	 */
	public static String[] splitString(String line, Font f, int w)
	{
		Vector temp = new Vector();
		int i;

		while(line.length() > 0)
		{
			i = line.length();
			while((i > 1) & (f.substringWidth(line,0,i) > w)) i--;
			temp.addElement(line.substring(0, i));
			line = line.substring(i);
		}
		
		String[] res = new String[temp.size()];
		for(int n = 0; n < res.length; n++) res[n] = (String)temp.elementAt(n);
		return res;
	}
	
	public static int makecolor(String scolor)
	{
		// Expects "R=G=B" with decimal parts, e.g. "255=128=0" gives 255*65536 + 128*256 + 0 =
		// 16744448 (0xFF8000); fewer than three parts or a non-number throws.
		String[] color = splitString(scolor, "=");
		return (Integer.parseInt(color[0]) * 0x010000) + // R
				  (Integer.parseInt(color[1]) * 0x000100) + // G
				  (Integer.parseInt(color[2]));        	    // B
	}
	
	// ВРЕМЯ/ДАТА
	
	public static String getKBytes(long n)
	{
		// The whole kilobytes come first.
		String res = Long.toString(n/1024);
		String res2;
		if (n>=1024)
		{
			// The fraction digits come from n*1000/1024 after skipping as many digits as the
			// integer part has, e.g. 1536 gives 1500, skip "1", so the result is "1,500".
			res2 = Long.toString(n*1000/1024);
			res += "," + res2.substring(res.length());
		} else
		{
			res2 = Long.toString(n*1000/1024);
			// Thousandths are padded to three digits, e.g. 50 gives "0,048" and 5 gives "0,004".
			res += "," + ("00"+res2).substring(res2.length()-1);
		}
		return res;
	}
	
	public static String getTime()
	{
		Calendar currTime = Calendar.getInstance();
		// Hour is shifted by UIHandler.timezone, wrapped past midnight and left unpadded; only
		// minutes are padded to two digits.
		int h = (currTime.get(Calendar.HOUR_OF_DAY)+UIHandler.timezone+24)%24;	
		return h + ":" + (currTime.get(Calendar.MINUTE)<10?"0":"") + currTime.get(Calendar.MINUTE);
	}

	public static String getTimeWithSecs()
	{
		Calendar currTime = Calendar.getInstance();	
		// Uses the same hour shift as getTime, with minutes and seconds each padded to two digits,
		// e.g. "9:05:07".
		return (currTime.get(Calendar.HOUR_OF_DAY)+UIHandler.timezone+24)%24 + ":" + (currTime.get(Calendar.MINUTE)<10?"0":"") + currTime.get(Calendar.MINUTE) + ":" +(currTime.get(Calendar.SECOND)<10?"0":"") + currTime.get(Calendar.SECOND);
	}
	
	/**
	 * Russian words with forms for a last digit of 1, for 2 to 4, and for the rest, 11 to 14 taking
	 * the last, e.g. 90061 gives "1 день 1 час 1 минуту 1 секунду" and 21 gives "21 секунду".
	 * Zero days, hours or minutes are left out, seconds always shown.
	 */
	public static String parseTime(long seconds)
	{
		boolean minus = seconds < 0;
		long days = 0, hours = 0, minutes = 0;
		
		if (seconds < 0) {
			seconds = -seconds;
		}
		// The sign is recorded first, then the magnitude is split into days, hours, minutes and
		// leftover seconds, e.g. 3725 gives 0, 1, 2 and 5.
		days = (seconds / (24 * 60 * 60));
		seconds -= (days * 24 * 60 * 60);
		hours = (seconds / (60*60));
		seconds -= (hours * 60 * 60);
		minutes = (seconds / (60));
		seconds -= (minutes * 60);
		// The check days%100/10 != 1 reads the tens digit, so 12 has last digit 2 but tens 1 and
		// falls through to the third form.
		return (minus?"-":"")+ // Знак минуса
				(days>0 ? (days + " " + (days%10 == 1 && days%100/10 != 1 ? "день" : (days%10 >= 2 && days%10 <= 4 && days%100/10 != 1 ? "дня" : "дней"))) + " " : "")+ // Если дней больше 0, то добавляем их.
				(hours>0 ? (hours + " " + (hours%10 == 1 && hours%100/10 != 1 ? "час" : (hours%10 >= 2 && hours%10 <= 4 && hours%100/10 != 1 ? "часа" : "часов"))) + " " : "") +
				(minutes>0 ? (minutes + " " + (minutes%10 == 1 && minutes%100/10 != 1 ? "минуту" : (minutes%10 >= 2 && minutes%10 <= 4 && minutes%100/10 != 1 ? "минуты" : "минут"))) + " " : "") +
				(seconds+" "+(seconds%10 == 1 && seconds%100/10 != 1 ? "секунду" : (seconds%10 >= 2 && seconds%10 <= 4 && seconds%100/10 != 1 ? "секунды" : "секунд")));
	}
	
	// NETWORK
	public static byte[] readLine(InputStream input) throws IOException {
		// Reads one byte at a time, up to 512 bytes; reaching the end of the stream before a line
		// feed throws EOFException even after partial data.
		byte buf[] = new byte[512];
		int i = 0;
		int readByte;
		for (; i < buf.length; i++) {
			readByte = input.read();
			if (readByte == -1) throw new EOFException();
			buf[i] = (byte)readByte;
			if (buf[i] == 10) break;
		}
		// line longer than the buffer
		if (i == buf.length) {
			// The 512 consumed bytes are dropped, so the next call resumes in the middle of that
			// line.
			return null;
		}
		// i points at the line feed; a carriage return before it is also dropped, e.g. "PING\r\n"
		// stops at i=5, is trimmed to 4 and returns the bytes of PING.
		if (i > 0 && buf[i - 1] == 13) i--;
		byte line[] = new byte[i];
		System.arraycopy(buf, 0, line, 0, i);
		return line;
	}
	
	public static String replace(String source, String text, String newtext)
	{
		// Each pass replaces the first occurrence and then rescans the new string from its start,
		// so a match formed inside or across inserted text is replaced too.
		while(source.indexOf(text) > -1)
		{
			source = source.substring(0, source.indexOf(text))
			+newtext
			+source.substring(source.indexOf(text) + text.length(), source.length());
		}
		return source;
	}

	public static String[] splitString(String str, String delim) {
		// Null or empty input, or a null or empty delimiter, gives null rather than an array.
		if (str == null || str.equals("") || delim == null || delim.length() == 0) return null;
		Vector v = new Vector();
		int pos = 0;
		int newpos;
		// Every delimiter ends a part, so adjacent or trailing delimiters give empty strings, e.g.
		// "a==b" split on "=" gives {"a", "", "b"}.
		for (newpos = str.indexOf(delim, pos); newpos != -1; newpos = str.indexOf(delim, pos)) {
			v.addElement(str.substring(pos, newpos));
			pos = newpos + delim.length();
		}
		v.addElement(str.substring(pos));
		String[] s = new String[v.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = (String)v.elementAt(i);
		}
		return s;
	}
	
	public static String xvii_decode(String text) {
		// Turns each listed three-digit group back into one lowercase letter, one pass per group
		// in this fixed order; digits that match none of the groups stay as they are.
		text = replace(text, "579", "q");
		text = replace(text, "012", "e");
		text = replace(text, "963", "t");
		text = replace(text, "485", "y");
		text = replace(text, "458", "u");
		text = replace(text, "745", "i");
		text = replace(text, "204", "a");
		text = replace(text, "013", "s");
		text = replace(text, "352", "r");
		text = replace(text, "959", "h");
		text = replace(text, "587", "z");
		text = replace(text, "202", "p");
		text = replace(text, "986", "d");
		text = replace(text, "987", "w");
		text = replace(text, "303", "o");
		text = replace(text, "414", "f");
		text = replace(text, "679", "g");
		text = replace(text, "656", "j");
		text = replace(text, "276", "k");
		text = replace(text, "023", "l");
		text = replace(text, "589", "x");
		text = replace(text, "521", "c");
		text = replace(text, "523", "v");
		text = replace(text, "544", "b");
		text = replace(text, "566", "n");
		text = replace(text, "665", "m");
		text = replace(text, "FUCK YOU HEX REDAKTOR", "m");
		return text;
	}
	
	public static String xvii_encode(String text) {
		// Replaces each lowercase letter with its three-digit group; the groups hold only digits,
		// so later letter passes never touch earlier output, and any other character is left
		// unchanged.
		text = replace(text, "q", "579");
		text = replace(text, "y", "485");
		text = replace(text, "e", "012");
		text = replace(text, "i", "745");
		text = replace(text, "t", "963");
		text = replace(text, "l", "023");
		text = replace(text, "u", "458");
		text = replace(text, "j", "656");
		text = replace(text, "b", "544");
		text = replace(text, "p", "202");
		text = replace(text, "a", "204");
		text = replace(text, "s", "013");
		text = replace(text, "w", "987");
		text = replace(text, "d", "986");
		text = replace(text, "f", "414");
		text = replace(text, "g", "679");
		text = replace(text, "h", "959");
		text = replace(text, "m", "665");
		text = replace(text, "k", "276");
		text = replace(text, "o", "303");
		text = replace(text, "z", "587");
		text = replace(text, "x", "589");
		text = replace(text, "c", "521");
		text = replace(text, "v", "523");
		text = replace(text, "r", "352");
		text = replace(text, "n", "566");
		return text;
	}
	
	public static boolean hasNoValue(String name) {
		// Returns true for null or the empty string.
		if (name == null) return true;
		if (name.equals("")) return true;
		if (name.getBytes().length == 0) return true;
		return false;
	}
	
	public static boolean isChannel(String name) {
		// The symbol defaults to a space, so an empty name is not a channel; a channel name starts
		// with #, & or !.
		char symbol = ' ';
		if (name.length() > 0) symbol = name.charAt(0);
		if (symbol != '#' && symbol != '&' && symbol != '!') return false;
		return true;
	}
}
