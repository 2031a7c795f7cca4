/*
 * Annotation that tags a declaration with a TrackingScreen; runtime retention lets reflection read
 * it, and omitting the value gives TrackingScreen.UNKNOWN.
 */
package tracking;

import com.teldevo.shared.common.tracking.TrackingScreen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TrackedScreen {
    TrackingScreen value() default TrackingScreen.UNKNOWN;
}
