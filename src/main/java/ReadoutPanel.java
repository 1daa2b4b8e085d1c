/*
 * Shows a Readout as an editable expression field, an equals sign and a result field. Pressing
 * Enter in either field reparses the expression text and writes the newly calculated value into
 * the result field. A syntax error is shown in a popup instead.
 */
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class ReadoutPanel extends Panel {
    private Readout readout;
    private TextField expField, valueField;

    public ReadoutPanel(Readout r, String text){
	super();
	setLayout(new FlowLayout(FlowLayout.LEFT));
	readout = r;
	// This BorderLayout replaces the FlowLayout set above, so the West, Center and East placements
	// below apply.
	setLayout(new BorderLayout());
	add("West",expField=new TextField(text,20));
	add("Center",new Label("="));
	add("East",valueField=new TextField("",30));
    }

    public boolean action(Event e,Object o) {
	if (e.target == expField || e.target == valueField) {
	    try {
		readout.set(expField.getText());
		readout();
	    } catch (SyntaxException s) {
		s.popup();
	    }
	    return true;
	}
	else return super.action(e,o);
    }

    public void readout() {
	valueField.setText(readout.calculate().toString());
    }
}
