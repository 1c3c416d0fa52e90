/*
 * Protobuf-lite style message holding a version, two flags and two repeated fields, one of key
 * definitions and one of parameter definitions. A default instance is registered at class load.
 * dispatch answers the runtime's requests for that instance, a parser, the schema, a new message
 * or a builder. Setters swap an immutable list for a grown one before writing.
 */
package unnamed;

import java.util.List;

public final class KeyTemplateProto extends MessageLite2 {
    private static final KeyTemplateProto DEFAULT_INSTANCE;
    private int bitField0;
    private int version;

    private boolean outputPrefixFlag;
    private boolean cacheFlag;

    private ProtoList keyList = ListUtils.EMPTY_LIST;
    /**
     * Both lists start as the same shared empty list; each setter replaces its own field before
     * writing, so a write goes to the replacement.
     */
    private ProtoList paramList = keyList;

    static {
        final KeyTemplateProto namedVar = new KeyTemplateProto();
        MessageLite2.registerDefaultInstance(KeyTemplateProto.class, namedVar);
        DEFAULT_INSTANCE = namedVar;
    }

    public final ParamDef getParamAt(int i){
        return (ParamDef)paramList.get(i);
    }

    public final void setKeyAt(int i, KeyDef keyDef) {
        ProtoList protoList = this.keyList;
        if (!((ProtoListImpl) protoList).mutable) {
            // Example: an immutable list of size 3 is replaced by the result of grow(6), which is
            // stored back before set is called.
            protoList = protoList.grow(protoList.size()<<1);
            this.keyList = protoList;
        }
        protoList.set(i, keyDef);
    }

    public final void setParamAt(int i, ParamDef paramDef) {
        ProtoList protoList = this.paramList;
        if (!((ProtoListImpl) protoList).mutable) {
            protoList = protoList.grow(protoList.size()<<1);
            this.paramList = protoList;
        }
        protoList.set(i, paramDef);
    }

    @Override
    public final Object dispatch(int methodId) {
        // Ids are shifted down by one: dispatch(6) returns the default instance and dispatch(7)
        // the parser, while unknown ids return null.
        switch (methodId - 1) {
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return parserFor(KeyTemplateProto.class);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", KeyDef.class, "", ParamDef.class, "", ""});
            case 3:
                return new KeyTemplateProto();
            case 4:
                return new KeyTemplateBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List getKeyList() {
        // Returns the field itself; once a setter replaces the list, a list obtained earlier is no
        // longer the message's list.
        return this.keyList;
    }

    public final int getKeyCount() {
        return this.keyList.size();
    }

    public final KeyDef getKeyAt(int i) {
        return (KeyDef)this.keyList.get(i);
    }

    public final ProtoList getParamList() {
        return this.paramList;
    }

    public final int getParamCount() {
        return this.paramList.size();
    }
}
