package csat

import androidx.compose.runtime.Composable
import event.UiEvent

/** The CSAT survey card of a screen: whether it shows (and whether it was answered) and what it reports. */
class CsatCard {
    sealed class CsatCardState {
        object Hidden : CsatCardState()

        /** Shown: asking for a rating, or thanking for it once [isCompleted]. */
        data class Visible(val isCompleted: Boolean) : CsatCardState()
    }

    sealed class Event : UiEvent() {
        data class Submitted(val rating: Int) : Event()
        object Dismissed : Event()
    }
}

/** Draws the CSAT card of a screen's state and reports its rating and close as [CsatCard.Event]s. */
class PathMatcher {
    @Composable
    fun Content(state: CsatCard.CsatCardState, onEvent: (UiEvent) -> Unit, isEnd: Boolean) {
        if (state is CsatCard.CsatCardState.Visible) {
            app.csat.CsatCard(
                isEnd = isEnd,
                state = state,
                onSubmit = { onEvent(CsatCard.Event.Submitted(it)) },
                onDismiss = { onEvent(CsatCard.Event.Dismissed) },
            )
        }
    }
}
