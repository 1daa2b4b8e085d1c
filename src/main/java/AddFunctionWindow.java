/*
 * Dialog frame that reads one function definition typed as name(variables)=definition and passes
 * it to the DemoInstance. Parser.splitFunctionSpecs turns the text into three strings, which go to
 * demo.addFunction. On success the window closes; a SyntaxException instead shows its popup and
 * leaves the window open so the text can be corrected. Pressing Enter in the field and clicking
 * Add take the same path.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class AddFunctionWindow extends Frame
{
	private DemoInstance demo;
	private TextField specField;
	private Button okButton, cancelButton;
	
	public AddFunctionWindow(DemoInstance demo)
	{
		super("Add Function");
		this.demo=demo;
		setLayout(new BorderLayout());
		resize(500, 150);
		add("North", new Label("Enter a function in the form name(variables)=definition:"));
		add("Center", specField=new TextField(30));
		Container buttonPanel=new Panel();
		buttonPanel.add(okButton=new Button("Add"));
		buttonPanel.add(cancelButton=new Button("Cancel"));
		add("South", buttonPanel);
		show();
	}
	
	public boolean handleEvent(Event evt)
	{
		// Close requests dispose the frame, and returning true ends AWT 1.0 handling; other events
		// fall through to the default dispatch, which calls action().
		if (evt.id==Event.WINDOW_DESTROY) { dispose(); return true; }
		return super.handleEvent(evt);
	}
	
	public boolean action(Event evt, Object arg)
	{
		if (evt.target==specField || evt.target==okButton)
		{
			try
			{
				String[] s=Parser.splitFunctionSpecs(specField.getText());
				demo.addFunction(s[0], s[1], s[2], true);
				dispose();
			}
			catch (SyntaxException se) { se.popup(); }
			return true;
		}
		else if (evt.target==cancelButton) { dispose(); return true; }
		else return super.action(evt, arg);
	}
}
