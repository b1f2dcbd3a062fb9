package com.meltevex.gravestoneepitaphs;

import com.meltevex.gravestoneepitaphs.network.ModNetworking;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The mod's start: registers the server config, the packets and the server-side hooks.
 */
@Mod("gravestone_epitaphs")
public class GravestoneEpitaphs {

	public GravestoneEpitaphs() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModConfigData.SPEC);
		ModNetworking.register();
		MinecraftForge.EVENT_BUS.register(new CommonEvents());
	}
}
