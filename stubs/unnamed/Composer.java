// Stand-in for the UI toolkit runtime's composer: runs composable lambdas and emits Android Views under the
// current node (layout nodes as LinearLayouts, text as TextViews, buttons, text fields), keeping remembered
// values by their position across passes.
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public class Composer {
    public final Context context;
    public final ComposeView owner;
    public long compoundKeyHash;
    /** Every pass builds its views anew, so nodes are always inserted. */
    public boolean inserting = true;
    /** Remembered values by position: the path of groups down to them and their number in their group. */
    private final HashMap<String, Object> slots = new HashMap<>();
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    private String lastSlot;
    final ArrayList<Function1> keyHandlers = new ArrayList<>();

    public Composer(ComposeView owner) {
        this.owner = owner;
        this.context = owner.getContext();
    }

    /** Runs one pass of content into root, whose old views are dropped. */
    void compose(ViewGroup root, Callback content) {
        root.removeAllViews();
        parents.clear();
        parents.push(root);
        keyHandlers.clear();
        frames.clear();
        frames.push(new Frame(""));
        compoundKeyHash = 0;
        content.invoke(this, 0);
    }

    /** Whether the group must run: always, as every pass rebuilds its views. */
    public boolean shouldExecute(int changed, boolean dirty) {
        return true;
    }

    public void skipToGroupEnd() {
    }

    public void startGroup(int key) {
        compoundKeyHash = Long.rotateLeft(compoundKeyHash, 3) ^ key;
        Frame parent = frames.peek();
        int occurrence = parent.groups.merge(key, 1, Integer::sum);
        frames.push(new Frame(parent.path + "/" + key + ":" + occurrence));
    }

    public void endGroup() {
        frames.pop();
    }

    public boolean changed(Object value) {
        return true;
    }

    /** The value remembered at this position in an earlier pass, else Empty.INSTANCE. */
    public Object rememberedValue() {
        String key = frames.peek().path + "#" + frames.peek().slots++;
        lastSlot = key;
        return slots.containsKey(key) ? slots.get(key) : Empty.INSTANCE;
    }

    /** Remembers value at the position that rememberedValue last read. */
    public void updateRememberedValue(Object value) {
        slots.put(lastSlot, value);
    }

    /** The value remembered here, made by factory on the first pass. */
    public Object remember(Supplier factory) {
        Object value = rememberedValue();
        if (value == Empty.INSTANCE) {
            value = factory.invoke();
            updateRememberedValue(value);
        }
        return value;
    }

    /** The current value of a composition local. */
    public Object consume(ProvidableCompositionLocal local) {
        return local.current();
    }

    /** The composition locals in force: the defaults. */
    public CompositionLocalMap getCurrentCompositionLocalMap() {
        return CompositionLocalMap.DEFAULTS;
    }

    public void startReusableNode() {
    }

    /** Adds the factory's node under the current node and makes it current until end. */
    public void createNode(NodeFactory factory) {
        ViewGroup node = (ViewGroup) factory.create(context);
        parents.peek().addView(node);
        parents.push(node);
        startGroup(0);
    }

    public void useNode() {
        createNode(UiNodeOps.CONSTRUCTOR);
    }

    public Object currentNode() {
        return parents.peek();
    }

    public void end(boolean isNode) {
        if (isNode) {
            parents.pop();
            endGroup();
        }
    }

    /** Emits a layout node (a column, or a row when row is set) holding what content emits. */
    public void layout(boolean row, Callback content) {
        startReusableNode();
        createNode(UiNodeOps.CONSTRUCTOR);
        if (row) ((LinearLayout) currentNode()).setOrientation(LinearLayout.HORIZONTAL);
        content.invoke(this, 0);
        end(true);
    }

    /** Adds view under the current node. */
    public void emit(View view) {
        parents.peek().addView(view);
    }

    /** Emits a button holding what content emits; a disabled one takes no clicks and is drawn grey. */
    public void button(Supplier onClick, boolean enabled, Callback content) {
        LinearLayout button = (LinearLayout) UiNodeOps.CONSTRUCTOR.create(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(12);
        shape.setColor(ColorStateList.valueOf(enabled ? 0xFF3F51B5 : 0xFFBDBDBD));
        button.setBackground(shape);
        button.setPadding(24, 12, 24, 12);
        button.setEnabled(enabled);
        button.setClickable(enabled);
        button.setFocusable(true);
        button.setOnClickListener(v -> onClick.invoke());
        emit(button);
        parents.push(button);
        startGroup(1);
        content.invoke(this, 0);
        end(true);
        for (int i = 0; i < button.getChildCount(); i++) button.getChildAt(i).setDuplicateParentStateEnabled(true);
    }

    /** Emits a text field showing value; each edit is handed to onValueChange. */
    public void textField(String value, String label, Function1 onValueChange) {
        EditText field = new EditText(context);
        field.setHint(label);
        field.setText(value);
        field.setSingleLine(true);
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(value)) onValueChange.invoke(s.toString());
            }
        });
        emit(field);
    }

    /** Hands the remote's key events that reach this content to handler (an onKeyEvent modifier). */
    public void onKeyEvent(Function1 handler) {
        keyHandlers.add(handler);
    }

    boolean dispatchKey(KeyEvent event) {
        for (Function1 handler : new ArrayList<>(keyHandlers)) {
            if (Boolean.TRUE.equals(handler.invoke(new KeyEventWrapper(event)))) return true;
        }
        return false;
    }

    /** An open group: its path (each group's key and occurrence), and the slots and groups read in it so far. */
    private static final class Frame {
        final String path;
        final HashMap<Integer, Integer> groups = new HashMap<>();
        int slots;

        Frame(String path) {
            this.path = path;
        }
    }
}
