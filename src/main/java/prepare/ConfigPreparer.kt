package prepare

/**
 * The decoder of the app's hidden config texts. The project decodes none of its hidden strings,
 * so this one is left unwritten: build() decodes nothing and fails.
 */
object ConfigPreparer {
    @JvmStatic
    fun build(text: String, appId: String, key: ByteArray): String =
        throw UnsupportedOperationException("hidden config text is not decoded")
}
