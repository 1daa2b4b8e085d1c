/**
 * Holds a fixed-length array of doubles that serves as a scalar or a vector. set copies only
 * between vectors of equal length, and component() reads a length-one vector as a scalar. toString
 * rounds each entry to three decimals and drops the parentheses for scalars.
 */
public class Vector {
    public double[] components;
    
    /**
     * Keeps the given array itself, so later changes to that array show through.
     */
    public Vector(double[] c) { components = c; }
    public Vector(int s) { components = new double[s]; clear(); }
    public Vector(double c) { components = new double[1];
    components[0] = c; }
    public Vector() { components = new double[1]; components[0] = 0; }

    public int dimension() { return components.length; }

    public double component() throws RuntimeException {
        if (dimension() == 1) { return components[0]; }
	else throw new RuntimeException("SCALAR EXPECTED INSTEAD OF VECTOR");
    }

    public void set(Vector a) throws RuntimeException {
	if (a.components.length != components.length) throw new RuntimeException("CAN'T CHANGE THE DIMENSION OF A VECTOR");
	for (int i = 0; i < components.length; i++) components[i] = a.components[i];
    }

    public void clear() {
	for (int i = 0; i < components.length; i++) components[i] = 0;
    }

    /**
     * Returns a new Vector with its own array holding the same values.
     */
    public Vector copy() {
	Vector retval = new Vector(components.length);
	retval.set(this);
	return retval;
    }

    /**
     * For example, {1.23456, 2} prints as (1.235,2.0), and {3} prints as 3.0.
     */
    public String toString() { 
        String retval = "";

        // We always want to convert $(3)$ to $3$ when we print it.
        if (components.length != 1) retval = new StringBuffer(retval).append("(").toString();
        for (int i = 0; i < components.length; i++) {
	    if (i != 0) retval = new StringBuffer(retval).append(",").toString();
	    // First, round to 3 decimal places.
	    double currentValue = Math.rint(components[i]*1000.0)/1000.0;

            retval = new StringBuffer(retval).append(String.valueOf(currentValue)).toString();
	}
        if (components.length != 1) retval = new StringBuffer(retval).append(")").toString();
        return retval;
    }
}
