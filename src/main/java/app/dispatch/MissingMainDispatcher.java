package app.dispatch;

import q2.L_2;
import q2.s0_2;

/**
 * Marker type checked by isMissingDispatcher; abstract, so only subclasses exist.
 */
abstract class MissingMainDispatcher extends s0_2 implements L_2 {
}
