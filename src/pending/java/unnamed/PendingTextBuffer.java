/*
 * Keeps a history of text input states as a singly linked chain that runs from the newest node,
 * head, back through previous links. Adding a state equal to the head's value does nothing. A
 * state with the same text as the head replaces the head's value in place, so changes that keep
 * the text merge into one entry. A state with new text becomes the new head, clears tail and adds
 * its text length to length.
 */
package unnamed;

public final class PendingTextBuffer {
    public TextNode head;
    public Long lastTimestamp;
    public int length;
    public TextNode tail;
    public boolean dirty;

    public final void add(ValueState textInputState) {
        // dirty is cleared on every call, even when nothing changes.
        this.dirty = false;
        TextNode textNode = this.head;
        if (!Intrinsics.areEqual(textInputState, textNode != null ? (ValueState) textNode.value : null)) {
            String str = textInputState.content.text;
            TextNode textNode2 = this.head;
            ValueState headState;
            String headText;
            if (textNode2 != null && (headState = (ValueState) textNode2.value) != null) {
                headText = headState.content.text;
            } else {
                headText = null;
            }
            boolean sameText = Intrinsics.areEqual(str, headText);
            TextNode textNode3 = this.head;
            if (sameText) {
                if (textNode3 != null) {
                    textNode3.value = textInputState;
                    return;
                }
            } else {
                // The new node links back to the old head, which may be null for the first entry.
                this.head = new TextNode(textNode3, textInputState, (byte) 1);
                this.tail = null;
                int length2 = this.length;
                // Example: with 99990 characters stored and 20 new ones, the total is 100010, over
                // the limit.
                if ((this.length = textInputState.content.text.length() + length2) > 100000) {
                    // drop the oldest entry once the stored text grows too large
                    TextNode textNode4 = this.head;
                    // A chain with only the new head has nothing older to drop.
                    if ((textNode4 != null ? (TextNode) textNode4.previous : null) != null) {
                        while (true) {
                            TextNode textNode5;
                            TextNode textNode6;
                            // Advances until the node two steps back is null, so the loop stops on
                            // the second-oldest node.
                            if (textNode4 != null && (textNode5 = (TextNode) textNode4.previous) != null) {
                                textNode6 = (TextNode) textNode5.previous;
                            } else {
                                textNode6 = null;
                            }
                            if (textNode6 == null) {
                                break;
                            }
                            textNode4 = (TextNode) textNode4.previous;
                        }
                        if (textNode4 != null) {
                            textNode4.previous = null;
                        }
                        return;
                    }
                }
            }
        }
    }
}
