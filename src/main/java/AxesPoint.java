/**
 * Point built from a vector with a null first argument, carrying a label.
 */
class AxesPoint extends Point
{
	public String label;
	
	public AxesPoint(Vector value) { super(null, value); }
}
