/*
 * Caches one protobuf schema per message class and builds it on the first request. getMessageInfo
 * checks that the class is a supported message type and gets raw info from the composite factory
 * held in messageInfoFactory. It then uses the info flags and the class's base type to choose a
 * message-set or regular schema, lite or full handlers, and proto2 or proto3 unknown-field
 * handling.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
	public static final SchemaRegistry INSTANCE = new SchemaRegistry();
	public final ConcurrentHashMap messageInfoCache;
	public final ServiceHolder messageInfoFactory;

	public SchemaRegistry() {
		this.messageInfoCache = new ConcurrentHashMap<>();
		// Kind 0 reaches ServiceHolder's default branch, which stores a composite message info
		// factory as the holder's value.
		this.messageInfoFactory = new ServiceHolder((byte) 0);
	}

	public final ProtoSchema getMessageInfo(Class messageType) {
		ProtoInternal.checkNotNull(messageType, "messageType");
		ConcurrentHashMap cache = this.messageInfoCache;
		ProtoSchema cached = (ProtoSchema) cache.get(messageType);
		if (cached == null) {
			Class generatedClass = UnknownFieldHandlers.GENERATED_MESSAGE_CLASS;
			// Classes from the shaded lite base pass directly; any other class must be assignable
			// to GENERATED_MESSAGE_CLASS, and the check is skipped when that class is null.
			if (!com.google.crypto.tink.shaded.protobuf.h.class.isAssignableFrom(messageType)) {
				Class messageClass = UnknownFieldHandlers.GENERATED_MESSAGE_CLASS;
				if (messageClass != null && !messageClass.isAssignableFrom(messageType)) {
					VersionedDispatcher.throwMessage("Message classes must extend GeneratedMessage or GeneratedMessageLite");
					return null;
				}
			}

			RawMessageInfo info = ((CompositeMessageInfoFactory) this.messageInfoFactory.value).messageInfoFor(messageType);
			ProtoSchema schema;
			// Flag 2 marks message-set wire format, flag 1 the proto2 syntax.
			if ((info.flags & 2) == 2) {
				// Message-set schemas get lite unknown-field and extension handlers for lite
				// classes, and proto2 unknown fields with full extensions otherwise.
				if (com.google.crypto.tink.shaded.protobuf.h.class.isAssignableFrom(messageType)) {
					com.google.crypto.tink.shaded.protobuf.n unknownFields = UnknownFieldHandlers.LITE;
					ExtensionHandler extensions = ExtensionHandlers.LITE;
					ProtoMessage defaultInstance = info.defaultInstance;
					schema = new com.google.crypto.tink.shaded.protobuf.k(unknownFields, extensions, defaultInstance);
				} else {
					com.google.crypto.tink.shaded.protobuf.l unknownFields = UnknownFieldHandlers.PROTO2;
					ExtensionHandler extensions = ExtensionHandlers.FULL;
					// Without a full extension handler the runtime error is raised, and null is
					// returned if that call comes back.
					if (extensions == null) {
						ErrorLog.raise("Protobuf runtime is not correctly loaded.");
						return null;
					}

					ProtoMessage defaultInstance = info.defaultInstance;
					schema = new com.google.crypto.tink.shaded.protobuf.k(unknownFields, extensions, defaultInstance);
				}
			} else if (com.google.crypto.tink.shaded.protobuf.h.class.isAssignableFrom(messageType)) {
				// Lite classes receive the lite extension handler only under proto2; lite proto3
				// schemas get null for extensions.
				if ((info.flags & 1) == 1) {
					schema = com.google.crypto.tink.shaded.protobuf.j.v(info, InstanceFactories.LITE, ListFieldHandlers.LITE, UnknownFieldHandlers.LITE, ExtensionHandlers.LITE, MapFieldHandlers.LITE);
				} else {
					schema = com.google.crypto.tink.shaded.protobuf.j.v(info, InstanceFactories.LITE, ListFieldHandlers.LITE, UnknownFieldHandlers.LITE, null, MapFieldHandlers.LITE);
				}
			} else if ((info.flags & 1) == 1) {
				// Full proto2 schemas use proto2 unknown-field handling and the full extension
				// handler, which must be present.
				InstanceFactory instances = InstanceFactories.FULL;
				ListFieldHandler lists = ListFieldHandlers.FULL;
				com.google.crypto.tink.shaded.protobuf.l unknownFields = UnknownFieldHandlers.PROTO2;
				ExtensionHandler extensions = ExtensionHandlers.FULL;
				if (extensions == null) {
					ErrorLog.raise("Protobuf runtime is not correctly loaded.");
					return null;
				}

				schema = com.google.crypto.tink.shaded.protobuf.j.v(info, instances, lists, unknownFields, extensions, MapFieldHandlers.FULL);
			} else {
				// Full proto3 schemas use proto3 unknown-field handling and no extension handler.
				schema = com.google.crypto.tink.shaded.protobuf.j.v(info, InstanceFactories.FULL, ListFieldHandlers.FULL, UnknownFieldHandlers.PROTO3, null, MapFieldHandlers.FULL);
			}

			// Concurrent first requests may each build a schema, but putIfAbsent keeps the first
			// stored one and the losers return it, so every caller shares one instance per class.
			ProtoSchema existing = (ProtoSchema) cache.putIfAbsent(messageType, schema);
			if (existing != null) {
				return existing;
			}
			return schema;
		}

		return cached;
	}

	/**
	 * Looks up by runtime class, so a null message throws NullPointerException before the cache is
	 * consulted.
	 */
	public final ProtoSchema getMessageInfoFor(Object message) {
		return this.getMessageInfo(message.getClass());
	}
}
