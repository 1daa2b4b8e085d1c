import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;
import org.junit.After;
import org.junit.Before;

/** The example demo of Test.java, and its variable c stepped and played on the tape deck. */
public class TapeDeckTest {

    private Frame controls;
    private Container c;

    @Before public void start() {
	new Test().runAsApplication();
	controls = Ui.frame("Controls");
	c = (Container)controls.getComponent(2);
    }

    @After public void close() { Ui.closeAll(); }

    private String value() { return Ui.label(c); }

    // The label at the start of a row of the Controls window.
    static String name(Frame controls, int row) {
	return ((java.awt.Label)((Container)controls.getComponent(row)).getComponent(0)).getText();
    }

    @org.junit.Test public void exampleOpensControlsAndGraph() {
	String[] rows = { "u from", "v from", "c from", "X(u,v) =", "Xbar(u,v) =", "G(u,v) =", "x from", "y from", "f(x,y) =" };
	assertEquals(rows.length, controls.getComponentCount());
	for (int i = 0; i < rows.length; i++)
	    assertEquals(rows[i], name(controls, i));
	Graph graph = (Graph)Ui.frame("Graph");
	assertEquals(2, graph.canvas.plots.size());
	assertEquals(21 * 21, ((Plot)graph.canvas.plots.elementAt(0)).points().objects().length);
    }

    @org.junit.Test public void stepAndPlay() throws Exception {
	Point corner = (Point)ControlsTest.plot(Ui.frame("Graph")).points().objects()[0];
	double before = corner.actual.components[0];
	assertEquals("0.785", value());
	Ui.click(c, ">");
	assertEquals("1.178", value());
	assertNotEquals(before, corner.actual.components[0], 1e-9);
	Ui.click(c, "<");
	Ui.click(c, "<");
	assertEquals("0.393", value());

	Ui.click(c, ">>");
	assertTrue(Ui.waitFor(() -> value().equals("6.283")));
	Ui.click(c, ">");
	assertEquals("6.283", value());
	Thread.sleep(300);
	Ui.click(c, "<<");
	Thread.sleep(350);
	Ui.click(c, "Stop");
	Thread.sleep(300);
	String stopped = value();
	Thread.sleep(300);
	assertEquals(stopped, value());
	double at = Double.parseDouble(stopped);
	assertTrue(stopped, at > 0 && at < 6.283);
	// The range fields follow with Enter; the deck shows the value at the same step.
	Ui.enter(Ui.field(c, 1), "4*pi");
	assertEquals(2 * at, Double.parseDouble(value()), 0.002);
    }
}
