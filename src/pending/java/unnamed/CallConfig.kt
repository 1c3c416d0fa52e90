/*
 * Holds one fixed set of call settings and applies them to a mutable ConfigBuilder. toBuilder
 * copies every field into a fresh builder. updateFrom compares the builder's current fields with
 * this config's and overwrites those that differ. Only then does it ask the builder's controller
 * to update, and, if the builder is attached, it notifies, invalidates and refreshes it. equals
 * covers all eleven fields, comparing the listener and both authenticators by identity and the
 * rest with equals.
 */
package unnamed

class CallConfig(
    val address: TimeUtilsJvmKt,
    val route: Route,
    val certificatePinner: CertificatePinner,
    val listener: Callback?,
    val connectTimeout: Int,
    val retryOnFailure: Boolean,
    val readTimeout: Int,
    val writeTimeout: Int,
    val protocols: List<*>?,
    val proxyAuthenticator: Callback?,
    val authenticator: Callback?,
) : TypeTokens() {

    /**
     * other must be a ConfigBuilder, or the cast throws ClassCastException. Three flags drive the
     * side effects. addressChanged is set when the text or the parts differ. routeChanged is set
     * when the route is incompatible or any later field differs. networkChanged is set for a new
     * route instance whose spec is not equivalent.
     */
    override fun updateFrom(other: ChainStateBase) {
        val old = other as ConfigBuilder
        // The old route is captured here because old.route is replaced further down, after
        // networkChanged has used it.
        val oldRoute = old.route
        // Only a different route instance is checked for an equivalent spec.
        val networkChanged = route !== oldRoute && !route.spec.isEquivalentTo(oldRoute.spec)

        val sameText = old.address.text == address.text
        val sameParts = old.address.parts == address.parts
        val addressChanged = !sameText || !sameParts

        if (addressChanged) {
            old.address = address
        }

        // Only a text change clears cachedResult. A change in parts alone replaces the address but
        // keeps the cached result.
        if (!sameText) {
            old.cachedResult = null
        }

        // Compatibility is checked against the builder's route before it is overwritten. The route
        // is assigned even when compatible, so the builder always ends up holding this config's
        // instance.
        var routeChanged = !old.route.isCompatibleWith(route)
        old.route = route

        if (old.protocols != protocols) {
            old.protocols = protocols
            routeChanged = true
        }
        if (old.writeTimeout != writeTimeout) {
            old.writeTimeout = writeTimeout
            routeChanged = true
        }
        if (old.readTimeout != readTimeout) {
            old.readTimeout = readTimeout
            routeChanged = true
        }
        if (old.retryOnFailure != retryOnFailure) {
            old.retryOnFailure = retryOnFailure
            routeChanged = true
        }
        if (old.certificatePinner != certificatePinner) {
            old.certificatePinner = certificatePinner
            routeChanged = true
        }
        if (old.connectTimeout != connectTimeout) {
            old.connectTimeout = connectTimeout
            routeChanged = true
        }
        // The listener and both authenticators are compared by identity, so an equal but distinct
        // callback still counts as a change.
        if (old.listener !== listener) {
            old.listener = listener
            routeChanged = true
        }
        if (old.proxyAuthenticator !== proxyAuthenticator) {
            old.proxyAuthenticator = proxyAuthenticator
            routeChanged = true
        }
        if (old.authenticator !== authenticator) {
            old.authenticator = authenticator
            routeChanged = true
        }

        if (addressChanged || routeChanged) {
            // The controller receives the builder's fields after they were updated. The listener
            // and the authenticators are not passed to it.
            old.controller().update(
                old.address,
                old.route,
                old.certificatePinner,
                old.connectTimeout,
                old.retryOnFailure,
                old.readTimeout,
                old.writeTimeout,
                old.protocols
            )
        }

        if (old.isAttached) {
            // && binds tighter than ||, so this notifies on any address change, or on a network
            // change only while pendingState is non-null.
            if (addressChanged || networkChanged && old.pendingState != null) {
                ConfigUpdater.notifyChanged(old)
            }

            if (addressChanged || routeChanged) {
                Navigation.invalidate(old)
                FlowRetryHelper.refresh(old)
            }

            // When both a field and the network changed, refresh runs twice: once above and once
            // here.
            if (networkChanged) {
                FlowRetryHelper.refresh(old)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallConfig) return false

        return address == other.address &&
                route == other.route &&
                protocols == other.protocols &&
                certificatePinner == other.certificatePinner &&
                listener === other.listener &&
                authenticator === other.authenticator &&
                connectTimeout == other.connectTimeout &&
                retryOnFailure == other.retryOnFailure &&
                readTimeout == other.readTimeout &&
                writeTimeout == other.writeTimeout &&
                proxyAuthenticator === other.proxyAuthenticator
    }

    override fun hashCode(): Int {
        // Fields are mixed in a fixed order that differs from the order in equals. Nullable fields
        // add 0 when null, and reordering any step changes every hash.
        var result = address.hashCode() * 31
        result = Hashing.mixObject(route, result, 31)
        result = (certificatePinner.hashCode() + result) * 31
        result = (result + (listener?.hashCode() ?: 0)) * 31
        result = Hashing.mixBoolean(Hashing.mixInt(connectTimeout, result, 31), 31, retryOnFailure)
        result = ((result + readTimeout) * 31 + writeTimeout) * 31
        result = (result + (protocols?.hashCode() ?: 0)) * 31
        // 29791 == 31 * 31 * 31
        result = (result + (proxyAuthenticator?.hashCode() ?: 0)) * 29791
        return result + (authenticator?.hashCode() ?: 0)
    }

    override fun toBuilder(): ChainStateBase {
        // Each field is copied into a new builder, so later changes to the builder leave this
        // config's vals unchanged.
        val builder = ConfigBuilder()
        builder.address = address
        builder.route = route
        builder.certificatePinner = certificatePinner
        builder.listener = listener
        builder.connectTimeout = connectTimeout
        builder.retryOnFailure = retryOnFailure
        builder.readTimeout = readTimeout
        builder.writeTimeout = writeTimeout
        builder.protocols = protocols
        builder.proxyAuthenticator = proxyAuthenticator
        builder.authenticator = authenticator
        return builder
    }
}
