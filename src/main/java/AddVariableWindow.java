/*
 * Dialog frame that reads a variable typed as name=minimum,maximum,steps and adds it to the
 * DemoInstance through demo.addVariable. The text is split by the same four-piece splitter used
 * for intervals. A SyntaxException shows its popup and leaves the window open for correction;
 * success or Cancel disposes the window.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class AddVariableWindow extends Frame
{
	private DemoInstance demo;
	private TextField specField;
	private Button okButton, cancelButton;
	
	public AddVariableWindow(DemoInstance demo)
	{
		super("Add Variable");
		this.demo=demo;
		setLayout(new BorderLayout());
		resize(500, 150);
		add("North", new Label("Enter a variable in the form name=minimum,maximum,steps:"));
		add("Center", specField=new TextField(30));
		Container buttonPanel=new Panel();
		buttonPanel.add(okButton=new Button("Add"));
		buttonPanel.add(cancelButton=new Button("Cancel"));
		add("South", buttonPanel);
		show();
	}
	
	public boolean handleEvent(Event evt)
	{
		if (evt.id==Event.WINDOW_DESTROY) { dispose(); return true; }
		return super.handleEvent(evt);
	}
	
	public boolean action(Event evt, Object arg)
	{
		if (evt.target==specField || evt.target==okButton)
		{
			try
			{
				String[] s=Parser.splitDomainSpecs(specField.getText());
				// The fourth piece, the step count, must parse as an integer; the call passes the
				// constant 0 and true after it.
				demo.addVariable(s[0], s[1], s[2], Parser.parseInt(s[3]), 0, true);
				dispose();
			}
			catch (SyntaxException se) { se.popup(); }
			return true;
		}
		else if (evt.target==cancelButton) { dispose(); return true; }
		else return super.action(evt, arg);
	}
}
