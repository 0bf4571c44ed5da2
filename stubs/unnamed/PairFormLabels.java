// Stand-in for the compiled singleton contents of the pair form (Scan; the host, port and code labels)
// and the start arrangement.
package unnamed;

public final class PairFormLabels {
    public static final Label SCAN = new Label("Scan");
    public static final Label HOST = new Label("Host");
    public static final Label PORT = new Label("Port");
    public static final Label CODE = new Label("Code");
    public static final SpacedArrangement START_ARRANGEMENT = new SpacedArrangement(0f, new StartAlignment((byte) 6));
}
