/**
 * Thread that steps a TapeDeck forward or back every 100 ms until the step returns false or sleep
 * is interrupted, then calls done(false).
 */
class TapeDeckAnimator extends Thread {
    private TapeDeck deck;
    private boolean direction; // forward = true, backwards = false

    public TapeDeckAnimator(TapeDeck d, boolean f) {
	super();
	deck = d;
	direction = f;
    }
    public void run() {
	try {
	    while (direction ? deck.increment() : deck.decrement()) {
		sleep(100);
	    }
	} catch (InterruptedException e) { 
	}
	deck.done(false);
    }
}
