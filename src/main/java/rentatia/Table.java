/*
 * Reads a table laid out in a ByteBuffer. __init finds the table's vtable from a relative offset
 * stored at the table's position, and __offset looks up a field's slot in that vtable.
 */
package rentatia;

import codec.StringCodec;

import java.nio.ByteBuffer;

public class Table {
    public int bb_pos;
    public ByteBuffer bb;
    public int vtable_start;
    public int vtable_size;

    /**
     * Creates the shared StringCodec once. Every later Table reuses it.
     */
    public Table() {
        // Lazily creates the shared codec instance.
        if (StringCodec.defaultInstance == null) {
            StringCodec.defaultInstance = new StringCodec(0);
        }
    }

    public final int __offset(int offset) {
        // A slot past the vtable's end returns 0, which means the field is absent. Example: with
        // vtable_size 8, offset 4 reads the short at vtable_start + 4, while offset 10 returns 0.
        return offset < this.vtable_size ? this.bb.getShort(this.vtable_start + offset) : 0;
    }

    public final void __init(ByteBuffer buffer, int position) {
        this.bb = buffer;
        if (buffer != null) {
            this.bb_pos = position;
            // The int stored at the table's position is subtracted from it to locate the vtable.
            // The vtable's first short holds its size.
            int offset = buffer.getInt(position);
            this.vtable_start = this.bb_pos - offset;
            this.vtable_size = this.bb.getShort(this.vtable_start);
            return;
        }
        // With a null buffer every position and size is reset to zero, so __offset returns 0 for
        // any non-negative offset without touching the buffer.
        this.bb_pos = 0;
        this.vtable_start = 0;
        this.vtable_size = 0;
    }
}
