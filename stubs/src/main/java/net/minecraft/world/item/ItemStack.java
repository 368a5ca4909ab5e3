// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return m_41720_().getMaxStackSize(); }
    public ItemStack split(int n) { int taken = Math.min(n, count); ItemStack part = m_255036_(taken); count -= taken; return part; }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : m_255036_(count); }
    public ItemStack m_255036_(int n) { if (m_41619_()) return f_41583_; ItemStack copy = new ItemStack(item, n); if (tag != null) copy.tag = tag.copy(); return copy; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag)); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag m_41698_(String key) { if (!m_41784_().m_128425_(key, 10)) tag.m_128365_(key, new CompoundTag()); return tag.m_128469_(key); }
    public ItemStack m_41714_(Component name) { m_41698_("display").m_128359_("Name", Component.Serializer.m_130703_(name)); return this; }
    public boolean hasCustomHoverName() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }
    public Component m_41786_() { return hasCustomHoverName() ? Component.Serializer.fromJson(tag.m_128469_("display").m_128461_("Name")) : m_41720_().getName(this); }
    /** The tooltip as the client shows it: name, the item's own lines, then the stack's display Lore. */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        // Unlike Minecraft, no rarity colour or italics on the name and no enchantment, attribute,
        // durability or advanced item-id lines are added.
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        lines.addAll(getLore());
        return lines;
    }
    /** The stack's own display Lore lines. */
    public List<Component> getLore() {
        List<Component> lines = new ArrayList<>();
        ListTag lore = tag == null ? new ListTag() : tag.m_128469_("display").m_128437_("Lore", 8);
        // Lines are added unstyled and a malformed line throws here; Minecraft styles lore dark
        // purple italic and removes the Lore tag on a parse failure.
        for (int i = 0; i < lore.size(); i++) lines.add(Component.Serializer.fromJson(lore.getString(i)));
        return lines;
    }
    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        out.putByte("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }
    public static ItemStack of(CompoundTag in) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.getByte("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }
    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
