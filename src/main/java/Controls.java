/*
 * Builds a window whose menu bar holds a Demo menu and an Add menu, and whose single-column grid
 * gains one panel per added item, each sharing the DemoInstance passed in. Menu picks arrive in
 * action, which opens an entry window, adds a readout or a graph through the demo, shows the tag
 * text, or quits. A SyntaxException from any of these shows its popup instead of propagating. The
 * add methods and readout repack the frame after each change, and closing the window quits the
 * demo just as Quit does.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

/**
 * The controls window of a DemoInstance: one row for each function, interval, variable and
 * readout, and the menus that add them, open graphs, show the applet tag and quit.
 */
class Controls extends Frame {

  private DemoInstance demo;

  private MenuItem addFunction;
  private MenuItem addInterval;
  private MenuItem addVariable;
  private MenuItem addReadout;
  private MenuItem addGraph2;
  private MenuItem addGraph3;
  private MenuItem tag;
  private MenuItem quit;

  public Controls( DemoInstance demo ) {
    super("Controls");
    this.demo = demo;
    // Zero rows means any number of rows in one column, so each panel added later becomes a
    // full-width row at the next index, which is how callers find rows by position.
    setLayout( new GridLayout(0, 1) );
    Menu m0 = new Menu("Demo");
    m0.add( tag = new MenuItem("Applet Tag...") );
    // A MenuItem labelled "-" is drawn by AWT as a separator.
    m0.add( new MenuItem("-") );
    m0.add( quit = new MenuItem("Quit") );
    Menu m1 = new Menu("Add");
    m1.add( addFunction = new MenuItem("Function...") );
    m1.add( addInterval = new MenuItem("Interval...") );
    m1.add( addVariable = new MenuItem("Variable...") );
    m1.add( addReadout = new MenuItem("Readout") );
    m1.add( new MenuItem("-") );
    m1.add( addGraph2 = new MenuItem("2D Graph") );
    m1.add( addGraph3 = new MenuItem("3D Graph") );
    MenuBar b = new MenuBar();
    b.add( m0 );
    b.add( m1 );
    setMenuBar( b );
    resize(400, 100);
    show();
  }

  public void addFunction( String name, String vars, String definition ) {
    add( new FunctionPanel( name, vars, definition, demo ) );
    // Repacking lets the frame grow to the new row's preferred size; without it rows would be
    // squeezed into the 400 by 100 set at construction.
    pack();
  }

  public void addInterval( String name, String start, String end, int res, boolean connect ) {
    add( new IntervalPanel( name, start, end, res, connect, demo ) );
    pack();
  }

  public void addVariable( String name, String start, String end, int res, int step ) {
    add( new VariablePanel( name, start, end, res, step, demo ) );
    pack();
  }

  public void addReadout( Readout readout, String text ) {
    add( new ReadoutPanel( readout, text ) );
    pack();
  }

  // Shows the current value of every readout and variable; the window fits itself to the new
  // texts.
  public void readout() {
    // Only direct children are scanned, and only readout and variable rows are refreshed; function
    // and interval rows are skipped.
    Component[] rows = getComponents();
    for ( int i = 0; i < rows.length; i++ ) {
      if ( rows[i] instanceof ReadoutPanel ) ((ReadoutPanel)rows[i]).readout();
      else if ( rows[i] instanceof VariablePanel ) ((VariablePanel)rows[i]).readout();
    }
    pack();
  }

  public boolean handleEvent( Event e ) {
    // Returning true marks the close box as handled, so the superclass never sees it.
    if ( e.id == Event.WINDOW_DESTROY ) {
      demo.quit();
      return true;
    } else return super.handleEvent(e);
  }

  public boolean action( Event e, Object x ) {
    try {
      if ( e.target == addFunction ) new AddFunctionWindow( demo );
      else if ( e.target == addInterval ) new AddIntervalWindow( demo );
      else if ( e.target == addVariable ) new AddVariableWindow( demo );
      else if ( e.target == addReadout ) demo.addReadout("");
      else if ( e.target == addGraph2 ) demo.addGraph( "Graph", 2 );
      else if ( e.target == addGraph3 ) demo.addGraph( "Graph", 3 );
      else if ( e.target == tag ) new TagWindow( demo.tag() );
      else if ( e.target == quit ) demo.quit();
      else return super.action( e, x );
    } catch ( SyntaxException se ) {
      // The event still returns true below, so a failed entry counts as handled.
      se.popup();
    }
    return true;
  }

}
