/*
 * Connects search screens to the filters screen, which runs as a fragment inside the fragment
 * holder activity, either as a navigation route (FiltersRouteFactory) or as an activity-result
 * contract (OpenFiltersForResult) that FiltersButton launches from Compose. Both paths build the
 * fragment's arguments through filterFragmentArgs, so the filters screen gets the same result key,
 * session id, search and filter details whichever path opened it. The contract keeps the result
 * key from createIntent so that parseResult can read the matching extra. The same file builds the
 * filters fragment's view model lazily from the application singleton, and setting the fragment's
 * state formatter happens as part of that first access.
 */
package com.teldevo.feature.filters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.currency.PriceFormatter
import app.filter.FilterFactory
import app.filter.SearchSessionFilterStore
import W9.PreferenceStorage
import com.teldevo.MainApplication
import app.resources.R
import app.search.web.searchWebService
import com.teldevo.shared.common.model.SharedDataId
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.navigation.factory.FiltersResultRouteFactory
import com.teldevo.shared.navigation.factory.OpenFiltersRouteFactory
import fragmentholder.FragmentHolderActivityIntentFactory
import fragmentholder.FragmentHolderRoute
import impressions.ImpressionHandler
import route.Route

/**
 * Opens the filters screen of the search session [sharedDataId] in the fragment holder; its result
 * comes back as the holder's activity result under the arguments' result key.
 */
class FiltersRouteFactory(private val sharedDataId: SharedDataId) : OpenFiltersRouteFactory {
    /**
     * Each call returns a new route that captures args; the Parcelable fragment arguments are only
     * built when the holder asks routeArgs().
     */
    override fun create(args: OpenFiltersRouteFactory.Arguments): Route = object : FragmentHolderRoute() {
        override fun holder() = FragmentHolderActivityIntentFactory()

        override fun fragment() = FiltersFragment::class

        override fun routeArgs(): Parcelable = filterFragmentArgs(args, sharedDataId)
    }
}

/**
 * Shared by the route and the contract so both open the fragment with the same argument values;
 * filtersDetails is passed through as given, which FiltersButton may leave null.
 */
private fun filterFragmentArgs(args: OpenFiltersRouteFactory.Arguments, sharedDataId: SharedDataId) =
    FilterFragmentArgs(args.resultKey, sharedDataId, args.searchParams, args.filtersDetails)

/** The filters screen opened for its result: the search with the applied filters, null when left without applying. */
class OpenFiltersForResult(private val sharedDataId: SharedDataId) :
    ActivityResultContract<OpenFiltersRouteFactory.Arguments, SearchParams?>() {
    // Written by createIntent and read by parseResult; it stays null if this contract instance
    // never built the intent, and parseResult then scans the extras instead.
    private var resultKey: FiltersResultRouteFactory.FiltersResultKey? = null

    override fun createIntent(context: Context, input: OpenFiltersRouteFactory.Arguments): Intent {
        resultKey = input.resultKey
        return FragmentHolderActivityIntentFactory().create(context, FiltersFragment::class, filterFragmentArgs(input, sharedDataId))
    }

    // getParcelableExtra(String) and Bundle.get(String) are deprecated platform APIs.
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): SearchParams? {
        // Any non-OK result code, such as leaving with back, yields null, which the launchers'
        // callbacks ignore.
        if (resultCode != Activity.RESULT_OK) return null
        // The class loader is set before any extra is read so that the bundle can unparcel the
        // Arguments class.
        intent?.setExtrasClassLoader(FiltersResultRouteFactory.Arguments::class.java.classLoader)
        // Without a remembered key, the first extra that is an Arguments, in the bundle's key
        // order, is taken; an intent with no such extra gives null.
        val key = resultKey ?: return intent?.extras?.let { extras ->
            extras.keySet().firstNotNullOfOrNull { extras.get(it) as? FiltersResultRouteFactory.Arguments }
        }?.searchParams
        return intent?.getParcelableExtra<FiltersResultRouteFactory.Arguments>(key.value)?.searchParams
    }
}

/**
 * The search screen's filter button: opens the filters of [params] (with the search's [filters]
 * when loaded) in the search session [sharedDataId]; the applied search goes to [onApplied].
 */
@Composable
fun FiltersButton(
    params: SearchParams,
    filters: Filters?,
    sharedDataId: SharedDataId,
    onApplied: (SearchParams) -> Unit,
) {
    // Only a non-null result reaches onApplied, so cancelling the filters screen changes nothing.
    val launcher = rememberLauncherForActivityResult(OpenFiltersForResult(sharedDataId)) { it?.let(onApplied) }
    // This button always uses the SERP result key; filters is null until the search's filters have
    // loaded.
    Button(onClick = {
        launcher.launch(OpenFiltersRouteFactory.Arguments(FiltersResultRouteFactory.FiltersResultKey.SERP, filters, params))
    }) { Text(stringResource(R.string.app_filter_title)) }
}

/** The filters screen's view model, made with the program's services, and its state mapper. */
internal fun FiltersFragment.viewModel(): Lazy<FiltersViewModel> = lazy {
    // Runs once, on the first access of the Lazy; besides the view model it assigns the fragment's
    // filtersScreenStateFormatter, so the formatter is only set once the view model has been
    // requested.
    val app = MainApplication.instance
    // Without a loaded environment the price is plain text, e.g. 120 and "EUR" give "120 EUR";
    // with one, the value is formatted as a Double by PriceFormatter.
    filtersScreenStateFormatter = FilterStateMapper(resources, FilterFactory::create) { value, currency ->
        // A price section without a currency shows the environment's.
        app.environment?.let { PriceFormatter(it, currency.ifEmpty { it.state.settings.currency.code }).formatPrice(value.toDouble()) } ?: "$value $currency"
    }
    // The initializer only runs when the fragment's ViewModelStore holds no FiltersViewModel yet,
    // so services are taken from the application at first creation.
    val factory = viewModelFactory {
        initializer {
            // searchWebService is null while the application has no environment; the tracker is
            // injected right after construction.
            FiltersViewModel(
                remoteConfig = app.remoteConfig,
                searchSessionFilterStore = SearchSessionFilterStore(
                    PreferenceStorage(app.getSharedPreferences(SEARCH_SESSION, Context.MODE_PRIVATE)),
                ),
                impressionHandler = ImpressionHandler(),
                filterEventTracker = FilterEventTracker(app.tracker),
                searchWebService = app.environment?.searchWebService(),
                savedStateHandle = createSavedStateHandle(),
            ).also { it.injectTracker(app.tracker) }
        }
    }
    // The provider is scoped to the fragment, so an existing FiltersViewModel is returned instead
    // of a new one.
    ViewModelProvider(this, factory)[FiltersViewModel::class.java]
}

/**
 * Name of the private SharedPreferences file behind SearchSessionFilterStore.
 */
private const val SEARCH_SESSION = "search_session"
