/*
 * A window for editing one plot of a graph: a PlotPanel filled from the plot's text, visibility,
 * color and spectrum flag, plus buttons to remove the plot or close the window. Each control's
 * action writes the change into the shared Plot object. It then has the Graph re-prepare,
 * consolidate and redraw, or just redraw, depending on how much of the plot must be recomputed.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

class EditPlotWindow extends Frame {

  private Graph graph;
  private Plot plot;
  private PlotMenuItem menuItem;
  private PlotPanel panel;

  private Button removeButton;
  private Button closeButton;

  public EditPlotWindow( Graph graph, Plot plot, PlotMenuItem menuItem ) {
    super("Plot Properties");
    this.graph = graph;
    this.plot = plot;
    this.menuItem = menuItem;
    setLayout( new BorderLayout() );
    panel = new PlotPanel( plot.text, plot.visible, plot.color, plot.spectrum );
    add( "Center", panel );
    Container c = new Panel();
    c.add( removeButton = new Button("Remove Plot") );
    c.add( closeButton = new Button("Close Window") );
    add( "South", c );
    pack();
    show();
  }

  public boolean handleEvent( Event e ) {
    // window is being closed
    if ( e.id == Event.WINDOW_DESTROY ) {
	dispose();
	return true;
    }
    return super.handleEvent(e);
  }

  public boolean action( Event e, Object x ) {
    if ( e.target == panel.text ) {
      try {
	String text = panel.text.getText();
	// If plot.set throws a SyntaxException, the lines after it are skipped, so the menu label and
	// graph change only when the new text parses.
	plot.set(text);
	menuItem.setLabel(text);
	graph.prepare();
      } catch ( SyntaxException se ) {
	se.popup();
      }
    } else if ( e.target == panel.visible ) {
      plot.visible = panel.visible.getState();
      graph.consolidate();
      graph.redraw();
    } else if ( e.target == panel.color ) {
      plot.color = panel.color.selectedColor();
      graph.redraw();
    } else if ( e.target == panel.spectrum ) {
      plot.spectrum = panel.spectrum.getState();
      graph.prepare();
    } else if ( e.target == removeButton ) {
      graph.removePlot( plot, menuItem );
      dispose();
    } else if ( e.target == closeButton ) {
      dispose();
    } else return super.action( e, x );
    return true;
  }

}
