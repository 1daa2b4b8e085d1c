/*
 * A one-row editor for a named function. Its label reads like "f(x) =", or "c =" when there are no
 * parameters, and beside it is a text field. Pressing Enter in the field sends the new definition
 * to the demo, and a SyntaxException is shown as a popup.
 */
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class FunctionPanel extends Panel {

  private String name;
  private String definition;
  private DemoInstance demo;
  private TextField definitionField;

  public FunctionPanel( String _name, String parameters, String _definition, DemoInstance _demo ) {
    setLayout( new FlowLayout(FlowLayout.LEFT) );
    name = _name;
    definition = _definition;
    demo = _demo;
    add( new Label( new StringBuffer(String.valueOf(name)).append(parameters.length()>0?new StringBuffer("(").append(parameters).append(") =").toString():" =").toString() ) );
    add( definitionField = new TextField(definition,30) );
  }

  public boolean action( Event e, Object x ) {
    if ( e.target == definitionField ) {
      try {
	demo.changeFunction( name, definitionField.getText() );
      } catch ( SyntaxException se ) {
	se.popup();
      }
      return true;
    } else return super.action(e,x);
  }

}
