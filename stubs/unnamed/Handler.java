// Stand-in for the handler a stage runs.
package unnamed;

public interface Handler {
    void handle(Stage stage);
}
