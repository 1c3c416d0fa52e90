package unnamed

import com.lordavex.common.ExceptionProxyIsNull
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Sends a request through the client's executor with a 2000 ms timeout and maps any failure to a
 * Failure2 carrying a reason string. Between attempts it yields and stores its locals in fields so
 * that invokeSuspend can restore them on resumption. A Success2 with a non-null value is returned
 * immediately. Otherwise the last response kept in the holder is returned once attemptIndex
 * reaches maxAttempts.
 */
class RequestWithTimeoutRetry(
    private val client: Client,
    private val requestParam: Int?,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  private var lastResult: ConnectConfigHolder? = null
  private var currentClient: Client? = null
  private var currentParam: Int? = null
  /**
   * Only a Boolean is kept, so on restore maxAttempts can only be 1 or 0.
   */
  private var maxAttemptsSet = false
  private var attempt = 0
  /**
   * Held as a Short; 2000 fits, but values above 32767 would wrap during the conversion at the
   * save.
   */
  private var timeoutMs: Short = 0
  private var resumed = false

  override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
    return RequestWithTimeoutRetry(client, requestParam, completion as Continuation<Unit>?)
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    val scope = value as CoroutineScope2
    val continuation = completion as Continuation<Unit>?
    return (create(scope, continuation) as RequestWithTimeoutRetry).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val holder: ConnectConfigHolder
    val requestClient: Client
    var attemptIndex: Int
    val timeout: Long
    val maxAttempts: Int
    val param: Int?
    if (resumed) {
      attemptIndex = attempt
      timeout = timeoutMs.toLong()
      maxAttempts = if (maxAttemptsSet) 1 else 0
      param = currentParam
      requestClient = currentClient!!
      holder = lastResult!!
      ResultKt.throwOnFailure(result)
    } else {
      // The holder starts as Success2(null), which is returned if no attempt ever runs.
      holder = AsyncUtils.newRef(result)
      holder.value = Success2(null)
      requestClient = client
      timeout = 2000L
      param = requestParam
      attemptIndex = 0
      // With maxAttempts at 1, the first failed attempt raises attemptIndex to 1 and returns
      // holder.value, so each run makes one request.
      maxAttempts = 1
      if (attemptIndex >= maxAttempts) return holder.value
      lastResult = holder
      currentClient = requestClient
      currentParam = param
      maxAttemptsSet = maxAttempts != 0
      timeoutMs = timeout.toInt().toShort()
      attempt = attemptIndex
      resumed = true
      // Yields once before the first request.
      if (NodeUtils.yieldTurn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
    while (true) {
      var response: Result2
      try {
        // The executor call waits at most timeout milliseconds. A Future.get timeout throws
        // TimeoutException, and the submitted task is then cancelled before rethrowing.
        val future =
            (requestClient.executor as ExecutorService)
                .submit(ExecuteRequest(requestClient, timeout, param))
        val value =
            try {
              future.get(timeout, TimeUnit.MILLISECONDS)
            } catch (e: TimeoutException) {
              future.cancel(true)
              throw e
            }
        response = value as Result2
      } catch (e: Exception) {
        // An ExecutionException is unwrapped to its cause, so a wrapped UnknownHostException still
        // produces "reason=dns".
        val executionError: Throwable? = if (e is ExecutionException) e else null
        val error = if (executionError != null) (executionError.cause ?: executionError) else e
        val reason: String =
            if (error is TimeoutException || error is SocketTimeoutException) AsyncUtils.prefixed(timeout, "reason=timeout timeout_ms=")
            else if (error is UnknownHostException) "reason=dns"
            else if (error is ConnectException || error is NoRouteToHostException) "reason=connect"
            else if (error is SSLException) "reason=tls"
            else if (error is ExceptionProxyIsNull) "reason=proxy_unavailable"
            else "reason=request_error exception=".plus(error.javaClass.simpleName)
        response = Failure2(reason)
      }
      // A Success2 whose value is null does not end the loop; it is stored like a failure.
      if (response is Success2 && response.value != null) return response
      holder.value = response
      attemptIndex++
      if (attemptIndex >= maxAttempts) return holder.value
      lastResult = holder
      currentClient = requestClient
      currentParam = param
      maxAttemptsSet = maxAttempts != 0
      timeoutMs = timeout.toInt().toShort()
      attempt = attemptIndex
      resumed = true
      if (NodeUtils.yieldTurn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
  }
}
