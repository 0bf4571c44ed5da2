package unnamed;

/** Where the TV's now-playing page is: the queue position shown (value) and the queue's length (total). */
public final class ScreenData {
    public final int value;
    public final int total;

    public ScreenData(int value, int total) {
        this.value = value;
        this.total = total;
    }
}
