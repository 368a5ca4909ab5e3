/*
 * Implements container slot access for a block entity on top of an item list that each subclass
 * supplies through getItems. method_5434, method_5447 and method_5448 call method_5431 after
 * changing the list, and method_5434 does so only when it removed something. method_5441 does not
 * call it.
 */
package dev.brabezo;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2591;
import net.minecraft.class_2624;
import net.minecraft.class_2680;

abstract class WorkshopContainerEntity extends class_2624 {
    WorkshopContainerEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_2371<class_1799> getItems();

    protected abstract void setItems(class_2371<class_1799> items);

    @Override
    public boolean method_5442() {
        // Returns true for an empty list, and false as soon as any slot holds a non-empty stack.
        for (class_1799 item : getItems()) {
            if (!item.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = class_1262.method_5430(getItems(), slot, amount);
        if (!stack.method_7960()) {
            method_5431();
        }
        return stack;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(getItems(), slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        // The clamp runs after storing and still takes effect, because the list holds this same
        // object. For example, a count of 80 with method_5444 returning 64 leaves 64 in the slot.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        getItems().clear();
        method_5431();
    }
}
