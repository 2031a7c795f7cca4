/*
 * Holds the search filter state as immutable data classes and turns each one into an Android
 * Parcel and back. Data is the root: it owns FilterSection lists, each section holds FilterElement
 * entries, and each FilterElement wraps one FilterControl variant that carries BoolElement,
 * IntElement or PriceElement values. Every writeToParcel appends fields in a fixed order, and the
 * matching CREATOR.createFromParcel reads them back in exactly that order, so the two must always
 * change together. Lists are written as a count followed by each item, and only FilterElement
 * writes a class tag, through writeParcelable, so the reader can choose the right FilterControl
 * subclass.
 */
package hotel.search.filter

import price.PriceRange
import android.os.Parcel
import android.os.Parcelable
import histogram.HistogramBucket

/**
 * Sealed root of the model; only Data extends it directly, while the other nested classes
 * implement Parcelable on their own and are grouped here by nesting.
 */
sealed class FilterModel : Parcelable {
    data class Data(
        val filterSections: List<FilterSection>,
        val queryElements: List<BoolElement>,
        val querySummary: String?,
        val creationMillis: Long
    ) : FilterModel() {
        /**
         * Layout is: section count, each section, element count, each element, summary string,
         * creation time. Parcel stores no field names, so swapping any two writes here or in
         * createFromParcel misaligns every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(filterSections.size)
            filterSections.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(queryElements.size)
            queryElements.forEach { it.writeToParcel(parcel, flags) }
            // querySummary may be null; Parcel.writeString accepts null and readString returns
            // null for it, so the nullable field survives the round trip.
            parcel.writeString(querySummary)
            parcel.writeLong(creationMillis)
        }

        /**
         * 0 because no field holds a file descriptor; the same holds for every describeContents in
         * this model.
         */
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // A count of 0 gives an empty list and the loop runs zero times; a negative
                    // count from a misaligned parcel makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    val sectionCount = parcel.readInt()
                    val filterSections = ArrayList<FilterSection>(sectionCount)
                    for (i in 0 until sectionCount) {
                        // Sections are read through the concrete CREATOR rather than
                        // readParcelable because the writer wrote them inline, with no class tag.
                        filterSections.add(FilterSection.CREATOR.createFromParcel(parcel))
                    }
                    // The second count sits after all section data, so it can only be read once
                    // every section has been consumed.
                    val elementCount = parcel.readInt()
                    val queryElements = ArrayList<BoolElement>(elementCount)
                    for (i in 0 until elementCount) {
                        queryElements.add(BoolElement.CREATOR.createFromParcel(parcel))
                    }
                    val querySummary = parcel.readString()
                    val creationMillis = parcel.readLong()
                    return Data(filterSections, queryElements, querySummary, creationMillis)
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }

    data class FilterSection(val name: FilterSectionName, val elements: List<FilterElement>) : Parcelable {
        /**
         * Sections are parcelled by constant name, so renaming a constant changes what is written,
         * and a name with no matching constant makes valueOf throw when reading.
         */
        enum class FilterSectionName {
            ROOMS,
            PRICE,
            FREE_CANCELLATION,
            INSTANT_BOOKING,
            ACCOMMODATION_TYPES,
            AMENITIES,
            RATING,
            DISTANCE_TO_WATER,
            DISTANCE_TO_SKI,
            DISTANCE_TO_CENTRE,
            SORT_BY,
            GUESTS
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the enum's name, e.g. PRICE becomes the string "PRICE", not its ordinal, so
            // reordering the constants leaves the layout unchanged.
            parcel.writeString(name.name)
            parcel.writeInt(elements.size)
            elements.forEach { element ->
                element.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FilterSection> {
                override fun createFromParcel(parcel: Parcel): FilterSection {
                    // A null string fails at the !! with NullPointerException; a string with no
                    // matching constant makes valueOf throw IllegalArgumentException.
                    val name = FilterSectionName.valueOf(parcel.readString()!!)
                    val listSize = parcel.readInt()
                    val elements = ArrayList<FilterElement>(listSize)
                    for (i in 0 until listSize) {
                        // Each element brings its own id and a class-tagged control, see
                        // FilterElement.
                        val element = FilterElement.CREATOR.createFromParcel(parcel)
                        elements.add(element)
                    }
                    return FilterSection(name, elements)
                }

                override fun newArray(size: Int) = arrayOfNulls<FilterSection>(size)
            }
        }
    }

    /**
     * One on/off option with an id and a label; it is the payload of most FilterControl variants
     * and the per-night flag inside PriceElement.
     */
    data class BoolElement(
        val id: String,
        val label: String,
        val isActive: Boolean
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(label)
            // The flag is stored as an int: true as 1, false as 0.
            parcel.writeInt(if (isActive) 1 else 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BoolElement> {
                override fun createFromParcel(parcel: Parcel): BoolElement {
                    // id and label are written from non-null Strings, so the !! only fails if the
                    // reader is out of step with the stream.
                    val id = parcel.readString()!!
                    val label = parcel.readString()!!
                    // Any non-zero int reads back as true, so 1 gives true and 0 gives false,
                    // matching the writer.
                    val active = parcel.readInt() != 0
                    return BoolElement(id, label, active)
                }

                override fun newArray(size: Int) = arrayOfNulls<BoolElement>(size)
            }
        }
    }

    /**
     * Integer setting with bounds; fields are written and read in declaration order id, current,
     * label, min, max, and come back exactly as written, with no clamping of current into
     * min..max.
     */
    data class IntElement(
        val id: String,
        val current: Int,
        val label: String,
        val min: Int,
        val max: Int
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(current)
            parcel.writeString(label)
            parcel.writeInt(min)
            parcel.writeInt(max)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntElement> {
                override fun createFromParcel(parcel: Parcel): IntElement {
                    // Strings and ints alternate here, so reading them in another order would take
                    // an int where a string is expected and shift every later field.
                    val id = parcel.readString()!!
                    val current = parcel.readInt()
                    val label = parcel.readString()!!
                    val min = parcel.readInt()
                    val max = parcel.readInt()
                    return IntElement(id, current, label, min, max)
                }

                override fun newArray(size: Int) = arrayOfNulls<IntElement>(size)
            }
        }
    }

    /**
     * Price filter state combining the selected range, the full available range, a per-night
     * toggle and histogram buckets.
     */
    data class PriceElement(
        val id: String,
        val activePriceRange: PriceRange,
        val availablePriceRange: PriceRange,
        val perNight: BoolElement,
        val histogram: List<HistogramBucket>
    ) : Parcelable {
        /**
         * Nested objects write themselves inline with their own writeToParcel, not through
         * writeParcelable, so no class tags are stored and the reader must call the PriceRange,
         * BoolElement and HistogramBucket CREATORs in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            activePriceRange.writeToParcel(parcel, flags)
            availablePriceRange.writeToParcel(parcel, flags)
            perNight.writeToParcel(parcel, flags)
            // The histogram is the only list here, so its count is written just before the
            // buckets; an empty histogram writes only 0.
            parcel.writeInt(histogram.size)
            histogram.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PriceElement> {
                override fun createFromParcel(parcel: Parcel): PriceElement {
                    val id = parcel.readString()!!
                    // Both ranges share a type, so swapping this line with the next would silently
                    // swap the active and available ranges instead of failing.
                    val activePriceRange = PriceRange.CREATOR.createFromParcel(parcel)
                    val availablePriceRange = PriceRange.CREATOR.createFromParcel(parcel)
                    val perNight = BoolElement.CREATOR.createFromParcel(parcel)
                    // The size is read before any bucket, mirroring the writer; for 3 buckets the
                    // stream holds 3 followed by three bucket records.
                    val histogramSize = parcel.readInt()
                    val histogram = ArrayList<HistogramBucket>(histogramSize)
                    for (i in 0 until histogramSize) {
                        val bucket = HistogramBucket.CREATOR.createFromParcel(parcel)
                        histogram.add(bucket)
                    }
                    return PriceElement(id, activePriceRange, availablePriceRange, perNight, histogram)
                }

                override fun newArray(size: Int) = arrayOfNulls<PriceElement>(size)
            }
        }
    }

    /**
     * Sealed, with QueryElementUpdate as its only subtype, which carries just an element id.
     */
    sealed class QueryUpdate : Parcelable {
        data class QueryElementUpdate(val elementId: String) : QueryUpdate() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(elementId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<QueryElementUpdate> = object : Parcelable.Creator<QueryElementUpdate> {
                    override fun createFromParcel(parcel: Parcel): QueryElementUpdate {
                        val elementId = parcel.readString()!!
                        return QueryElementUpdate(elementId)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<QueryElementUpdate>(size)
                }
            }
        }
    }

    /**
     * Sealed set of control variants for a FilterElement. Each subclass writes only its payload
     * with no tag of its own; FilterElement writes it with writeParcelable, which records the
     * concrete class name so readParcelable can find the right CREATOR.
     */
    sealed class FilterControl : Parcelable {

        /**
         * Wraps a single IntElement and parcels it with exactly IntElement's layout.
         */
        data class IntSelector(
            val element: IntElement
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                element.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IntSelector> = object : Parcelable.Creator<IntSelector> {
                    override fun createFromParcel(parcel: Parcel): IntSelector {
                        val element = IntElement.CREATOR.createFromParcel(parcel)
                        return IntSelector(element)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<IntSelector>(size)
                }
            }
        }

        /**
         * CheckboxList, SwitchList and Picker share one layout, a count followed by BoolElements,
         * so the payload bytes alone cannot tell them apart; only the class tag written by
         * FilterElement does.
         */
        data class CheckboxList(
            val elements: List<BoolElement>
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(elements.size)
                elements.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CheckboxList> = object : Parcelable.Creator<CheckboxList> {
                    // Reads exactly size BoolElements; for size 2 that is two id, label and flag
                    // triples.
                    override fun createFromParcel(parcel: Parcel): CheckboxList {
                        val size = parcel.readInt()
                        val elements = ArrayList<BoolElement>(size)
                        for (i in 0 until size) {
                            elements.add(BoolElement.CREATOR.createFromParcel(parcel))
                        }
                        return CheckboxList(elements)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<CheckboxList>(size)
                }
            }
        }

        /**
         * Single BoolElement control; its payload matches SwitchToggle's byte for byte, and the
         * two are told apart only by the class tag.
         */
        data class CheckboxToggle(
            val element: BoolElement
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                element.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CheckboxToggle> = object : Parcelable.Creator<CheckboxToggle> {
                    override fun createFromParcel(parcel: Parcel): CheckboxToggle {
                        val element = BoolElement.CREATOR.createFromParcel(parcel)
                        return CheckboxToggle(element)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<CheckboxToggle>(size)
                }
            }
        }

        /**
         * Same count-then-items layout as CheckboxList.
         */
        data class SwitchList(
            val elements: List<BoolElement>
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(elements.size)
                elements.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SwitchList> = object : Parcelable.Creator<SwitchList> {
                    override fun createFromParcel(parcel: Parcel): SwitchList {
                        val size = parcel.readInt()
                        val elements = ArrayList<BoolElement>(size)
                        for (i in 0 until size) {
                            elements.add(BoolElement.CREATOR.createFromParcel(parcel))
                        }
                        return SwitchList(elements)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<SwitchList>(size)
                }
            }
        }

        data class SwitchToggle(
            val element: BoolElement
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                element.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SwitchToggle> = object : Parcelable.Creator<SwitchToggle> {
                    override fun createFromParcel(parcel: Parcel): SwitchToggle {
                        val element = BoolElement.CREATOR.createFromParcel(parcel)
                        return SwitchToggle(element)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<SwitchToggle>(size)
                }
            }
        }

        /**
         * Same count-then-items layout as CheckboxList.
         */
        data class Picker(
            val elements: List<BoolElement>
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(elements.size)
                elements.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Picker> = object : Parcelable.Creator<Picker> {
                    override fun createFromParcel(parcel: Parcel): Picker {
                        val size = parcel.readInt()
                        val elements = ArrayList<BoolElement>(size)
                        for (i in 0 until size) {
                            elements.add(BoolElement.CREATOR.createFromParcel(parcel))
                        }
                        return Picker(elements)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Picker>(size)
                }
            }
        }

        /**
         * Delegates its whole layout to PriceElement.
         */
        data class Price(
            val element: PriceElement
        ) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                element.writeToParcel(dest, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
                    override fun createFromParcel(parcel: Parcel): Price {
                        val element = PriceElement.CREATOR.createFromParcel(parcel)
                        return Price(element)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Price>(size)
                }
            }
        }

        /**
         * The only list control with an extra field: the label string is written before the count,
         * so the reader takes the label first.
         */
        data class Dropdown(val label: String, val elements: List<BoolElement>) : FilterControl() {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(label)
                dest.writeInt(elements.size)
                elements.forEach { it.writeToParcel(dest, flags) }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Dropdown> = object : Parcelable.Creator<Dropdown> {
                    override fun createFromParcel(parcel: Parcel): Dropdown {
                        val label = parcel.readString()!!
                        val size = parcel.readInt()
                        val elements = ArrayList<BoolElement>(size)
                        for (i in 0 until size) {
                            elements.add(BoolElement.CREATOR.createFromParcel(parcel))
                        }
                        return Dropdown(label, elements)
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Dropdown>(size)
                }
            }
        }
    }

    /**
     * Pairs an id with one FilterControl variant; this is the one place in the model where a
     * polymorphic value is parcelled.
     */
    data class FilterElement(
        val id: String,
        val mode: FilterControl
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // writeParcelable stores the concrete class name ahead of the control's own fields;
            // e.g. a CheckboxToggle is written as its class name followed by the BoolElement id,
            // label and flag.
            parcel.writeParcelable(mode, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FilterElement> {
                override fun createFromParcel(parcel: Parcel): FilterElement {
                    val id = parcel.readString()!!
                    // This class's class loader is passed so the recorded FilterControl subclass
                    // name can be resolved; the !! relies on mode, which is non-null on the
                    // writing side, having been written.
                    val mode = parcel.readParcelable<FilterControl>(FilterElement::class.java.classLoader)!!
                    return FilterElement(id, mode)
                }

                override fun newArray(size: Int) = arrayOfNulls<FilterElement>(size)
            }
        }
    }
}
