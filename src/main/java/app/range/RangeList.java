/*
 * Exposes the inclusive range start..end as an item source; for start 3 and end 5, size is 3 and
 * items are 3, 4, 5.
 */
package app.range;

import app.source.ItemSource;

public class RangeList implements ItemSource {
    
    private int start;
    private int end;
    
    public RangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public int size() {
        return end - start + 1;
    }
    
    @Override
    public Object getItem(int index) {
        // Any index outside 0..size()-1 yields 0 instead of failing.
        if ((index < 0) || (index >= size())) {
            return 0;
        }
        return start + index;
    }

}
