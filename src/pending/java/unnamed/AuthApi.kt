/*
 * Declares four suspending calls, each tagged with ob7 and a fixed path and taking one request
 * body marked jt0; logout returns nothing.
 */
package unnamed

interface AuthApi {

    @ob7("/api/open/auth/login")
    suspend fun login(@jt0 body: LoginRequest): AuthResponse

    @ob7("/api/open/auth/register")
    suspend fun register(@jt0 body: RegisterRequest): AuthResponse

    @ob7("/api/open/auth/refresh")
    suspend fun refreshToken(@jt0 body: RefreshTokenRequest): AuthResponse

    @ob7("/api/open/auth/logout")
    suspend fun logout(@jt0 body: LogoutRequest)

}
