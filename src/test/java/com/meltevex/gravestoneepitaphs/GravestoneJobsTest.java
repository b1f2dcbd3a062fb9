package com.meltevex.gravestoneepitaphs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltevex.gravestoneepitaphs.client.EpitaphEditScreen;
import com.meltevex.gravestoneepitaphs.client.EpitaphReadScreen;
import com.meltevex.gravestoneepitaphs.data.EpitaphSavedData;
import com.meltevex.gravestoneepitaphs.network.ModNetworking;
import com.meltevex.gravestoneepitaphs.network.SaveEpitaphPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job as a player drives it, through the mod as the stand-in's loader starts it.
 */
class GravestoneJobsTest {
	private static final BlockState GRAVESTONE = block("test", "mossy_gravestone");
	private static final BlockState DIRT = block("test", "dirt");
	private static final BlockPos POS = new BlockPos(10, 64, -20);
	private static final BlockPos OTHER = new BlockPos(-3, 70, 5);
	private static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("the_nether"));

	private final Minecraft client = Minecraft.m_91087_();
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start(@TempDir Path config) throws Exception {
		ModLoader.load(config, "com.meltevex.gravestoneepitaphs");
		startServer(new DimensionDataStorage(Map.of()));
	}

	@Test
	void rightClickShowsStoredTextAndOnlyThere() {
		EpitaphSavedData.get(level).setText(level, POS, "Ada\nRest here");
		RightClickBlock click = new RightClickBlock(player, InteractionHand.MAIN_HAND, POS);
		assertTrue(MinecraftForge.EVENT_BUS.post(click));
		assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
		List<GuiGraphics.Text> drawn = render(assertInstanceOf(EpitaphReadScreen.class, client.screen));
		assertEquals(List.of("Ada", "Rest here", "Close"), drawn.stream().map(GuiGraphics.Text::text).toList());
		assertTrue(drawn.get(0).scale() > drawn.get(1).scale());

		client.m_91152_(null);
		level.setBlock(OTHER, DIRT);
		EpitaphSavedData.get(level).setText(level, OTHER, "Not a stone");
		Level clientLevel = new Level(Level.OVERWORLD, true);
		clientLevel.setBlock(POS, GRAVESTONE);
		for (RightClickBlock ignored : List.of(new RightClickBlock(player, InteractionHand.OFF_HAND, POS),
				new RightClickBlock(player, InteractionHand.MAIN_HAND, OTHER),
				new RightClickBlock(new Player(clientLevel, player.position), InteractionHand.MAIN_HAND, POS))) {
			assertFalse(MinecraftForge.EVENT_BUS.post(ignored));
			assertNull(client.screen);
		}
	}

	@Test
	void sneakRightClickEditsAndSavesSanitizedText() {
		EpitaphSavedData.get(level).setText(level, POS, "Old\nLine");
		assertTrue(click(true));
		Screen screen = assertInstanceOf(EpitaphEditScreen.class, client.screen);
		assertEquals("Old", box(screen, 0).m_94155_());
		assertEquals("Line", box(screen, 1).m_94155_());
		box(screen, 0).m_94144_("x".repeat(100));
		assertEquals(EpitaphTextRules.maxLineLength(320), box(screen, 0).m_94155_().length());

		box(screen, 0).m_94144_(" Ada\u0007 ");
		box(screen, 3).m_94144_("Amen");
		button(screen, "Save").press();
		assertEquals("Ada\nLine\n\nAmen", stored(POS));
		assertNull(client.screen);
	}

	@Test
	void clearCancelAndResizeInTheEditScreen() {
		EpitaphSavedData.get(level).setText(level, POS, "Keep");
		click(true);
		box(client.screen, 0).m_94144_("Other");
		button(client.screen, "Cancel").press();
		assertNull(client.screen);
		assertEquals("Keep", stored(POS));

		click(true);
		Screen screen = client.screen;
		box(screen, 4).m_94144_("draft");
		screen.focus(box(screen, 4));
		client.resize(300, 200);
		assertEquals("draft", box(screen, 4).m_94155_());
		assertTrue(box(screen, 4).m_93696_());
		assertFalse(box(screen, 0).m_93696_());

		button(screen, "Clear").press();
		button(screen, "Save").press();
		assertEquals("", stored(POS));
		assertTrue(entries().isEmpty());
	}

	@Test
	void serverIgnoresSavesFromAfarOrAtOtherBlocks() {
		EpitaphSavedData.get(level).setText(level, POS, "Kept");
		click(true);
		box(client.screen, 0).m_94144_("From afar");
		player.position = new Vec3(21, 64.5, -19.5);
		button(client.screen, "Save").press();

		player.position = new Vec3(12, 64, -20);
		click(true);
		box(client.screen, 0).m_94144_("No stone");
		level.setBlock(POS, DIRT);
		button(client.screen, "Save").press();
		assertEquals("Kept", stored(POS));
	}

	@Test
	void breakPlaceAndExplosionClearText() {
		EpitaphSavedData data = EpitaphSavedData.get(level);
		data.setText(level, POS, "Broken");
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, POS, GRAVESTONE));
		assertEquals("", stored(POS));

		data.setText(level, POS, "Replaced");
		BlockSnapshot replaced = new BlockSnapshot(level, POS);
		level.setBlock(POS, DIRT);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(replaced));
		assertEquals("", stored(POS));

		data.setText(level, OTHER, "Placed over");
		BlockSnapshot placed = new BlockSnapshot(level, OTHER);
		level.setBlock(OTHER, GRAVESTONE);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(placed));
		assertEquals("", stored(OTHER));

		data.setText(level, OTHER, "Blown up");
		data.setText(level, POS, "Not a stone");
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, List.of(POS, OTHER)));
		assertEquals("", stored(OTHER));
		assertEquals("Not a stone", stored(POS));
	}

	@Test
	void sweepEvery20TicksDropsEntriesThatLostTheirStone() {
		BlockPos unloaded = new BlockPos(500, 64, 500);
		String overworld = "minecraft:overworld|";
		Set<String> kept = Set.of(overworld + POS.m_121878_(), overworld + unloaded.m_121878_(),
				"minecraft:the_nether|" + OTHER.m_121878_());
		Set<String> keys = new HashSet<>(kept);
		keys.addAll(List.of(overworld + OTHER.m_121878_(), overworld + "12x"));
		ListTag list = new ListTag();
		for (String key : keys) {
			CompoundTag entry = new CompoundTag();
			entry.m_128359_("key", key);
			entry.m_128359_("text", "Here");
			list.add(entry);
		}
		CompoundTag saved = new CompoundTag();
		saved.m_128365_("epitaphs", list);
		startServer(new DimensionDataStorage(Map.of("gravestone_epitaphs", saved)));
		level.setBlock(OTHER, DIRT);
		level.unloadChunk(unloaded);

		for (int tick = 1; tick < 20; tick++) {
			level.m_7654_().tick();
		}
		assertEquals(keys, entries());
		level.m_7654_().tick();
		assertEquals(kept, entries());
	}

	@Test
	void epitaphsReadBackAfterTheWorldIsSaved() {
		ServerLevel nether = level.m_7654_().level(NETHER);
		EpitaphSavedData.get(level).setText(level, POS, "Ada\n\nAmen");
		EpitaphSavedData.get(nether).setText(nether, POS, "Below");

		startServer(new DimensionDataStorage(level.m_8895_().save()));
		nether = level.m_7654_().level(NETHER);
		assertEquals("Ada\n\nAmen", stored(POS));
		assertEquals("Below", EpitaphSavedData.get(nether).getText(nether, POS));
	}

	@Test
	void configAddsBlocksWordsAndTheLengthLimit(@TempDir Path config) throws Exception {
		Files.writeString(config.resolve("gravestone_epitaphs-server.toml"), """
				gravestoneBlocks = ["test:plain_slab", "Not An Id"]
				matchingPathWords = ["Tomb"]
				maxTextLength = 20
				""");
		ModLoader.load(config, "com.meltevex.gravestoneepitaphs");
		assertTrue(GravestoneMatcher.isGravestone(block("test", "plain_slab")));
		assertTrue(GravestoneMatcher.isGravestone(block("test", "mossy_tomb")));
		assertFalse(GravestoneMatcher.isGravestone(block("test", "tombola")));

		ModNetworking.CHANNEL.sendToServer(new SaveEpitaphPacket(POS, "Ada Lovelace\n1815"));
		assertEquals("Ad\n18", stored(POS));
	}

	private boolean click(boolean sneaking) {
		player.sneaking = sneaking;
		return MinecraftForge.EVENT_BUS.post(new RightClickBlock(player, InteractionHand.MAIN_HAND, POS));
	}

	private String stored(BlockPos pos) {
		return EpitaphSavedData.get(level).getText(level, pos);
	}

	private Set<String> entries() {
		Set<String> keys = new HashSet<>();
		for (Tag entry : EpitaphSavedData.get(level).m_7176_(new CompoundTag()).m_128437_("epitaphs", 10)) {
			keys.add(((CompoundTag) entry).m_128461_("key"));
		}
		return keys;
	}

	private static EditBox box(Screen screen, int line) {
		return screen.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList().get(line);
	}

	private static Button button(Screen screen, String label) {
		return screen.widgets().stream().filter(widget -> widget.message.text().equals(label)).map(Button.class::cast)
				.findFirst().orElseThrow();
	}

	private static BlockState block(String namespace, String path) {
		return new BlockState(ForgeRegistries.BLOCKS.register(new ResourceLocation(namespace, path), new Block()));
	}

	private void startServer(DimensionDataStorage storage) {
		level = new MinecraftServer(storage).m_129783_();
		level.setBlock(POS, GRAVESTONE);
		player = new ServerPlayer(level, new Vec3(12, 64, -20));
		client.player = player;
		client.m_91152_(null);
	}

	private static List<GuiGraphics.Text> render(Screen screen) {
		GuiGraphics graphics = new GuiGraphics();
		screen.m_88315_(graphics, 0, 0, 0);
		return graphics.strings();
	}
}
