// Stand-in for the UI toolkit's DisposableEffectScope (only handed on).
package unnamed;

public final class DisposableEffectScope {
}
