/*
 * Runs several unrelated jobs on one class whose nine untyped fields change meaning with the
 * constructor used. Those jobs are wiring a provider graph from an Application, bridging a host
 * service's callbacks, tracking list items between measure passes, resolving deserializer scopes,
 * uploading stored event batches, choosing the app's start screen, posting a consent request and
 * sending or writing CSI report URLs. Each method casts the fields to the types its matching
 * constructor stored, so an instance only works with the methods that fit how it was built. Fresh
 * instances also serve as plain property bags: uploadPending fills them with event fields, and
 * sendConsentRequest reads its request from one. The companion keeps a lazily created shared
 * instance and two small helpers.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.JsonReader
import android.util.JsonWriter
import android.view.View
import android.webkit.WebSettings
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringReader
import java.io.Writer
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unchecked casts are suppressed because every method reads the generic fields back as typed
 * lists, maps and sets.
 */
@Suppress("UNCHECKED_CAST")
class ConsentController() {

	/**
	 * Like the eight fields below, this holds whatever the constructor in use stored; methods cast
	 * it with as, so calling a method on an instance built by a different constructor fails with a
	 * cast error.
	 */
	@JvmField
	var state: Any? = null

	@JvmField
	var queue: Any? = null

	@JvmField
	var instance: Any? = null

	@JvmField
	var store: Any? = null

	@JvmField
	var cache: Any? = null

	@JvmField
	var client: Any? = null

	@JvmField
	var handler: Any? = null

	@JvmField
	var executor: Any? = null

	@JvmField
	var session: Any? = null

	/**
	 * Wires one ApplicationHolder into a graph of providers; whatever SingletonProvider.of wraps
	 * is shared, while boundProvider, appInfo, screenInfo and repository are plain objects handed
	 * to later providers. Order matters because each provider takes earlier ones as arguments,
	 * ending with the executor provider that needs the repository. ControllerProvider receives
	 * this while cache, client, handler, executor and session are still null.
	 */
	constructor(application: Application) : this() {
		state = this
		val appModule = ApplicationHolder(application, 25)
		queue = appModule
		val contextProvider = SingletonProvider.of(ComponentFactory(appModule, 1))
		instance = contextProvider
		val sharedProvider = SingletonProvider.of(ProviderSet.shared)
		store = sharedProvider
		val controllerProvider = ControllerProvider(this)
		val controllerSingleton = SingletonProvider.of(ProviderFactory(controllerProvider, 5))
		cache = controllerSingleton
		val boundProvider = BoundProvider(appModule, contextProvider, 1)
		val simpleSingleton = SingletonProvider.of(SimpleProvider(0))
		client = simpleSingleton
		val appSingleton = SingletonProvider.of(AppProvider(appModule, 0))
		val pairSingleton = SingletonProvider.of(PairProvider(appModule, appSingleton, 25))
		val appInfo = AppInfo(appModule, contextProvider, pairSingleton, 10, 0)
		session = appInfo
		val factorySingleton = SingletonProvider.of(ProviderFactory(appModule, 7))
		val tripleSingleton = SingletonProvider.of(TripleProvider(sharedProvider, appModule, factorySingleton, 16))
		handler = tripleSingleton
		val screenInfo = ScreenInfo(simpleSingleton, appInfo, contextProvider, tripleSingleton, 19)
		val repository = RepositoryProvider(
			appModule, sharedProvider, contextProvider, controllerSingleton,
			boundProvider, screenInfo, simpleSingleton, tripleSingleton
		)
		executor = SingletonProvider.of(ServiceProvider(contextProvider, repository, controllerSingleton, tripleSingleton, 6))
	}

	/**
	 * Stores all nine values as given, with no checks or copies.
	 */
	constructor(
		state: Any?,
		queue: Any?,
		instance: Any?,
		store: Any?,
		cache: Any?,
		client: Any?,
		handler: Any?,
		executor: Any?,
		session: Any?,
	) : this() {
		this.state = state
		this.queue = queue
		this.instance = instance
		this.store = store
		this.cache = cache
		this.client = client
		this.handler = handler
		this.executor = executor
		this.session = session
	}

	/**
	 * Host bridge: state keeps the host, instance its config, and cache runs work on the host
	 * looper through a Handler whose callback is this instance's HandlerCallback. The listener is
	 * registered last, so any callback the host delivers finds every field assigned.
	 */
	constructor(host: HostService, config: HostConfig) : this() {
		state = host
		instance = config
		store = CommandRegistry()
		val looper: Looper = host.looper
		val callback = HandlerCallback(this, 3)
		cache = MainThreadExecutor(Handler(looper, callback))
		client = PlayerCallback(this)
		handler = ControllerCallback(this)
		executor = StateCallback(this)
		session = QueueCallback(this)
		val listener = HostListener(this)
		queue = listener
		host.listeners.register(listener)
	}

	/**
	 * Mode 10 builds an event queue, an ordered map, a map and a set of four event names; any
	 * other value builds the bookkeeping that onItemsMeasured and clearAll read: an item map, a
	 * key set and five empty lists.
	 */
	constructor(mode: Byte) : this() {
		when (mode.toInt()) {
			10 -> {
				// ArrayBlockingQueue has a fixed capacity of 100; it does not grow, so offer
				// returns false and add throws once it is full.
				state = ArrayBlockingQueue<Any>(100)
				queue = LinkedHashMap<Any, Any>()
				instance = HashMap<Any, Any>()
				handler = HashSet(
					Arrays.asList("noop", "activeViewPingSent", "viewabilityChanged", "visibilityChanged")
				)
			}
			else -> {
				val emptyMetadata = MapDefaults.emptyMetadata
				state = ItemInfoMap()
				val emptyKeys = SetDefaults.emptySet
				instance = KeySet()
				// The lists are reused on every pass: store holds items entering before the range,
				// cache those entering after, client those leaving before and handler those
				// leaving after; executor is the list getTotal reads.
				store = ArrayList<Any>()
				cache = ArrayList<Any>()
				client = ArrayList<Any>()
				handler = ArrayList<Any>()
				executor = ArrayList<Any>()
				session = PlacementCallback(this)
			}
		}
	}

	/**
	 * Deserializer scope: the first seven fields keep the arguments, executor gets a TypeResolver
	 * chained to parentResolver and labelled with the owner and container names, and session gets
	 * a MemberResolver, built last because it takes this.
	 */
	constructor(
		components: DeserializerComponents,
		nameTable: NameTable,
		owner: OwnerDescriptor,
		typeLookup: TypeLookup?,
		requirements: VersionRequirements?,
		version: MetadataVersion,
		source: ContainerSource?,
		parentResolver: TypeResolver?,
		typeParameters: List<*>,
	) : this() {
		this.state = components
		this.queue = nameTable
		this.instance = owner
		this.store = typeLookup
		this.cache = requirements
		this.client = version
		this.handler = source
		executor = TypeResolver(
			this, parentResolver, typeParameters, "Deserializer for \"" + owner.name + "\"",
			if (source != null) "Class '" + source.className().fqName().asText() + "'" else "[container not found]"
		)
		session = MemberResolver(this)
	}

	/**
	 * Maps the state's ordinal to a ConnectionStatus, publishes it through a coroutine launched in
	 * the reporter channel's scope, then remembers the state in instance. The same state with no
	 * reason is ignored, so repeated calls do not notify again, but any reason forces a
	 * notification. Ordinals 1 to 4 give connecting, connected, disconnecting and disconnected; 0
	 * or any other value keeps the disconnected default.
	 */
	fun setState(connectionState: ConnectionState, reason: String?) {
		if ((instance as ConnectionState?) == connectionState && reason == null) {
			return
		}
		val reporter = queue as ConnectionReporter
		val ordinal = connectionState.ordinal
		val channel = reporter.channel
		val status = ValueRef()
		val disconnected = ConnectionStatus.disconnected
		status.value = disconnected
		if (ordinal == 4) {
			status.value = disconnected
		} else if (ordinal == 3) {
			status.value = ConnectionStatus.disconnecting
		} else if (ordinal == 2) {
			status.value = ConnectionStatus.connected
		} else if (ordinal == 1) {
			status.value = ConnectionStatus.connecting
		}
		CoroutineHelpers.launch(
			Scopes.of(channel.baseContext.plus(channel.dispatcher).plus(channel.errorHandler)),
			null, null, StatusUpdateTask(status, reporter.listener, channel, null, 18), 3
		)
		// The early return in the next call compares against this value.
		instance = connectionState
	}

	/**
	 * Builds a child scope that shares this one's components, container source and type resolver.
	 * Version requirements are inherited from this scope when the metadata version is below 1.4
	 * with major at most 1; otherwise the passed ones are used. For example, 1.3 inherits, while
	 * 1.4 and 2.0 use the argument.
	 */
	fun withDeserializer(
		owner: OwnerDescriptor,
		typeParameters: List<*>,
		nameTable: NameTable,
		typeLookup: TypeLookup?,
		requirements: VersionRequirements?,
		version: MetadataVersion,
	): ConsentController {
		val major = version.major
		return ConsentController(
			state as DeserializerComponents, nameTable, owner, typeLookup,
			if ((major != 1 || version.minor < 4) && major <= 1) cache as VersionRequirements? else requirements,
			version, handler as ContainerSource?, executor as TypeResolver?, typeParameters
		)
	}

	/**
	 * Returns 0 when the executor list is empty.
	 */
	fun getTotal(): Long {
		val pending = executor as ArrayList<*>
		if (pending.size > 0) {
			TypeCheck.ensure(pending[0])
			throw NullPointerException()
		}
		return 0L
	}

	/**
	 * Drains stored events for one target, one batch per round. Status 2 (server error, 404 or I/O
	 * failure) records a failure, reschedules with attempt + 1 and returns. Status 1 (HTTP 200)
	 * cleans up the sent events, keeps the server's delay and ends the loop. Statuses 3 and 4 also
	 * clean up, and 4 (HTTP 400) additionally records counts per transport; then the next batch is
	 * tried. After the loop the next-request time is stored, and the target is scheduled again
	 * with the same attempt if the pending check still reports events.
	 */
	fun uploadPending(target: UploadTarget, attempt: Int) {
		val extras = target.extras
		val scheduler = store as UploadScheduler
		val eventStore = client as EventStore
		val backend = (queue as BackendRegistry).get(target.backendName)
		var nextRequestMillis: Long
		while (true) {
			// When this store task reports false, nothing is sent and the next-request time is
			// stored as zero.
			if (!(eventStore.runInTransaction(StoreTask(this, target, 0)) as Boolean)) {
				nextRequestMillis = 0L
				break
			}
			val persisted = eventStore.runInTransaction(StoreTask(this, target, 1)) as Iterable<PersistedEvent>
			val sent = ArrayList<PersistedEvent>()
			// An empty batch returns at once, with no next-request time stored and no reschedule.
			if (!persisted.iterator().hasNext()) {
				return
			}
			val response: BackendResponse
			// Without a registered backend the batch is answered as status 3, so its events are
			// cleaned up like a rejected batch.
			if (backend == null) {
				Logging.debug(target, "Uploader", "Unknown backend for %s, deleting event batch for it...")
				response = BackendResponse(3, -1L, null)
			} else {
				val records = ArrayList<EventRecord>()
				val firstRecord = persisted.iterator().next().event
				val pseudonymousId = firstRecord.pseudonymousId
				val pseudonymousIdClass = firstRecord.pseudonymousIdClass
				// Only events sharing the first event's pseudonymous id go into this batch.
				for (event in persisted) {
					val record = event.event
					val otherId = record.pseudonymousId
					val otherClass = record.pseudonymousIdClass
					if (Objects.equals(pseudonymousId, otherId) && Objects.equals(pseudonymousIdClass, otherClass)) {
						records.add(record)
						sent.add(event)
					}
				}
				// When the target has extras, a client metrics event is added to the batch:
				// metrics read in a transaction, encoded as proto, stamped by both clocks and
				// given the batch's pseudonymous id.
				if (extras != null) {
					val metricsStore = session as EventStore
					val metrics = eventStore.runInTransaction(MetricsTask(metricsStore, 0)) as ClientMetrics
					val builder = EventBuilder(0)
					builder.metadata = HashMap<String, String>()
					builder.eventMillis = (handler as Clock).now()
					builder.uptimeMillis = (executor as Clock).now()
					builder.transportName = "GDT_CLIENT_METRICS"
					builder.pseudonymousId = pseudonymousId
					val encoding = Encoding("proto")
					val encoder = MetricsEncoding.encoder
					val stream = ByteArrayOutputStream()
					try {
						encoder.encode(metrics, stream)
					} catch (e: IOException) {
						// Writing to memory; the payload is sent as far as it was encoded.
					}
					val bytes = stream.toByteArray()
					builder.payload = EncodedPayload(encoding, bytes)
					val metricsEvent = builder.build()
					records.add((backend as CctBackend).decorate(metricsEvent))
				}
				val cct = backend as CctBackend
				// Records are grouped by transport name; each group becomes one LogRequest, and
				// the group's first record supplies the device fields for the whole request.
				val grouped = HashMap<String, MutableList<EventRecord>>()
				for (record in records) {
					val name = record.transportName
					if (!grouped.containsKey(name)) {
						val group = ArrayList<EventRecord>()
						group.add(record)
						grouped[name] = group
						continue
					}
					grouped[name]!!.add(record)
				}
				val requests = ArrayList<LogRequest>()
				for (entry in grouped.entries) {
					val first = entry.value[0]
					val qosTier = QosTier.DEFAULT
					val requestMillis = cct.wallClock.now()
					val requestUptimeMillis = cct.uptimeClock.now()
					val sdkVersion = first.getInt("sdk-version")
					val model = first.getString("model")
					val hardware = first.getString("hardware")
					val device = first.getString("device")
					val product = first.getString("product")
					val osBuild = first.getString("os-uild")
					val manufacturer = first.getString("manufacturer")
					val fingerprint = first.getString("fingerprint")
					val country = first.getString("country")
					val locale = first.getString("locale")
					val mccMnc = first.getString("mcc_mnc")
					val applicationBuild = first.getString("application_build")
					val androidInfo = AndroidClientInfo(
						sdkVersion, model, hardware, device, product, osBuild,
						manufacturer, fingerprint, locale, country, mccMnc, applicationBuild
					)
					val clientInfo = ClientInfo(androidInfo)
					var logSource: Int?
					var logSourceName: String?
					try {
						logSource = Integer.parseInt(entry.key)
						logSourceName = null
					} catch (e: NumberFormatException) {
						logSourceName = entry.key
						logSource = null
					}
					val events = ArrayList<LogEvent>()
					for (record in entry.value) {
						val payload = record.payload
						val idList = record.experimentIdList
						val encryptedIds = record.encryptedExperimentIds
						val encoding = payload.encoding
						val bytes = payload.bytes
						// A fresh ConsentController serves as a scratch builder: state holds the
						// event time, store the uptime, handler the timezone offset, cache the
						// proto bytes or client the JSON text, executor the network info, queue
						// the code, instance the compliance data and session the experiment ids.
						val eventBuilder: ConsentController
						if (encoding.equals(Encoding("proto"))) {
							eventBuilder = ConsentController()
							eventBuilder.cache = bytes
						} else {
							// Only proto and json payloads are sent; an event with any other
							// encoding is logged and left out of the request.
							if (!encoding.equals(Encoding("json"))) {
								Logging.warn(encoding, "CctTransportBackend", "Received event of unsupported encoding %s. Skipping...")
								continue
							}
							val charset = Charset.forName("UTF-8")
							val json = String(bytes, charset)
							eventBuilder = ConsentController()
							eventBuilder.client = json
						}
						eventBuilder.state = record.eventMillis
						eventBuilder.store = record.uptimeMillis
						// A missing tz-offset becomes 0; a present value that does not parse as a
						// Long makes toLong throw NumberFormatException.
						val offset = record.metadata.get("tz-offset") as String?
						eventBuilder.handler = if (offset == null) 0L else offset.toLong()
						val netType = record.getInt("net-type")
						val networkType = NetworkType.BY_VALUE.get(netType) as NetworkType?
						val mobileSubtype = record.getInt("mobile-subtype")
						val subtype = MobileSubtype.BY_VALUE.get(mobileSubtype) as MobileSubtype?
						eventBuilder.executor = NetworkConnectionInfo(networkType, subtype)
						val code = record.code
						if (code != null) {
							eventBuilder.queue = code
						}
						val productId = record.productId
						if (productId != null) {
							val origin = ProductIdOrigin(productId)
							val context = ProductIdContext(origin)
							val source = ComplianceSource.EVENT_OVERRIDE
							eventBuilder.instance = ComplianceData(context)
						}
						var clearIds = record.clearExperimentIds
						// Each byte array in idList and the encrypted ids are Base64-encoded with
						// flag 2 (NO_WRAP, so no line breaks); an empty encoded list is sent as
						// null.
						if (clearIds != null || encryptedIds != null || idList != null) {
							if (clearIds == null) {
								clearIds = null
							}
							val encodedIds = ArrayList<String>()
							if (idList != null) {
								val size = idList.size
								val converted = ArrayList<String>(size)
								for (ids in idList) {
									converted.add(Base64.encodeToString(ids, 2))
								}
								encodedIds.addAll(converted)
							}
							if (encryptedIds != null) {
								encodedIds.add(Base64.encodeToString(encryptedIds, 2))
							}
							eventBuilder.session = ExperimentIds(clearIds, if (encodedIds.isEmpty()) null else encodedIds)
						}
						// Collects the names of required builder fields that are still null; any
						// of them makes the call end through Failures.illegalState before the
						// batch is sent.
						var missing = if (eventBuilder.state == null) " eventTimeMs" else ""
						if (eventBuilder.store == null) {
							missing = missing + " eventUptimeMs"
						}
						if (eventBuilder.handler == null) {
							missing = missing + " timezoneOffsetSeconds"
						}
						if (missing.isEmpty()) {
							events.add(
								LogEvent(
									eventBuilder.state as Long,
									eventBuilder.queue as Int?,
									eventBuilder.instance as ComplianceData?,
									eventBuilder.store as Long,
									eventBuilder.cache as ByteArray?,
									eventBuilder.client as String?,
									eventBuilder.handler as Long,
									eventBuilder.executor as NetworkConnectionInfo?,
									eventBuilder.session as ExperimentIds?
								)
							)
							continue
						}
						Failures.illegalState("Missing required properties:" + missing)
						return
					}
					requests.add(LogRequest(requestMillis, requestUptimeMillis, clientInfo, logSource, logSourceName, events))
				}
				val batch = BatchedLogRequest(requests)
				// Extras can carry an API key and a replacement endpoint URL; extras that fail to
				// decode answer the batch as status 3 without any request.
				var endpoint = cct.endpoint
				response = run sending@{
					var apiKey: String? = null
					if (extras != null) {
						try {
							val decoded = BackendExtras.decode(extras)
							apiKey = decoded.apiKey
							if (apiKey == null) {
								apiKey = null
							}
							val url = decoded.url
							if (url != null) {
								endpoint = CctBackend.parseUrl(url)
							}
						} catch (e: IllegalArgumentException) {
							return@sending BackendResponse(3, -1L, null)
						}
					}
					// A batch keeps its pseudonymous id only if every record carries the same one.
					var batchPseudonymousId: String? = null
					val iterator = records.iterator()
					if (iterator.hasNext()) {
						batchPseudonymousId = iterator.next().pseudonymousId
						for (record in records) {
							val other = record.pseudonymousId
							if (!Objects.equals(batchPseudonymousId, other)) {
								Logging.warn(other, "CctTransportBackend", "Invalid pseudonymous id event found: %s")
								batchPseudonymousId = null
								break
							}
						}
					}
					// Every redirect repeats the same body, API key and pseudonymous id against
					// the new URL.
					try {
						var request: HttpRequest? = HttpRequest(endpoint, batch, apiKey, batchPseudonymousId)
						val requestRunner = RequestExecutor(cct, 7)
						var redirectsLeft = 5
						var httpResponse: HttpResponse
						// Follows up to five redirects.
						do {
							httpResponse = requestRunner.execute(request!!)
							val redirect = httpResponse.redirectUrl as URL?
							if (redirect != null) {
								Logging.debug(redirect, "CctTransportBackend", "Following redirect to: %s")
								val body = request.body as BatchedLogRequest
								val redirectApiKey = request.apiKey as String?
								val redirectPseudonymousId = request.pseudonymousId as String?
								request = HttpRequest(redirect, body, redirectApiKey, redirectPseudonymousId)
							} else {
								request = null
							}
						} while (request != null && --redirectsLeft >= 1)
						// A 200 gives status 1 with the server's delay and pseudonymous id. A 400
						// gives 4. A 404 or any code of 500 and above gives 2, to retry later.
						// Other codes, such as 403, give 3. An IOException below also gives 2.
						val code = httpResponse.code
						if (code == 200) {
							val millis = httpResponse.nextRequestMillis
							val responseId = httpResponse.pseudonymousId as String?
							BackendResponse(1, millis, responseId)
						} else {
							if (code < 500 && code != 404) {
								if (code == 400) BackendResponse(4, -1L, null) else BackendResponse(3, -1L, null)
							} else {
								BackendResponse(2, -1L, null)
							}
						}
					} catch (e: IOException) {
						Logging.error("CctTransportBackend", e, "Could not make request to the backend")
						BackendResponse(2, -1L, null)
					}
				}
				// Runs only when the batch named an id provider class and the server returned a
				// pseudonymous id; any exception while loading or constructing that class is
				// logged and the upload continues with the response already held.
				if (pseudonymousIdClass != null && response.pseudonymousId != null) {
					try {
						val providerType = PseudonymousIdProvider::class.java
						val loaded = Class.forName(pseudonymousIdClass)
						if (providerType.isAssignableFrom(loaded)
							&& loaded.getConstructor(Context::class.java).newInstance(state as Context?) != null
						) {
							throw ClassCastException()
						}
					} catch (e: Exception) {
						Logging.error("Uploader", e, "Could not update pseudonymous id via " + pseudonymousIdClass)
					}
				}
			}
			val status = response.status
			if (status == 2) {
				eventStore.runInTransaction(FailureTask(this, sent, target, 17))
				scheduler.schedule(target, attempt + 1, true)
				return
			}
			eventStore.runInTransaction(CleanupTask(this, sent, 4))
			if (status != 1) {
				if (status == 4) {
					// Counts the dropped events per transport name; for example, three events of
					// "a" and one of "b" give {a=3, b=1}, which are then recorded in a
					// transaction.
					val counts = HashMap<String, Int>()
					for (event in sent) {
						val name = event.event.transportName
						if (!counts.containsKey(name)) {
							counts[name] = 1
							continue
						}
						counts[name] = counts[name]!! + 1
					}
					eventStore.runInTransaction(CleanupTask(this, counts, 5))
				}
				// Statuses 3 and 4 keep no delay and move straight to the next batch.
				continue
			}
			// A negative delay from the server is clamped to 0.
			nextRequestMillis = Math.max(0L, response.nextRequestMillis)
			if (extras != null) {
				eventStore.runInTransaction(ResetMetricsTask(this, 1))
			}
			break
		}
		eventStore.runInTransaction(NextRequestTask(this, target, nextRequestMillis))
		val pendingStore = instance as EventStore
		// Uses runCritical rather than a transaction; a true result schedules another upload with
		// the unchanged attempt number.
		if (pendingStore.runCritical(PendingCheckTask(pendingStore, target, 0)) as Boolean) {
			scheduler.schedule(target, attempt, true)
		}
	}

	/**
	 * Picks the first screen through checks in fixed order: privacy not accepted, then sign-in,
	 * authorization, a direct-to-ads request, onboarding not shown, premium and the paywall rule.
	 * The first match wins, and ads is the fallback. Each remote check gets 5000 ms. A sign-in
	 * timeout leads to RETRY, and an authorization timeout counts as not authorized.
	 */
	suspend fun resolveStartDestination(directToAds: Boolean): StartDestination {
		val preferences = state as PreferenceStore
		val ads = StartTarget.ADS
		if (!(CoroutineHelpers.first(preferences.booleanFlow("policy_accepted", false)) as Boolean)) {
			return StartDestination(StartTarget.PRIVACY, 2131363190, false, 28)
		}
		val signedIn = Timeouts.withTimeoutOrNull(5000L, StartupCheck(this, null, 0)) as Boolean?
		if (signedIn == null) {
			return StartDestination(StartTarget.RETRY, null, false, 30)
		}
		if (signedIn) {
			val authorized = Timeouts.withTimeoutOrNull(5000L, StartupCheck(this, null, 1)) as Boolean?
			if (if (authorized != null) !authorized else true) {
				return StartDestination(StartTarget.AUTHORIZATION, 2131362801, false, 28)
			}
		}
		// Returning here skips the subscription sync, onboarding and paywall checks.
		if (directToAds) {
			return StartDestination(ads, null, false, 30)
		}
		(handler as SubscriptionSync).sync()
		// Before routing to onboarding, the flow name is logged to the app logger and twice to
		// Firebase Analytics, under start_user_flow and under usfl_ followed by the flow name.
		if (!(CoroutineHelpers.first(preferences.booleanFlow("onboarding_shown", false)) as Boolean)) {
			val flow = OnboardingFlow.DEFAULT.config
			val analytics = executor as Analytics
			val flowName = flow.name
			analytics.logger.log("AppMetrics", "start_onboarding_flow", flowName)
			val bundle = Bundle()
			bundle.putString("flow", flowName)
			val firebase: FirebaseAnalytics = analytics.firebaseAnalytics
			firebase.logEvent("start_user_flow", bundle)
			firebase.logEvent("usfl_" + flowName, bundle)
			return StartDestination(StartTarget.ONBOARDING, flow.destinationId, false, 28)
		}
		if (CoroutineHelpers.first((instance as PurchaseState).premiumFlow) as Boolean) {
			return StartDestination(ads, null, false, 30)
		}
		if (!((store as PaywallChecker).shouldShow() as Boolean)) {
			return StartDestination(ads, null, false, 30)
		}
		// The paywall is loaded and reported as shown with the ON_EVERY_APP_START trigger before
		// its destination is returned.
		val config = (cache as PaywallLoader).load() as PaywallConfig
		val tracker = client as PaywallTracker
		tracker.trackShown(PaywallTrigger.ON_EVERY_APP_START, config.paywall.name)
		return StartDestination(StartTarget.PAYWALL, config.paywall.destinationId, false, 28)
	}

	/**
	 * Runs after each measure pass of the list set up by the byte constructor. Keys held in the
	 * item map but not among the measured items are the ones that left. Entering and leaving lists
	 * are sorted against the previous or current layout, with their sizes summed through
	 * accumulateOffset. The leaving items are then put around the measured ones: leavingBefore,
	 * reversed, at the front and leavingAfter at the end. All four lists and the key set are
	 * cleared afterwards, so the next pass starts empty.
	 */
	fun onItemsMeasured(
		layoutWidth: Int,
		layoutHeight: Int,
		items: ArrayList<MeasuredItem>,
		layout: LayoutInfo,
		scope: MeasureScope,
		hasLookahead: Boolean,
		isLookingAhead: Boolean,
		startPadding: Int,
		endPadding: Int,
	) {
		val enteringAfter = cache as ArrayList<MeasuredItem>
		val enteringBefore = store as ArrayList<MeasuredItem>
		val activeKeys = instance as KeySet
		val keyToItemInfo = state as ItemInfoMap
		val leavingAfter = handler as ArrayList<MeasuredItem>
		val leavingBefore = client as ArrayList<MeasuredItem>
		val previousLayout = queue as LayoutInfo?
		queue = layout
		val size = items.size
		for (index in 0 until size) {
			val item = items[index]
			val animationCount = item.animations.size
			for (n in 0 until animationCount) {
				(item.animations[n] as ItemAnimation).sync()
			}
		}
		// With no tracked items nothing can enter or leave, so clearAll empties the map and no
		// list is touched.
		if (keyToItemInfo.isEmpty()) {
			clearAll()
			return
		}
		val lastItem = ListHelpers.lastOf(items) as MeasuredItem
		// animateFlag is 0 only for a lookahead pass without lookahead support (hasLookahead
		// false, isLookingAhead true); entering items are then not placed against the previous
		// layout.
		val animateFlag = if (!hasLookahead && isLookingAhead) 0 else 1
		// Collects every key of the occupied slots in the item map.
		val keys = keyToItemInfo.keys
		val metadata = keyToItemInfo.metadata
		// Each metadata Long packs eight one-byte slot markers, and a byte below 128 marks a slot
		// whose key is read; a group that fails the mask test is skipped whole. With lastGroup =
		// size − 2, slotCount is 8 for earlier groups and 8 − 1 = 7 for the last one, which also
		// ends the loop. For example, metadata of size 3 gives lastGroup 1 and reads keys 0–7,
		// then 8–14 through (1 shl 3) + slot.
		val lastGroup = metadata.size - 2
		if (lastGroup >= 0) {
			var group = 0
			while (true) {
				var slots = metadata[group]
				if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
					val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
					for (slot in 0 until slotCount) {
						if ((slots and 0xffL) < 128L) {
							activeKeys.add(keys[(group shl 3) + slot])
						}
						// Moves the next slot's byte into the low eight bits.
						slots = slots shr 8
					}
					if (slotCount != 8) {
						break
					}
				}
				if (group == lastGroup) {
					break
				}
				group++
			}
		}
		val itemCount = items.size
		for (index in 0 until itemCount) {
			val item = items[index]
			val key = item.key
			val animations = item.animations
			// Removing each measured key leaves in activeKeys only the keys that are no longer
			// measured.
			activeKeys.remove(key)
			val animationCount = animations.size
			for (n in 0 until animationCount) {
				(animations[n] as ItemAnimation).sync()
			}
			val currentKey = item.key
			TypeCheck.ensure((state as ItemInfoMap).remove(currentKey))
		}
		// One-element array, so accumulateOffset can carry a running total across calls; it is
		// reset to 0 after each list.
		val offset = IntArray(1)
		// Entering items are handled only on an animating pass that has a previous layout to sort
		// against.
		if (animateFlag != 0 && previousLayout != null) {
			if (!enteringBefore.isEmpty()) {
				if (enteringBefore.size > 1) {
					ListSorting.sortWith(enteringBefore, ItemOrderComparator(previousLayout, 2))
				}
				if (enteringBefore.size > 0) {
					val item = enteringBefore[0]
					accumulateOffset(offset, item)
					val info = keyToItemInfo.get(item.key)!!
					TypeCheck.ensure(info)
					item.offsetAt(0)
					throw NullPointerException()
				}
				Arrays.fill(offset, 0, 1, 0)
			}
			if (!enteringAfter.isEmpty()) {
				if (enteringAfter.size > 1) {
					ListSorting.sortWith(enteringAfter, ItemOrderComparator(previousLayout, 0))
				}
				if (enteringAfter.size > 0) {
					val item = enteringAfter[0]
					accumulateOffset(offset, item)
					val info = keyToItemInfo.get(item.key)!!
					TypeCheck.ensure(info)
					item.offsetAt(0)
					throw NullPointerException()
				}
				Arrays.fill(offset, 0, 1, 0)
			}
		}
		// Looks up every key that is no longer among the measured items.
		val elements = activeKeys.elements
		val setMetadata = activeKeys.metadata
		val lastSetGroup = setMetadata.size - 2
		if (lastSetGroup >= 0) {
			var group = 0
			while (true) {
				var slots = setMetadata[group]
				if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
					val slotCount = 8 - ((group - lastSetGroup).inv() ushr 31)
					for (slot in 0 until slotCount) {
						if ((slots and 0xffL) < 128L) {
							TypeCheck.ensure(keyToItemInfo.get(elements[(group shl 3) + slot]))
						}
						slots = slots shr 8
					}
					if (slotCount != 8) {
						break
					}
				}
				if (group == lastSetGroup) {
					break
				}
				group++
			}
		}
		// Each leaving-before item is placed above the first measured item, at the low 32 bits of
		// that item's offset minus the running size consumed; for example, offset 100 and a first
		// leaving item of size 40 give 60.
		if (!leavingBefore.isEmpty()) {
			if (leavingBefore.size > 1) {
				ListSorting.sortWith(leavingBefore, ItemOrderComparator(layout, 3))
			}
			val leavingCount = leavingBefore.size
			for (index in 0 until leavingCount) {
				val item = leavingBefore[index]
				val info = keyToItemInfo.get(item.key)!!
				TypeCheck.ensure(info)
				val consumed = accumulateOffset(offset, item)
				if (!hasLookahead) {
					throw NullPointerException()
				}
				item.position(
					((ListHelpers.firstOf(items) as MeasuredItem).offsetAt(0) and 0xffffffffL).toInt() - consumed,
					layoutWidth, layoutHeight
				)
				if (animateFlag != 0) {
					val current = (state as ItemInfoMap).get(item.key)!!
					TypeCheck.ensure(current)
					throw NullPointerException()
				}
			}
			Arrays.fill(offset, 0, 1, 0)
		}
		if (!leavingAfter.isEmpty()) {
			if (leavingAfter.size > 1) {
				ListSorting.sortWith(leavingAfter, ItemOrderComparator(layout, 1))
			}
			if (leavingAfter.size > 0) {
				val item = leavingAfter[0]
				val info = keyToItemInfo.get(item.key)!!
				TypeCheck.ensure(info)
				accumulateOffset(offset, item)
				throw NullPointerException()
			}
		}
		// Reversing before inserting at index 0 puts the last-sorted leaving item first in items.
		Collections.reverse(leavingBefore)
		items.addAll(0, leavingBefore)
		items.addAll(leavingAfter)
		// Entries left in these lists would be processed again on the next pass.
		enteringBefore.clear()
		enteringAfter.clear()
		leavingBefore.clear()
		leavingAfter.clear()
		activeKeys.clear()
	}

	/**
	 * Empties the item map, walking its occupied value slots in the same groups as onItemsMeasured
	 * before clear; an empty map is left untouched.
	 */
	fun clearAll() {
		val keyToItemInfo = state as ItemInfoMap
		if (keyToItemInfo.isNotEmpty()) {
			val values = keyToItemInfo.values
			val metadata = keyToItemInfo.metadata
			val lastGroup = metadata.size - 2
			if (lastGroup >= 0) {
				var group = 0
				while (true) {
					var slots = metadata[group]
					if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
						val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
						for (slot in 0 until slotCount) {
							if ((0xffL and slots) < 128L) {
								TypeCheck.ensure(values[(group shl 3) + slot])
								throw NullPointerException()
							}
							slots = slots shr 8
						}
						if (slotCount != 8) {
							break
						}
					}
					if (group == lastGroup) {
						break
					}
					group++
				}
			}
			keyToItemInfo.clear()
		}
	}

	/**
	 * Context, map, request params and session tracker each go through Checks.requireSet before
	 * the factory is created; the other five fields are passed as they are, including nulls.
	 */
	fun build(): ComponentFactory {
		Checks.requireSet(instance as Context?, Context::class.java)
		Checks.requireSet(handler as HashMap<*, *>?, Map::class.java)
		Checks.requireSet(executor as RequestParams?, RequestParams::class.java)
		Checks.requireSet(session as SessionTracker?, SessionTracker::class.java)
		return ComponentFactory(
			state as ComponentRoot?, queue as ServiceProvider?, instance as Context?, store as View?,
			cache as Activity?, client as String?, handler as HashMap<*, *>?, executor as RequestParams?,
			session as SessionTracker?
		)
	}

	/**
	 * Returns a new map; keys only in current keep their values, and each key in updates gets its
	 * merge strategy's result.
	 */
	fun mergeMaps(current: LinkedHashMap<String, String>, updates: LinkedHashMap<String, String>): LinkedHashMap<String, String> {
		// Copying under current's lock gives a snapshot that is consistent with writers
		// synchronizing on the same map; current itself is not changed here.
		val result = synchronized(current) {
			LinkedHashMap(current)
		}
		for ((key, value) in updates) {
			val existing = result[key]
			// Keys without a registered MergeStrategy use MergeStrategy.DEFAULT, and existing is
			// null for keys new to the map.
			var strategy = (instance as HashMap<*, *>)[key] as MergeStrategy?
			if (strategy == null) {
				strategy = MergeStrategy.DEFAULT
			}
			result[key] = strategy.merge(existing, value)
		}
		return result
	}

	/**
	 * POSTs the request fields as JSON and parses the reply into a ConsentResponse. Any I/O
	 * failure is rethrown as zzg, with code 4 for timeouts and code 2 otherwise.
	 */
	fun sendConsentRequest(request: ConsentController): ConsentResponse {
		try {
			val connection = URL("https://fundingchoicesmessages.google.com/a/consent").openConnection() as HttpURLConnection
			// The User-Agent is the default WebView agent for the Application in state, so this
			// instance must hold one.
			connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(state as Application))
			// Connect waits up to 10 s and reads up to 30 s; exceeding either raises
			// SocketTimeoutException.
			connection.connectTimeout = 10000
			connection.readTimeout = 30000
			connection.doOutput = true
			connection.requestMethod = "POST"
			connection.setRequestProperty("Content-Type", "application/json")
			// The use blocks close both writers, which completes the request body before
			// responseCode is read.
			val writer: Writer = OutputStreamWriter(connection.outputStream, "UTF-8")
			writer.use { output ->
				JsonWriter(output).use { json ->
					json.beginObject()
					// The request's fields are read as: state app id, queue device info, instance
					// language code, store under-age flag, cache stored infos, client screen info,
					// handler app info, executor SDK info and session debug params. cache and
					// session are cast as non-null, so they must be set even when empty; other
					// nulls just leave their key out.
					val appId = request.state as String?
					if (appId != null) {
						json.name("admob_app_id")
						json.value(appId)
					}
					val deviceInfo = request.queue as DeviceInfo?
					if (deviceInfo != null) {
						json.name("device_info")
						json.beginObject()
						// os_type 1 leaves the field out; 2 is decremented to 1 and written as
						// ANDROID.
						var osType = deviceInfo.osType
						if (osType != 1) {
							json.name("os_type")
							if (--osType != 0) {
								if (osType == 1) {
									json.value("ANDROID")
								}
							} else {
								json.value("UNKNOWN")
							}
						}
						val model = deviceInfo.model as String?
						if (model != null) {
							json.name("model")
							json.value(model)
						}
						val apiLevel = deviceInfo.apiLevel as Int?
						if (apiLevel != null) {
							json.name("android_api_level")
							json.value(apiLevel as Number)
						}
						json.endObject()
					}
					val languageCode = request.instance as String?
					if (languageCode != null) {
						json.name("language_code")
						json.value(languageCode)
					}
					val underAgeOfConsent = request.store as Boolean?
					if (underAgeOfConsent != null) {
						json.name("tag_for_under_age_of_consent")
						json.value(underAgeOfConsent)
					}
					val storedInfos = request.cache as Map<*, *>
					if (!storedInfos.isEmpty()) {
						json.name("stored_infos_map")
						json.beginObject()
						for (entry in storedInfos.entries) {
							json.name(entry.key as String)
							json.value(entry.value as String)
						}
						json.endObject()
					}
					val screenInfo = request.client as ScreenInfo?
					if (screenInfo != null) {
						json.name("screen_info")
						json.beginObject()
						val width = screenInfo.width as Int?
						if (width != null) {
							json.name("width")
							json.value(width as Number)
						}
						val height = screenInfo.height as Int?
						if (height != null) {
							json.name("height")
							json.value(height as Number)
						}
						val density = screenInfo.density as Double?
						if (density != null) {
							json.name("density")
							json.value(density as Number)
						}
						val insets = screenInfo.insets as List<ScreenInsets>
						if (!insets.isEmpty()) {
							json.name("screen_insets")
							json.beginArray()
							for (inset in insets) {
								json.beginObject()
								val top = inset.top
								if (top != null) {
									json.name("top")
									json.value(top as Number)
								}
								val left = inset.left
								if (left != null) {
									json.name("left")
									json.value(left as Number)
								}
								val right = inset.right
								if (right != null) {
									json.name("right")
									json.value(right as Number)
								}
								val bottom = inset.bottom
								if (bottom != null) {
									json.name("bottom")
									json.value(bottom as Number)
								}
								json.endObject()
							}
							json.endArray()
						}
						json.endObject()
					}
					val appInfo = request.handler as AppInfo?
					if (appInfo != null) {
						json.name("app_info")
						json.beginObject()
						val packageName = appInfo.packageName as String?
						if (packageName != null) {
							json.name("package_name")
							json.value(packageName)
						}
						val publisherName = appInfo.publisherDisplayName as String?
						if (publisherName != null) {
							json.name("publisher_display_name")
							json.value(publisherName)
						}
						val version = appInfo.version as String?
						if (version != null) {
							json.name("version")
							json.value(version)
						}
						json.endObject()
					}
					// Only the presence of SdkInfo matters; the version sent is the fixed string
					// below.
					if ((request.executor as SdkInfo?) != null) {
						json.name("sdk_info")
						json.beginObject()
						json.name("version")
						json.value("4.0.0")
						json.endObject()
					}
					val debugParams = request.session as List<*>
					if (!debugParams.isEmpty()) {
						json.name("debug_params")
						json.beginArray()
						val iterator = debugParams.iterator()
						while (iterator.hasNext()) {
							// Debug params are written by ordinal; ordinals above 7 add nothing to
							// the array.
							when ((iterator.next() as DebugParam).ordinal) {
								0 -> json.value("DEBUG_PARAM_UNKNOWN")
								1 -> json.value("ALWAYS_SHOW")
								2 -> json.value("GEO_OVERRIDE_EEA")
								3 -> json.value("GEO_OVERRIDE_REGULATED_US_STATE")
								4 -> json.value("GEO_OVERRIDE_OTHER")
								5 -> json.value("GEO_OVERRIDE_NON_EEA")
								6 -> json.value("PREVIEWING_DEBUG_MESSAGES")
								7 -> json.value("GEO_OVERRIDE_USFL")
								else -> {}
							}
						}
						json.endArray()
					}
					json.endObject()
				}
			}
			val responseCode = connection.responseCode
			// The \\A delimiter makes Scanner return the whole error stream as one token, which
			// goes into the IOException message and becomes code 2 below.
			if (responseCode != 200) {
				val body = Scanner(connection.errorStream).useDelimiter("\\A").next()
				throw IOException("Http error code - " + responseCode + ".\n" + body)
			}
			// When this header is present, it holds the response JSON and the whole body is kept
			// raw in response.body.
			val headerField = connection.getHeaderField("x-ump-using-header")
			if (headerField != null) {
				val response = ConsentResponse.parse(JsonReader(StringReader(headerField)))
				response.body = Scanner(connection.inputStream).useDelimiter("\\A").next()
				return response
			}
			return BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
				// The JSON body starts after the first line.
				reader.readLine()
				JsonReader(reader).use { ConsentResponse.parse(it) }
			}
		} catch (e: SocketTimeoutException) {
			throw zzg("The server timed out.", e, 4)
		} catch (e: IOException) {
			throw zzg("Error making request.", e, 2)
		}
	}

	/**
	 * Builds a report URL from the base in store plus each query pair, encoded by Uri.Builder. it
	 * and then blat are appended raw, each only when non-empty. When the executor flag is set, the
	 * URL is written to the file in session instead; otherwise it is passed to zzs.zzO with the
	 * context in cache and the string in client.
	 */
	fun sendCsiReport(queryParams: LinkedHashMap<String, String>, trackingInfo: TrackingInfo?) {
		val builder = Uri.parse(store as String).buildUpon()
		for ((key, value) in queryParams) {
			builder.appendQueryParameter(key, value)
		}
		var url = builder.build().toString()
		if (trackingInfo != null) {
			val blat = trackingInfo.blatParam
			val it = trackingInfo.itParam
			val stringBuilder = StringBuilder(url)
			if (!TextUtils.isEmpty(it)) {
				stringBuilder.append("&it=")
				stringBuilder.append(it)
			}
			if (!TextUtils.isEmpty(blat)) {
				stringBuilder.append("&blat=")
				stringBuilder.append(blat)
			}
			url = stringBuilder.toString()
		}
		if ((executor as AtomicBoolean).get()) {
			val file = session as File?
			if (file != null) {
				var stream: FileOutputStream? = null
				try {
					// Append mode plus a newline byte (10) keeps one URL per line across calls;
					// write and close failures are logged, not thrown.
					stream = FileOutputStream(file, true)
					stream.write(url.toByteArray())
					stream.write(10)
				} catch (e: IOException) {
					com.google.android.gms.ads.internal.util.zze.zza
					zzo.zzj("CsiReporter: Cannot write to file: sdk_csi_data.txt.", e)
				} finally {
					if (stream != null) {
						try {
							stream.close()
						} catch (e: IOException) {
							com.google.android.gms.ads.internal.util.zze.zza
							zzo.zzj("CsiReporter: Cannot close file: sdk_csi_data.txt.", e)
						}
					}
				}
				return
			}
			com.google.android.gms.ads.internal.util.zze.zza
			zzo.zzi("CsiReporter: File doesn't exist. Cannot write CSI data to file.")
			return
		}
		zzt.zzc()
		zzs.zzO(cache as Context?, client as String?, url)
	}

	companion object {

		/**
		 * Assigned only by getInstance, under the class lock.
		 */
		@JvmField
		var sharedInstance: ConsentController? = null

		@JvmStatic
		fun withDefaults(controller: ConsentController, owner: ClassOwnerDescriptor, typeParameters: List<*>): ConsentController {
			return controller.withDeserializer(
				owner, typeParameters, controller.queue as NameTable, controller.store as TypeLookup?,
				controller.cache as VersionRequirements?, controller.client as MetadataVersion
			)
		}

		@JvmStatic
		fun accumulateOffset(offset: IntArray, item: MeasuredItem): Int {
			offset[0] += item.sizeWithSpacing
			return Math.max(0, offset[0])
		}

		@JvmStatic
		fun getInstance(context: Context): ConsentController {
			return synchronized(ConsentController::class.java) {
				var controller = sharedInstance
				if (controller == null) {
					val applicationContext = context.applicationContext as Application
					controller = ConsentController(applicationContext)
					sharedInstance = controller
				}
				controller
			}
		}
	}
}
