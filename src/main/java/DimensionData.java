/**
 * Holds three public integer counters (size, total and index) and has no behaviour.
 */
class DimensionData {

	public int size;
	public int total;
	public int index;

}
