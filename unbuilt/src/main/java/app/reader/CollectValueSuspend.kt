/*
 * Hands the scope, null, and a B6.e_2 built from both callbacks and 13 to d1_2.d.
 */
package app.reader

import z.d1_2

suspend fun collectValueSuspend(scope: v0.E_2, onInitialLoad: () -> Unit, onClick: () -> Boolean) {
    d1_2.d(scope, null, B6.e_2(scope, onInitialLoad, onClick, 13))
}
