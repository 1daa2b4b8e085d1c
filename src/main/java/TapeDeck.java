import java.awt.Button;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;

/**
 * Steps a variable through 0..resolution: "<" and ">" take one step, "<<" and ">>" play in that
 * direction until an end is reached or Stop is pressed. The label shows the variable's value.
 */
class TapeDeck extends Panel {
    private VariablePanel panel;
    private int step;
    private int resolution;
    private TapeDeckAnimator animator;
    private Button playBack, back, stop, forward, playForward;
    private Label value;

    public TapeDeck(VariablePanel p, int res, int init) {
	panel = p;
	resolution = res;
	step = init;
	add(playBack = new Button("<<"));
	add(back = new Button("<"));
	add(stop = new Button("Stop"));
	add(forward = new Button(">"));
	add(playForward = new Button(">>"));
	add(value = new Label(""));
    }

    public void readout(String v) {
	value.setText(v);
    }

    public void setResolution(int res) {
	resolution = res;
    }

    public boolean increment() {
	if (step >= resolution) return false;
	panel.nowAt(++step);
	return true;
    }

    public boolean decrement() {
	if (step <= 0) return false;
	panel.nowAt(--step);
	return true;
    }

    // Called with true by the Stop button, and with false by the animator when it has ended.
    public void done(boolean stop) {
	if (stop) {
	    if (animator != null) animator.interrupt();
	} else {
	    animator = null;
	    panel.unsuspendGraphs();
	}
    }

    private void play(boolean forward) {
	// The graphs stay suspended while playing, so they draw without sorting.
	if (animator != null) return;
	panel.suspendGraphs();
	animator = new TapeDeckAnimator(this, forward);
	animator.start();
    }

    public boolean action(Event e, Object o) {
	if (e.target == playBack) play(false);
	else if (e.target == back) decrement();
	else if (e.target == stop) done(true);
	else if (e.target == forward) increment();
	else if (e.target == playForward) play(true);
	else return super.action(e, o);
	return true;
    }
}
