// The host's part of one short play: loads the mod, writes an epitaph as a player would, reads it and breaks the stone.

import com.meltevex.gravestoneepitaphs.data.EpitaphSavedData;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each sneak or plain right-click below is a RightClickBlock event posted on the Forge bus, so the
 * mod's listeners do the work and this class only reads back client.screen and the stored text.
 */
public class GravestoneExample {

	/**
	 * Each argument is typed into one line box, the first into the Name.
	 */
	public static void main(String[] args) throws Exception {
		// This must come before any event is posted, because the mod's hooks are only on the bus
		// once it is loaded.
		ModLoader.load(Path.of("config"), "com.meltevex.gravestoneepitaphs");
		// The clicks below only open a screen if the mod's matcher takes this block, judged by its
		// id or tags, as a gravestone.
		Block gravestone = ForgeRegistries.BLOCKS.register(new ResourceLocation("example", "gravestone"), new Block());
		// Empty storage means no epitaph exists yet, so the first edit screen starts with empty
		// boxes.
		ServerLevel level = new MinecraftServer(new DimensionDataStorage(Map.of())).m_129783_();
		BlockPos pos = new BlockPos(0, 64, 0);
		level.setBlock(pos, new BlockState(gravestone));
		// The stone's centre is (0.5, 64.5, 0.5), about 2.06 blocks away, close enough for the
		// server to accept the save.
		ServerPlayer player = new ServerPlayer(level, new Vec3(2.5, 64, 0.5));
		Minecraft client = Minecraft.m_91087_();
		client.player = player;

		// Sneaking picks the edit screen; the unsneaked click at the read step opens the read
		// screen instead.
		player.sneaking = true;
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
		System.out.println("sneak-right-click opened: " + client.screen.getClass().getSimpleName());
		List<AbstractWidget> widgets = client.screen.widgets();
		List<EditBox> boxes = widgets.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
		// Extra arguments past the last box are dropped, and text longer than a box's limit is cut
		// by the box itself.
		for (int index = 0; index < Math.min(args.length, boxes.size()); index++) {
			boxes.get(index).m_94144_(args[index]);
		}
		// This throws if no widget is labelled Save, and the cast fails if that widget is not a
		// Button.
		widgets.stream().filter(widget -> widget.message.text().equals("Save")).map(Button.class::cast).findFirst().orElseThrow().press();
		// The stored text is the sanitized join of the boxes, so the arguments Ada, empty and Amen
		// give Ada\n\nAmen.
		System.out.println("saved, stored now: " + quoted(EpitaphSavedData.get(level).getText(level, pos)));

		player.sneaking = false;
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
		System.out.println("right-click opened: " + client.screen.getClass().getSimpleName());
		GuiGraphics graphics = new GuiGraphics();
		// This rendering only records what is drawn, so the loop prints each drawn line with its
		// position and scale.
		client.screen.m_88315_(graphics, 0, 0, 0);
		for (GuiGraphics.Text text : graphics.strings()) {
			System.out.printf("drawn %s at (%.1f, %.1f), scale %.2f%n", quoted(text.text()), text.x(), text.y(), text.scale());
		}

		// The break event comes before the block turns to air, as in a real break, and the handler
		// drops the entry, so the next print shows "".
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos)));
		level.setBlock(pos, new BlockState(Block.AIR));
		System.out.println("broken, stored now: " + quoted(EpitaphSavedData.get(level).getText(level, pos)));
	}

	private static String quoted(String text) {
		// Newlines are escaped so each stored epitaph prints on one line.
		return "\"" + text.replace("\n", "\\n") + "\"";
	}
}
