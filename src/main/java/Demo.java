import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;

public class Demo extends Applet {

/*** CLASS DEMO ****************************************************************

Contains: CODEBASE string, name routine, init routine, action routine,
setup routine, codebase routine, quit routine, main function, and run as
application routine.

****************************************************************************/

/*** Representation ***********************************************************

The running code for a demo consists of a DemoInstance; the applet itself
only shows a button that opens a new DemoInstance.

****************************************************************************/

	public static final String CODEBASE =
		"<!--@path appletURL-->";

/*** General *******************************************************************

**** name [1] ****

Returns the NAME parameter if it is longer than one character, otherwise
"DEMO".

********************************************************************************/

	public String name() {

		// getParameter gives null when the applet has no NAME parameter, and a one-character name
		// also falls back to "DEMO".
		String name = getParameter("NAME");

		if ((name != null) && (name.length() > 1)) {

			return name;

		}
		else {

			return "DEMO";

		}

	}

	private boolean runningAsApplication;

/**** Main ********************************************************************

When you run it as an application simply creates an instance of the demo.

****************************************************************************/

	public static void main (String args[]) {

		new Demo().runAsApplication();

	}

/**** Go ***********************************************************************

This sets up the applet by adding a button, labelled with the demo's name,
to the applet's view.

****************************************************************************/

	private Button button;

	public void init() {

		// Marks applet mode, so setup reads the page parameters and codebase returns the page's
		// code base.
		runningAsApplication = false;

		button = new Button(name());
		button.resize(size());
		setLayout(new BorderLayout());
		add("Center", button);
		button.show();

	}

/**** Action *******************************************************************

Creates a new instance.

****************************************************************************/

	public boolean action(Event event, Object arg) {

		if (event.target == button) {

			// Each click opens a separate DemoInstance, and its constructor calls setup, so every
			// window starts from the same parameters.
			new DemoInstance(this);

			return true;

		}
		else {

			return super.action(event, arg);

		}

	}

/**** run as application *******************************************************

Runs a demo as an application.

****************************************************************************/

	public void runAsApplication() {

		runningAsApplication = true;

		new DemoInstance(this);

	}

/*** setup ******************************************************************

Sets up all the values for this instance of the demo from the applet
parameters.  Does nothing when running as an application.

Arguments:

    instance = the instance of DemoInstance to which values will be added.

Parameter tags:

<PARAM NAME="LIST" VALUE="parameter name,parameter name,...">

    Only the parameters in the list are read, in list order.

<PARAM NAME="parameter name" VALUE="[specs]">

[specs]

    = FUNCTION [function specs]
    = INTERVAL [domain specs]
    = VARIABLE [variable specs]
    = READOUT [expression]
    = GRAPH [dimension]
    = GRAPH [dimension]:[value];[angle 1 in degrees],[angle 2 in degrees]
    = PLOT [graph name]:[expression]:[colour]

A spec prefixed with "-" or "HIDDEN " is added without a control.
An INTERVAL is connected unless a fifth field other than "connect" is
given.  The colour of a plot is read by ColorChoice.getColor.

******************************************************************************/

	public void setup(DemoInstance instance) {

		// An application has no page parameters to read, so its instance starts empty.
		if (runningAsApplication) {

			return;

		}

		String list = getParameter("LIST");

		if ((list != null) && (list.length() > 0)) {

			try {	int comma;
				int start = 0;

				do {

					// A comma index of -1 marks the last entry; for "a,b" the loop reads "a", then
					// "b".
					comma = list.indexOf(',', start);

					String name = comma >= 0 ? list.substring(start, comma) : list.substring(start);
					String def = getParameter(name);
					boolean visible = true;

					if (def == null) throw new SyntaxException("Invalid parameter: " + name);

					if (def.length() > 0) {

						if (def.charAt(0) == '-') {

							def = def.substring(1);
							visible = false;

						}

						if (def.substring(0, 7).equalsIgnoreCase("HIDDEN ")) {

							def = def.substring(7);
							visible = false;

						}

					}

					// The type is the text before the first space and exp is everything after it,
					// so "GRAPH 2" gives type "GRAPH" and exp "2".
					int space = def.indexOf(' ');
					String type = def.substring(0, space);
					String exp = def.substring(space + 1);

					if (type.equalsIgnoreCase("FUNCTION")) {

						System.out.println("Function " + name);

						String[] splitfunctions = Parser.splitFunctionSpecs(exp);
						instance.addFunction(splitfunctions[0], splitfunctions[1], splitfunctions[2],
								visible);

					}
					else if (type.equalsIgnoreCase("INTERVAL")) {

						System.out.println("Interval " + name);

						String[] splitdomains = Parser.splitDomainSpecs(exp);
						// Four fields give a connected interval; a fifth field connects it only if
						// it reads "connect", in any case.
						instance.addInterval(splitdomains[0], splitdomains[1],
								splitdomains[2], Parser.parseInt(splitdomains[3]),
								splitdomains.length > 4 ? splitdomains[4].equalsIgnoreCase("connect") : true,
								visible);

					}
					else if (type.equalsIgnoreCase("VARIABLE")) {

						System.out.println("Variable " + name);

						String[] splitvariables = Parser.splitVariableSpecs(exp);
						instance.addVariable(splitvariables[0], splitvariables[1],
								splitvariables[2], Parser.parseInt(splitvariables[3]),
								Parser.parseInt(splitvariables[4]), visible);

					}
					else if (type.equalsIgnoreCase("READOUT")) {

						System.out.println("Readout " + name);

						instance.addReadout(exp);

					}
					else if (type.equalsIgnoreCase("GRAPH")) {

						System.out.println("Graph " + name);

						int col = exp.indexOf(':');

						if (col == -1) {

							instance.addGraph(name, Parser.parseInt(exp));

						}
						else {

							// For "3:0.5;30,45" this gives r = 3, zoom = 0.5, and angles of 30 and
							// 45 degrees, which become about 0.5236 and 0.7854 radians.
							int col2 = exp.indexOf(';', col + 1);
							int col3 = exp.indexOf(',', col2 + 1);
							String r = exp.substring(0, col);
							String zoom = exp.substring(col + 1, col2);
							String inc1 = exp.substring(col2 + 1, col3);
							String inc2 = exp.substring(col3 + 1);

							instance.addGraph(name, Parser.parseInt(r), new Double(zoom).doubleValue(),
								new Double(inc1).doubleValue() * (Math.PI / 180), new Double(inc2).
								doubleValue() * (Math.PI / 180));

						}

					}
					else if (type.equalsIgnoreCase("PLOT")) {

						System.out.println("Plot " + name);

						// The graph name ends at the first colon and the expression at the second,
						// so neither can contain a colon. The colour is the rest of the text.
						int col1 = exp.indexOf(':');
						int col2 = exp.indexOf(':', col1 + 1);

						// Plots always get a control, whatever a "-" or "HIDDEN " prefix asked
						// for.
						instance.addPlot(exp.substring(0, col1), exp.substring(col1 + 1, col2), true,
							ColorChoice.getColor(exp.substring(col2 + 1)));

					}
					else {

						throw new SyntaxException("Invalid parameter: " + name);

					}

					// Setting start to -1 ends the loop after the last entry.
					start = comma >= 0 ? comma + 1 : -1;

				} while (start >= 0);

			}
			catch (SyntaxException exception) {

				// The first bad entry stops the loop, and the entries already added stay in the
				// instance.
				exception.popup();

			}

		}

	}

/*** codebase **************************************************************

Returns the code base of the HTML file this applet is called from.
If it is running as an application it returns null.

****************************************************************************/

	public String codebase() {

		if (!runningAsApplication) {

			// tag() leaves out the CODEBASE attribute when this returns null.
			return getCodeBase().toString();

		}
		else {

			return null;

		}

	}

/*** quit ******************************************************************/

	public void quit() {

		// In applet mode only the instance's windows close; the program does not exit.
		if (runningAsApplication) {

			System.exit(0);

		}

	}

}
