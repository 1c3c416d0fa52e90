/*
 * Places each non-null entry into an output target. The position comes from the resolver owner's
 * alignment, which combines the entry's width and height with the fixed keyLow and keyHigh pair.
 */
package unnamed;

public final class EntryAdjustFunction extends FunctionImpl implements Callback2 {

    public final EntryRecord[] entries;
    public final EntryTransformer resolver;
    public final int keyLow;
    public final int keyHigh;

    public EntryAdjustFunction(EntryRecord[] entries, EntryTransformer resolver, int keyLow, int keyHigh) {
        super(1);
        this.entries = entries;
        this.resolver = resolver;
        this.keyLow = keyLow;
        this.keyHigh = keyHigh;
    }

    @Override
    public final Object invoke(Object obj) {
        EntryTarget output = (EntryTarget) obj;
        EntryRecord[] records = this.entries;
        for (EntryRecord record : records) {
            // Null slots are skipped, so the entries array may be sparse.
            if (record != null) {
                // Both pairs are packed into one long: first value in the high 32 bits, second in the low.
                long start = (long) (record.width) << 32 | (long) (record.height) & 0xFFFFFFFFL;

                EntryTransformer transformer = this.resolver;

                // keyLow goes in the high half and keyHigh in the low half, the same layout used
                // for start.
                long end = (long) (this.keyLow) << 32 | (long) (this.keyHigh) & 0xFFFFFFFFL;

                // Alignment receives both packed pairs and a left-to-right direction, and it
                // returns another packed pair.
                long span = transformer.owner.alignment.align(start, end, LayoutDir.Ltr);

                // The high half becomes the first coordinate and the low half the second; for
                // example, span 0x0000000300000005 gives 3 and 5.
                EntryTarget.place(output, record, (int) (span >> 32), (int) (span & 0xFFFFFFFFL));
            }
        }
        return uva.a;
    }
}
