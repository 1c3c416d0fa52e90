/*
 * Value object for one stack frame holding an address, a symbol, an optional file, an offset and
 * an importance, with equality checked field by field.
 */
package unnamed;

public final class StackFrame extends FrameBase {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object other) {
        // file is the only field allowed to be null; a null symbol would throw here and in
        // hashCode.
        return other == this || other instanceof FrameBase && this.pc == ((StackFrame)(FrameBase)other).pc && this.symbol.equals(((StackFrame)(FrameBase)other).symbol) && (this.file == null ? ((StackFrame)(FrameBase)other).file == null : this.file.equals(((StackFrame)(FrameBase)other).file)) && this.offset == ((StackFrame)(FrameBase)other).offset && this.importance == ((StackFrame)(FrameBase)other).importance;
    }

    @Override
    public final int hashCode() {
        long pcBits = this.pc;
        // 0xF4243 equals 1000003, the multiplier, so it seeds the hash; each long is folded by XOR
        // of its high and low 32 bits.
        int hash = (((((int)(pcBits >>> 0x20 ^ pcBits)) ^ 0xF4243) * 1000003 ^ this.symbol.hashCode()) * 1000003 ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003;
        long offsetBits = this.offset;
        return (((int)(offsetBits >>> 0x20 ^ offsetBits)) ^ hash) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        // Produces Frame{pc=..., symbol=..., file=..., offset=..., importance=N}.
        return FloatHash.appendAndBuild(this.importance, "}", new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol).append(", file=").append(this.file).append(", offset=").append(this.offset).append(", importance="));
    }
}
