/**
 * This is unchecked, so throws clauses are optional and callers must catch it themselves to show
 * the popup.
 */
public class SyntaxException extends RuntimeException {
    // An exception that can show its message in a popup window.
    private String message;

    public SyntaxException(String s) {
	super(s);
	message = s;
    }

    public void popup() {
	// Every call opens a separate window.
	new SyntaxExceptionWindow(message);
    }
}
