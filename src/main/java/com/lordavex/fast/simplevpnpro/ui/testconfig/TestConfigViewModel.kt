/*
 * Backs a test-only screen for editing a locally cached test config and switching a few debug
 * settings. Building it outside the test environment throws. Otherwise the cached test config is
 * read once into testConfigForView. User actions arrive through onAction, which either writes a
 * setting straight to ConfigStore or launches a flow on the IO dispatcher. Those flows share
 * isOnProgress and isActionSuccess: enable and save raise progress in onStart and clear it when
 * they finish or fail, and every action flow sets isActionSuccess to false on failure.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.common.ConfigKeys
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import com.lordavex.remote_config.impl.test.TestConfig
import com.lordavex.remote_config.impl.test.TestConfigCashManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.config.ConfigStore
import prepare.ConfigPreparer

class TestConfigViewModel(
    remoteConfigRepository: RemoteConfigRepository,
    private val settingsRepository: ConfigStore,
    private val testConfigCashManager: TestConfigCashManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val globalConstMediator: GlobalConstMediator
) : ViewModel() {

    private val START_MARK = "-----BEGIN CERTIFICATE-----"
    private val END_MARK = "-----END CERTIFICATE-----"

    // Matches the first certificate block, markers included
    private val regexMarkers =
        "(-----BEGIN CERTIFICATE-----[\\s\\S]*?-----END CERTIFICATE-----)".toRegex()

    /**
     * Runs a non-null string through ConfigPreparer.build with the mediator's ckString and
     * caBytes; a null receiver gives null without calling it.
     */
    private fun String?.checkData(): String? =
        this?.let { ConfigPreparer.build(it, globalConstMediator.ckString, globalConstMediator.caBytes) }

    /**
     * Turns every space into a newline; used on the extracted AD_KEY block before checkData.
     */
    private fun String?.correctRowData(): String? =
        this?.replace(" ", "\n")

    /**
     * Keys shown and saved on the screen: every ConfigKeys entry except the version and
     * allowed-sources keys, compared by key string. Both the parts and the cached map are built
     * from this list, so a key added here becomes editable.
     */
    private val allEditableKeys =
        ConfigKeys.entries.filterNot {
            it.key == ConfigKeys.CONFIG_VERSION.key
                    || it.key == ConfigKeys.ALLOWED_CONFIG_SOURCES.key
        }.map { it.key }
    private val versionKey = ConfigKeys.CONFIG_VERSION.key

    /**
     * Config the repository currently applies, of any source type; the test flag and realConfig
     * both derive from it.
     */
    private val appliedConfig = remoteConfigRepository.remoteConfigFlow
    private val isTestConfigEnabledFlow = appliedConfig.map { it.type == ConfigSourceTypes.TEST }
    /**
     * The stored flag means ads are disabled, so it is inverted here; SwitchAdsEnable stores the
     * inverse to match.
     */
    private val isAdsEnableFlow = settingsRepository.getBoolean("d_ads_inntest", false).map { !it }
    private val useDebugBillingFlow = settingsRepository.getBoolean("ru_bil_inntest", false)
    private val enableEmbeddedOffersFlow = settingsRepository.getBoolean("e_embedded_of", true)

    /**
     * combine emits only after all four sources have emitted, so until then the initial value
     * shows. It matches the defaults read above: test config off, ads on (stored false, inverted),
     * debug billing off, embedded offers on.
     */
    internal val uiStates = combine(
        isTestConfigEnabledFlow,
        isAdsEnableFlow,
        useDebugBillingFlow,
        enableEmbeddedOffersFlow
    ) { isTestConfigEnabled, isAdsEnable, useDebugBilling, enableEmbeddedOffers ->
        UiStates(isTestConfigEnabled, isAdsEnable, useDebugBilling, enableEmbeddedOffers)
    }.stateIn(
        initialValue = UiStates(false, true, false, true),
        started = SharingStarted.Eagerly,
        scope = viewModelScope + ioDispatcher
    )

    /**
     * True from construction until the first cache read completes; later raised and cleared by the
     * enable and save actions.
     */
    private val _isOnProgress = MutableStateFlow(true)
    val isOnProgress = _isOnProgress.asStateFlow()
    /**
     * Null until an action reports; loadTestConfigFromReal only ever sets false here.
     */
    private val _isActionSuccess = MutableStateFlow<Boolean?>(null)
    val isActionSuccess = _isActionSuccess.asStateFlow()

    /**
     * Test config parts shown on screen, loaded from the cache or from the real config.
     */
    private val _testConfigForView =
        MutableStateFlow<Resourcer<Set<TestConfigPart>>>(Resourcer.Loading())
    /**
     * Read-only copy of the parts, shared eagerly so a late collector still gets the latest value.
     */
    val testConfigForView = _testConfigForView.map { it }.stateIn(
        initialValue = Resourcer.Loading(),
        started = SharingStarted.Eagerly,
        scope = viewModelScope + ioDispatcher
    )

    /**
     * Latest applied config that is not the test one.
     */
    private val realConfig: StateFlow<Resourcer<RemoteConfig>> = remoteConfigRepository.remoteConfigFlow
        .filter { it.type != ConfigSourceTypes.TEST }
        .map { Resourcer.Success(it) }
        .stateIn(
            initialValue = Resourcer.Loading(),
            started = SharingStarted.Eagerly,
            scope = viewModelScope + ioDispatcher
        )

    /**
     * Reads the cached config once; an empty cache yields an Error state instead of parts.
     */
    init {
        // Throws IllegalStateException outside the test environment, so the view model can't be
        // built there.
        if (!AppFlavors.isTestEnv()) error("TestViewModel error")

        viewModelScope.launch(ioDispatcher) {

            val config = testConfigCashManager.configFlow.first()
            if (config == null) {
                _testConfigForView.value =
                    Resourcer.Error(Exception("Test config not found in cache"))
                return@launch
            }
            _testConfigForView.value =
                Resourcer.Success(config.toTestConfigParts())


        }.invokeOnCompletion {
            // Runs on completion, failure or cancellation alike, so progress can't stay raised
            // after the first load.
            _isOnProgress.value = false
        }

    }

    /**
     * Replaces the shown parts with values from the latest non-test config without caching them;
     * the user must still SaveConfig to keep them. It suspends until realConfig holds a Success,
     * so it waits if no non-test config has arrived yet.
     */
    private fun loadTestConfigFromReal() {
        viewModelScope.launch(ioDispatcher) {

            // Kept so a failure restores the prior parts rather than leaving the screen in
            // Loading.
            val backupForFailure = _testConfigForView.value

            flow<Set<TestConfigPart>?> {
                val realConfigData =
                    realConfig.filterIsInstance<Resourcer.Success<RemoteConfig>>().first().data
                emit(
                    TestConfig(allEditableKeys.associateWith { key -> realConfigData.getString(key) })
                        .toTestConfigParts()
                )
            }
                .onStart { _testConfigForView.value = Resourcer.Loading() }
                .catch {
                    // On failure report false and emit null, which the collector below turns into
                    // the backup value.
                    _isActionSuccess.value = false
                    emit(null)
                }
                .collect { parts ->
                    _testConfigForView.value =
                        if (parts != null) Resourcer.Success(parts) else backupForFailure
                }

        }
    }

    /**
     * Writes the enabled flag to the cache manager. Enabling counts as success at once. Disabling
     * waits until appliedConfig emits a non-test config, and progress stays raised meanwhile.
     */
    private fun enableTestConfig(enable: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            flow {
                // Suspends until an applied config that is not the test one arrives
                suspend fun isNewConfigApplied(): Boolean {
                    appliedConfig.first { config -> config.type != ConfigSourceTypes.TEST }
                    return true
                }

                testConfigCashManager.setTestConfigEnabled(enable)
                // The || short-circuits, so the wait runs only when disabling. isNewConfigApplied
                // never returns false, so the emitted value is always true.
                emit(enable || isNewConfigApplied())
            }
                .onStart { _isOnProgress.value = true }
                .catch {
                    _isActionSuccess.value = false
                    _isOnProgress.value = false
                }
                .collect { isSuccess ->
                    _isActionSuccess.value = isSuccess
                    _isOnProgress.value = false
                }
        }
    }

    /**
     * Caches the parts as the active map and shows them only when the cache manager reports
     * success. A false result leaves the previous parts on screen and reports false.
     */
    private fun saveAndActivateTestConfig(set: Set<TestConfigPart>) {
        viewModelScope.launch(ioDispatcher) {
            flow {
                val isSaved = testConfigCashManager.cash(set.toList().toActiveMap())
                if (isSaved) _testConfigForView.value = Resourcer.Success(set)
                emit(isSaved)
            }
                .onStart { _isOnProgress.value = true }
                .catch {
                    _isActionSuccess.value = false
                    _isOnProgress.value = false
                }
                .collect { isSaved ->
                    _isActionSuccess.value = isSaved
                    _isOnProgress.value = false
                }
        }
    }


    /**
     * Settings toggles write through ConfigStore and reach uiStates through its flows; the other
     * actions launch coroutines.
     */
    internal fun onAction(action: UserAction) {
        when (action) {
            is UserAction.SaveConfig -> saveAndActivateTestConfig(action.config)

            is UserAction.SwitchEnableTestConfig -> enableTestConfig(action.enable)

            UserAction.ResetToDefault -> loadTestConfigFromReal()

            is UserAction.UseDebugBilling -> {
                settingsRepository.set("ru_bil_inntest", action.enable)
            }

            is UserAction.SwitchAdsEnable -> settingsRepository.set(
                "d_ads_inntest",
                !action.enable//adsDisabled field
            )

            is UserAction.SwitchEnableEmbeddedOffers -> settingsRepository.set(
                "e_embedded_of",
                action.enable
            )

        }
    }

    /**
     * Later duplicates of a keyName overwrite earlier ones. The version entry is added last, so it
     * always carries this fixed value. Example: parts [a→1] give {a=1, versionKey=that number}.
     */
    private fun List<TestConfigPart>.toActiveMap(): Map<String, String> =
        associate { it.keyName to it.content } + (versionKey to "9223372036854775807")

    /**
     * Builds one part per editable key, and only AD_KEY is transformed. Its first certificate
     * block is extracted, spaces become newlines, and the result goes through checkData. A null at
     * any step, or a thrown exception, falls back to the raw stored string.
     */
    private fun TestConfig.toTestConfigParts(): Set<TestConfigPart> =
        allEditableKeys.map {
            TestConfigPart(
                it,
                if (it == ConfigKeys.AD_KEY.key) {
                    runCatching {
                        this.getString(it).extractBetweenMarkers().correctRowData().checkData()
                            ?: this.getString(it)
                    }.getOrDefault(this.getString(it))
                } else {
                    this.getString(it)
                })
        }.toSet()

    /**
     * Returns the whole matched block, markers included, or null when no complete block exists.
     */
    private fun String.extractBetweenMarkers(): String? =
        regexMarkers.find(this)?.value
}
