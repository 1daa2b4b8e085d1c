/*
 * Builds the form for editing one plot: the formula text field on top, with a Visible checkbox, a
 * color chooser and an "Automatic" checkbox set from spect below it. The controls are public
 * fields that callers read back.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class PlotPanel extends Panel {
    public TextField text;
    public Checkbox visible, spectrum;
    public ColorChoice color;

    public PlotPanel (String s, boolean v, Color col, boolean spect) {
        setLayout (new BorderLayout());
        add("North",text=new TextField(s,30));
        Panel p=new Panel();
        p.add(visible=new Checkbox("Visible"));
        visible.setState(v);
        p.add (new Label("Default color:"));
        p.add (color=new ColorChoice(col));
        p.add (spectrum=new Checkbox("Automatic"));
        spectrum.setState(spect);
        add ("South",p);
    }

}
