/*
 * Describes a protobuf message: its syntax, whether it uses the message-set wire format, the field
 * number and field info arrays, and the default instance. The arrays are stored as given, without
 * copying or checks.
 */
package unnamed;

import com.google.protobuf.FieldInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public final class ProtoMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final FieldInfo[] fieldInfos;
    public final int[] fieldNumbers;
    public final boolean messageSet;
    public final ProtoSyntax syntax;

    public ProtoMessageInfo(ProtoSyntax syntax, boolean messageSet, int[] fieldNumbers, FieldInfo[] fieldInfos, Object defaultInstance) {
        this.syntax = syntax;
        this.messageSet = messageSet;
        this.fieldNumbers = fieldNumbers;
        this.fieldInfos = fieldInfos;
        // This is the only argument that is checked: a null default instance throws here, with the
        // message naming defaultInstance.
        this.defaultInstance = (MessageLite) Internal.checkNotNull(defaultInstance, "defaultInstance");
    }

    @Override
    public MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public ProtoSyntax getSyntax() {
        return this.syntax;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return this.messageSet;
    }
}
