/**
 * Walks a flat object array as a multidimensional grid, keeping a per-dimension index and a flat
 * cursor in step. Dimension 0 varies fastest, so stepping along dimension n moves the cursor by
 * the product of the earlier sizes. first() resets the cursor to the origin, and each successful
 * move returns the element it lands on.
 */
public class Array
{
	private Object[] objects;
	private DimensionData[] dim;
	private int index;
	
	/**
	 * total is each dimension's stride: for sizes {3,4} the strides are 1 and 3, so grid position
	 * (i0,i1) is flat index i0+3*i1.
	 */
	public Array(Object[] objects, int[] netdims)
	{
		this.objects=objects;
		dim=new DimensionData[netdims.length];
		int total=1;
		for (int n=0; n<netdims.length; n++)
		{
			dim[n]=new DimensionData();
			dim[n].size=netdims[n];
			dim[n].total=total;
			total*=netdims[n];
		}
		first();
	}
	
	public Object[] objects() { return objects; }
	
	/**
	 * This is the product of all sizes, and an empty size list gives 1.
	 */
	public static int totalDimension(int[] netdims)
	{
		int dim=1;
		for (int n=0; n<netdims.length; n++) dim*=netdims[n];
		return dim;
	}
	
	public int dimensions() { return dim.length; }
	
	public Object first()
	{
		for (int n=0; n<dim.length; n++) dim[n].index=0;
		index=0;
		return current();
	}
	
	public Object next()
	{
		if (index+1>=objects.length) return null;
		int n=0;
		while (n<dim.length && ++dim[n].index>=dim[n].size) dim[n++].index=0;
		++index;
		return current();
	}
	
	/**
	 * Returns null without moving when the position is already at the upper edge of dimension n.
	 */
	public Object nextAlong(int n)
	{
		if (dim[n].index+1<dim[n].size)
		{
			dim[n].index++;
			index+=dim[n].total;
			return current();
		}
		else return null;
	}
	
	public Object prevAlong(int n)
	{
		if (dim[n].index>0)
		{
			dim[n].index--;
			index-=dim[n].total;
			return current();
		}
		else return null;
	}
	
	public Object current() { return objects[index]; }
	public void setCurrent(Object obj) { objects[index]=obj; }
	
	/**
	 * Fills obj with the element one step lower along each dimension, or null at that dimension's
	 * lower edge; obj needs at least dimensions() slots.
	 */
	public void adjacent(Object[] obj)
	{
		for (int n=0; n<dim.length; n++)
			obj[n]=dim[n].index>0 ? objects[index-dim[n].total] : null;
	}
}
