/*
 * Hosts a Compose screen for editing a set of keyed config parts and switching four flags. The
 * fragment injects its view-model factory on attach, then collects the view model's flows as state
 * and hands them to TestConfigScreen, which sends every user action back through onAction. When
 * data arrives, the screen copies the parts, sorted by key, into three places: an editable map, a
 * snapshot of the loaded values and a key order. The editors write into the editable map, and the
 * bottom bar compares it with the snapshot to decide whether saving is allowed. Values that look
 * like JSON are pretty-printed on load and checked as they are edited.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory
import com.lordavex.fast.simplevpnpro.ui.applyNavigationBarsInsets
import com.lordavex.fast.simplevpnpro.ui.theme.Gray_50
import com.lordavex.fast.simplevpnpro.ui.theme.Gray_85
import com.lordavex.fast.simplevpnpro.ui.theme.Red
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow_opacity_15
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow_opacity_35
import javax.inject.Inject

class TestConfigFragment: Fragment() {

    /**
     * Set by the inject call in onAttach, and it must be set before testConfigViewModel is first
     * read, because the viewModels lambda reads this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the factory is first needed in onCreateView, which runs after onAttach has injected
     * it.
     */
    private val testConfigViewModel: TestConfigViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            applyNavigationBarsInsets()
            setContent {
                // Each flow is collected as State, so a new value from the view model recomposes
                // the screen.
                TestConfigScreen(
                    testConfigRes = testConfigViewModel.testConfigForView.collectAsState(),
                    isOnProgress = testConfigViewModel.isOnProgress.collectAsState(),
                    isActionSuccess = testConfigViewModel.isActionSuccess.collectAsState(),
                    uiStatesVal = testConfigViewModel.uiStates.collectAsState(),
                    onAction = { testConfigViewModel.onAction(it) }
                )
            }
        }
    }
}

@Composable
private fun TestConfigScreen(
    testConfigRes: State<Resourcer<Set<TestConfigPart>>>,
    isOnProgress: State<Boolean>,
    isActionSuccess: State<Boolean?>,
    uiStatesVal: State<UiStates>,
    onAction: (UserAction) -> Unit
) {
    val snackbarHostState = remember { SnackbarHostState() }

    // One MutableState per key, so typing in one field changes only that entry's state, while
    // hasChanges still observes every entry.
    val localParts = remember { mutableStateMapOf<String, MutableState<String>>() }
    // Snapshot of the values as loaded, in the same form as localParts, used only for comparison.
    val originalParts = remember { mutableStateMapOf<String, String>() }

    // Display order of the keys, sorted by keyName; the two maps are only looked up by key.
    val sortedKeys = remember { mutableStateListOf<String>() }

    // Keyed on the resource value, so this runs again for each new resource; when data is null the
    // maps keep their previous contents and edits survive.
    LaunchedEffect(testConfigRes.value) {
        testConfigRes.value.data?.let { data ->
            val sortedData = data.sortedBy { it.keyName }

            // Clearing first drops keys missing from the new data; if two parts share a keyName,
            // associate keeps the later one in sorted order.
            localParts.clear()
            localParts.putAll(
                sortedData.associate {
                    // The editable copy holds pretty-printed JSON when the content parses as an
                    // object or array, and originalParts below holds the same form. Other text is
                    // kept as is.
                    it.keyName to mutableStateOf(it.content.getAsPrettyJson() ?: it.content)
                }
            )

            // Built with the same pretty-printing as localParts, so an untouched field equals its
            // original and hasChanges starts false.
            originalParts.clear()
            originalParts.putAll(
                sortedData.associate { it.keyName to (it.content.getAsPrettyJson() ?: it.content) }
            )

            sortedKeys.clear()
            sortedKeys.addAll(sortedData.map { it.keyName })
        }
    }

    // True when any edited value differs from the loaded one
    val hasChanges by remember {
        // Reads the map and each inner state, so it recomputes on any edit. For example, loaded
        // "5" then typed "6" gives true, and typing "5" again gives false.
        derivedStateOf {
            localParts.any { (key, value) ->
                value.value != originalParts[key]
            }
        }
    }

    // Restarts only when the value changes, so the same result twice in a row shows no second
    // snackbar unless null comes between them; a restart cancels the snackbar still showing.
    LaunchedEffect(isActionSuccess.value) {
        when (isActionSuccess.value) {
            true -> snackbarHostState.showSnackbar("Успешно")
            false -> snackbarHostState.showSnackbar("Ошибка")
            null -> Unit
        }
    }
    Scaffold(
        bottomBar = {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                tonalElevation = 3.dp,
            ) {
                TestConfigBottomBar(
                    uiStates = uiStatesVal.value,
                    onAction = onAction,
                    isOnProgress = isOnProgress.value,
                    localParts = localParts,
                    hasChanges = hasChanges
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Yellow colors for fields that look like JSON, gray for all others; the editor picks
            // between them.
            val outlinedTextFieldColors = TextFieldDefaults.colors().copy(
                unfocusedContainerColor = Yellow_opacity_35,
                focusedContainerColor = Yellow_opacity_15,
            )
            val commonTextFieldColors = TextFieldDefaults.colors().copy(
                unfocusedContainerColor = Gray_85,
                focusedContainerColor = Gray_50,
            )

            // Only the Success branch shows editors, and it reads from the local copies rather
            // than from res.data.
            when (val res = testConfigRes.value) {
                is Resourcer.Loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                is Resourcer.Error -> {
                    Text(
                        text = "Ошибка загрузки: ${res.error.message}",
                        modifier = Modifier.align(Alignment.Center),
                        color = Red
                    )
                }

                is Resourcer.Success -> {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    ) {
                        for (key in sortedKeys) {
                            // Skips a key with no editable state, although the effect fills both
                            // collections from the same data.
                            val state = localParts[key] ?: continue
                            // Using the config key as the item key keeps each editor tied to its
                            // entry when the list changes.
                            item(key = key) {
                                TestConfigPartEditor(
                                    state,
                                    key,
                                    commonTextFieldColors,
                                    outlinedTextFieldColors
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The whole column is toggleable, so tapping the label also flips the value.
 */
@Composable
private fun ControlItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                onValueChange = { onCheckedChange(it) }
            )
            .padding(horizontal = 8.dp)
    ) {
        // A null handler makes the checkbox display-only, so a tap is handled once, by the
        // column's toggleable.
        Checkbox(
            checked = checked,
            onCheckedChange = null
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TestConfigScreenPreview_Default() {
    // Includes a long repeated value to show wrapping and keys out of order to show the sorting.
    val sampleData = setOf(
        TestConfigPart("feature_toggle", "true"),
        TestConfigPart("max_retry_count", "5"),
        TestConfigPart("base_url2", "https://example.com ".repeat(10)),
        TestConfigPart("base_url", "https://example.com")
    )

    TestConfigScreen(
        testConfigRes = remember {
            mutableStateOf(Resourcer.Success(sampleData))
        },
        isOnProgress = remember { mutableStateOf(false) },
        isActionSuccess = remember { mutableStateOf(null) },
        uiStatesVal = remember { mutableStateOf(mockUiStates.copy(false)) },
        onAction = { /* No-op */ }
    )
}

@Preview(showBackground = true)
@Composable
fun TestConfigScreenPreview_Error() {
    TestConfigScreen(
        testConfigRes = remember {
            mutableStateOf(Resourcer.Error(Exception("Ошибка загрузки данных")))
        },
        isOnProgress = remember { mutableStateOf(false) },
        isActionSuccess = remember { mutableStateOf(false) },
        uiStatesVal = remember { mutableStateOf(mockUiStates.copy(false)) },
        onAction = { /* No-op */ }
    )
}

@Preview(showBackground = true)
@Composable
fun TestConfigScreenPreview_Loading() {
    TestConfigScreen(
        testConfigRes = remember {
            mutableStateOf(Resourcer.Loading())
        },
        isOnProgress = remember { mutableStateOf(true) },
        isActionSuccess = remember { mutableStateOf(null) },
        uiStatesVal = remember { mutableStateOf(mockUiStates) },
        onAction = { /* No-op */ }
    )
}

/**
 * Every flag is true; the previews copy it to change the first one.
 */
private val mockUiStates by lazy { UiStates(true, true, true, true) }

// Pretty-printed JSON, or null if the string is not a JSON object or array
private fun String.getAsPrettyJson(): String? {
    return try {
        val tempJson = this.trim()
        // A new Gson instance is built on every call, and every recomposition of an editor calls
        // this through isValidJson.
        val gsonBuilder = GsonBuilder().setPrettyPrinting().create()
        when {
            tempJson.startsWith("{") && tempJson.endsWith("}") -> {
                val jsonObject = JsonParser.parseString(tempJson).asJsonObject
                return gsonBuilder.toJson(jsonObject)
            }

            tempJson.startsWith("[") && tempJson.endsWith("]") -> {
                val jsonArray = JsonParser.parseString(tempJson).asJsonArray
                return gsonBuilder.toJson(jsonArray)
            }

            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * True only for text that parses as a JSON object or array; a bare number or string counts as
 * invalid.
 */
private fun String.isValidJson() = getAsPrettyJson() != null

@Composable
private fun TestConfigBottomBar(
    uiStates: UiStates,
    onAction: (UserAction) -> Unit,
    isOnProgress: Boolean,
    localParts: Map<String, MutableState<String>>,
    hasChanges: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // The checked value comes from uiStates, so a box changes only after the view model
            // publishes new states.
            ControlItem("Test config", uiStates.isTestConfigEnabled) {
                onAction(UserAction.SwitchEnableTestConfig(it))
            }
            ControlItem("Ads", uiStates.isAdsEnable) {
                onAction(UserAction.SwitchAdsEnable(it))
            }
            ControlItem("Debug billing", uiStates.useDebugBilling) {
                onAction(UserAction.UseDebugBilling(it))
            }
            ControlItem("Embedded offers", uiStates.enableEmbeddedOffers) {
                onAction(UserAction.SwitchEnableEmbeddedOffers(it))
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While an action runs the buttons wait; saving needs an edit and valid JSON parts.
            Button(
                enabled = !isOnProgress,
                onClick = { onAction(UserAction.ResetToDefault) },
            ) { ResetButtonLabel() }
            if (isOnProgress) CircularProgressIndicator()
            // Enabled only when nothing runs, something was edited, and no value that starts with
            // { or [ fails to parse. Plain text such as "abc" never blocks saving, but "[1, 2"
            // does.
            Button(
                enabled = !isOnProgress && hasChanges && localParts.values.none { it.value.looksLikeJson() && !it.value.isValidJson() },
                onClick = {
                    onAction(
                        UserAction.SaveConfig(
                            localParts.map { (key, value) -> TestConfigPart(key, value.value) }.toSet()
                        )
                    )
                },
            ) { SaveButtonLabel() }
        }
    }
}

@Composable
private fun TestConfigPartEditor(
    state: MutableState<String>,
    key: String,
    commonTextFieldColors: TextFieldColors,
    outlinedTextFieldColors: TextFieldColors,
) {
    // Evaluated again on every recomposition, so the colors and error state follow each keystroke.
    val isJson = state.value.looksLikeJson()
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(key) },
        isError = isJson && !state.value.isValidJson(),
        colors = if (isJson) outlinedTextFieldColors else commonTextFieldColors,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    )
}

/**
 * Checks only the first character, unlike getAsPrettyJson, which also needs the closing one. That
 * difference is what marks text such as "{\"a\":1" as an error instead of treating it as plain
 * text.
 */
private fun String.looksLikeJson(): Boolean = trim().let { it.startsWith("{") || it.startsWith("[") }
