/*
 * Backs a filters screen by holding one mutable Filters object that every edit method changes in
 * place, then pushing a signal into searchSubject. That signal drives a debounced price-histogram
 * fetch, recomputes hasActiveParams, and feeds priceChanges together with the slider events.
 * onCreate loads the filters from saved state, from the route arguments or from defaults, and must
 * run before anything that reads the lateinit filters. emitFilters sends filters to the web
 * service, and the merged response comes back through applyFilters, which refreshes every bound
 * field and subject. When the FreeTextFilters remote flag is on, a free-text search runs through a
 * FilterListFacade, and its matched pills are written back onto filters. confirmFilters saves the
 * free-text state, dispatches the built search params as the screen result and closes.
 */
package com.teldevo.ui.screens.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.ArrayAdapter
import androidx.compose.ui.focus.FocusState
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import buildinfo.AppBuildInfo
import com.teldevo.logging.AppErrorCategory
import com.teldevo.sdk.model.error.ModelError
import com.teldevo.shared.common.model.EmptyBody
import com.teldevo.shared.common.model.PriceHistogram
import com.teldevo.shared.common.model.Value
import com.teldevo.shared.common.model.filters.Discounts
import com.teldevo.shared.common.model.filters.DistanceFilter
import com.teldevo.shared.common.model.filters.Filters
import com.teldevo.shared.common.model.filters.FiltersResult
import com.teldevo.shared.common.model.filters.PriceFilter
import com.teldevo.shared.common.model.filters.RatingFilter
import com.teldevo.shared.common.model.filters.SortingOption
import com.teldevo.shared.common.model.filters.merge
import com.teldevo.shared.common.search.SearchDefaults
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.SearchParamsEditor
import com.teldevo.shared.common.search.SearchParamsKey
import com.teldevo.shared.common.search.edit
import com.teldevo.shared.common.search.toExportMap
import com.teldevo.shared.common.tracking.TrackingScreen
import commands.CloseCommand
import config.ABTestsManager
import config.EnvironmentProvider
import config.FeatureGroup
import errors.reportError
import extensions.optionalFlag
import extensions.readOnlyLiveData
import extensions.readOnlyStateFlow
import filteritems.DistanceSelectionSubject
import filteritems.PropertyValuesSubject
import filteritems.RatingSubject
import filteritems.SaleTypeSubject
import filteritems.TypeValuesSubject
import app.filter.FilterItem
import filterstate.ResultCommand
import app.filter.SearchSessionFilterStore
import filtertracker.FiltersTracker
import app.filters.FilterPillMapper
import app.filters.SortingValue
import filterui.ValueHolder
import flags.RemoteFlag
import freetext.FilterListConfig
import freetext.FilterListFacade
import freetext.FilterListFactory
import freetext.FreeTextEvent
import freetext.FreeTextUpdate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import navigation.FiltersNavResult
import navigation.FiltersRoute
import presentation.BasePresenter
import remoteconfig.RemoteConfig
import remoteconfig.SearchWebService
import remoteconfig.isDisabled
import remoteconfig.isEnabled
import rxinterop.asObservable
import searchquery.toFilterQuery
import tracking.TrackedScreen
import tracking.Tracker
import java.util.concurrent.TimeUnit

/**
 * Passes itself as the ValueHolder to the four value subjects declared below, and
 * onPropertyValueSelected is the override of that interface here.
 */
@TrackedScreen(TrackingScreen.FILTERS)
class FiltersViewModel(
    private val remoteConfig: RemoteConfig,
    tracker: Tracker,
    private val webService: SearchWebService,
    val priceTypesAdapter: ArrayAdapter<PriceFilter.PriceType>,
    private val environmentProvider: EnvironmentProvider,
    private val appBuildInfo: AppBuildInfo,
    private val pillFiltersHanlder: FilterPillMapper,
    private val abTestsManager: ABTestsManager,
    private val filtersStorage: SearchSessionFilterStore,
    private val arguments: FiltersRoute.FiltersArgs
) : BasePresenter(tracker), ValueHolder {

    /**
     * Raw value of the sorting option that buildSortingValues flags as selected. applyFilters sets
     * it by resolving the active option, and selectSortingOption sets it after a successful
     * change.
     */
    private var sortingValue: String? = null
    /**
     * Assigned only through setFilters, which also updates filtersTracker. Any method that reads
     * it before the first applyFilters or resetFilters call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filters: Filters
        private set
    /**
     * Stays null until the first histogram arrives, and resetFilters replaces it with an empty
     * PriceHistogram.
     */
    private var priceHistogram: PriceHistogram? = null
    /**
     * Rebuilt on every loadFilterFacade call from the current search params, and
     * searchFreeTextSuspend uses whichever instance is current when it runs.
     */
    private lateinit var filterListFacade: FilterListFacade

    @JvmField
    val selectedPriceType = ObservableField<PriceFilter.PriceType>()
    @JvmField
    val error = ObservableField<Throwable>()
    @JvmField
    val isLoading = ObservableBoolean(false)
    @JvmField
    val propertiesExpanded = ObservableBoolean(false)
    @JvmField
    val typesExpanded = ObservableBoolean(false)
    val hasActiveParams = ObservableBoolean(false)
    /**
     * Each distance subject gets its selection handler in init and is bound to the matching
     * DistanceFilter by bindDistanceFilters.
     */
    private val toCenterSubject = DistanceSelectionSubject()
    private val toSkiSubject = DistanceSelectionSubject()
    private val toWaterSubject = DistanceSelectionSubject()
    /**
     * Every Filters object pushed here through emitFilters becomes one fetchFilters request in
     * createFiltersObservable.
     */
    private val filtersChanges = PublishSubject.create<Filters>()
    /**
     * Replays its last signal, and onCreate depends on this: applyFilters emits before
     * createSearchObservable subscribes, so the first histogram request still happens.
     */
    private val searchSubject = ReplaySubject.createWithSize<EmptyBody>(1)
    val propertyValuesSubject = PropertyValuesSubject(this)
    val ratingSubject = RatingSubject(this)
    val saleTypeSubject = SaleTypeSubject(this)
    val typeValuesSubject = TypeValuesSubject(this)
    /**
     * Holds the tracked filters and search params, and each emission from its observeParams also
     * fires a search signal.
     */
    val filtersTracker = FiltersTracker(screenContext(), tracker, "filters")
    private val discounts = ObservableField<Discounts>()
    private val sortingOptionsMutable = MutableLiveData<List<SortingValue>>()
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails or suspends. A fast run of slider drags
     * keeps only the newest signal for late collectors.
     */
    private val priceSliderEvents = MutableSharedFlow<EmptyBody>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Starts from the free-text input and selections stored for this session's sharedDataId, and
     * is null when the free-text flag is disabled.
     */
    private val mutableState = MutableStateFlow(State(createInitialFreeTextState(filtersStorage)))
    val state: StateFlow<State> = readOnlyStateFlow(mutableState)
    /**
     * Holds the collector of the current facade's events. It is cancelled before a new one starts,
     * so only one facade feeds onFreeTextEvent.
     */
    private var pendingSearchJob: Job? = null

    /**
     * Routes each distance subject's key selection to its own handler, which updates the filter,
     * tracks the change and fires a search.
     */
    init {
        toWaterSubject.setOnKeySelected { key -> onToWaterSelected(key) }
        toSkiSubject.setOnKeySelected { key -> onToSkiSelected(key) }
        toCenterSubject.setOnKeySelected { key -> onToCenterSelected(key) }
    }

    fun getDiscounts() = discounts

    fun getToCenterSubject() = toCenterSubject

    /**
     * Reads filters on every access, so it gives null when filters has no distance block and
     * throws before filters is set; the ski and water getters below behave the same way.
     */
    val toCenterFilter: DistanceFilter?
        get() = filters.distance?.toCenter

    fun getToSkiSubject() = toSkiSubject

    val toSkiFilter: DistanceFilter?
        get() = filters.distance?.toSki

    fun getToWaterSubject() = toWaterSubject

    val toWaterFilter: DistanceFilter?
        get() = filters.distance?.toWater

    /**
     * Marks the value active and fires a search through setValueActive, then tracks the change
     * under "properties".
     */
    override fun onPropertyValueSelected(value: Value, selected: Boolean) {
        setValueActive(value, selected)
        trackFilterSelection("properties", selected)
    }

    /**
     * When filters has no free-cancellation block, only the tracking event and the search signal
     * happen.
     */
    fun setFreeCancellation(selected: Boolean) {
        trackFilterSelection("free_cancellation", selected)
        filters.freeCancellation?.let {
            it.isActive = selected
        }
        searchSubject.onNext(EmptyBody.INSTANCE)
    }

    val priceFilter: PriceFilter?
        get() = filters.price

    val ratingFilter: RatingFilter?
        get() = filters.rating

    /**
     * Updates the price values without setting isActive, and signals only priceSliderEvents.
     * Collectors of priceChanges see the change, but the debounced histogram fetch and
     * hasActiveParams do not.
     */
    fun setPriceValues(min: Number, max: Number) {
        val price = filters.price ?: return

        price.setValuesAndAdjustByRate(min.toInt(), max.toInt())

        notifyPropertyChanged(38)

        priceSliderEvents.tryEmit(EmptyBody.INSTANCE)
    }

    /**
     * Tracks each bound on its own, as "filter_remove" when the new value equals the slider bound
     * and "filter_select" otherwise. With a range of 0..500 and a current min of 50, moving min to
     * 0 tracks price_min as a remove, and an unchanged max tracks nothing.
     */
    fun setPriceRangeFilter(min: Number, max: Number) {
        val priceFilter = priceFilter ?: return

        if (priceFilter.obtainCurrentMinValue() != min.toInt()) {
            val range = priceFilter.sliderRanges
            val defaultMinValue = range?.min ?: Int.MIN_VALUE
            val value =
                if (min.toInt() == defaultMinValue) "filter_remove" else "filter_select"
            trackerFactory.forScreen(screenContext())
                .action("filters", value, "price_min")
                .track()
        }

        if (priceFilter.obtainCurrentMaxValue() != max.toInt()) {
            val range = priceFilter.sliderRanges
            val defaultMaxValue = range?.max ?: Int.MAX_VALUE
            val value =
                if (max.toInt() == defaultMaxValue) "filter_remove" else "filter_select"
            trackerFactory.forScreen(screenContext())
                .action("filters", value, "price_max")
                .track()
        }

        // The filter is activated and updated only when at least one bound really changed, but the
        // slider signal below is sent either way.
        if (priceFilter.obtainCurrentMinValue() != min.toInt() || priceFilter.obtainCurrentMaxValue() != max.toInt()) {
            priceFilter.isActive = true
            priceFilter.setValuesAndAdjustByRate(min.toInt(), max.toInt())
            notifyPropertyChanged(38)
        }

        priceSliderEvents.tryEmit(EmptyBody.INSTANCE)
    }

    /**
     * Does nothing unless a price filter exists, it supports price types, and the chosen adapter
     * entry differs from the active type. Picking the same entry again therefore tracks and
     * searches nothing.
     */
    fun selectPriceType(position: Int) {
        val priceType = priceTypesAdapter.getItem(position)
        val priceFilter = priceFilter
        if (priceFilter != null && priceType != null && priceFilter.hasPriceType() && priceType != priceFilter.activePriceType) {
            trackerFactory.forScreen(screenContext()).action("filters", "filter_select", "price_type", priceType.typeFoTracking).track()
            priceFilter.activePriceType = priceType
            selectedPriceType.set(priceFilter.activePriceType)
            notifyPropertyChanged(38)
            searchSubject.onNext(EmptyBody.INSTANCE)
        }
    }

    /**
     * Replaces filters with its merge against the defaults but keeps location, calendar and
     * dateRange, which are copied back onto the new instance. It then collapses both lists, clears
     * the free-text state, rebuilds the facade and sends filters to the server. isLoading stays
     * true until applyFilters handles the response.
     */
    fun resetFilters() {
        trackerFactory.forScreen(screenContext())
            .action("filters", "filters_reset")
            .track()
        val location = filters.location
        val calendar = filters.calendar
        val dateRange = filters.dateRange
        val mergedFilters = filters.merge(SearchDefaults.getDefaultFilters())!!
        setFilters(mergedFilters)
        filters.location = location
        filters.calendar = calendar
        filters.dateRange = dateRange
        propertiesExpanded.set(false)
        typesExpanded.set(false)
        isLoading.set(true)
        // With a null store the free-text state starts with empty input and no deselections, or
        // stays null if the flag is off.
        mutableState.update { current ->
            current.copy(freeTextState = createInitialFreeTextState(null))
        }
        loadFilterFacade()
        emitFilters()
        setPriceHistogram(PriceHistogram())
    }

    /**
     * Selecting a value marks the whole sale-type group active, while deselecting leaves the
     * group's active flag unchanged.
     */
    fun setSaleTypeValue(value: Value, selected: Boolean) {
        trackFilterSelection("sale_type", selected)
        value.isActive = selected
        val saleTypeFilters = filters.saleType
        saleTypeFilters?.setActive(value, selected)
        if (selected) {
            saleTypeFilters?.isActive = true
        }
        searchSubject.onNext(EmptyBody.INSTANCE)
    }

    /**
     * Returns true only when the chosen value differs from activeValue. With options [a, b, c],
     * choosing c tracks "filter_remove" and choosing a tracks "filter_select". The list is rebuilt
     * in both branches, so the UI redraws even when nothing changed.
     */
    fun selectSortingOption(value: Value): Boolean {
        val sortingOption = filters.sortingOption
        if (updateSortingOption(sortingOption, value.value)) {
            val lastValue = sortingOption?.options?.last()
            val shouldTrackSelect = value.value != lastValue?.value
            trackFilterSelection("sort_type", shouldTrackSelect)
            searchSubject.onNext(EmptyBody.INSTANCE)
            sortingValue = value.value
            sortingOptionsMutable.value = buildSortingValues()
            return true
        }
        sortingOptionsMutable.value = buildSortingValues()
        return false
    }

    /**
     * Read-only view that applyFilters and selectSortingOption fill, and each item pairs an option
     * with whether it matches sortingValue.
     */
    val sortingOptions: LiveData<List<SortingValue>> = readOnlyLiveData(sortingOptionsMutable)

    /**
     * Flips the expanded flag, then recomputes which property values are visible; toggleTypes
     * below does the same for types.
     */
    fun toggleProperties() {
        trackerFactory.forScreen(screenContext())
            .action("filters_toggle", "filters_toggle_properties")
            .track()
        propertiesExpanded.set(!propertiesExpanded.get())
        updatePropertyValues()
    }

    fun toggleTypes() {
        trackerFactory.forScreen(screenContext())
            .action("filters_toggle", "filters_toggle_types")
            .track()
        typesExpanded.set(!typesExpanded.get())
        updateTypeValues()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Starts loading the free-text A/B group without waiting for it to finish.
        scope().launch {
            abTestsManager.load(FeatureGroup.FREE_TEXT_FILTERS)
        }
        var savedFilters: Filters? = null
        if (inState != null) {
            savedFilters = inState.getParcelable(KEY_FILTERS)
            // A saved State replaces the initial free-text state, and when none was saved the
            // current value is kept.
            mutableState.update { current ->
                inState.getParcelable<State>(KEY_STATE) ?: current
            }
        }
        // The returned Disposable is discarded, and lifecycleTransformer inside
        // createFiltersObservable bounds the subscription instead.
        createFiltersObservable().subscribe(
            { response ->
                applyFilters(response.filters)
            },
            { throwable -> logError(throwable) }
        )
        if (savedFilters != null) {
            applyFilters(savedFilters)
        } else {
            // Filters supplied by the route are used through deepCopy(), and the defaults are used
            // when the route supplies none.
            val appliedFilters = arguments.savedFilters()?.deepCopy() ?: SearchDefaults.getDefaultFilters()
            applyFilters(appliedFilters)
        }
        createSearchObservable().subscribe(
            { histogram -> setPriceHistogram(histogram) },
            { throwable -> logError(throwable) }
        )
        // Changes in tracked params, such as guest counts, fire a search signal on the main
        // thread.
        filtersTracker.observeParams()
            .to(asObservable())
            .compose(lifecycleTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchSubject.onNext(EmptyBody.INSTANCE) }
        // Runs on every search signal without debounce, so hasActiveParams updates right away
        // while the histogram waits.
        searchSubject.compose(lifecycleTransformer())
            .subscribe {
                hasActiveParams.set(hasNonDefaultParams(buildSearchParams()))
            }
        loadFilterFacade()
    }

    fun trackImpression() {
        trackerFactory.forScreen(screenContext())
            .action("free_text_filters", "impression")
            .track()
    }

    /**
     * Captures the input text at tap time. A null or blank text makes searchFreeTextSuspend return
     * before any state change.
     */
    fun submitFreeText() {
        trackerFactory.forScreen(screenContext())
            .action("free_text_filters", "tap", "submit")
            .track()
        val inputText = state.value.freeTextState?.inputText
        scope().launch {
            searchFreeTextSuspend(inputText)
        }
    }

    /**
     * Does nothing while the free-text state is null, because the copy goes through a safe call.
     */
    fun setFreeTextInput(input: String) {
        mutableState.update { current ->
            current.copy(freeTextState = current.freeTextState?.copy(inputText = input))
        }
    }

    /**
     * Tapping an active pill adds its name to the deselected set, and tapping an inactive one
     * removes it. The pills are then recomputed and applied to filters. The tracking event is sent
     * even when free text is disabled, because the null check comes after it.
     */
    fun onPillFilterToggled(pillFilter: FilterItem) {
        val action = if (pillFilter.isActive) "disable_matched_filter" else "enable_matched_filter"
        trackerFactory.forScreen(screenContext())
            .action("free_text_filters", "tap", action)
            .track()
        val freeTextState = state.value.freeTextState ?: return
        val newDeselected = freeTextState.deselectedFilters.toMutableSet()
        if (pillFilter.isActive) {
            newDeselected.add(pillFilter.name)
        } else {
            newDeselected.remove(pillFilter.name)
        }
        mutableState.update { current ->
            current.copy(
                freeTextState = current.freeTextState?.copy(
                    pillFilters = pillFiltersHanlder.withDeselected(current.freeTextState.pillFilters, newDeselected),
                    deselectedFilters = newDeselected
                )
            )
        }
        applyPillFilters()
    }

    /**
     * Tracks only when the field gains focus, not when it loses it.
     */
    fun onInputFocusChanged(focusState: FocusState) {
        if (focusState.isFocused) {
            trackerFactory.forScreen(screenContext())
                .action("free_text_filters", "focus", "input_field")
                .track()
        }
    }

    fun getPriceHistogramValue() = priceHistogram

    /**
     * Each signal from either source becomes the filters.price value at emission time, and signals
     * are dropped while there is no price filter. Both sources replay, so a new collector gets one
     * emission at once.
     */
    val priceChanges: Flow<PriceFilter> = merge(
        searchSubject.asFlow(),
        priceSliderEvents
    ).filter { filters.price != null }
        .map { filters.price!! }

    /**
     * Saves both the filters and the free-text State, which onCreate reads back under the same
     * keys.
     */
    override fun onSaveInstanceState(state: Bundle) {
        state.putParcelable(KEY_FILTERS, filters)
        state.putParcelable(KEY_STATE, mutableState.value)
        super.onSaveInstanceState(state)
    }

    /**
     * Tracks under "type", then uses the same activation and search path as property values.
     */
    fun setTypeValue(value: Value, selected: Boolean) {
        trackFilterSelection("type", selected)
        setValueActive(value, selected)
    }

    /**
     * Keeps filtersTracker in step with every replacement of filters.
     */
    private fun setFilters(filters: Filters) {
        this.filters = filters
        filtersTracker.update(filters)
    }

    private fun trackFilterSelection(key: String, selected: Boolean) {
        trackerFactory.forScreen(screenContext())
            .action("filters", if (selected) "filter_select" else "filter_remove", key)
            .track()
    }

    /**
     * Returns true only when the filter has options and the key differs from activeKey. A changed
     * key also marks the filter active.
     */
    private fun updateDistanceOption(distance: DistanceFilter?, key: Int): Boolean {
        if (distance?.options == null) return false
        if (key != distance.activeKey) {
            distance.isActive = true
            distance.activeKey = key
            return true
        }
        return false
    }

    /**
     * A key equal to the number of options is tracked as "filter_remove" and any other key as
     * "filter_select". With 4 options, key 4 tracks a remove and key 2 a select; the ski and water
     * handlers use the same rule.
     */
    private fun onToCenterSelected(key: Int) {
        if (updateDistanceOption(filters.distance?.toCenter, key)) {
            val optionCount = filters.distance?.toCenter?.options?.size ?: 0
            trackFilterSelection("to_center", key != optionCount)
            searchSubject.onNext(EmptyBody.INSTANCE)
        }
    }

    private fun onToSkiSelected(key: Int) {
        if (updateDistanceOption(filters.distance?.toSki, key)) {
            val optionCount = filters.distance?.toSki?.options?.size ?: 0
            trackFilterSelection("to_ski", key != optionCount)
            searchSubject.onNext(EmptyBody.INSTANCE)
        }
    }

    private fun onToWaterSelected(key: Int) {
        if (filters.distance != null) {
            if (updateDistanceOption(filters.distance?.toWater, key)) {
                val optionCount = filters.distance?.toWater?.options?.size ?: 0
                trackFilterSelection("to_water", key != optionCount)
                searchSubject.onNext(EmptyBody.INSTANCE)
            }
        }
    }

    /**
     * Binds each subject only when its distance filter is present, and it is rerun whenever
     * filters are applied or pills change.
     */
    private fun bindDistanceFilters() {
        if (toWaterFilter != null) {
            toWaterSubject.bind(toWaterFilter!!)
        }
        if (toSkiFilter != null) {
            toSkiSubject.bind(toSkiFilter!!)
        }
        if (toCenterFilter != null) {
            toCenterSubject.bind(toCenterFilter!!)
        }
    }

    /**
     * Replaces the discounts block with an active copy that holds the new flag. When no block
     * exists, only the tracking event and the search signal happen.
     */
    fun setDiscounts(withDiscounts: Boolean) {
        trackFilterSelection("discounts", withDiscounts)
        filters.discounts?.let {
            filters.discounts = it.copy(isActive = true, withDiscounts = optionalFlag(withDiscounts))
        }
        searchSubject.onNext(EmptyBody.INSTANCE)
    }

    /**
     * Stores the histogram and notifies bound observers so the histogram view redraws.
     */
    private fun setPriceHistogram(priceHistogram: PriceHistogram) {
        this.priceHistogram = priceHistogram
        notifyPropertyChanged(39)
    }

    /**
     * Builds the params from filters, copies guest, bedroom, bathroom and pet keys from the
     * tracker's params and the destination keys from the route's initial params, then strips guest
     * defaults. Both the histogram fetch and the screen result use this.
     */
    private fun buildSearchParams(): SearchParams {
        return SearchParamsEditor(filters)
            .copyParams(filtersTracker.searchParams(), SearchParamsKey.ADULTS, SearchParamsKey.CHILDREN, SearchParamsKey.CHILDREN_AGES, SearchParamsKey.BEDROOMS, SearchParamsKey.BATHROOMS, SearchParamsKey.PETS)
            .copyParams(arguments.initialParams(), SearchParamsKey.TO_LOCATION, SearchParamsKey.TO_LOCATION_COORDS)
            .removeGuestsDefaults()
            .toSearchParams()
    }

    /**
     * Shared by property and type values, and activating any value marks both the properties and
     * type groups active whichever group holds it.
     */
    private fun setValueActive(value: Value, active: Boolean) {
        value.isActive = active
        if (active) {
            filters.properties?.let {
                it.isActive = true
            }
            filters.type?.let {
                it.isActive = true
            }
        }
        searchSubject.onNext(EmptyBody.INSTANCE)
    }

    /**
     * Strips guest defaults, a "default" sort_by and the location, date, duration, arrival and
     * price-type keys, and any key left in the export map counts as active. Params holding only a
     * location and date range export nothing after removal, so this returns false.
     */
    private fun hasNonDefaultParams(params: SearchParams): Boolean {
        val nonDefaultParams = params.edit()
            .removeGuestsDefaults()
            .removeDefaults(mapOf(SearchParamsKey.SORT_BY to "default"))
            .removeParams(SearchParamsKey.LOCATION, SearchParamsKey.DATE_RANGE, SearchParamsKey.DURATION, SearchParamsKey.ARRIVAL, SearchParamsKey.PRICE_TYPE)
            .toSearchParams()
        return nonDefaultParams.toExportMap().isNotEmpty()
    }

    private fun createSearchObservable(): Observable<PriceHistogram> {
        // A signal passes only after 666 ms without another one. Each request error is shown and
        // replaced with an empty stream, so one failed fetch does not end the pipeline.
        // Re-bucketing runs on the computation scheduler before the result returns to the main
        // thread.
        return searchSubject.compose(lifecycleTransformer())
            .debounce(666L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io(), true)
            .flatMap {
                webService.fetchHistogram(buildSearchParams())
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error -> showError(error) }
                    .onErrorResumeNext(Observable.empty<PriceHistogram>())
            }
            .observeOn(Schedulers.computation(), true)
            .doOnNext { histogram -> reBucketHistogram(histogram) }
            .observeOn(AndroidSchedulers.mainThread(), true)
            .doOnError { error -> showError(error) }
    }

    private fun createFiltersObservable(): Observable<FiltersResult> {
        // concatMap sends requests one at a time in order. In doOnNext, filters is this class's
        // property, so each response is merged into the screen's current filters on the io thread.
        // On error the chain is rebuilt, and the failed item is not retried because filtersChanges
        // does not replay.
        return filtersChanges.compose(lifecycleTransformer())
            .observeOn(Schedulers.io(), true)
            .concatMap { filters ->
                webService.fetchFilters(filters!!)
                    .toObservable()
            }.doOnNext { response ->
                response.filters = filters.merge(response.filters)
            }.observeOn(AndroidSchedulers.mainThread(), true)
            .doOnError { error -> showError(error) }
            .onErrorResumeNext { _: Throwable -> createFiltersObservable() }
    }

    /**
     * Sends the current filters to the server, and the merged response arrives through
     * applyFilters.
     */
    fun emitFilters() {
        filtersChanges.onNext(filters)
    }

    /**
     * Saves the free-text input and deselections under sharedDataId, so a later opening restores
     * them through createInitialFreeTextState. It then dispatches the params as the result before
     * closing.
     */
    fun confirmFilters() {
        val freeTextState = state.value.freeTextState
        if (freeTextState != null) {
            filtersStorage.saveFreeTextFilterInput(arguments.sharedDataId(), freeTextState.inputText)
            filtersStorage.saveFreeTextSelections(arguments.sharedDataId(), freeTextState.deselectedFilters)
        }
        dispatch(ResultCommand(FiltersNavResult.Applied(arguments.resultKey(), buildSearchParams())))
        dispatch(CloseCommand())
    }

    /**
     * Exposes the error to bound views through the error field and also reports it, while logError
     * only reports.
     */
    private fun showError(error: Throwable) {
        this.error.set(error)
        logError(error)
    }

    private fun logError(error: Throwable) {
        reportError(error, AppErrorCategory.filters())
    }

    /**
     * setFilters runs first because every helper below reads filters. The sorting list is rebuilt
     * only when options exist and the SortingOptions flag is on, and otherwise the previous list
     * stays. It ends by clearing isLoading, notifying all bindings and firing a search.
     */
    private fun applyFilters(newFilters: Filters) {
        setFilters(newFilters)
        newFilters.price?.let { priceFilter ->
            priceTypesAdapter.clear()
            priceTypesAdapter.addAll(priceFilter.priceType?.toList() ?: emptyList())
            priceFilter.activePriceType?.let {
                selectedPriceType.set(it)
            }
        }
        bindDistanceFilters()
        updateRating()
        updateSaleType()
        val options = newFilters.sortingOption?.options
        if (!options.isNullOrEmpty() && isEnabled(remoteConfig, RemoteFlag.SortingOptions)) {
            sortingValue = resolveActiveSortingValue(options)
            sortingOptionsMutable.value = buildSortingValues()
        }
        updatePropertyValues()
        updateTypeValues()
        newFilters.discounts?.let { discountFilter ->
            discounts.set(discountFilter)
        }
        isLoading.set(false)
        notifyChange()
        searchSubject.onNext(EmptyBody.INSTANCE)
    }

    /**
     * Pushes the rating filter to its subject and does nothing when filters has no rating block.
     */
    private fun updateRating() {
        filters.rating?.let { ratingFilter ->
            ratingSubject.emit(ratingFilter)
        }
    }

    /**
     * Hands the sale-type values to their subject only when both the block and its values exist.
     */
    private fun updateSaleType() {
        filters.saleType?.let { saleType ->
            saleType.values?.let { values ->
                saleTypeSubject.subscribe(values)
            }
        }
    }

    /**
     * Expanded lists show every sorted value. Collapsed lists show the first max(3, active count)
     * values, capped at the list size. With 10 values and 5 active, 5 are shown; with 2 active, 3
     * are shown; with only 2 values, 2 are shown.
     */
    private fun updateTypeValues() {
        filters.type?.let { type ->
            if (typesExpanded.get()) {
                typeValuesSubject.subscribe(type.values.sorted)
            } else {
                val activeSize = type.values.active.size
                val minVisible = if (activeSize < maxVisibleItems) maxVisibleItems else activeSize
                val end = type.values.sorted.size
                val displayItems = type.values.sorted.subList(0, if (minVisible < end) minVisible else end)
                typeValuesSubject.subscribe(displayItems)
            }
        }
    }

    /**
     * Uses the same expanded and collapsed rule as updateTypeValues, applied to property values.
     */
    private fun updatePropertyValues() {
        filters.properties?.let { property ->
            if (propertiesExpanded.get()) {
                propertyValuesSubject.subscribe(property.values.sorted)
            } else {
                val activeSize = property.values.active.size
                val minVisible = if (activeSize < maxVisibleItems) maxVisibleItems else activeSize
                val end = property.values.sorted.size
                val displayItems = property.values.sorted.subList(0, if (minVisible < end) minVisible else end)
                propertyValuesSubject.subscribe(displayItems)
            }
        }
    }

    /**
     * Prefers the filter's activeValue, then the first option flagged active, then the last
     * option. With options [a, b, c], no activeValue and none flagged, the result is c. The caller
     * has already ensured options is not empty.
     */
    private fun resolveActiveSortingValue(options: List<Value>): String {
        val sortingOption = filters.sortingOption
        return sortingOption?.activeValue
            ?: options.firstOrNull { it.isActive }?.value
            ?: options.last().value
    }

    /**
     * Returns an empty list when filters has no sorting options.
     */
    private fun buildSortingValues(): List<SortingValue> {
        filters.sortingOption?.options?.let { options ->
            return options.map { SortingValue(it.value == sortingValue, it) }
        }
        return emptyList()
    }

    /**
     * Changes the option only when it has options and the key differs from activeValue, and a
     * change also marks it active.
     */
    private fun updateSortingOption(sortingOption: SortingOption?, key: String): Boolean {
        if (sortingOption?.options == null) return false
        if (key != sortingOption.activeValue) {
            sortingOption.isActive = true
            sortingOption.activeValue = key
            return true
        }
        return false
    }

    /**
     * A key of 1 is tracked as "filter_remove" and any other key as a select, and tracking happens
     * only when a rating filter exists.
     */
    fun emitRatingKey(ratingKey: Int) {
        filters.rating?.let {
            trackFilterSelection("rating", ratingKey != 1)
        }
        filters.rating?.activeKey = ratingKey
    }

    /**
     * Re-buckets the histogram in place, passing null bounds when the price filter has no slider
     * range.
     */
    private fun reBucketHistogram(histogram: PriceHistogram) {
        var minPrice: Int? = null
        var maxPrice: Int? = null
        priceFilter?.sliderRanges?.let { range ->
            minPrice = range.min
            maxPrice = range.max
        }
        histogram.reBucket(0.25f, minPrice, maxPrice)
    }

    /**
     * Only Matched events are handled, and other events are ignored. The previous pills go through
     * applyToFilters with the true flag, then new pills are built from the event while keeping the
     * user's deselected names. The result is stored with loading cleared, and the pills are
     * applied.
     */
    private fun onFreeTextEvent(event: FreeTextEvent) {
        when (event) {
            is FreeTextEvent.Matched -> {
                val freeTextState = state.value.freeTextState ?: return
                pillFiltersHanlder.applyToFilters(filters, freeTextState.pillFilters, true)
                val newPillFilters = pillFiltersHanlder.toPillFilters(event.filters, freeTextState.deselectedFilters)
                mutableState.update { current ->
                    current.copy(
                        freeTextState = freeTextState.copy(
                            pillFilters = newPillFilters,
                            isLoading = false,
                            unmatchedFilterSummary = event.summary
                        )
                    )
                }
                applyPillFilters()
            }
        }
    }

    // Applies the current pill filters to the filters and refreshes all filter sections on the main thread.
    private fun applyPillFilters() {
        // Reads the pills when the coroutine runs rather than when it is called, so any state
        // update made in between is the one applied. All bound sections are then refreshed and a
        // search is fired.
        scope().launch(Dispatchers.Main) {
            val pillFilters = state.value.freeTextState?.pillFilters
            if (pillFilters != null) {
                pillFiltersHanlder.applyToFilters(filters, pillFilters)
                filtersTracker.update(filters)
                updatePropertyValues()
                updateTypeValues()
                bindDistanceFilters()
                updateRating()
                updateSaleType()
                searchSubject.onNext(EmptyBody.INSTANCE)
                notifyChange()
            }
        }
    }

    /**
     * Returns null when the FreeTextFilters flag is disabled, which turns off every free-text
     * path. Otherwise it starts from the stored input and selections, or from empty values when
     * nothing is stored or the store is null.
     */
    private fun createInitialFreeTextState(store: SearchSessionFilterStore?): FreeTextState? {
        if (isDisabled(remoteConfig, RemoteFlag.FreeTextFilters)) {
            return null
        }
        return FreeTextState(
            store?.getFreeTextFilterInput(arguments.sharedDataId()) ?: "",
            emptyList(),
            store?.getFreeTextSelections(arguments.sharedDataId()) ?: emptySet(),
            false,
            null
        )
    }

    /**
     * The facade is always rebuilt from the current search params, but its events are collected
     * only when free text is enabled. The previous collector is cancelled first, so a reset does
     * not leave two facades updating the state.
     */
    private fun loadFilterFacade() {
        val config = FilterListConfig(toFilterQuery(buildSearchParams()))
        val factory = FilterListFactory(config, environmentProvider.current().baseUrl)
        filterListFacade = factory.create()
        if (mutableState.value.freeTextState != null) {
            pendingSearchJob?.cancel()
            pendingSearchJob = scope().launch {
                filterListFacade.events()
                    .onStart {
                        // Apply the current result first, then load and re-run a pending free text search.
                        onFreeTextEvent(filterListFacade.currentEvent())
                        // initialize runs in a child coroutine so event collection can start
                        // without waiting. Cancelling pendingSearchJob also cancels this child.
                        this@launch.launch {
                            filterListFacade.initialize()
                            val inputText = mutableState.value.freeTextState?.inputText
                            if (!inputText.isNullOrBlank()) {
                                searchFreeTextSuspend(inputText)
                            }
                        }
                    }
                    .filterIsInstance<FreeTextUpdate>()
                    .collect { update -> onFreeTextEvent(update.event()) }
            }
        }
    }

    /**
     * Sets the loading flag, and the finally block clears it again after success, a ModelError or
     * cancellation. Only ModelError is caught and shown, and the return value of search is not
     * used here.
     */
    private suspend fun searchFreeTextSuspend(query: String?) {
        if (query.isNullOrBlank()) return
        mutableState.update { current ->
            current.copy(freeTextState = current.freeTextState?.copy(isLoading = true))
        }
        try {
            filterListFacade.search(query)
            trackerFactory.forScreen(screenContext())
                .action("free_text_filters", "loaded", "matched_filters")
                .track()
        } catch (exception: ModelError) {
            showError(exception)
        } finally {
            mutableState.update { current ->
                current.copy(freeTextState = current.freeTextState?.copy(isLoading = false))
            }
        }
    }

    /**
     * Parcel format is an int marker, 0 for a null freeTextState and 1 followed by its fields, and
     * CREATOR reads the marker the same way.
     */
    data class State(val freeTextState: FreeTextState?) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (freeTextState == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                freeTextState.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State = State(
                    if (parcel.readInt() == 0) null else FreeTextState.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back. With 2 pills and 1
     * deselected name, the parcel holds the text, the int 2, two parcelables, the int 1, one
     * string, the loading int and the summary.
     */
    data class FreeTextState(
        val inputText: String,
        val pillFilters: List<FilterItem>,
        val deselectedFilters: Set<String>,
        val isLoading: Boolean,
        val unmatchedFilterSummary: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(inputText)
            dest.writeInt(pillFilters.size)
            pillFilters.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(deselectedFilters.size)
            deselectedFilters.forEach { dest.writeString(it) }
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeString(unmatchedFilterSummary)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FreeTextState> {
                // Reads into nullable builders, then casts to the non-null types without checking
                // the elements.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): FreeTextState = FreeTextState(
                    inputText = parcel.readString()!!,
                    pillFilters = buildList<FilterItem?> {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(FreeTextState::class.java.classLoader))
                        }
                    } as List<FilterItem>,
                    deselectedFilters = buildSet<String?> {
                        repeat(parcel.readInt()) {
                            add(parcel.readString())
                        }
                    } as Set<String>,
                    isLoading = parcel.readInt() != 0,
                    unmatchedFilterSummary = parcel.readString()
                )

                override fun newArray(size: Int): Array<FreeTextState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate. maxVisibleItems is the minimum
         * number of items a collapsed list shows.
         */
        private const val KEY_FILTERS = "state_filters"
        private const val KEY_STATE = "state_vm"
        private const val maxVisibleItems = 3
    }
}
