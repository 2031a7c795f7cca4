package modifier

import app.ui.modifier.ComposeModifierChain

/*
 * The modifier chains of the components are typed by their own interface T; each of these names
 * one part of the chain API, and all hand on to the one chain (ComposeModifierChain).
 */

interface SizeModifier<T> : ComposeModifierChain<T>

interface PaddingModifier<T> : ComposeModifierChain<T>

interface ClickableModifier<T> : ComposeModifierChain<T>

interface PositionedModifier<T> : ComposeModifierChain<T>

interface BackgroundModifier<T> : ComposeModifierChain<T>

interface BorderModifier<T> : ComposeModifierChain<T>

interface GraphicsModifiers<T> : ComposeModifierChain<T>

interface SizeModifierScope<T> : ComposeModifierChain<T>

/** The modifier holder under the names these packages use. */
typealias ModifierFactory = app.ui.modifier.ModifierFactory
typealias ModifierElement = app.ui.modifier.ModifierFactory

/** The part of a typed chain the search field's modifier names after its animations. */
interface LottieAnimationsKt<T> : ComposeModifierChain<T>

interface ElevationModifier<T> : ComposeModifierChain<T>
