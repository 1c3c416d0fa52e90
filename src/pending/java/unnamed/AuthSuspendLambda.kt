/*
 * Runs one of six one-argument suspend bodies over the three captured arguments. Calling invoke
 * makes a new copy through create, bound to the given continuation, and runs invokeSuspend on that
 * copy. In each branch, started is set just before the body's single suspending call. When the
 * coroutine resumes, the branch returns at once instead of making the call again.
 */
package unnamed

import com.lordavex.authenticator.customauth.CustomAuthManager
import com.lordavex.fast.simplevpnpro.ui.login.CustomAuthFragment

// One-argument suspend lambdas merged into one class; flag selects the body
class AuthSuspendLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    completion: y22?,
    @JvmField val flag: Byte
) : u4a(1, completion), f14 {
    /**
     * Once true, every branch skips its work and only returns, so each instance makes its
     * suspending call at most once.
     */
    @JvmField
    var started: Boolean = false

    override fun create(completion: y22): y22 =
        AuthSuspendLambda(arg1, arg2, arg3, completion, flag)
    /**
     * Each invocation runs on a new instance, so separate calls do not share the started flag.
     */
    override fun invoke(p1: Any?): Any? = (create(p1 as y22) as AuthSuspendLambda).invokeSuspend(uva.a)
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = a52.COROUTINE_SUSPENDED
        when (flag.toInt()) {
            0 -> {
                val repository = arg1 as AuthRepository2
                m7g.D(result)
                // Branches 0 and 1 return uva.a when resumed and drop the awaited value; branches
                // 2 to 5 return result, which passes the call's value up.
                if (started) return uva.a
                // The value is stored only on the first pass; the started check above keeps a
                // resume from storing it a second time.
                repository.setValue(arg2)
                val lambda = RepositoryLambda(repository, 3)
                val action = AuthRequest(arg3 as x14, repository, null, 4)
                started = true
                if (fe2.z(lambda, action, this) === suspended) return suspended
                return uva.a
            }
            1 -> {
                m7g.D(result)
                if (started) return uva.a
                val fragment = arg1 as CustomAuthFragment
                val viewModel = fragment.viewModel
                val first = arg2 as String
                val second = arg3 as String
                started = true
                if (viewModel.queryPurchases(first, second, this) === suspended) return suspended
                return uva.a
            }
            2 -> {
                m7g.D(result)
                if (started) return result
                val manager = arg1 as CustomAuthManager
                val request = AuthRequest(arg2 as String, arg3 as String, null, 19)
                started = true
                // The call's own return value, either the suspend marker or a finished value, goes
                // straight back to the caller, so no other completion step is needed.
                return manager.runWebservice(request, this)
            }
            3 -> {
                m7g.D(result)
                if (started) return result
                val handler = arg1 as ContentResolverFlow
                val credentials = arg2 as LoginCredentials
                val callback = arg3 as t14
                started = true
                return handler.process(credentials, callback, this)
            }
            4 -> {
                m7g.D(result)
                if (started) return result
                // arg1 must be an AccountHolder whose client is a SessionClient; otherwise the
                // cast throws ClassCastException before started is set.
                val auth = (arg1 as AccountHolder).client as SessionClient
                val request = arg2 as SessionRequest
                val callback = arg3 as SessionCallback
                started = true
                return auth.execute(request, callback, this)
            }
            else -> {
                m7g.D(result)
                if (started) return result
                val settings = arg1 as SettingsRepository
                val changes = arg2 as Map<*, *>
                val keys = arg3 as Set<*>
                started = true
                return SettingsRepository.save(settings, changes, keys, this)
            }
        }
    }
}
