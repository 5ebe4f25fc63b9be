/*
 * Settings screen whose on/off button and slider write straight into the shared config object as
 * they change. Widgets sit in a 240-px column starting 40 px above the vertical centre, 24 px
 * apart. The exclusions button opens ExclusionsScreen with this screen as its parent, so closing
 * it returns here. onClose saves and then reopens the parent.
 */
package org.dalvenor.bedrockplayermodel.gui;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.dalvenor.bedrockplayermodel.BedrockPlayerModel;
import org.dalvenor.bedrockplayermodel.compat.Canvas;
import org.dalvenor.bedrockplayermodel.compat.CompatScreen;
import org.dalvenor.bedrockplayermodel.compat.Screens;
import org.dalvenor.bedrockplayermodel.config.BedrockModelConfig;

/** Settings screen: enable toggle, offset slider, and access to the exclusions list. */
public final class SettingsScreen extends CompatScreen {

    private static final int ROW_WIDTH = 240;
    private static final int ROW_HEIGHT = 20;

    private final Screen parent;

    public SettingsScreen(Screen parent) {
        super(Component.translatable("config.bedrockplayermodel.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        BedrockModelConfig config = BedrockPlayerModel.config();
        int x = width / 2 - ROW_WIDTH / 2;
        int y = height / 2 - 40;

        // Flips enableSlimArmsOffset immediately on each click.
        addRenderableWidget(CycleButton.onOffBuilder(config.enableSlimArmsOffset)
                .create(x, y, ROW_WIDTH, ROW_HEIGHT,
                        Component.translatable("config.bedrockplayermodel.enabled"),
                        (button, value) -> config.enableSlimArmsOffset = value));

        addRenderableWidget(new OffsetSlider(x, y + 24, config));

        addRenderableWidget(Button.builder(
                Component.translatable("config.bedrockplayermodel.open_exclusions"),
                button -> Screens.open(new ExclusionsScreen(this)))
                .bounds(x, y + 48, ROW_WIDTH, ROW_HEIGHT).build());

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    protected void renderForeground(Canvas canvas, int mouseX, int mouseY, float partialTick) {
        canvas.centeredText(title, width / 2, 20, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Controls are live-editing a shared config; persist on leaving.
        BedrockPlayerModel.saveConfig();
        Screens.open(parent);
    }

    /** Slider for the slim-arm offset, from 0 to the maximum offset in steps of 0.1. */
    private static final class OffsetSlider extends AbstractSliderButton {

        private final BedrockModelConfig config;

        OffsetSlider(int x, int y, BedrockModelConfig config) {
            // Maps the stored offset to the slider's 0..1 position; for example, 1.2 / 5.0 = 0.24.
            super(x, y, ROW_WIDTH, ROW_HEIGHT, Component.empty(),
                    config.armOffsetValue / BedrockModelConfig.MAX_ARM_OFFSET);
            this.config = config;
            // Runs after config is assigned because updateMessage reads it. The super call could
            // only pass an empty label.
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Reads the config rather than the raw slider value, so the label shows the rounded
            // offset to one decimal.
            setMessage(Component.translatable("config.bedrockplayermodel.offset", config.formattedOffset()));
        }

        @Override
        protected void applyValue() {
            // Rounds to tenths. A slider value of 0.37 gives 0.37 * 5 * 10 = 18.5, which rounds to
            // 19 and becomes 1.9. Values of 0..1 therefore give offsets of 0.0..5.0.
            config.armOffsetValue = Math.round(value * BedrockModelConfig.MAX_ARM_OFFSET * 10.0) / 10.0f;
        }
    }
}
