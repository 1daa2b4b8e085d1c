/*
 * A top-level window showing one graph: a GraphCanvas plus menus for drawing style, mouse mode,
 * view presets, plots and closing. action and keyDown dispatch menu choices and key presses to
 * setters on the canvas's public fields, usually followed by a repaint. Each plot is kept both in
 * the canvas and as a PlotMenuItem in the Plots menu. Any change to the set of plots goes through
 * prepare, which recomputes every plot, rotates and repaints. Closing the window hands control to
 * the demo through removeGraph with the title.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;

public class Graph extends Frame {

  private DemoInstance demo;
  private String title;
  private Parser parser;
  public int dimension;

  private Menu plotMenu;
  private MenuItem zoomIn;
  private MenuItem zoomOut;
  private MenuItem viewX;
  private MenuItem viewX2;
  private MenuItem viewY;
  private MenuItem viewY2;
  private MenuItem viewZ;
  private MenuItem viewZ2;
  private MenuItem viewDef;
  private MenuItem winClose;
  private MenuItem newPlot;
  private MenuItem linesThin;
  private MenuItem linesThick;
  private MenuItem surfOpen;
  private MenuItem surfFilled;
  private MenuItem surfTrans;
  private MenuItem mouseRot;
  private MenuItem mouseMove;
  private MenuItem mouseZoom;
  private MenuItem sortNever;
  private MenuItem sortSome;
  private MenuItem sortAll;

  private MenuItemGroup lines;
  private MenuItemGroup surfaces;
  private MenuItemGroup sort;
  private MenuItemGroup control;
  public GraphCanvas canvas;

  public Graph( DemoInstance demo, String title, Parser parser, int dimension ) {
    // Defaults: zoom 50, and view angles of -30 degrees horizontal and 30 degrees vertical.
    this( demo, title, parser, dimension, 50, -Math.PI/6, Math.PI/6 );
  }

  public Graph( DemoInstance demo, String title, Parser parser, int dimension, double zoom, double horizontal, double vertical ) {
    super(title);
    this.demo = demo;
    this.title = title;
    this.parser = parser;
    this.dimension = dimension;
    setLayout( new BorderLayout() );
    canvas = new GraphCanvas( dimension, zoom, horizontal, vertical );
    add( "Center", canvas );
    // canvas must exist before the select...Option calls below, which write its fields and repaint
    // it.
    prepare();

    Menu menu;
    Menu m0 = new Menu("Graphics");
    lines = new MenuItemGroup();
    m0.add( linesThin = lines.newItem("Thin Lines") );
    m0.add( linesThick = lines.newItem("Thick Lines") );
    m0.add( new MenuItem("-") );
    surfaces = new MenuItemGroup();
    m0.add( surfOpen = surfaces.newItem("Open Surfaces") );
    m0.add( surfFilled = surfaces.newItem("Filled Surfaces") );
    m0.add( surfTrans = surfaces.newItem("Checkered Surfaces") );
    // Setting the initial choices through the same methods the menu uses keeps the canvas fields
    // and the checked items in agreement.
    selectLineOption( linesThin );
    selectSurfaceOption( surfOpen );
    m0.add( new MenuItem("-") );
    sort = new MenuItemGroup();
    m0.add( sortNever = sort.newItem("Sorting Disabled") );
    m0.add( sortSome = sort.newItem("Suspend Sorting During Movement") );
    m0.add( sortAll = sort.newItem("Sorting Enabled") );
    selectSortOption( sortSome );
    menu = new Menu("Control");
    control = new MenuItemGroup();
    // rotation is only offered in the menu for 3D graphs
    mouseRot = control.newItem("Rotate");
    // The rotate item is always created so action can compare against it, but a 2D graph never
    // shows it and starts in translate mode.
    if ( dimension == 3 ) menu.add( mouseRot );
    menu.add( mouseMove = control.newItem("Translate") );
    menu.add( mouseZoom = control.newItem("Zoom") );
    selectMouseOption( dimension == 3 ? mouseRot : mouseMove );
    menu.add("-");
    menu.add( zoomIn = new MenuItem("Zoom In") );
    menu.add( zoomOut = new MenuItem("Zoom Out") );
    Menu m1 = new Menu("View");
    m1.add( viewDef = new MenuItem("Default (spacebar)") );
    m1.add( viewX = new MenuItem("Down X Axis (x)") );
    m1.add( viewX2 = new MenuItem("Up X Axis (X)") );
    m1.add( viewY = new MenuItem("Down Y Axis (y)") );
    m1.add( viewY2 = new MenuItem("Up Y Axis (Y)") );
    m1.add( viewZ = new MenuItem("Down Z Axis (z)") );
    m1.add( viewZ2 = new MenuItem("Up Z Axis (Z)") );
    Menu m2 = new Menu("Window");
    m2.add( winClose = new MenuItem("Close") );
    plotMenu = new Menu("Plots");
    plotMenu.add( newPlot = new MenuItem("Add new") );
    plotMenu.add( new MenuItem("-") );
    // Menus appear left to right: Window, Plots, Control, View, Graphics.
    MenuBar b = new MenuBar();
    b.add( m2 );
    b.add( plotMenu );
    b.add( menu );
    b.add( m1 );
    b.add( m0 );
    setMenuBar( b );

    pack();
    show();
  }

  public boolean handleEvent( Event e ) {
    // window is being closed
    if ( e.id == Event.WINDOW_DESTROY ) {
      // The demo does the closing; this frame is not disposed here.
      demo.removeGraph( title );
      return true;
    } else return super.handleEvent(e);
  }

  public boolean action( Event e, Object x ) {
    // Each branch handles one menu item; a match returns true below, and anything else falls
    // through to Frame's default handling.
    if ( e.target == linesThin || e.target == linesThick ) selectLineOption((MenuItem)e.target);
    else if ( e.target == surfOpen || e.target == surfFilled || e.target == surfTrans ) selectSurfaceOption((MenuItem)e.target);
    else if ( e.target == mouseRot || e.target == mouseMove || e.target == mouseZoom ) selectMouseOption((MenuItem)e.target);
    else if ( e.target == sortNever || e.target == sortSome || e.target == sortAll ) selectSortOption((MenuItem)e.target);
    else if ( e.target == viewX ) canvas.setRotation( canvas.VIEW_X );
    else if ( e.target == viewX2 ) canvas.setRotation( canvas.VIEW_X2 );
    else if ( e.target == viewY ) canvas.setRotation( canvas.VIEW_Y );
    else if ( e.target == viewY2 ) canvas.setRotation( canvas.VIEW_Y2 );
    else if ( e.target == viewZ ) canvas.setRotation( canvas.VIEW_Z );
    else if ( e.target == viewZ2 ) canvas.setRotation( canvas.VIEW_Z2 );
    else if ( e.target == viewDef ) canvas.setRotation( canvas.VIEW_DEFAULT );
    else if ( e.target == zoomIn ) canvas.zoom(50);
    else if ( e.target == zoomOut ) canvas.zoom(-50);
    else if ( e.target instanceof PlotMenuItem ) {
      // Plot menu items carry their Plot, so the edit window can change it and relabel the item.
      PlotMenuItem pmi = (PlotMenuItem) e.target;
      new EditPlotWindow( this, pmi.plot, pmi );
    } else if ( e.target == newPlot ) {
      new AddPlotWindow( this, dimension );
    } else if ( e.target == winClose ) demo.removeGraph( title );
    else return super.action( e, x );
    return true;
  }

  public boolean keyDown( Event e, int k ) {
    // Keys typed into a text field get the default handling, so letters like x are not taken as
    // view shortcuts.
    if ( e.target instanceof TextField ) return super.keyDown( e, k );
    else if ( k == 'x' ) canvas.setRotation( canvas.VIEW_X );
    else if ( k == 'X' ) canvas.setRotation( canvas.VIEW_X2 );
    else if ( k == 'y' ) canvas.setRotation( canvas.VIEW_Y );
    else if ( k == 'Y' ) canvas.setRotation( canvas.VIEW_Y2 );
    else if ( k == 'z' ) canvas.setRotation( canvas.VIEW_Z );
    else if ( k == 'Z' ) canvas.setRotation( canvas.VIEW_Z2 );
    else if ( k == ' ' ) canvas.setRotation( canvas.VIEW_DEFAULT );
    else return super.keyDown( e, k );
    return true;
  }

  // 1 = thin, 2 = thick
  private void selectLineOption( MenuItem m ) {
    // A MenuItem that matches none of the branches leaves canvas.lines unchanged but still causes
    // a repaint.
    lines.selectItem( m );
    if ( m == linesThin ) canvas.lines = GraphCanvas.LINES_THIN;
    else if ( m == linesThick ) canvas.lines = GraphCanvas.LINES_THICK;
    canvas.repaint();
  }

  // 1 = open, 2 = filled, 3 = checkered
  private void selectSurfaceOption( MenuItem m ) {
    surfaces.selectItem( m );
    if ( m == surfOpen ) canvas.surfaces = GraphCanvas.SURFACES_OPEN;
    else if ( m == surfFilled ) canvas.surfaces = GraphCanvas.SURFACES_FILLED;
    else if ( m == surfTrans ) canvas.surfaces = GraphCanvas.SURFACES_TRANSPARENT;
    canvas.repaint();
  }

  // 1 = rotate, 2 = translate, 3 = zoom
  private void selectMouseOption( MenuItem m ) {
    control.selectItem( m );
    if ( m == mouseRot ) canvas.mouseControl = GraphCanvas.MOUSE_ROTATES;
    else if ( m == mouseMove ) canvas.mouseControl = GraphCanvas.MOUSE_MOVES;
    else if ( m == mouseZoom ) canvas.mouseControl = GraphCanvas.MOUSE_ZOOMS;
  }

  // 1 = never, 2 = suspended during movement, 3 = always
  private void selectSortOption( MenuItem m ) {
    sort.selectItem( m );
    if ( m == sortNever ) canvas.sortOption = GraphCanvas.SORT_NEVER;
    else if ( m == sortSome ) canvas.sortOption = GraphCanvas.SORT_SOMETIMES;
    else if ( m == sortAll ) canvas.sortOption = GraphCanvas.SORT_ALWAYS;
    canvas.repaint();
  }

  public void addPlot( String text, boolean visible, boolean spectrum, Color color ) {
    // If the Plot constructor throws, nothing has been added to the canvas or the menu yet.
    Plot plot = new Plot( text, parser, color, spectrum, visible );
    canvas.addPlot( plot );
    PlotMenuItem item = new PlotMenuItem( plot );
    plotMenu.add( item );
    // A full prepare after adding or removing a plot, so every plot is recomputed.
    // A plot that prepare rejects is taken out again, so the graph stays as it was.
    try { prepare(); } catch ( SyntaxException se ) { removePlot( plot, item ); throw se; }
  }

  public void removePlot( Plot plot, PlotMenuItem menuItem ) {
    // The plot leaves both the canvas and the menu before prepare, so the remaining plots are
    // recomputed without it.
    canvas.removePlot( plot );
    plotMenu.remove( menuItem );
    prepare();
  }

  /**
   * Full refresh: re-prepares every plot, recalculates its points, reapplies the rotation and
   * repaints; calculate does the same without the first step.
   */
  public void prepare() {
    canvas.preparePlots();
    canvas.calculatePlots();
    canvas.rotate();
    canvas.repaint();
  }

  /**
   * Only forwards to the canvas; EditPlotWindow follows it with redraw after a visibility change.
   */
  public void consolidate() {
    canvas.consolidate();
  }

  public void calculate() {
    canvas.calculatePlots();
    canvas.rotate();
    canvas.repaint();
  }

  public void redraw() {
    canvas.repaint();
  }

  /**
   * suspend and unsuspend only forward to the canvas and change nothing in this window.
   */
  public void suspend() {
    canvas.suspend();
  }

  public void unsuspend() {
    canvas.unsuspend();
  }

}
