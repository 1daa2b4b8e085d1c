import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class VariablePanel extends Panel {
    private String name;
    private String start;
    private String end;
    private int resolution;
    private int initial;
    private DemoInstance demo;
    private TextField startField;
    private TextField endField;
    private TextField resolutionField;
    private TapeDeck deck;

    public VariablePanel(String nm, String st, String en,int res,int init,DemoInstance dem) {
	super();
	setLayout(new FlowLayout(FlowLayout.LEFT));
	// Just get the parameters, copy the local variables.
	name = nm;
	// These keep the constructor values. Later edits in the text fields do not update them.
	start = st;
	end = en;
	resolution = res;
	initial = init;
	demo = dem;

	add(new Label(new StringBuffer(String.valueOf(name)).append(" from").toString()));
	add(startField=new TextField(start,10));

	add(new Label("to"));
	add(endField=new TextField(end,10));
	
	add(new Label("in"));
	add(resolutionField=new TextField(String.valueOf(resolution),3));
	
	add(new Label("steps"));
	// The deck calls back into nowAt() and the graph suspend methods below.
	add(deck = new TapeDeck(this, res, init));
    }

    public void nowAt(int at) {
	// This is called by the tape deck.
	demo.setVariable(name,at);
    }

    public void readout() {
	deck.readout(demo.getVariable(name));
    }

    public boolean action(Event e, Object o) {
	if (e.target == startField || e.target == endField || e.target == resolutionField) {
	    // The domain has been changed.
	    // Set the values in the DemoInstance.
	    try {
		// Resolution is parsed before changeDomain, so a parse failure leaves the domain
		// untouched.
		int res = Parser.parseInt(resolutionField.getText());
    		demo.changeDomain(name,startField.getText(),endField.getText(),res);
		// Also change the resolution of the tape deck!
		if (e.target == resolutionField) deck.setResolution(res);
	    } catch (SyntaxException s) {
		s.popup();
	    }
	    // The event is consumed even when a popup was shown.
	    return true;
	} else return super.action(e,o);
    }

    // Tape Deck methods.
    public void suspendGraphs() {
	demo.suspendGraphs();
    }
    public void unsuspendGraphs() {
	demo.unsuspendGraphs();
    }

}
