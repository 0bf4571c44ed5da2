/*
 * Composable content for three screens shares one class, and each constructor fixes the kind that
 * invoke switches on. Kind 0 draws a pairing form with a scan button, host, port and code fields,
 * a pair button and an optional status message. Kind 1 draws a playback panel in a column from a
 * JSON status held in state: a takeover countdown, a now-playing line, a controls row, a bounded
 * playlist list, a playlists button, a takeover row and an error message. Kind 2 draws one
 * save-schedule button. Each branch skips its body when shouldExecute returns false and caches
 * click handlers through rememberedValue and updateRememberedValue.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class PairingScreenContent implements Callback {
    /**
     * Set only by the constructors, to 0, 1 or 2.
     */
    public final byte kind;
    public final Context context;
    public final MutableState firstState;
    /**
     * firstRef to fourthRef hold different types for each kind. The constructors and the casts in
     * invoke must agree; for example, fourthRef is the CoroutineScope for kind 2, an extra
     * MutableState for kind 1 and the code state for kind 0.
     */
    public final Object firstRef;
    public final Object secondRef;
    public final Object thirdRef;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final Object fourthRef;

    /**
     * Kind 2 constructor: display goes to firstRef, store to secondRef, rule to thirdRef and scope
     * to fourthRef, and the six states fill firstState to sixthState in order.
     */
    public PairingScreenContent(CoroutineScope scope, DiscoveredDisplay display, ScheduleStore store, MutableState first, MutableState second, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth, ScheduleRule rule, Context context) {
        this.kind = (byte) 2;
        this.fourthRef = scope;
        this.context = context;
        this.firstRef = display;
        this.secondRef = store;
        this.thirdRef = rule;
        this.firstState = first;
        this.secondState = second;
        this.thirdState = third;
        this.fourthState = fourth;
        this.fifthState = fifth;
        this.sixthState = sixth;
    }

    /**
     * Kind 1 constructor: scope goes to firstRef and display to secondRef, and firstExtra goes to
     * fourthRef while secondExtra goes to thirdRef, so the branch reads the extras back crosswise.
     */
    public PairingScreenContent(CoroutineScope scope, Context context, DiscoveredDisplay display, MutableState first, MutableState second, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth, MutableState firstExtra, MutableState secondExtra) {
        this.kind = (byte) 1;
        this.firstRef = scope;
        this.context = context;
        this.secondRef = display;
        this.firstState = first;
        this.secondState = second;
        this.thirdState = third;
        this.fourthState = fourth;
        this.fifthState = fifth;
        this.sixthState = sixth;
        this.fourthRef = firstExtra;
        this.thirdRef = secondExtra;
    }

    /**
     * Kind 0 constructor: firstTarget feeds the scan click handler and secondTarget the pair click
     * handler, onPair goes to thirdRef and codeState to fourthRef.
     */
    public PairingScreenContent(Context context, MutableState first, ActivityResultLauncher firstTarget, ActivityResultLauncher secondTarget, Function3 onPair, MutableState second, MutableState third, MutableState fourth, MutableState fifth, MutableState sixth, MutableState codeState) {
        this.kind = (byte) 0;
        this.context = context;
        this.firstState = first;
        this.firstRef = firstTarget;
        this.secondRef = secondTarget;
        this.thirdRef = onPair;
        this.secondState = second;
        this.thirdState = third;
        this.fourthState = fourth;
        this.fifthState = fifth;
        this.sixthState = sixth;
        this.fourthRef = codeState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte mode = this.kind;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Empty empty = Empty.INSTANCE;
        Object third = this.thirdRef;
        Object second = this.secondRef;
        Object first = this.firstRef;
        Object fourth = this.fourthRef;
        switch (mode) {
            case 0: {
                ActivityResultLauncher firstTarget = (ActivityResultLauncher) first;
                ActivityResultLauncher secondTarget = (ActivityResultLauncher) second;
                Function3 onPair = (Function3) third;
                MutableState codeState = (MutableState) fourth;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                // shouldExecute receives bit 0 of the flags and whether their low two bits differ
                // from 2; when it returns false, skipToGroupEnd skips the whole form.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    MutableState busyState = this.secondState;
                    boolean busy = ((Boolean) busyState.getValue()).booleanValue();
                    MutableState blockerState = this.firstState;
                    // Scanning needs two things: busy must be false and firstState must hold null,
                    // so any non-null string there disables the scan button.
                    boolean scanEnabled = !busy && ((String) blockerState.getValue()) == null;
                    Modifier scanModifier = InteractiveComponentSize.minimumInteractiveComponentSize(composer, modifier);
                    Context context = this.context;
                    // The non-short-circuit | makes every change check run on each pass. The
                    // handler is rebuilt when one of them reports a change or when rememberedValue() returns the
                    // empty marker.
                    boolean scanChanged = composer.changed(context) | composer.changed(blockerState) | composer.changed(firstTarget);
                    // rememberedValue reads slots in call order, so the remember calls in this
                    // branch must keep the same sequence across recompositions; adding or
                    // reordering one would hand each handler another's cached slot.
                    Object scanClick = composer.rememberedValue();
                    MutableState isErrorState = this.thirdState;
                    MutableState messageState = this.fourthState;
                    if (scanChanged || scanClick == empty) {
                        scanClick = new ScanClick(context, firstTarget, blockerState, isErrorState, messageState, (byte) 2);
                        composer.updateRememberedValue(scanClick);
                    }
                    Buttons.outlinedButton((Supplier) scanClick, scanModifier, scanEnabled, null, null, null, null, PairFormLabels.SCAN, composer, 805306368, 504);
                    ProvidableCompositionLocal colorsLocal = MaterialThemeLocals.LOCAL_COLORS;
                    TextComposable.text("You can also enter the details shown on the display.", null, ((MaterialThemeColors) composer.consume(colorsLocal)).colorScheme.onSurfaceVariant, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                    MutableState hostState = this.fifthState;
                    String host = (String) hostState.getValue();
                    // Each field reads busyState again instead of reusing busy; all three are
                    // disabled while it is true.
                    boolean hostEnabled = !((Boolean) busyState.getValue()).booleanValue();
                    Modifier hostModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f);
                    // The host handler is created once and then reused; hostState is its only
                    // capture and it is not passed to changed().
                    Object onHostChange = composer.rememberedValue();
                    if (onHostChange == empty) {
                        onHostChange = new TextFieldChange(hostState, (byte) 22);
                        composer.updateRememberedValue(onHostChange);
                    }
                    OutlinedTextField.outlinedTextField(host, (Function1) onHostChange, hostModifier, hostEnabled, null, PairFormLabels.HOST, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257456);
                    MutableState portState = this.sixthState;
                    String port = (String) portState.getValue();
                    // The port and code fields are built the same way, each with its own
                    // KeyboardOptions(123) and its own remembered change handler.
                    KeyboardOptions portOptions = new KeyboardOptions(123);
                    boolean portEnabled = !((Boolean) busyState.getValue()).booleanValue();
                    Modifier portModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f);
                    Object onPortChange = composer.rememberedValue();
                    if (onPortChange == empty) {
                        onPortChange = new TextFieldChange(portState, (byte) 25);
                        composer.updateRememberedValue(onPortChange);
                    }
                    OutlinedTextField.outlinedTextField(port, (Function1) onPortChange, portModifier, portEnabled, null, PairFormLabels.PORT, null, portOptions, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224688);
                    String code = (String) codeState.getValue();
                    KeyboardOptions codeOptions = new KeyboardOptions(123);
                    boolean codeEnabled = !((Boolean) busyState.getValue()).booleanValue();
                    Modifier codeModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f);
                    Object onCodeChange = composer.rememberedValue();
                    if (onCodeChange == empty) {
                        onCodeChange = new TextFieldChange(codeState, (byte) 10);
                        composer.updateRememberedValue(onCodeChange);
                    }
                    OutlinedTextField.outlinedTextField(code, (Function1) onCodeChange, codeModifier, codeEnabled, null, PairFormLabels.CODE, null, codeOptions, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224688);
                    // Pairing needs a host, a port in 1..65535 and a six-character code
                    boolean pairEnabled;
                    // A busy state or a blank host disables pairing. An unparsable port
                    // becomes 0, so "" or "abc" also disables it.
                    if (!((Boolean) busyState.getValue()).booleanValue() && !TextUtils.isBlank((String) hostState.getValue())) {
                        Integer parsedPort = TextUtils.toIntOrNull((String) portState.getValue());
                        int portNumber = parsedPort != null ? parsedPort.intValue() : 0;
                        pairEnabled = 1 <= portNumber && portNumber < 65536 && ((String) codeState.getValue()).length() == 6;
                    } else {
                        pairEnabled = false;
                    }
                    Modifier pairModifier = InteractiveComponentSize.minimumInteractiveComponentSize(composer, modifier);
                    // The pair handler is rebuilt when context, secondTarget or onPair changes;
                    // the host, port and code states it reads are not part of this check.
                    boolean pairChanged = composer.changed(context) | composer.changed(secondTarget) | composer.changed(onPair);
                    Object pairClick = composer.rememberedValue();
                    if (pairChanged || pairClick == empty) {
                        pairClick = new PairClick(hostState, portState, codeState, context, secondTarget, onPair, (byte) 3);
                        composer.updateRememberedValue(pairClick);
                    }
                    // The button label is a remembered composable lambda given busyState, so the
                    // label can follow the busy state without rebuilding the button handler.
                    Buttons.button((Supplier) pairClick, pairModifier, pairEnabled, null, null, null, null, null, ComposableLambdas.rememberComposableLambda(1847489360, new PairButtonLabel(busyState, (byte) 2), composer), composer, 805306368, 504);
                    String message = (String) messageState.getValue();
                    // Both paths open a group with different keys, and the shared endGroup after
                    // the if closes whichever one was opened.
                    if (message == null) {
                        composer.startGroup(1711080760);
                    } else {
                        composer.startGroup(1711080761);
                        long color;
                        // isErrorState picks the error color and otherwise onSurfaceVariant is
                        // used; the inner group is closed before the text is drawn.
                        if (((Boolean) isErrorState.getValue()).booleanValue()) {
                            composer.startGroup(-1564740189);
                            color = ((MaterialThemeColors) composer.consume(colorsLocal)).colorScheme.error;
                        } else {
                            composer.startGroup(-1564738994);
                            color = ((MaterialThemeColors) composer.consume(colorsLocal)).colorScheme.onSurfaceVariant;
                        }
                        composer.endGroup();
                        TextComposable.text(message, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    }
                    composer.endGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) first;
                DiscoveredDisplay display = (DiscoveredDisplay) second;
                MutableState firstExtra = (MutableState) fourth;
                MutableState secondExtra = (MutableState) third;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The column spaces its children 8 apart with start alignment.
                    ColumnMeasurePolicy measurePolicy = ColumnMeasurePolicyFactory.columnMeasurePolicy(new SpacedArrangement(8.0f, new StartAlignment((byte) 6)), composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier nodeModifier = ModifierHelpers.materializeModifier(composer, modifier);
                    // startReusableNode opens a layout node that the final end(true) of this branch closes. When
                    // inserting is set the node is created through createNode, otherwise useNode is called instead.
                    ComposeUiNodeCompanion.INSTANCE.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(UiNodeOps.CONSTRUCTOR);
                    } else {
                        composer.useNode();
                    }
                    RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
                    RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_RESOLVED_COMPOSITION_LOCALS, composer, localMap);
                    RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH, composer, Integer.valueOf(keyHash));
                    LayoutHelpers.endNodeSetup(composer);
                    RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_MODIFIER, composer, nodeModifier);
                    MutableState statusState = this.firstState;
                    JSONObject playingStatus = (JSONObject) statusState.getValue();
                    // Each key is read from a fresh getValue; a null status gives playing false,
                    // paused false, takeover 0 seconds and no message.
                    boolean playing = playingStatus != null ? playingStatus.optBoolean("playing") : false;
                    JSONObject pausedStatus = (JSONObject) statusState.getValue();
                    boolean paused = pausedStatus != null ? pausedStatus.optBoolean("paused") : false;
                    JSONObject takeoverStatus = (JSONObject) statusState.getValue();
                    long takeoverSeconds = takeoverStatus != null ? takeoverStatus.optLong("takeoverSeconds") : 0L;
                    JSONObject messageStatus = (JSONObject) statusState.getValue();
                    String takeoverMessage = messageStatus != null ? messageStatus.optString("takeoverMessage") : null;
                    // A takeover message counts as absent when it is null or blank.
                    boolean noTakeoverMessage = takeoverMessage == null || TextUtils.isBlank(takeoverMessage);
                    MutableState flagState = this.secondState;
                    // The controls are enabled only while something is playing, flagState is not
                    // true and no takeover message is set.
                    boolean controlsEnabled = playing && !ScreenHelpers.isTrue(flagState) && noTakeoverMessage;
                    if (takeoverSeconds > 0L) {
                        composer.startGroup(-700340606);
                        // Seconds are rounded up to whole minutes: 61 gives (61 + 59) / 60 = 2,
                        // while 60 and 1 both give 1.
                        TextComposable.text("Temporary takeover ? " + ((takeoverSeconds + 59L) / 60L) + " min left", null,
                                ((MaterialThemeColors) composer.consume(MaterialThemeLocals.LOCAL_COLORS)).colorScheme.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                                0, 262138);
                    } else {
                        composer.startGroup(-715710747);
                    }
                    composer.endGroup();
                    String shown;
                    // A takeover message, when present, replaces the now-playing title.
                    if (!noTakeoverMessage) {
                        JSONObject shownStatus = (JSONObject) statusState.getValue();
                        shown = shownStatus != null ? shownStatus.optString("takeoverMessage") : null;
                    } else {
                        JSONObject shownStatus = (JSONObject) statusState.getValue();
                        if (shownStatus != null) {
                            shown = shownStatus.optString("nowPlaying");
                            // The literal text "null" is treated as a missing title, the same as a
                            // blank one.
                            if (shown == null || TextUtils.isBlank(shown) || shown.equals("null")) {
                                shown = null;
                            }
                        } else {
                            shown = null;
                        }
                    }
                    // Example: playing and paused with no title gives "Paused: Slideshow", and
                    // when nothing is playing the text is "Nothing playing" whatever the title.
                    TextComposable.text(playing ? (paused ? "Paused: " : "Now playing: ").concat(shown == null ? "Slideshow" : shown) : "Nothing playing", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    Context context = this.context;
                    MutableState messageState = this.thirdState;
                    // The controls row receives the values computed above as well as the status,
                    // flag and message states.
                    Row.row(null, new SpacedArrangement(4.0f, new StartAlignment((byte) 6)), null, null, 0, 0, ComposableLambdas.rememberComposableLambda(-1322883550, new PanelControlsRow(scope, context, display, controlsEnabled, paused, playing, takeoverSeconds, statusState, flagState, messageState), composer), composer, 1572912, 61);
                    // The playlist list is limited to a height of at most 220.
                    Modifier boundedModifier = SizeModifiers.heightIn(modifier, 0.0f, 220.0f, 1);
                    // The list content is rebuilt when takeoverSeconds, scope, context or display
                    // change; the states it captures, including fourthState and actionState, are
                    // not checked.
                    boolean inputChanged = composer.changed(takeoverSeconds) | composer.changed(scope) | composer.changed(context) | composer.changed(display);
                    Object onInput = composer.rememberedValue();
                    MutableState actionState = this.fifthState;
                    if (inputChanged || onInput == empty) {
                        onInput = new PanelPlaylistList(this.fourthState, takeoverSeconds, scope, context, display, flagState, statusState, messageState, actionState);
                        composer.updateRememberedValue(onInput);
                    }
                    LayoutHelpers.lazyColumn(6, 1022, null, null, null, null, null, (Function1) onInput, composer, null, boundedModifier, null, false);
                    // The playlists button needs flagState to be not true and a status to be
                    // loaded.
                    boolean actionEnabled = !ScreenHelpers.isTrue(flagState) && ((JSONObject) statusState.getValue()) != null;
                    Object onAction = composer.rememberedValue();
                    if (onAction == empty) {
                        // StateActionClick captures only actionState, so it is created once and
                        // kept.
                        onAction = new StateActionClick(actionState, (byte) 27);
                        composer.updateRememberedValue(onAction);
                    }
                    Buttons.textButton((Supplier) onAction, null, actionEnabled, null, null, null, ControlButtonLabels.PLAYLISTS, composer, 805306374, 506);
                    // The takeover row also gets sixthState and both extras along with the
                    // countdown value.
                    Row.row(null, new SpacedArrangement(4.0f, new StartAlignment((byte) 6)), null, null, 0, 0, ComposableLambdas.rememberComposableLambda(-1515928807, new TakeoverRow(flagState, statusState, this.sixthState, messageState, firstExtra, takeoverSeconds, secondExtra), composer), composer, 1572912, 61);
                    String message = (String) messageState.getValue();
                    if (message == null) {
                        composer.startGroup(-697568277);
                    } else {
                        composer.startGroup(-697568276);
                        // Panel messages are drawn in the error color, unlike kind 0, which
                        // chooses between two colors.
                        TextComposable.text(message, null, ((MaterialThemeColors) composer.consume(MaterialThemeLocals.LOCAL_COLORS)).colorScheme.error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 0, 0, 262138);
                    }
                    composer.endGroup();
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) fourth;
                DiscoveredDisplay display = (DiscoveredDisplay) first;
                ScheduleStore store = (ScheduleStore) second;
                ScheduleRule rule = (ScheduleRule) third;
                Composer composer = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    MutableState flagState = this.firstState;
                    // The button is enabled unless ScreenHelpers.isTrue reports the flag state.
                    boolean enabled = !ScreenHelpers.isTrue(flagState);
                    boolean scopeChanged = composer.changed(scope);
                    Context context = this.context;
                    // The same rebuild rule applies here: a change in any captured input or an
                    // empty slot creates a new SaveScheduleClick.
                    boolean changed = scopeChanged | composer.changed(context) | composer.changed(display) | composer.changed(store) | composer.changed(rule);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == empty) {
                        // The handler gets secondState to sixthState as well as flagState, but
                        // only the non-state inputs are part of the change check.
                        SaveScheduleClick click = new SaveScheduleClick(scope, display, store, this.secondState, flagState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, rule, context);
                        composer.updateRememberedValue(click);
                        onClick = click;
                    }
                    Buttons.textButton((Supplier) onClick, null, enabled, null, null, null, ComposableLambdas.SAVE_SCHEDULE, composer, 805306368, 506);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
