/*
 * Opens a frame titled Error with the message above an OK button. The constructor packs and shows
 * it, and OK disposes it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;

class SyntaxExceptionWindow extends Frame {
    private Button ok;
    public SyntaxExceptionWindow(String message) {
	super("Error"); // New window.
	setLayout(new BorderLayout());
	add("North",new Label(message));
	add("South",ok=new Button("OK"));
	pack();
	show();
    }

    public boolean action(Event e, Object o){
	if (e.target == ok) { dispose(); return true; }
	else return super.action(e,o);
    }
}
