// Stand-in for the compiled singleton contents of the pair form (R Scan; S, T, U the host, port and code labels)
// and the start arrangement i.
package unnamed;

public final class PairFormLabels {
    public static final Label R = new Label("Scan");
    public static final Label S = new Label("Host");
    public static final Label T = new Label("Port");
    public static final Label U = new Label("Code");
    public static final SpacedArrangement i = new SpacedArrangement(0f, new StartAlignment((byte) 6));
}
