public class SingleDomain extends Domain {
    // Do a linear interpolation between start and end.
    // step out of res is our index of the current variable field.
    public int step;
    private boolean iter;

    public SingleDomain(String st, String en, int re,int s,Parser parser){
    	super(st,en,re,parser);
	step = s;
    }

    public int size() { return 1; }
    
    public String getValue(){
	// Because of peccadilloes in the implementation of double,
	// the value displayed is incorrect; it must be rounded.
	// This can still be funky, but much better.
	try {
	    start.calculateDimension();
	    end.calculateDimension();
	    double s = start.value().component();
	    double e = end.value().component();
	    // For example, start 0, end 10, res 5 and step 2 give 0 + 2*2 = 4.
	    double stepSize = (e-s)/res;
	    value.components[0] = s + step * stepSize;
	    // Rounds to three decimals, so 0.30000000000000004 is shown as 0.3.
	    return String.valueOf((double)Math.round(value.components[0]*1000)/1000);  
	} catch (DomainException de) { return "?"; } // unbounded?
    }

    public void startIterating() {
	double s = start.value().component();
	double e = end.value().component();
	// This repeats the interpolation in getValue() but does not call calculateDimension() first.
	double stepSize = (e-s)/res;

	value.components[0] = s + step * stepSize;
	iter = true;
    }

    public void nextIteration() {
	// There is only ever one value, so the first step ends the iteration.
	iter = false;
    }
    public boolean iterating() { return iter; }

    public String toText() {
	return new StringBuffer(String.valueOf(textStart)).append(",").append(textEnd).append(",").append(String.valueOf(res)).append(",").append(String.valueOf(step)).toString();
    }

    public String typeText() { return "VARIABLE"; }
}
