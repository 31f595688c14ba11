/*
 * Draws one of twenty-nine fixed Compose slots from a single MutableState chosen at construction,
 * or, for any other index, an input bound to a String value and a change handler. ScreenLambda is
 * itself the two-argument composable function, taking the Composer and the changed flags, and
 * invoke branches on caseIndex. Text slots show a title, a SortOrder label or a favorite label
 * derived from the state, and image slots pick an image and a description from a Boolean.
 * Clickable slots store a click action built around the state in the composer once and reuse it
 * afterwards. The clickable slots in cases 5, 7, 9, 11, 13, 15, 17, 20, 22 and 24 get their
 * content as a new ScreenLambda over the same state with the paired image index, so one state
 * drives both the picture and the click. Every slot first tests the changed flags and the
 * composer's skipping flag, and when both allow it, it skips to the group end instead of drawing.
 */
package app.pages.ui

import app.document.ui.SortOrder
import app.library.Collection
import app.reader.ComposableSingletons
import app.reader.StateActionLambda
import app.render.StateToggleAction
import app.tags.ui.TagComposables
import app.ui.compose.TextChangeAction
import R.D0_2
import androidx.compose.material3.Text
import R.g2
import R.i1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.FillElement
import kotlin.jvm.internal.Lambda

/** Composable slots bound to one state; [caseIndex] selects which one is drawn. */
class ScreenLambda(
    val state: MutableState<Any?>,
    val caseIndex: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Each caseIndex draws one fixed slot from the same state; an index outside 0 to 28, including
     * a negative one, falls through to the text field at the end.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // caseIndex is a val, so one instance takes the same branch on every pass. Drawing a
        // different slot needs a new ScreenLambda, and that is how the clickable slots below get
        // their image content, for example ScreenLambda(state, 6) inside case 7.
        when (caseIndex) {
            // The null check accepts any non-null Collection whatever its fields hold, so a
            // Collection with an empty name still gives the rename title. This is the only slot
            // that reads the state as a nullable type and so accepts a null value.
            0 -> {
                // The body runs unless the changed flags masked with 0xB equal 2 and the composer
                // is skipping. For example, changed 2 gives 2 and may skip, while changed 3 gives
                // 3 and always redraws.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // A null state value selects the create title; any non-null Collection
                    // selects the rename title. A value of any other type throws on the cast.
                    Text(
                        text = if ((state.value as Collection?) != null) {
                            "Rename collection"
                        } else {
                            "Create collection"
                        },
                        modifier = null,
                        color = 0,
                        fontSize = 0,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        inlineContent = null,
                        style = null,
                        composer = composer,
                        changedA = 0,
                        changedB = 0,
                        changedC = 131070
                    )
                } else {
                    // With nothing changed and skipping allowed, the earlier output of this slot
                    // is kept instead of being redrawn.
                    composer.skipToGroupEnd()
                }
            }

            // Case 1 remembers StateToggleAction variant 4 as its click handler. Its content is
            // the shared PagesComposables.textButtonContent and is given no state, so in this slot
            // the state is used only through the click action.
            1 -> {
                // The || short-circuits. With changed 0, 0 and 0xB is 0, which is not 2, so the
                // body runs without the composer being cast or asked about skipping. Only changed
                // values whose masked result is 2, such as 2 or 6 (binary 0110 and 1011 give
                // 0010), reach the skipping test.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // This cast throws ClassCastException if the composer passed in is not a
                    // ComposerImpl. The same cast is repeated in every clickable slot and in the
                    // default slot.
                    val composerImpl = composer as ComposerImpl
                    // The read of the remembered value is placed between R and r, so this call
                    // pair must stay around the remember step.
                    composerImpl.R(-1873624567)
                    // On the first pass for this slot the stored value is Composer.Empty. On later
                    // passes it is whatever updateRememberedValue stored, returned untyped and
                    // cast back to a function type when it is passed as onClick.
                    var onClick = composerImpl.rememberedValue()
                    // Composer.Empty only marks that nothing has been stored yet. The action is
                    // then built once and reused on every later recomposition, so onClick keeps
                    // the same instance.
                    if (onClick === Composer.Empty) {
                        // The action captures this state object when it is first remembered. A
                        // later ScreenLambda with a different state would still get the stored
                        // action.
                        onClick = StateToggleAction(state, 4)
                        // Storing the action here is what makes the identity check above fail on
                        // the next pass. Without it, a fresh StateToggleAction would be built on
                        // every recomposition.
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // The button content is a shared fixed composable, so this slot only decides
                    // what runs on click.
                    D0_2.s(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        contentPadding = null,
                        border = null,
                        elevation = null,
                        interactionSource = null,
                        content = PagesComposables.textButtonContent,
                        composer = composerImpl,
                        i = 805306374,
                        j = 510
                    )
                } else {
                    // The skipped group still holds the action stored on the first pass, so when
                    // the body next runs it reads that same instance back instead of creating one.
                    composer.skipToGroupEnd()
                }
            }

            // Both arguments test the same Boolean, so true pairs the first image with "Close
            // search" and false pairs the second image with "Back". No other combination can be
            // drawn.
            2 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // The state must hold a non-null Boolean here. Null or any other type throws
                    // on the cast, and the same holds for every icon case below.
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            p7.b_2.z()
                        } else {
                            n7.a_2.x()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Close search"
                        } else {
                            "Back"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // The state is read inside the body, so the read is registered with the Compose
            // snapshot system. Assigning a new SortOrder to the state therefore makes this label
            // draw again even when caseIndex and the changed flags stay the same.
            3 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // The state must hold a SortOrder, and the shown text is its label. Null
                    // throws on the cast.
                    Text(
                        text = (state.value as SortOrder).label,
                        modifier = null,
                        color = 0,
                        fontSize = 0,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        inlineContent = null,
                        style = null,
                        composer = composer,
                        changedA = 0,
                        changedB = 0,
                        changedC = 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                // The state holds a Boolean. True shows the hide choice and false shows the show
                // choice, and this case serves as the icon inside case 5.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide"
                        } else {
                            "Show"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                // This is the toggle button for case 4, and it passes the same state so the icon
                // reflects the value that this button's action uses.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1089915151)
                    var onClick = composerImpl.rememberedValue()
                    // The === test compares against the single Composer.Empty marker object. Any
                    // stored action, whatever its variant, is reused as it is and is not checked
                    // against the current state.
                    if (onClick === Composer.Empty) {
                        // The second argument picks the action variant. It is distinct per button,
                        // so changing it changes what the click does.
                        onClick = StateToggleAction(state, 17)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // The content is built from ScreenLambda(state, 4) with this same state, so
                    // the icon and the click stay tied to one value.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 1293891600, ScreenLambda(state, 4)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                // Cases 6, 8, 10, 12, 14, 19, 21 and 23 are the same password icon. Each one is
                // paired with the button case that follows it.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // The image pair matches cases 4 and 16, and only the contentDescription
                    // strings differ by the added word password. All eight password image cases
                    // (6, 8, 10, 12, 14, 19, 21 and 23) are identical in every argument, so a
                    // change to one must be repeated in the other seven.
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                // This is the button for case 6. Cases 9, 11, 13, 15, 20, 22 and 24 repeat the
                // same layout for 8, 10, 12, 14, 19, 21 and 23, each with its own action variant
                // and number.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1254730023)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // The variant numbers climb by one across the password toggles: 18 here,
                        // then 19, 20, 21 and 22 in cases 9, 11, 13 and 15, and then 26, 27 and 28
                        // in cases 20, 22 and 24.
                        onClick = StateToggleAction(state, 18)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // The content slot points at the matching icon case. Renumbering a case means
                    // updating the index used here.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 1627930422, ScreenLambda(state, 6)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // This is the image for case 9's content. A true state shows the first image with
            // "Hide password", and a false state shows the second image with "Show password".
            8 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    // Every call to R in this method passes a different number, including the
                    // clickable slots with nearby values such as cases 7, 9, 11, 13 and 15. Case
                    // 26 relies on the same distinctness between its two branches.
                    composerImpl.R(-1254735985)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 19)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // This button pairs with icon case 8. The same state feeds both the icon and
                    // the action.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 1726462615, ScreenLambda(state, 8)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // This is the image for case 11's content. A state that holds anything other than a
            // Boolean fails on the first cast, before either argument is complete.
            10 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1254734662)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 20)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // This button pairs with icon case 10.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 1236213824, ScreenLambda(state, 10)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1254732717)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 21)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // This button pairs with icon case 12.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, -489555666, ScreenLambda(state, 12)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1254731386)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 22)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // This button pairs with icon case 14.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 207140119, ScreenLambda(state, 14)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                // This icon is the same as case 4, using the shorter Hide and Show descriptions.
                // Case 17 is the button that shows it.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide"
                        } else {
                            "Show"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                // This button pairs with icon case 16.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1089917528)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 23)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // The first number given to c0.f_2.b also differs in each clickable slot, from
                    // 1293891600 in case 5 to -328913012 in case 24. The ScreenLambda passed with
                    // it is built anew on every pass that reaches this call.
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 953841945, ScreenLambda(state, 16)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            18 -> {
                // This text button uses the tag screen's shared content. Only the action variant
                // differs from case 1.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(2034598148)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // Variant 25 is used only here. The tag content is given no state, so, as
                        // in case 1, the state reaches this slot only through the remembered
                        // action.
                        onClick = StateToggleAction(state, 25)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // Same call shape as case 1, with the content taken from TagComposables.
                    D0_2.s(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        contentPadding = null,
                        border = null,
                        elevation = null,
                        interactionSource = null,
                        content = TagComposables.textButtonContent,
                        composer = composerImpl,
                        i = 805306374,
                        j = 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Cases 19, 21 and 23 form a second run of password images after the tag slot in case
            // 18. They are drawn only as content of cases 20, 22 and 24.
            19 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            20 -> {
                // This button pairs with icon case 19.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(435475498)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 26)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, -927058044, ScreenLambda(state, 19)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            21 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            22 -> {
                // This button pairs with icon case 21.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(435476850)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 27)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, 782988653, ScreenLambda(state, 21)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            23 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            t0.d_2.K()
                        } else {
                            p7.b_2.E()
                        },
                        contentDescription = if (state.value as Boolean) {
                            "Hide password"
                        } else {
                            "Show password"
                        },
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 0,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            24 -> {
                // This button pairs with icon case 23.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1919416717)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(state, 28)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    D0_2.j(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        content = c0.f_2.b(composerImpl, -328913012, ScreenLambda(state, 23)),
                        composer = composerImpl,
                        i = 196614
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                // Here the remembered click uses StateActionLambda, not StateToggleAction, and
                // variant 1 selects its behaviour.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1284002433)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // It is created only on the first pass and then reused, as in the other
                        // button cases.
                        onClick = StateActionLambda(state, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    // The content is ComposableSingletons.textButtonContent from app.reader. It is
                    // not the PagesComposables or TagComposables content used in cases 1 and 18,
                    // and it takes no state from this slot.
                    D0_2.s(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        contentPadding = null,
                        border = null,
                        elevation = null,
                        interactionSource = null,
                        content = ComposableSingletons.textButtonContent,
                        composer = composerImpl,
                        i = 805306374,
                        j = 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            26 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // The value is read once before branching, so both texts and the calls around
                    // them agree on a single value during this pass.
                    val isFavorite = state.value as Boolean
                    val composerImpl = composer as ComposerImpl
                    // The two branches pass different numbers to R. Keep them distinct if either
                    // branch changes.
                    if (isFavorite) {
                        // A true value shows the remove label.
                        composerImpl.R(970053409)
                        Text(
                            text = "Remove favorite",
                            modifier = null,
                            color = 0,
                            fontSize = 0,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            inlineContent = null,
                            style = null,
                            composer = composerImpl,
                            changedA = 6,
                            changedB = 0,
                            changedC = 131070
                        )
                    } else {
                        // A false value shows the add label.
                        composerImpl.R(970053438)
                        Text(
                            text = "Add favorite",
                            modifier = null,
                            color = 0,
                            fontSize = 0,
                            fontStyle = null,
                            fontWeight = null,
                            fontFamily = null,
                            letterSpacing = 0,
                            textDecoration = null,
                            textAlign = null,
                            lineHeight = 0,
                            overflow = 0,
                            softWrap = false,
                            maxLines = 0,
                            minLines = 0,
                            inlineContent = null,
                            style = null,
                            composer = composerImpl,
                            changedA = 6,
                            changedB = 0,
                            changedC = 131070
                        )
                    }
                    // This r call closes the pair for whichever branch ran. It must run on both
                    // paths, so it sits after the if.
                    composerImpl.r(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Case 27 passes changed = 48 to the image call, where every other image slot passes
            // 0. Its image pair, from B2 and j5, appears in no other case.
            27 -> {
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // This icon has no content description. Both images depend on the state
                    // holding a non-null Boolean.
                    i1_2.a(
                        imageVector = if (state.value as Boolean) {
                            B2.a_2.A()
                        } else {
                            j5.a_2.w()
                        },
                        contentDescription = null,
                        modifier = null,
                        color = 0,
                        composer = composer,
                        changed = 48,
                        mask0 = 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            28 -> {
                // This uses StateActionLambda variant 7 with the other shared text content. It is
                // built once and then reused.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1284004753)
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // The two StateActionLambda slots differ in this variant number (7 here, 1
                        // in case 25) and in their content. Otherwise they share the same call
                        // shape.
                        onClick = StateActionLambda(state, 7)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.r(false)
                    D0_2.s(
                        onClick = onClick as Function0<Unit>,
                        modifier = null,
                        enabled = false,
                        shape = null,
                        colors = null,
                        contentPadding = null,
                        border = null,
                        elevation = null,
                        interactionSource = null,
                        content = ComposableSingletons.otherTextButtonContent,
                        composer = composerImpl,
                        i = 805306374,
                        j = 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any caseIndex outside 0 to 28 lands here, so ScreenLambda(state, 29) and
                // ScreenLambda(state, -1) both draw this input, and both need a String in the
                // state.
                if ((changed and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
                    // The state must hold a String. Null or any other type throws before any part
                    // of the field is drawn.
                    val value = state.value as String
                    // The field uses the shared fill modifier from the layout package.
                    val modifier: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The composer is cast only after the String cast. So with a wrong state type,
                    // the ClassCastException comes from the state value, not from the composer,
                    // and nothing has been stored in the composer yet.
                    val composerImpl = composer as ComposerImpl
                    composerImpl.R(-1284004233)
                    // The change handler is remembered so that typing does not create a new
                    // handler on each recomposition.
                    var onValueChange = composerImpl.rememberedValue()
                    // The handler is built around the state object on the first pass only. It
                    // holds the MutableState and not the String read above, so later passes hand
                    // over the stored TextChangeAction even after the text has changed.
                    if (onValueChange === Composer.Empty) {
                        // TextChangeAction variant 5 receives every new text as it is typed and is
                        // bound to this same state.
                        onValueChange = TextChangeAction(state, 5)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    composerImpl.r(false)
                    // value is the String read at the top of this pass. Because that read is
                    // inside the body, any assignment to state.value, whether from the handler or
                    // from elsewhere, brings this slot back with the new text.
                    g2.a(
                        value = value,
                        onValueChange = onValueChange as Function1<String, Unit>,
                        modifier = modifier,
                        label = false,
                        placeholder = false,
                        labelTextStyle = null,
                        isPassword = ComposableSingletons.textFieldLabel,
                        hint = null,
                        leadingIcon = null,
                        trailingIcon = null,
                        warningText = null,
                        hintText = null,
                        warn = null,
                        useWasmIdForHint = false,
                        imeAction = null,
                        keyboardType = null,
                        showFlag = null,
                        showDropdownIcon = true,
                        visualTransformation = 0,
                        maxLines = 0,
                        itemContent = null,
                        itemLabelProvider = null,
                        itemKeyProvider = null,
                        composer = composerImpl,
                        changedA = 1573296,
                        changedB = 12582912,
                        changedC = 0,
                        mask = 8257464
                    )
                } else {
                    // Skipping here does not lose state changes. A write to a state that was read
                    // in the body schedules the slot to run again through the snapshot system, not
                    // through the changed flags.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
