/*
 * Builds a one-row form for a named interval with start and end text fields, a step-count field
 * and a Connect checkbox, all seeded from the constructor's arguments. An action from any of the
 * three text fields parses the step count as an integer and sends all three current texts to the
 * demo's changeDomain. A SyntaxException from either step is shown with its popup. Toggling the
 * checkbox sends only the new connect state through changeDomainConnect.
 */
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class IntervalPanel extends Panel {
  private String name;
  private String start;
  private String end;
  private int resolution;
  private DemoInstance demo;
  private TextField startField;
  private TextField endField;
  private TextField resolutionField;
  private Checkbox connectBox;
  public IntervalPanel(String name, String start, String end, int resolution, boolean connect, DemoInstance demo) {
    setLayout(new FlowLayout(FlowLayout.LEFT));
    this.name = name;
    this.start = start;
    this.end = end;
    this.resolution = resolution;
    this.demo = demo;

    add(new Label(name+" from"));
    add(startField = new TextField(start, 10));
    add(new Label("to"));
    add(endField = new TextField(end, 10));
    add(new Label("in"));
    add(resolutionField = new TextField(String.valueOf(resolution), 3));
    add(new Label("steps"));
    add(connectBox = new Checkbox("Connect"));
    connectBox.setState(connect);
  }
  public boolean action(Event e, Object what) {
    // Editing any one field resubmits the current text of the other two as well.
    if (e.target == startField || e.target == endField || e.target == resolutionField) {
      try {
	int r = Parser.parseInt(resolutionField.getText());
	demo.changeDomain(name, startField.getText(), endField.getText(), r);
      } catch (SyntaxException se) {
	se.popup();
      }
      return true;
    } else if (e.target == connectBox) {
      demo.changeDomainConnect(name, connectBox.getState());
      return true;
    } else {
      // Events from other components get Panel's default handling.
      return super.action(e, what);
    }
  }
}
