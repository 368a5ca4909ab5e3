// Stand-in for Minecraft 1.20.1's Player: inventory, abilities, game mode and the player's own saved data.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected GameType gameMode = GameType.SURVIVAL;
    public AbstractContainerMenu containerMenu;
    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public GameType gameMode() { return gameMode; }
    public void setGameMode(GameType mode) {
        gameMode = mode;
        // Spectator mode leaves flight and invulnerability off in this stub, whereas Minecraft
        // gives a spectator both and sets it flying.
        abilities.f_35937_ = abilities.invulnerable = abilities.mayfly = mode == GameType.CREATIVE;
        abilities.mayBuild = mode == GameType.SURVIVAL || mode == GameType.CREATIVE;
    }
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    public boolean m_36326_() { return abilities.mayBuild; }
    /**
     * Only mayBuild counts here; Minecraft also checks adventure-mode placement tags when it is
     * false.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else inventory.offhand.set(0, stack); }
    public void m_5661_(Component message, boolean overlay) {}
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
    /** Throws a stack in front of the player; the item remembers its thrower and gets the 40-tick pickup delay. */
    public ItemEntity drop(ItemStack stack) {
        if (stack.m_41619_()) return null;
        double yaw = Math.toRadians(m_146908_());
        // Spawned 1.5 blocks ahead at foot height without motion here; Minecraft throws it from
        // just below eye level.
        ItemEntity item = new ItemEntity(level, m_20185_() - Math.sin(yaw) * 1.5, m_20186_(), m_20189_() + Math.cos(yaw) * 1.5, stack);
        item.setThrower(m_20148_());
        item.setPickUpDelay(40);
        level.m_7967_(item);
        return item;
    }
    @Override public void m_7378_(CompoundTag input) {
        super.m_7378_(input);
        inventory.load(input.m_128437_("Inventory", 10));
        inventory.selected = input.m_128451_("SelectedItemSlot");
        setGameMode(GameType.values()[Math.max(0, Math.min(3, input.m_128451_("playerGameType")))]);
    }
    @Override public void m_7380_(CompoundTag output) {
        super.m_7380_(output);
        output.m_128365_("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        output.m_128405_("SelectedItemSlot", inventory.selected);
        output.m_128405_("playerGameType", gameMode.ordinal());
    }
    @Override protected void m_8097_() {}
}
