/*
 * Test helpers that find frames by title among Frame.getFrames and then act on their parts: menu,
 * click, enter, check and closeBox each build the AWT event a user would cause and pass it to
 * dispatch. dispatch runs dispatchEvent through edt on the event thread and waits, so assertions
 * after a call see what the handlers did synchronously, while work on other threads needs waitFor.
 * all walks a container's tree depth-first, and field, text and label pick components by position
 * in that walk.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the program's windows and works their controls with the AWT events that a user's clicks
 * and keys make, dispatched on the event thread, so that they reach the windows' own action and
 * handleEvent methods.
 */
class Ui {

    static void edt(Runnable r) {
	try {
	    EventQueue.invokeAndWait(r);
	} catch (InvocationTargetException e) {
	    // An exception thrown inside the runnable fails the test with that exception as cause.
	    throw new AssertionError(e.getCause());
	} catch (InterruptedException e) {
	    throw new AssertionError(e);
	}
    }

    static void dispatch(Object target, AWTEvent e) {
	edt(() -> {
	    // A MenuItem is a MenuComponent rather than a Component, hence the two branches.
	    if (target instanceof Component) ((Component)target).dispatchEvent(e);
	    else ((MenuComponent)target).dispatchEvent(e);
	});
    }

    static Frame frame(String title) {
	// Disposed frames are skipped, and the first displayable match wins; no match gives null.
	for (Frame f : Frame.getFrames()) if (f.isDisplayable() && f.getTitle().equals(title)) return f;
	return null;
    }

    // Closes the error popups by their OK buttons and tells how many there were.
    static int errors() {
	int n = 0;
	// Each displayable Error frame has its OK button pressed and is counted.
	for (Frame f : Frame.getFrames()) if (f.isDisplayable() && f.getTitle().equals("Error")) { click(f, "OK"); n++; }
	return n;
    }

    static void closeAll() {
	// Every frame, displayable or not, is disposed.
	for (Frame f : Frame.getFrames()) f.dispose();
    }

    static void menu(Frame f, String label) {
	MenuBar bar = f.getMenuBar();
	for (int m = 0; m < bar.getMenuCount(); m++) {
	    Menu menu = bar.getMenu(m);
	    for (int i = 0; i < menu.getItemCount(); i++) {
		MenuItem item = menu.getItem(i);
		// A leading marker such as "* " is stripped, so "* Thick Lines" still matches "Thick
		// Lines".
		if (item.getLabel().replaceFirst("^[* ] ", "").equals(label)) {
		    dispatch(item, new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
		    return;
		}
	    }
	}
	// No item with that label in any menu fails the test at once.
	throw new AssertionError("no menu item " + label);
    }

    static void click(Container c, String label) {
	for (Component b : all(c, Button.class))
	    if (((Button)b).getLabel().equals(label)) {
		dispatch(b, new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
		return;
	    }
	throw new AssertionError("no button " + label);
    }

    // Types the text into the field and presses Enter.
    static void enter(TextField field, String text) {
	field.setText(text);
	// setText fires no action, so the ActionEvent that Enter would send is dispatched.
	dispatch(field, new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
    }

    static void check(Checkbox box, boolean state) {
	// setState fires no ItemEvent, so the event is dispatched with the matching SELECTED or
	// DESELECTED value.
	box.setState(state);
	dispatch(box, new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
	    state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    static void closeBox(Frame f) {
	// AWT delivers WINDOW_CLOSING to old-style handleEvent as Event.WINDOW_DESTROY, the id
	// Controls checks.
	dispatch(f, new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }

    static TextField field(Container c, int i) {
	return (TextField)all(c, TextField.class).get(i);
    }

    static String text(Container c, int i) {
	return ((TextComponent)all(c, TextComponent.class).get(i)).getText();
    }

    static String label(Container c) {
	List<Component> labels = all(c, Label.class);
	// The last label in depth-first order is taken.
	return ((Label)labels.get(labels.size() - 1)).getText();
    }

    static List<Component> all(Container c, Class<?> type) {
	List<Component> found = new ArrayList<Component>();
	for (Component k : c.getComponents()) {
	    // A matching component that is also a container is still searched inside.
	    if (type.isInstance(k)) found.add(k);
	    if (k instanceof Container) found.addAll(all((Container)k, type));
	}
	return found;
    }

    // Waits up to five seconds for the condition, for the tape deck's player.
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
	// At most 100 tries 50 ms apart, about five seconds; the last check decides the result.
	for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
	return condition.getAsBoolean();
    }
}
