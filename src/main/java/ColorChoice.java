/*
 * Drop-down of twelve named AWT colours, in which parallel name and Color arrays link each list
 * position to its colour. Static lookups convert between names and colours. The name spectrum maps
 * to null, an unknown name raises SyntaxException, and an unlisted colour gets a null name.
 */
import java.awt.Choice;
import java.awt.Color;

public class ColorChoice extends Choice
{
	private static String[] colornames={ "white", "blue", "cyan", "gray", "dark gray", "light gray", "green", "magenta", "orange", "pink", "red", "yellow" };
	private static Color[] colors={ Color.white, Color.blue, Color.cyan, Color.gray, Color.darkGray, Color.lightGray, Color.green, Color.magenta, Color.orange, Color.pink, Color.red, Color.yellow };
	
	public ColorChoice(Color cc)
	{
		for (int k=0; k<colornames.length; k++) addItem(colornames[k]);
		// Matching is by reference, so only these Color constants preselect an entry.
		for (int k=0; k<colors.length; k++) if (cc==colors[k]) select(k);
	}
	
	public Color selectedColor() { return colors[getSelectedIndex()]; }
	
	public static Color getColor(String name)
	{
		if (name.equalsIgnoreCase("spectrum")) return null;
		for (int k=0; k<colornames.length; k++) if (colornames[k].equalsIgnoreCase(name)) return colors[k];
		throw new SyntaxException(name+" isn't a valid color.");
	}
	
	public static String getColorName(Color c)
	{
		for (int k=0; k<colors.length; k++) if (colors[k]==c) return colornames[k];
		return null;
	}
}
