/*
 * Single-method contract that maps one float value to another float.
 */
package app.ui.components2;

public interface FloatTransform {
    float get(float value);
}
