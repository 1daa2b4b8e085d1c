/**
 * Returns an array's elements one per next() call, starting at index zero.
 */
class ArrayIterator
{
	private Object[] array;
	private int i;
	
	public ArrayIterator(Object[] array) { this.array=array; i=0; }
	public Object next() { return array[i++]; }
}
