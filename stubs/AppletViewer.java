import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for an applet viewer, which this JDK no longer has. It reads the first APPLET tag of
 * an HTML page (CODE, WIDTH, HEIGHT, CODEBASE) and its PARAM tags, and runs that applet in a Frame.
 * Usage: java -cp target/classes AppletViewer PAGE.html
 */
public class AppletViewer extends Frame implements AppletStub {

    // A tag's attributes: a name, then a value in double or single quotes or without them.
    private static final Pattern ATTRIBUTE =
	Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private static final String INSIDE = "((?:\"[^\"]*\"|'[^']*'|[^>\"'])*)>";

    private Hashtable parameters = new Hashtable();
    private URL documentBase, codeBase;

    public static void main(String[] args) throws Exception {
	new AppletViewer(new File(args[0]));
    }

    public AppletViewer(File page) throws Exception {
	super(page.getName());
	String html = new String(Files.readAllBytes(page.toPath()));
	Matcher applet = Pattern.compile("(?is)<applet\\b" + INSIDE + "(.*?)</applet\\s*>").matcher(html);
	if (!applet.find()) throw new IllegalArgumentException("No APPLET tag in " + page);
	Hashtable attributes = attributes(applet.group(1));
	Matcher param = Pattern.compile("(?is)<param\\b" + INSIDE).matcher(applet.group(2));
	while (param.find()) {
	    Hashtable p = attributes(param.group(1));
	    if (p.get("NAME") != null) parameters.put(((String)p.get("NAME")).toUpperCase(), p.get("VALUE") == null ? "" : p.get("VALUE"));
	}
	documentBase = page.getAbsoluteFile().toURI().toURL();
	String base = (String)attributes.get("CODEBASE");
	codeBase = new URL(documentBase, base == null ? "." : base);

	String code = ((String)attributes.get("CODE")).replaceFirst("\\.class$", "");
	Applet a = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
	int width = Integer.parseInt((String)attributes.get("WIDTH"));
	int height = Integer.parseInt((String)attributes.get("HEIGHT"));
	a.setStub(this);
	a.resize(width, height);
	add("Center", a);
	addNotify();
	Insets in = insets();
	resize(width + in.left + in.right, height + in.top + in.bottom);
	a.init();
	show();
	a.start();
    }

    // Attribute names in upper case, so that tags and names match in any case.
    private static Hashtable attributes(String tag) {
	Hashtable result = new Hashtable();
	Matcher m = ATTRIBUTE.matcher(tag);
	while (m.find()) {
	    String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
	    result.put(m.group(1).toUpperCase(), value);
	}
	return result;
    }

    public boolean handleEvent(Event e) {
	if (e.id == Event.WINDOW_DESTROY) System.exit(0);
	return super.handleEvent(e);
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return documentBase; }
    public URL getCodeBase() { return codeBase; }
    // HTML names ignore case, so "_f" and "_F" name the same parameter.
    public String getParameter(String name) { return (String)parameters.get(name.toUpperCase()); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }
}
