package tokens

/** Spacing tokens in dp; each name ends with its default value. */
open class SpacingValues {
    open fun zero() = 0
    open fun one() = 1
    open fun two() = 2
    open fun xxxSmall() = 4
    open fun xxSmall() = 8
    open fun xSmall() = 12
    open fun small() = 16
    open fun medium() = 24
    open fun large() = 32
    open fun xLarge() = 40
    open fun xxLarge() = 48
    open fun xxxLarge() = 56
}
