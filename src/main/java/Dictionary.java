/*
 * Maps keys to elements using two parallel Vectors that always have equal length, so index i of
 * keys pairs with index i of elements and both enumerations follow insertion order. Each lookup
 * compares keys with equals in a linear scan, so get, put and remove take time proportional to the
 * size. Replacing a key's element leaves that key's position unchanged.
 */
import java.util.Enumeration;

public class Dictionary {

/*** CLASS Dictionary **********************************************************

A dictionary that keeps its keys and elements in insertion order, stored in
two parallel vectors.

****************************************************************************/

	private java.util.Vector keys;
	private java.util.Vector elements;

	public Dictionary() {

		keys = new java.util.Vector();
		elements = new java.util.Vector();

	}

	public Enumeration keys() {

		return keys.elements();

	}

	public Enumeration elements() {

		return elements.elements();

	}

	public Object get(Object key) {

		for (int i = 0; i < keys.size(); i++) {

			if (keys.elementAt(i).equals(key)) {

				return elements.elementAt(i);

			}

		}

		return null;

	}

	public Object put(Object key, Object element) {

		for (int i = 0; i < keys.size(); i++) {

			// For a key already present, only the element is overwritten and the previous one is
			// returned; null means the key was appended.
			if (keys.elementAt(i).equals(key)) {

				Object old = elements.elementAt(i);

				elements.setElementAt(element, i);

				return old;

			}

		}

		keys.addElement(key);
		elements.addElement(element);

		return null;

	}

	public Object remove(Object key) {

		for (int i = 0; i < keys.size(); i++) {

			if (keys.elementAt(i).equals(key)) {

				Object old = elements.elementAt(i);

				// Both vectors drop index i together so later pairs stay aligned.
				keys.removeElementAt(i);
				elements.removeElementAt(i);

				return old;

			}

		}

		return null;

	}

	public int size() {

		return keys.size();

	}

	public boolean isEmpty() {

		if (size() != 0) {

			return false;

		}
		else {

			return true;

		}

	}

	public Object clone() {

		// The copy is shallow: it shares the same key and element objects, in the same order.
		Dictionary clone = new Dictionary();

		for (int i = 0; i < keys.size(); i++) {

			clone.put(keys.elementAt(i), elements.elementAt(i));

		}

		return clone;

	}

	public Object[] keysArray() {

		Object[] array = new Object[size()];

		int i = 0;
		Enumeration e = keys();

		while (e.hasMoreElements()) {

			array[i++] = e.nextElement();

		}

		return array;

	}

	public Object[] elementsArray() {

		Object[] array = new Object[size()];

		int i = 0;
		Enumeration e = elements();

		while (e.hasMoreElements()) {

			array[i++] = e.nextElement();

		}

		return array;

	}

	public void add(Dictionary dictionary) {

		// Keys from the other dictionary that match ones here replace their elements in place, and
		// new keys are appended in the other's order.
		Enumeration e = dictionary.keys();

		while (e.hasMoreElements()) {

			Object key = e.nextElement();

			put(key, dictionary.get(key));

		}

	}

	public void print() {

		Enumeration e = keys();

		while (e.hasMoreElements()) {

			Object key = e.nextElement();

			System.out.println(key + ":" + get(key));

		}

	}

}
