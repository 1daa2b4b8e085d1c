/*
 * Dialog frame that collects a new plot expression and its display options for a Graph. The
 * PlotPanel supplies the expression text, the visible and spectrum check states and the chosen
 * colour, and all of them are passed to graph.addPlot. The dim argument appears only in the
 * prompt. A SyntaxException keeps the window open and shows its popup; success or Cancel disposes
 * it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

class AddPlotWindow extends Frame
{
	private Graph graph;
	private PlotPanel panel;
	private Button okButton, cancelButton;
	
	public AddPlotWindow(Graph graph, int dim)
	{
		super("Add New Plot");
		this.graph=graph;
		setLayout(new BorderLayout());
		add("North", new Label("Enter a ("+dim+" dimensional) expression:"));
		add("Center", panel=new PlotPanel("", true, Color.white, false));
		Container buttonPanel=new Panel();
		buttonPanel.add(okButton=new Button("Add"));
		buttonPanel.add(cancelButton=new Button("Cancel"));
		add("South", buttonPanel);
		// pack() sizes the frame to its components rather than to the fixed size used by the other
		// add windows.
		pack();
		show();
	}
	
	public boolean handleEvent(Event evt)
	{
		if (evt.id==Event.WINDOW_DESTROY) { dispose(); return true; }
		return super.handleEvent(evt);
	}
	
	public boolean action(Event evt, Object arg)
	{
		if (evt.target==panel.text || evt.target==okButton)
		{
			try
			{
				graph.addPlot(panel.text.getText(), panel.visible.getState(), panel.spectrum.getState(), panel.color.selectedColor());
				dispose();
			}
			catch (SyntaxException se) { se.popup(); }
			return true;
		}
		else if (evt.target==cancelButton) { dispose(); return true; }
		else return super.action(evt, arg);
	}
}
