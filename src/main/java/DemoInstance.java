import java.awt.Color;
import java.util.Enumeration;

/**
 * Functions, domains and graphs are kept in insertion order, and tag() writes its parameters in
 * that order.
 */
public class DemoInstance {

/*** CLASS DemoInstance *********************************************************

A DemoInstance contains dictionaries of functions, domains and graphs (each
with their own name), a list of readouts, and the controls window.

Expressions are parsed by a Parser that knows the functions and domains
of this DemoInstance.

****************************************************************************/

	private Demo demo;
	private Parser parser;
	private Dictionary functions;
	private Dictionary domains;
	private Dictionary graphs;
	private java.util.Vector readouts;
	private Controls controls;

	public DemoInstance(Demo demo) {

		this.demo = demo;

		parser = new Parser();
		functions = new Dictionary();
		domains = new Dictionary();
		graphs = new Dictionary();
		readouts = new java.util.Vector();
		controls = new Controls(this);

		// This must come last, because setup adds entries through controls and the parser's
		// dictionaries, which must already exist.
		demo.setup(this);

	}

/**** Domain  ******************************************************************

**** addInterval [2] ****

Adds an interval using the text expressions for its range values,
and the integer for its resolution.

********************************************************************************/

	public void addInterval(String name, String textStart, String textEnd, int res,
			boolean connect, boolean addControl) {

		// A name is checked against both functions and domains. It is then registered here and in
		// the parser, so expressions can refer to it.
		checkName(name);

		IntervalDomain interval = new IntervalDomain(textStart, textEnd, res, connect, parser);

		domains.put(name, interval);
		parser.domains.put(name, interval);

		if (addControl) {

			controls.addInterval(name, textStart, textEnd, res, connect);

		}

		// Every addition makes all graphs and readouts prepare again, so they pick up the new
		// name.
		prepare();

	}

/**** addVariable **************************************************************

Adds a variable using the text expressions for its range values and the
integers for its range of steps.

********************************************************************************/

	public void addVariable(String name, String textStart, String textEnd,
			int res, int step, boolean addControl) {

		checkName(name);

		SingleDomain variable = new SingleDomain(textStart, textEnd, res, step, parser);

		domains.put(name, variable);
		parser.domains.put(name, variable);

		if (addControl) {

			controls.addVariable(name, textStart, textEnd, res, step);

		}

		prepare();

	}

/**** Function  ***************************************************************/

/**** addFunction [2] ****

Adds a function using the text expression.

********************************************************************************/

	public void addFunction(String name, String vars, String definition, boolean addControl) {

		checkName(name);

		Function function = new Function(definition, vars, parser);

		functions.put(name, function);
		parser.functions.put(name, function);

		if (addControl) {

			controls.addFunction(name, vars, definition);

		}

		prepare();

	}

/**** changeDomain [2] ****/

	public void changeDomain(String name, String textStart, String textEnd, int res) {

		Object obj;

		// An unknown name changes nothing, but the message is still printed and everything is
		// prepared again.
		if ((obj = domains.get(name)) != null) {

			((Domain)obj).set(textStart, textEnd, res, parser);

		}

		System.out.println("changed " + name + " to {" + textStart + ":" + textEnd + ":" + res + "}");

		prepare();

	}

	public void changeDomainConnect(String name, boolean connect) {

		Object obj;

		if ((obj = domains.get(name)) != null) {

			((Domain)obj).connect = connect;

		}

		System.out.println((connect ? "connected" : "unconnected") + " " + name);

		// Connecting only changes how points are drawn, so a redraw is enough and no new
		// preparation is needed.
		redraw();

	}

	public void setVariable(String name, int to) {

		Object obj;

		// The name must belong to a variable, since an interval fails the SingleDomain cast. Only
		// the step changes, so calculate is enough and prepare is not needed.
		if ((obj = domains.get(name)) != null) {

			((SingleDomain)obj).step = to;

		}

		calculate();

	}

	public String getVariable(String name) {

		Object obj;

		if ((obj = domains.get(name)) != null) {

			return ((SingleDomain)obj).getValue();

		}

		// An unknown name gives an empty string, not null.
		return "";

	}

/**** changeFunction ***********************************************************

Changes a function.

****************************************************************************/

	public void changeFunction(String name, String text) {

		Object obj;

		if ((obj = functions.get(name)) != null) {

			((Function)obj).set(text, parser);

		}

		System.out.println("changed " + name + " to " + text);

		prepare();

	}

/**** Readout  *****************************************************************/

/**** addReadout ***************************************************************

Adds a variable readout.

****************************************************************************/

	public void addReadout(String exp) {

		Readout readout = new Readout(exp, parser);

		readouts.addElement(readout);
		// The control is added before the readout prepares, and then the controls refresh to show
		// its value.
		controls.addReadout(readout, exp);
		readout.prepare();
		controls.readout();

	}

/**** Graph  ******************************************************************/

/**** addGraph [2] ****

Makes a new n-dimensional graph, where n is the integer supplied.

********************************************************************************/

	public void addGraph(String name, int dimension) {

		String newname = graphName(name);

		graphs.put(newname, new Graph(this, newname, parser, dimension));

	}

	public void addGraph(String name, int dimension, double zoom, double horizontal, double vertical) {

		String newname = graphName(name);

		graphs.put(newname, new Graph(this, newname, parser, dimension, zoom, horizontal, vertical));

	}

	/**
	 * A name already taken gets a number, starting at 2. For example, if "G" is taken the name
	 * becomes "G (2)", and if that is taken too, "G (3)".
	 */
	private String graphName(String name) {

		String newname;

		if (graphs.get(name) == null) {

			newname = name;

		}
		else {

			int num = 1;

			do {

				newname = name + " (" + (++num) + ")";

			} while (graphs.get(newname) != null);

		}

		return newname;

	}

/**** addPlot [2] ****

For example, addPlot("a graph", "Sin(T)", true, new Color(255, 0, 0)).

********************************************************************************/

	public void addPlot(String name, String exp, boolean addControl, Color color) {

		Object obj;

		// A plot for an unknown graph is dropped. A null colour draws in white and passes true as
		// the third argument.
		if ((obj = graphs.get(name)) != null) {

			((Graph)obj).addPlot(exp, addControl, color == null, color != null ? color : Color.white);

		}

	}

/**** removeGraph ***********************************************************

Gets rid of a graph

****************************************************************************/

	public void removeGraph(String name) {

		((Graph)graphs.get(name)).dispose();

		// The name must exist, since a missing graph has nothing to dispose.
		graphs.remove(name);

	}

/**** calculate/prepare ********************************************************/

/**** suspendGraphs ************************************************************

Makes all graphs suspend.

****************************************************************************/

	public void suspendGraphs() {

		Enumeration e = graphs.elements();

		while (e.hasMoreElements()) {

			((Graph)e.nextElement()).suspend();

		}

	}

/**** unsuspendGraphs **********************************************************

Sets all graphs unsuspended.

****************************************************************************/

	public void unsuspendGraphs() {

		Enumeration e = graphs.elements();

		while (e.hasMoreElements()) {

			((Graph)e.nextElement()).unsuspend();

		}

	}

/**** Miscellaneous *************************************************************/

/**** tag **********************************************************************

Returns a text HTML applet tag that makes a HTML applet identical to
the current one.

****************************************************************************/

	public String tag() {

		// One counter numbers both readouts and plots, so their parameter names never repeat a
		// number.
		int number = 0;

		String tag = "";

		tag += "<APPLET";

		String codeBase = demo.codebase();

		if (codeBase != null) {

			tag += " CODEBASE=" + '"' + codeBase + '"';

		}

		tag += " CODE=\"Demo.class\" HEIGHT=50 WIDTH=100>\n";
		tag += paramTag("NAME", "NEW DEMO");

		String list = "";
		java.util.Vector names = new java.util.Vector();
		java.util.Vector objects = new java.util.Vector();

/**** Add FUNCTIONs *****************/

		Enumeration e = functions.keys();

		while (e.hasMoreElements()) {

			String name = (String)e.nextElement();
			Function function = (Function)functions.get(name);
			// Functions, domains and readouts get names with underscores in front. Graph and plot
			// names are used as they are.
			String nm = uniqueKey(names, name);

			names.addElement(nm);
			objects.addElement(function);
			tag += paramTag(nm, "FUNCTION " + name + function.toText());

		}

/**** Add DOMAINs ******************/

		Enumeration f = domains.keys();

		while (f.hasMoreElements()) {

			String name = (String)f.nextElement();
			Domain domain = (Domain)domains.get(name);
			String nm = uniqueKey(names, name);

			names.addElement(nm);
			objects.addElement(domain);
			tag += paramTag(nm, domain.typeText() + " " + name + "=" + domain.toText());

		}

/**** Add READOUTs *****************/

		Enumeration g = readouts.elements();

		while (g.hasMoreElements()) {

			Readout readout = (Readout)g.nextElement();
			String name = "" + (++number);
			String nm = uniqueKey(names, name);

			names.addElement(nm);
			objects.addElement(readout);
			tag += paramTag(nm, readout.toText());

		}

/**** Add GRAPHs and PLOTs *******/

		Enumeration h = graphs.keys();

		while (h.hasMoreElements()) {

			String name = (String)h.nextElement();
			Graph graph = (Graph)graphs.get(name);
			String nm = name;

			// Graph names go into LIST ahead of every other entry, so each graph exists before a
			// PLOT names it.
			list += "," + nm;
			tag += paramTag(nm, "GRAPH " + graph.dimension);

/** Add all the plots **/

			Enumeration i = graph.canvas.plots.elements();

			while (i.hasMoreElements()) {

				Plot plot = (Plot)i.nextElement();
				String ppnm = "" + (++number);

				names.addElement(ppnm);
				objects.addElement(plot);
				tag += paramTag(ppnm, "PLOT " + name + ":" + plot.toText());

			}

		}

/**** Insert each name into the list before the first object already ***/
/**** in the list that soft-depends on it; graphs come first ***/

		java.util.Vector order = new java.util.Vector();
		java.util.Vector objectlist = new java.util.Vector();

		for (int o = 0; o < objects.size(); o++) {

			Node nt = (Node)objects.elementAt(o);
			int l;

			// Each object goes before the first placed object that soft-depends on it, so an entry
			// comes before anything that uses it, and setup reads LIST in that order.
			for (l = 0; l < objectlist.size() && !((Node)objectlist.elementAt(l)).softDepends(nt); l++) {}

			order.insertElementAt(names.elementAt(o), l);
			objectlist.insertElementAt(nt, l);

		}

		Enumeration loop = order.elements();

		while (loop.hasMoreElements()) {

			list += "," + loop.nextElement();

		}

		// The list starts with a comma, so a length above 1 means at least one entry; substring(1)
		// removes that comma.
		if (list.length() > 1) {

			tag += paramTag("LIST", list.substring(1));

		}

		tag += "<PRE>Java not enabled.</PRE>\n";
		tag += "</APPLET>\n";

		return tag;

	}

/**** uniqueKey ****

Prefixes the name with underscores until it matches none of the given names,
ignoring case; there is always at least one underscore.

****/

	private String uniqueKey(java.util.Vector names, String nm) {

		boolean isUnique;

		// With names "_f" and "_F" already taken, "f" becomes "__f": matching ignores case, so
		// "_f" and "__f" are tried in turn.
		nm = "_" + nm;

		do {

			isUnique = true;
			Enumeration loop = names.elements();

			while (loop.hasMoreElements()) {

				if (((String)loop.nextElement()).equalsIgnoreCase(nm)) {

					isUnique = false;

				}

			}

			if (!isUnique) {

				nm = "_" + nm;

			}

		} while (!isUnique);

		return nm;

	}

/**** paramTag [2] ****/

	private String paramTag(String name, String value) {

		return "<PARAM NAME=" + '"' + name + '"' + " VALUE=" + '"' +
			value + '"' + ">\n";

	}

/**** quit ****/

	public void quit() {

		// Graphs close first, then the controls, and demo.quit exits only when running as an
		// application.
		Enumeration e = graphs.elements();

		while (e.hasMoreElements()) {

			((Graph)e.nextElement()).dispose();

		}

		controls.dispose();

		demo.quit();

	}

/**** checkname ****************************************************************

checkname throws SyntaxException if the name is empty or if there is
already a function or domain with this name.

******************************************************************************/

	private void checkName(String name) throws SyntaxException {

		// Unlike uniqueKey, this comparison is case-sensitive, so "f" and "F" can both exist.
		if (name.length() == 0) {

			throw new SyntaxException("You must specify a name.");

		}

		boolean isUnique = true;
		Enumeration e = functions.keys();

		while (e.hasMoreElements()) {

			if (((String)e.nextElement()).equals(name)) {

				isUnique = false;

			}

		}

		Enumeration g = domains.keys();

		while (g.hasMoreElements()) {

			if (((String)g.nextElement()).equals(name)) {

				isUnique = false;

			}

		}

		if (!isUnique) {

			throw new SyntaxException("There can't be more than one " +
				"function or domain with the same name (" +
				name + ").");

		}

	}

/**** prepare/calculate ********************************************************/

	private void prepare() {

		// Graphs prepare before readouts, and the controls refresh last so they show the new
		// values.
		Enumeration f = graphs.elements();

		while (f.hasMoreElements()) {

			((Graph)f.nextElement()).prepare();

		}

		Enumeration g = readouts.elements();

		while (g.hasMoreElements()) {

			((Readout)g.nextElement()).prepare();

		}
		
		controls.readout();

	}

	/**
	 * Readouts are not prepared again here; the controls just refresh their shown values.
	 */
	private void calculate() {

		Enumeration f = graphs.elements();

		while (f.hasMoreElements()) {

			((Graph)f.nextElement()).calculate();

		}

		controls.readout();

	}

	private void redraw() {

		Enumeration f = graphs.elements();

		while (f.hasMoreElements()) {

			((Graph)f.nextElement()).redraw();

		}

	}

}
