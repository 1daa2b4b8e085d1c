/*
 * Opens a frame showing the given text in a read-only text area, between an explanatory label and
 * an OK button. The frame sizes and shows itself on construction and is disposed when OK is
 * pressed.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;

class TagWindow extends Frame {
    private Button ok;
    public TagWindow(String message) {
	super("Applet Tag"); // New window.
	setLayout(new BorderLayout());
	TextArea taggie = new TextArea(message);
	taggie.setEditable(false); // Otherwise, the user can mess with it.
	add("North",new Label("This HTML fragment will bring up this demo in its current state:"));
	add("Center",taggie);
	add("South",ok=new Button("OK"));

	pack();
	show();
    }

    public boolean action(Event e, Object o){
	if (e.target == ok) { dispose(); return true; }
	else return super.action(e,o);
    }
}
