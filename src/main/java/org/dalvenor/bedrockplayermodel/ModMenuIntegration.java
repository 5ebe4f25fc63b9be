package org.dalvenor.bedrockplayermodel;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import org.dalvenor.bedrockplayermodel.gui.SettingsScreen;

/**
 * Gives ModMenu the settings screen as this mod's config screen; the
 * exclusion list is reachable from there.
 */
public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference receives ModMenu's current screen as parent, so Done returns
        // there.
        return SettingsScreen::new;
    }
}
