/*
 * Item range of start and count, covering start to start+count-1; the no-argument form is empty.
 */
package app.ui.wheel;

public class SlotRange {
    public int count;
    public int start;

    public SlotRange() {
        this.start = 0;
        this.count = 0;
    }

    public SlotRange(int i, int i2) {
        this.start = i;
        this.count = i2;
    }
}
