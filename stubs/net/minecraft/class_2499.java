// Stand-in for Minecraft's NbtList: a list of tags that all share one element type (type 9).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();
    /** Type of the elements; 0 (END) until the first element is added. */
    private byte elementType;

    public class_2499() {
    }

    /** Stub-only: an empty list that already has an element type, as read from a file. */
    class_2499(byte elementType) {
        this.elementType = elementType;
    }

    /** Stub-only: the element type id (0 for a new empty list). */
    public byte getElementType() {
        return elementType;
    }

    public int method_10600(int index) {
        if (index >= 0 && index < items.size() && items.get(index) instanceof class_2497 i) {
            return i.intValue();
        }
        return 0;
    }

    /** Takes the type of the first element; later elements must have the same type. */
    private void accept(class_2520 element, boolean replacing) {
        byte t = element.getType();
        // Set on a lone element may retype the list here, unlike the game.
        if (items.size() <= (replacing ? 1 : 0)) {
            elementType = t;
        } else if (t != elementType) {
            throw new UnsupportedOperationException("Tag type " + t + " in a list of type " + elementType);
        }
    }

    @Override
    public class_2520 get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        items.get(index); // bounds check before changing the type
        accept(element, true);
        return items.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        if (index < 0 || index > items.size()) throw new IndexOutOfBoundsException(index);
        accept(element, false);
        items.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        // Emptying the list keeps its element type here; the game resets it to 0.
        return items.remove(index);
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType);
        out.writeInt(items.size());
        for (class_2520 item : items) item.write(out);
    }
}
