/*
 * Drives the applet path end to end: each test loads an HTML page into AppletViewer, presses the
 * applet's button to open a demo, and inspects the Controls and graph frames found by title. tag
 * reads the text the Applet Tag window shows, so a saved tag can be written to a temporary page
 * and reopened. params compares two tags while ignoring entry order in the LIST parameter. close
 * runs after every test so frames left by one test are not found by title in the next.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;

/** Applet mode: pages run in the stand-in viewer, their specs, the Applet Tag and Quit. */
public class AppletTest {

    @After public void close() { Ui.closeAll(); }

    // Opens the page and clicks the applet's button, which opens a demo.
    private Frame open(File page, String button) throws Exception {
	// Constructing the viewer parses the page, then initialises, shows and starts the applet, so
	// the button exists once this returns.
	Frame viewer = new AppletViewer(page);
	Ui.click(viewer, button);
	return viewer;
    }

    private File page(String html) throws Exception {
	// The page is removed when the JVM exits, so repeated runs leave no files behind.
	File page = File.createTempFile("page", ".html");
	page.deleteOnExit();
	Files.write(page.toPath(), html.getBytes());
	return page;
    }

    private String tag() {
	Ui.menu(Ui.frame("Controls"), "Applet Tag...");
	Frame window = Ui.frame("Applet Tag");
	// The first TextArea in the window's component tree holds the tag; OK is pressed so this
	// window is gone before the next title lookup.
	String tag = ((TextArea)Ui.all(window, TextArea.class).get(0)).getText();
	Ui.click(window, "OK");
	return tag;
    }

    // The tag's parameters but LIST, in which the order of entries can differ.
    private java.util.List<String> params(String tag) {
	// The copy is needed because the list from Arrays.asList is fixed-size and removeIf would fail
	// on it; sorting then makes the comparison independent of line order.
	java.util.List<String> lines = new java.util.ArrayList<String>(java.util.Arrays.asList(tag.split("\n")));
	lines.removeIf(line -> line.startsWith("<PARAM NAME=\"LIST\""));
	java.util.Collections.sort(lines);
	return lines;
    }

    @Test public void examplePageOpensItsDemo() throws Exception {
	open(new File("examples/demo.html"), "Waves");
	Frame controls = Ui.frame("Controls");
	// Rows 0 to 3 are named by their leading labels, row 4 is a readout, and there is no row 5.
	String[] rows = { "s from", "t from", "k from", "w(x,y) =" };
	for (int i = 0; i < rows.length; i++) assertEquals(rows[i], TapeDeckTest.name(controls, i));
	assertTrue(controls.getComponent(4) instanceof ReadoutPanel);
	assertEquals("1.091", Ui.text((Container)controls.getComponent(4), 1));
	assertEquals(5, controls.getComponentCount());
	Graph graph = (Graph)Ui.frame("Surface");
	assertEquals(3, graph.dimension);
	// The default view's first entry should be cos 45°, about 0.7071.
	assertEquals(Math.cos(Math.toRadians(45)), graph.canvas.VIEW_DEFAULT.entries[0], 1e-9);
	assertEquals(4, ControlsTest.point(graph, 0).length);
    }

    @Test public void savedTagBringsTheSameDemoBack() throws Exception {
	open(new File("examples/demo.html"), "Waves");
	String tag = tag();
	Ui.menu(Ui.frame("Controls"), "Quit");
	// The saved tag alone is the whole page, so it must itself contain the APPLET element and a
	// button labelled NEW DEMO.
	open(page(tag), "NEW DEMO");
	assertEquals(params(tag), params(tag()));
	// Reopening from the tag gives one plot, not a duplicate.
	assertEquals(1, ((Graph)Ui.frame("Surface")).canvas.plots.size());
    }

    @Test public void badEntryShowsPopupAndKeepsTheOnesBefore() throws Exception {
	// One popup, a single interval row and an empty graph G show that the PLOT entry fails,
	// entries before it stay, and the FUNCTION listed after it is never added.
	open(page("<applet code=Demo.class width=100 height=50>\n<param name=list value=\"x,G,p,f\">\n<param name=x value=\"INTERVAL x=0,1,4\">\n"
	    + "<param name=G value=\"GRAPH 2\">\n<param name=p value=\"PLOT G:x,x:purple\">\n"
	    + "<param name=f value=\"FUNCTION f(x)=x\">\n</applet>\n"), "DEMO");
	assertEquals(1, Ui.errors());
	assertEquals(1, Ui.frame("Controls").getComponentCount());
	assertEquals(0, ((Graph)Ui.frame("G")).canvas.plots.size());

	// A LIST name with no PARAM of its own is a bad entry too.
	Ui.menu(Ui.frame("Controls"), "Quit");
	// Here x is still added before the missing y raises the popup.
	open(page("<applet code=Demo.class width=100 height=50>\n<param name=list value=\"x,y\">\n"
	    + "<param name=x value=\"INTERVAL x=0,1,4\">\n</applet>\n"), "DEMO");
	assertEquals(1, Ui.errors());
	assertEquals(1, Ui.frame("Controls").getComponentCount());
    }

    @Test public void quitClosesTheDemoAndKeepsThePage() throws Exception {
	Frame viewer = open(new File("examples/demo.html"), "Waves");
	Ui.menu(Ui.frame("Controls"), "Quit");
	assertNull(Ui.frame("Controls"));
	assertNull(Ui.frame("Surface"));
	// Quitting the demo closes its frames but not the page's viewer, so the same button can open
	// the demo again.
	assertTrue(viewer.isDisplayable());
	Ui.click(viewer, "Waves");
	// The close box quits the demo just as the Quit item does.
	Ui.closeBox(Ui.frame("Controls"));
	assertNull(Ui.frame("Controls"));
	assertNull(Ui.frame("Surface"));
    }
}
