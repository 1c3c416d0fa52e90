package unnamed;

public final class LogMessage extends DiagnosticEntry {
    public final String content;

    public LogMessage(String str) {
        this.content = str;
    }

    @Override // unnamed.DiagnosticEntry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogMessage) {
            // Equality and hash depend only on content, so two log messages with the same text count as
            // equal.
            return this.content.equals(((LogMessage) ((DiagnosticEntry) obj)).content);
        }
        return false;
    }

    @Override // unnamed.DiagnosticEntry
    public final int hashCode() {
        // XOR with 1000003 still gives equal hashes for equal contents.
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return FormatUtil.appendAndClose(new StringBuilder("Log{content="), this.content, "}");
    }
}
