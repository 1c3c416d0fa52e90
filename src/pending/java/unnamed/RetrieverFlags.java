/*
 * Holds three static configuration flags created from fixed string keys: two boolean switches that
 * default to false, and one long-valued flag with a preset default.
 */
package unnamed;

public abstract
class RetrieverFlags {

    public static final Flag ADAPTER_ENABLED = Flag.createBoolean("gads:lite_sdk_retriever:adapter:enable", false);
    public static final Flag DYNAMITE_VERSION = Flag.createLong(232400000L, "gads:lite_sdk_retriever:dynamite_version");
    public static final Flag VERSION_NUMBER_ENABLED = Flag.createBoolean("gads:lite_sdk_retriever:version_number:enable", false);

}
