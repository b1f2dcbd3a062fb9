/*
 * Keeps epitaph text per gravestone in world save data, keyed by a dimension id and a packed block
 * position joined with "|". Entries are read from and written to an "epitaphs" list of compounds
 * holding "key" and "text". setText, clear and removeInvalidEntries change the map and then call
 * m_77762_. Blank text is never stored, so a blank epitaph and a missing one read the same through
 * getText.
 */
package com.meltevex.gravestoneepitaphs.data;

import com.meltevex.gravestoneepitaphs.GravestoneMatcher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class EpitaphSavedData extends SavedData {
    private static final String DATA_NAME = "gravestone_epitaphs";
    private final Map<String, String> epitaphs = new HashMap<>();

    public static EpitaphSavedData get(ServerLevel level) {
        // load and the no-argument constructor are passed along with DATA_NAME as the two ways to
        // build the instance.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(EpitaphSavedData::load, EpitaphSavedData::new,
                DATA_NAME);
    }

    public static EpitaphSavedData load(CompoundTag tag) {
        EpitaphSavedData data = new EpitaphSavedData();
        ListTag entries = tag.m_128437_("epitaphs", 10);
        for (Tag entryTag : entries) {
            CompoundTag entry = (CompoundTag) entryTag;
            // A later entry with a duplicate key overwrites an earlier one.
            data.epitaphs.put(entry.m_128461_("key"), entry.m_128461_("text"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag entries = new ListTag();
        epitaphs.forEach((key, text) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("key", key);
            entry.m_128359_("text", text);
            entries.add(entry);
        });
        tag.m_128365_("epitaphs", entries);
        return tag;
    }

    public String getText(Level level, BlockPos pos) {
        // Positions with no entry read as an empty string.
        return epitaphs.getOrDefault(key(level.m_46472_(), pos), "");
    }

    public void setText(Level level, BlockPos pos, String text) {
        String key = key(level.m_46472_(), pos);
        if (text.isBlank()) {
            epitaphs.remove(key);
        } else {
            epitaphs.put(key, text);
        }
        // Unlike clear, this calls m_77762_ even when the map did not change.
        m_77762_();
    }

    public void clear(Level level, BlockPos pos) {
        String key = key(level.m_46472_(), pos);
        if (epitaphs.remove(key) != null) {
            m_77762_();
        }
    }

    public void removeInvalidEntries(ServerLevel level) {
        // The prefix is built the same way as in key, so it matches only keys from this level's
        // dimension.
        String dimensionPrefix = level.m_46472_().m_135782_() + "|";
        // Only this dimension's entries are checked. An entry is removed when its chunk is loaded and
        // the block is no longer a gravestone, or when its position suffix is not a long.
        boolean removed = epitaphs.entrySet().removeIf(entry -> {
            if (!entry.getKey().startsWith(dimensionPrefix)) {
                return false;
            }

            try {
                BlockPos pos = BlockPos.m_122022_(Long.parseLong(entry.getKey().substring(dimensionPrefix.length())));
                return level.m_46805_(pos) && !GravestoneMatcher.isGravestone(level.m_8055_(pos));
            } catch (NumberFormatException ignored) {
                return true;
            }
        });
        if (removed) {
            m_77762_();
        }
    }

    private static String key(ResourceKey<Level> dimension, BlockPos pos) {
        // The dimension's m_135782_ value, then "|", then the long from pos.m_121878_().
        // removeInvalidEntries parses that long back with Long.parseLong.
        return dimension.m_135782_() + "|" + pos.m_121878_();
    }
}
