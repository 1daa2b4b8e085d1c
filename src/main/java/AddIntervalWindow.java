/*
 * Dialog frame that reads an interval typed as name=start,end,resolution and adds it to the
 * DemoInstance. Parser.splitDomainSpecs splits the text into four strings, and the fourth is
 * parsed as an integer before all of them go to demo.addInterval. A SyntaxException shows its
 * popup and keeps the window open. Success or Cancel disposes the window.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class AddIntervalWindow extends Frame
{
	private DemoInstance demo;
	private TextField specField;
	private Button okButton, cancelButton;
	
	public AddIntervalWindow(DemoInstance demo)
	{
		super("Add Interval");
		this.demo=demo;
		setLayout(new BorderLayout());
		resize(500, 150);
		add("North", new Label("Enter an inerval in the form name=start,end,resolution:"));
		add("Center", specField=new TextField(30));
		Container buttonPanel=new Panel();
		buttonPanel.add(okButton=new Button("Add"));
		buttonPanel.add(cancelButton=new Button("Cancel"));
		add("South", buttonPanel);
		show();
	}
	
	public boolean handleEvent(Event evt)
	{
		// Close requests dispose the frame; other events go to the default AWT 1.0 dispatch, which
		// routes button and field actions to action().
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
				demo.addInterval(s[0], s[1], s[2], Parser.parseInt(s[3]), true, true);
				dispose();
			}
			catch (SyntaxException se) { se.popup(); }
			return true;
		}
		else if (evt.target==cancelButton) { dispose(); return true; }
		else return super.action(evt, arg);
	}
}
