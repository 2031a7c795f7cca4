package com.teldevo.shared.common.errors.exceptions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appinfo.AppInfoProvider;

import reporting.MainViewModel;

import com.teldevo.shared.common.errors.categories.ExceptionCategory$Value;

import errors.ErrorSubcategory;

import java.io.Serializable;

/**
 * An exception tagged with a level, category and subcategory that can be parceled and reported by
 * level. Its own stack trace is always empty, and the origin frame comes from the cause chain.
 */
public class CategorizedException extends Exception implements Parcelable, Serializable {

    public static final Creator<CategorizedException> CREATOR = new Creator<CategorizedException>() {
        @Override
        public CategorizedException createFromParcel(Parcel in) {
            return new CategorizedException(in);
        }

        @Override
        public CategorizedException[] newArray(int size) {
            return new CategorizedException[size];
        }
    };
    /**
     * Fallback origin used when no frame is found; getLineNumber then returns Integer.MAX_VALUE.
     */
    protected static final StackTraceElement UNKNOWN_ORIGIN = new StackTraceElement("Unknown", "Unspecified", "Unknown", Integer.MAX_VALUE);

    protected final String level;
    protected final String category;
    protected final String subcategory;
    protected final boolean silent;
    protected final StackTraceElement origin;

    protected CategorizedException(CategorizedExceptionBuilder builder) {
        super(builder.buildMessage(), builder.cause);
        level = builder.level;
        category = builder.category;
        subcategory = builder.subcategory;
        silent = builder.silent;
        // Reset before the origin search, which increments depth on each recursive call.
        depth = 0;
        // The cause must not be null, because the origin search reads its stack trace.
        origin = findOriginElement(getCause());
    }

    protected CategorizedException(Parcel in) {
        // Read order must match writeToParcel. The message is used as written and already carries
        // the level and category prefix. Nothing is validated on this path.
        super(in.readString(), (Throwable) in.readSerializable());
        level = in.readString();
        category = in.readString();
        subcategory = in.readString();
        silent = in.readInt() == 1;
        depth = 0;
        origin = findOriginElement(getCause());
    }

    /**
     * Starts at the builder's default level, error, the same as errorBuilder.
     */
    public static CategorizedExceptionBuilder builderFor(Throwable cause) {
        return new CategorizedExceptionBuilder(cause);
    }

    public static CategorizedExceptionBuilder errorBuilder(Throwable cause) {
        return new CategorizedExceptionBuilder(cause).asError();
    }

    public static CategorizedExceptionBuilder crashBuilder(Throwable cause) {
        return new CategorizedExceptionBuilder(cause).asCrash();
    }

    public static CategorizedExceptionBuilder warningBuilder(Throwable cause) {
        return new CategorizedExceptionBuilder(cause).asWarning();
    }

    /**
     * A failure of the app's own code, reported at error level.
     */
    public static CategorizedExceptionBuilder wrap(Throwable cause) {
        return errorBuilder(cause);
    }

    /**
     * A failure that came from the backend, which the app cannot prevent, reported as a warning.
     */
    public static CategorizedExceptionBuilder wrapRemote(Throwable cause) {
        return warningBuilder(cause);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the first frame whose class name contains the root package, checking the cause and
     * then its causes. Because depth starts at 0, at most six throwables are examined: the cause
     * plus five nested ones. If nothing matches, it returns the top frame of the last throwable
     * examined, or UNKNOWN_ORIGIN when that throwable has no frames.
     */
    protected StackTraceElement findOriginElement(Throwable cause) {
        depth++;
        String rootPackage = AppInfoProvider.Companion.getInstance().getRootPackageName();
        for (StackTraceElement stackTraceElement : cause.getStackTrace()) {
            // This is a substring match, so any class name containing the root package name
            // counts.
            if (stackTraceElement.getClassName().contains(rootPackage)) {
                return stackTraceElement;
            }
        }
        // The self-reference check stops a cause that returns itself from looping.
        if (cause.getCause() != null && cause.getCause() != cause && depth <= 5) {
            return findOriginElement(cause.getCause());
        }
        return cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : UNKNOWN_ORIGIN;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    /**
     * @see Throwable#fillInStackTrace()
     */
    @CallSuper
    @NonNull
    @Override
    public Throwable fillInStackTrace() {
        // The own stack trace stays empty; the origin is taken from the cause.
        super.fillInStackTrace();
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Nullable
    public String getFileName() {
        return origin.getFileName();
    }

    /**
     * Final because both constructors call this before any subclass fields are assigned.
     */
    @NonNull
    @Override
    public final Throwable getCause() {
        return super.getCause();
    }

    @NonNull
    @Override
    public final String getMessage() {
        return super.getMessage();
    }

    public int getLineNumber() {
        return origin.getLineNumber();
    }

    @NonNull
    public String getOriginMethod() {
        return origin.getClassName() + "." + origin.getMethodName();
    }

    @NonNull
    public String getLevel() {
        return level;
    }

    @NonNull
    public String getStackTraceText() {
        // Uses the cause's trace, since this exception's own trace is always empty.
        return android.util.Log.getStackTraceString(getCause());
    }

    @NonNull
    public String getSubcategory() {
        return subcategory;
    }

    /**
     * Dispatches on the exact lower-case level name. Any other level reports nothing; this can
     * happen after unparceling, because that path skips validation.
     */
    public void report() {
        switch (getLevel()) {
            case "warning":
                MainViewModel.reportWarning(this);
                break;
            case "error":
                MainViewModel.reportError(this);
                break;
            case "crash":
                MainViewModel.reportCrash(this);
                break;
        }
    }

    /**
     * The method rethrows it's cause if it's possible. If the cause is not a {@link RuntimeException}
     * wraps it into {@link RuntimeException} and throws the new exception instead.
     */
    public void rethrowCause() {
        final Throwable cause = getCause();
        // Errors and checked exceptions are wrapped, so this method always throws.
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        } else {
            throw new RuntimeException(cause);
        }
    }

    public boolean isSilent() {
        return silent;
    }

    /**
     * Recursion counter for findOriginElement; it is only meaningful during construction.
     */
    protected int depth;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. The cause goes through writeSerializable, so
        // writing fails if anything in the cause holds non-serializable state.
        dest.writeString(getMessage());
        dest.writeSerializable(getCause());
        dest.writeString(level);
        dest.writeString(category);
        dest.writeString(subcategory);
        dest.writeInt(silent ? 1 : 0);
    }

    public static class CategorizedExceptionBuilder {
        protected final Throwable cause;
        protected String level;
        protected String category;
        protected String subcategory;
        protected boolean silent;

        /**
         * Defaults are level error, both names "uncategorized", and not silent.
         */
        protected CategorizedExceptionBuilder(Throwable cause) {
            this.cause = cause;
            this.level = "error";
            this.category = "uncategorized";
            this.subcategory = "uncategorized";
            this.silent = false;
        }

        /**
         * Set category names from the given object to the composing CategorizedException.
         *
         * @param categoryValue an object with a pair of string values which represent a category
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder setCategory(@NonNull ExceptionCategory$Value categoryValue) {
            return setCategoryNames(categoryValue.category, categoryValue.subcategory);
        }

        /**
         * Set category names
         *
         * @param category WARNING!!! Make sure it is not empty!!!
         * @param subcategory WARNING!!! Make sure it is not empty!!!
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder setCategoryNames(@NonNull String category, @NonNull String subcategory) {
            this.category = category;
            this.subcategory = subcategory;
            return this;
        }

        /**
         * Create new CategorizedException instance.
         *
         * @return new instance of the CategorizedException
         */
        public CategorizedException build() {
            // The instance is created before validate runs, so its message and origin come from
            // unvalidated values. Invalid input throws IllegalArgumentException and the instance
            // is never returned.
            CategorizedException returned = new CategorizedException(this);
            validate();
            return returned;
        }

        /**
         * Set category names from the given object to the composing CategorizedException.
         *
         * @param categoryValue an object with a pair of string values which represent a category
         * @return itself for call chaining
         */
        public CategorizedExceptionBuilder withCategory(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        /**
         * Aliases for {@link CategorizedExceptionBuilder#setCategory(ExceptionCategory$Value)}: a feature
         * or tag is the category pair it names.
         */
        public CategorizedExceptionBuilder withFeature(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        public CategorizedExceptionBuilder withTag(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        public CategorizedExceptionBuilder tag(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        public CategorizedExceptionBuilder tags(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        public CategorizedExceptionBuilder withTracking(@NonNull ExceptionCategory$Value categoryValue) {
            return this.setCategory(categoryValue);
        }

        /**
         * Set the subcategory name alone, keeping the category.
         */
        public CategorizedExceptionBuilder subcategory(@NonNull ErrorSubcategory subcategory) {
            this.subcategory = subcategory.getValue();
            return this;
        }

        /**
         * An alias for {@link CategorizedExceptionBuilder#setCategoryNames(String, String)}.
         */
        public CategorizedExceptionBuilder withCategoryNames(@NonNull String category, @NonNull String subcategory) {
            return this.setCategoryNames(category, subcategory);
        }

        /**
         * Mark the exception as an error.
         *
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder asError() {
            return setLevel("error");
        }

        /**
         * Mark the exception as a crash.
         *
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder asCrash() {
            return setLevel("crash");
        }

        /**
         * Set level name
         *
         * @param level WARNING!!! Make sure it is not empty!!!
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder setLevel(@NonNull String level) {
            this.level = level;
            return this;
        }

        /**
         * An alias for {@link #build()} and {@link CategorizedException#report()}
         */
        public void report() {
            build().report();
        }

        /**
         * An alias for {@link #report()}.
         */
        public void log() {
            report();
        }

        protected String buildMessage() {
            // With the defaults this gives "[ERROR][UNCATEGORIZED, UNCATEGORIZED] - " followed by
            // the cause message. Only the prefix is upper-cased, and a missing cause message
            // appears as "null".
            final String logEntityMention = "[" + level + "][" + category + ", " + subcategory + "] - ";
            return logEntityMention.toUpperCase() + cause.getMessage();
        }

        /**
         * Mark the exception as silent.
         *
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder markSilent() {
            this.silent = true;
            return this;
        }

        protected void validate() {
            // Level must be exactly one of the lower-case names that report() switches on, so
            // "ERROR" fails here. TextUtils.isEmpty also rejects null.
            if (TextUtils.isEmpty(level)
                    || !(level.equals("warning") || level.equals("error") || level.equals("crash"))) {
                throw new IllegalArgumentException("The exception level is unset or invalid.");
            }
            if (TextUtils.isEmpty(category)) {
                throw new IllegalArgumentException("The category name is not valid or left empty.");
            }
            if (TextUtils.isEmpty(subcategory)) {
                throw new IllegalArgumentException("The subcategory name is not valid or left empty.");
            }
        }

        /**
         * Mark the exception as a warning.
         *
         * @return itself for call chaining
         */
        @NonNull
        public CategorizedExceptionBuilder asWarning() {
            return setLevel("warning");
        }
    }
}
