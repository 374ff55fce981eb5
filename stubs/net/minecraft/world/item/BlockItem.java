// Stands in for the game's BlockItem, and the host's placing of it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    protected String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.namespace() + "." + id.path();
    }

    // Host: places the block at the context's position, then posts EntityPlaceEvent; a cancelled event undoes it.
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = context.level();
        BlockPos pos = context.clickedPos();
        BlockState before = level.m_8055_(pos);
        BlockState beforeAbove = level.m_8055_(pos.above());
        // The held stack and the level's sounds stay as they are here, whereas the game's
        // BlockItem also shrinks the stack outside creative mode and plays the block's place
        // sound.
        level.m_7731_(pos, state, 11);
        block.setPlacedBy(level, pos, state, context.placer(), context.itemInHand());
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, context.placer()))) {
            level.m_7731_(pos, before, 3);
            level.m_7731_(pos.above(), beforeAbove, 3);
            return InteractionResult.FAIL;
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
