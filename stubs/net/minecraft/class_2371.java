// Stand-in for Minecraft's DefaultedList: a fixed-size list.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();

    public class_2371(int size, Supplier<E> fill) {
        for (int i = 0; i < size; i++) {
            items.add(fill.get());
        }
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E value) {
        // Null is accepted, whereas Minecraft's list rejects it.
        return items.set(index, value);
    }

    @Override
    public int size() {
        return items.size();
    }
}
