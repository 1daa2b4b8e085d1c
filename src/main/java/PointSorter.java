final class PointSorter {

    public static void sort (Point[] points) {
        // Prints to standard output on every call.
        System.out.print("sorting "+points.length+" points ... ");
        sort (points,0,points.length-1);
        System.out.println ("done");
    }

    private static void sort (Point[] points,int min, int max) {
        if (min>max || min==max) return;
        
        if (min==max-1) {
            // Sort two points:
            if (le(points[min].z(),points[max].z())) swap(points,min,max);
            return;
        }
        
        // Satisfy the requirement that greater number is to the left
        int temp=(min+max)>>1;
        Point pivot=points[temp];
        points[temp]=points[max];
        points[max]=pivot;

        temp=separate(points,min,max-1,pivot);

        points[max]=points[temp];
        points[temp]=pivot;

        sort (points,min,temp-1); sort(points,temp+1,max);
    }

    /* Partitions points around pivot, returns the position where the pivot belongs */
    private static int separate (Point[] points, int start, int end, Point pivot) {
        double r=pivot.z();
        for (;start<end;) {
            while (le(r,points[start].z()) && start<end) start++;
            while (le(points[end].z(), r) && start<end) end--;
            if (start<end) swap(points,start,end);
        }
        // The point where start and end meet is not yet compared; one that belongs left stays left.
        if (le(r,points[start].z())) start++;
        return start;
    }

    /* a<=b, where a NaN b counts as the larger */
    private static boolean le (double a, double b) {
        return (a<=b || Double.isNaN(b));
    }

    private static void swap (Point[] points, int a, int b) {
        Point temp=points[a];
        points[a]=points[b];
        points[b]=temp;
    }

    /**
     * Insertion sort into sorted, which must be at least as long as unsorted. Each point goes
     * before the first entry with strictly smaller z, so equal values keep their input order.
     */
    private static void oldSort (Point[] unsorted, Point[] sorted) {
        System.out.println("sorting "+unsorted.length+" points");
        for (int i=0;i<unsorted.length;i++) {
            double z=unsorted[i].z();
            int j = 0;
            for (;j<i && !(z>sorted[j].z());j++);
            for (int k=i;k>j;k--) sorted[k]=sorted[k-1];
            sorted[j]=unsorted[i];
        }
        return;
    }
}
