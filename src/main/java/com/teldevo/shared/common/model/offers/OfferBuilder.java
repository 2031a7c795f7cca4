/*
 * Collects offer fields in a mutable, chainable builder: each setter stores its argument and
 * returns the same builder, and create() hands the builder to the Offer constructor. Setters store
 * references without copying and perform no checks, so annotations such as @NonNull and @IntRange
 * are hints for tools only. Fields never set keep their defaults of null, 0 or false.
 */
package com.teldevo.shared.common.model.offers;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.teldevo.shared.common.model.Image;
import com.teldevo.shared.common.model.Video;
import com.teldevo.shared.common.model.filters.LatLon;

import java.util.List;
import java.util.Map;

@Keep
@SuppressWarnings("unused")
public class OfferBuilder {
    /**
     * Fields are package-private, so Offer in the same package can read them directly.
     */
    List<String> alias;
    int bathrooms;
    int bedrooms;
    boolean completed;
    List<ProviderOffer> childrenData;
    String deepLink;
    String discountTooltip;
    String documentId;
    LatLon geoLocation;
    String id;
    String imageLabel;
    Image imageLinks;
    List<Image> images;
    int imagesCount;
    String instantBooking;
    List<String> locationIds;
    String locationTrailHeader;
    int maximumPersons;
    Price price;
    String providerName;
    Rating ratings;
    String rentalObjectId;
    Map<String, Distance> distances;
    String shortLocation;
    /**
     * Area is kept as text; no numeric parsing or format check happens here.
     */
    String squareMeters;
    String title;
    List<Video> videos;

    @NonNull
    public OfferBuilder alias(@NonNull List<String> alias) {
        // Holds the caller's list itself, so changes made to it before create() show up in the
        // built offer.
        this.alias = alias;
        return this;
    }

    @NonNull
    public OfferBuilder bathrooms(@IntRange(from = 0) int bathrooms) {
        this.bathrooms = bathrooms;
        return this;
    }

    @NonNull
    public OfferBuilder bedrooms(@IntRange(from = 0) int bedrooms) {
        this.bedrooms = bedrooms;
        return this;
    }

    @NonNull
    public OfferBuilder childrenData(@NonNull List<ProviderOffer> childrenData) {
        this.childrenData = childrenData;
        return this;
    }

    /**
     * Each call returns a new Offer built from the current fields; the builder stays usable, so
     * calling create() twice yields two offers from the same values.
     */
    @NonNull
    public Offer create() {
        return new Offer(this);
    }

    @NonNull
    public OfferBuilder deepLink(@NonNull String deepLink) {
        this.deepLink = deepLink;
        return this;
    }

    @NonNull
    public OfferBuilder discountTooltip(@NonNull String discountTooltip) {
        this.discountTooltip = discountTooltip;
        return this;
    }

    @NonNull
    public OfferBuilder documentId(@NonNull String documentId) {
        this.documentId = documentId;
        return this;
    }

    @NonNull
    public OfferBuilder geoLocation(@NonNull LatLon geoLocation) {
        this.geoLocation = geoLocation;
        return this;
    }

    @NonNull
    public OfferBuilder id(@NonNull String id) {
        this.id = id;
        return this;
    }

    @NonNull
    public OfferBuilder imageLabel(@NonNull String imageLabel) {
        this.imageLabel = imageLabel;
        return this;
    }

    /**
     * A single Image, kept separate from the images list set below.
     */
    @NonNull
    public OfferBuilder imageLinks(@NonNull Image imageLinks) {
        this.imageLinks = imageLinks;
        return this;
    }

    @NonNull
    public OfferBuilder images(@NonNull List<Image> images) {
        this.images = images;
        return this;
    }

    /**
     * Not derived from images; a count of 5 with a two-image list is accepted as is.
     */
    @NonNull
    public OfferBuilder imagesCount(@IntRange(from = 0) int imagesCount) {
        this.imagesCount = imagesCount;
        return this;
    }

    @NonNull
    public OfferBuilder instantBooking(@NonNull String instantBooking) {
        this.instantBooking = instantBooking;
        return this;
    }

    @NonNull
    public OfferBuilder locationIds(@NonNull List<String> locationIds) {
        this.locationIds = locationIds;
        return this;
    }

    @NonNull
    public OfferBuilder locationTrailHeader(@NonNull String locationTrailHeader) {
        this.locationTrailHeader = locationTrailHeader;
        return this;
    }

    @NonNull
    public OfferBuilder maximumPersons(@IntRange(from = 0) int maximumPersons) {
        this.maximumPersons = maximumPersons;
        return this;
    }

    @NonNull
    public OfferBuilder price(@NonNull Price price) {
        this.price = price;
        return this;
    }

    @NonNull
    public OfferBuilder providerName(@NonNull String providerName) {
        this.providerName = providerName;
        return this;
    }

    @NonNull
    public OfferBuilder ratings(@NonNull Rating ratings) {
        this.ratings = ratings;
        return this;
    }

    @NonNull
    public OfferBuilder rentalObjectId(@NonNull String rentalObjectId) {
        this.rentalObjectId = rentalObjectId;
        return this;
    }

    /**
     * Unlike most setters this one uses a set prefix, but it still returns this for chaining.
     */
    @NonNull
    public OfferBuilder setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    /**
     * The map is stored by reference, keyed by string, with no copy or check for empty maps.
     */
    @NonNull
    public OfferBuilder setDistances(@NonNull Map<String, Distance> distances) {
        this.distances = distances;
        return this;
    }

    @NonNull
    public OfferBuilder shortLocation(@NonNull String shortLocation) {
        this.shortLocation = shortLocation;
        return this;
    }

    @NonNull
    public OfferBuilder squareMeters(@NonNull String squareMeters) {
        this.squareMeters = squareMeters;
        return this;
    }

    @NonNull
    public OfferBuilder title(@NonNull String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public OfferBuilder videos(@NonNull List<Video> videos) {
        this.videos = videos;
        return this;
    }
}
